/*
 * Keeps OAuth2 tokens for a calendar REST API and sends create, update, delete and list requests
 * for events as asynchronous HTTP jobs. _initialize runs the class globals, sets up the _oauth2
 * helper with this instance as its callback, then loads any tokens saved in internal storage;
 * _oauth2_accesstokenavailable stores and saves new tokens. Each request method first calls
 * _autorizarsihacefalta, and when no token is usable it reports False to the caller's module and
 * sub at once. Otherwise it tags the job with that module and sub, and _jobdone later passes the
 * success flag and response body back through _manejarcallbacktag with CallSubDelayed3.
 */
package com.mimenix.calendario.colombia;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class cgoogle
    extends
        B4AClass.ImplB4AClass
    implements
        BA.SubDelegator
{

    /**
     * Sub-name-to-method table, static so it is loaded by reflection only once and then shared by
     * every instance of this class.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception
    {
        // The BA context is built only on the first call; a later call still reruns the class
        // globals below, which resets the tokens to empty and creates a new _oauth2 until they are
        // set up again.
        if (ba == null)
        {
            this.ba = new BA(_ba, this, htSubs, "com.mimenix.calendario.colombia.cgoogle");
            if (htSubs == null)
            {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Both branches run _class_globals, which gives _scope, _tz, _pref_file and _events_url
        // their values, so innerInitialize must come before anything that reads them.
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", cgoogle.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public com.mimenix.calendario.colombia.oauth2 _oauth2 = null;
public String _accesstoken = "";
public String _refreshtoken = "";
/**
 * Expiry instant in milliseconds, compared against DateTime.Now; 0 means no token has been loaded
 * or received yet.
 */
public long _tokenexpiresat = 0L;
public String _scope = "";
public String _tz = "";
public String _pref_file = "";
public String _events_url = "";
public b4a.example.dateutils _dateutils = null;
public com.mimenix.calendario.colombia.main _main = null;
public com.mimenix.calendario.colombia.festivos _festivos = null;
public com.mimenix.calendario.colombia.salarma _salarma = null;
public com.mimenix.calendario.colombia.basedatos _basedatos = null;
public com.mimenix.calendario.colombia.ralarma _ralarma = null;
public com.mimenix.calendario.colombia.configuracion _configuracion = null;
public com.mimenix.calendario.colombia.luna _luna = null;
public com.mimenix.calendario.colombia.starter _starter = null;
public com.mimenix.calendario.colombia.widget _widget = null;
public com.mimenix.calendario.colombia.b4xpages _b4xpages = null;
public com.mimenix.calendario.colombia.b4xcollections _b4xcollections = null;
public com.mimenix.calendario.colombia.httputils2service _httputils2service = null;
public com.mimenix.calendario.colombia.xuiviewsutils _xuiviewsutils = null;
public String  _initialize(anywheresoftware.b4a.BA _ba,String _clientid,String _clientsecret,String _redirecturi) throws Exception{
innerInitialize(_ba);
// _scope is non-empty here only because innerInitialize ran first; the redirect is the given URI
// with ":/oauth2redirect" appended, so "com.app" becomes "com.app:/oauth2redirect".
_oauth2._initialize(ba,"oAuth2",_clientid,_clientsecret,_scope,_redirecturi+":/oauth2redirect");
// Registers this instance as the callback object of _oauth2; the event prefix "oAuth2" matches the
// _oauth2_accesstokenavailable handler below.
_oauth2._mcallback = this;
// Runs last so saved tokens overwrite the empty values that _class_globals has just set.
_cargartokenssihay();
return "";
}
/**
 * Either keeps the current token, refreshes it, or starts a full authorization. The last two do
 * not leave a new token in _accesstoken before this method returns, and an expired token is dropped
 * first, so callers take their no-token path instead of sending it.
 */
public String  _autorizarsihacefalta() throws Exception{
// An expiry of 0, as on a first start with no saved file, is never in the future, so the access
// token is cleared here and the refresh or authorization path is taken.
if (anywheresoftware.b4a.keywords.Common.DateTime.getNow()>=_tokenexpiresat) { 
_accesstoken = "";};
// Token still valid for at least one more minute
if ((_accesstoken).equals("") == false && (anywheresoftware.b4a.keywords.Common.DateTime.getNow()+60000)<_tokenexpiresat) { 
if (true) return "";
 }else if(!(_refreshtoken).equals("")) { 
_refrescartoken();
 }else {
_oauth2._startauthorization();
 };
return "";
}
public String  _oauth2_accesstokenavailable(String _token,long _expiresat) throws Exception{
_accesstoken = _token;
_tokenexpiresat = _expiresat;
// The refresh token is taken from the helper rather than the event arguments; if the helper holds
// an empty one, the stored refresh token becomes empty too.
_refreshtoken = _oauth2._refreshtoken;
// Saves all three values so the next _initialize can restore them through _cargartokenssihay.
_guardartokens();
// Logs the expiry as a time of day and whether a refresh token is now held.
anywheresoftware.b4a.keywords.Common.LogImpl("29437190","OAuth listo. Expira: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(anywheresoftware.b4a.keywords.Common.DateTime.Time(_tokenexpiresat)))+" Refresh? "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(!_refreshtoken.equals(""))),0);
return "";
}
public String  _refrescartoken() throws Exception{
try {
_oauth2._refreshaccesstoken(_refreshtoken);
 } 
       catch (Exception e) {
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("210158086",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA())),0);
// Refresh failed: fall back to a full authorization
_oauth2._startauthorization();
 };
return "";
}
public String  _creareventoasync(Object _cbmodulo,String _cbsub,String _title,long _startms,long _endms,String _desc) throws Exception{
anywheresoftware.b4a.objects.collections.Map _ev = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _gen = null;
com.mimenix.calendario.colombia.httpjob _job = null;
// This may start a refresh or a full authorization, but the request below goes out only if
// _accesstoken is already non-empty after it returns.
_autorizarsihacefalta();
// With no token the callback gets False and an empty body, and no request is sent.
if ((_accesstoken).equals("")) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_cbmodulo,_cbsub,(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)(""));
if (true) return "";
 };
// Body shape: {"summary": title, "description": desc, "start": {"dateTime":
// "yyyy-MM-ddTHH:mm:ss-05:00", "timeZone": _tz}, "end": {...}}; the description key is left out
// when desc is empty.
_ev = new anywheresoftware.b4a.objects.collections.Map();
_ev.Initialize();
_ev.Put((Object)("summary"),(Object)(_title));
if ((_desc).equals("") == false) { 
_ev.Put((Object)("description"),(Object)(_desc));};
_ev.Put((Object)("start"),(Object)(_datemap(_startms).getObject()));
_ev.Put((Object)("end"),(Object)(_datemap(_endms).getObject()));
_gen = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_gen.Initialize(_ev);
_job = new com.mimenix.calendario.colombia.httpjob();
_job._initialize(ba,"POST_EVENT",cgoogle.this);
// The request object is created by _poststring, so the authorization header and JSON content type
// are set on it afterwards.
_job._poststring(_events_url,_gen.ToString());
_job._getrequest().SetHeader("Authorization","Bearer "+_accesstoken);
_job._getrequest().SetContentType("application/json");
// The tag carries the caller's module (cbm) and sub name (cbs) so _jobdone can hand the result
// back to whoever started this job.
_job._tag = (Object)(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("cbm"),_cbmodulo,(Object)("cbs"),(Object)(_cbsub)}).getObject());
return "";
}
/**
 * Same flow as _creareventoasync, but the JSON body is sent with PUT to the events URL followed by
 * "/" and the event id.
 */
public String  _actualizareventoasync(Object _cbmodulo,String _cbsub,String _eventid,String _title,long _startms,long _endms,String _desc) throws Exception{
anywheresoftware.b4a.objects.collections.Map _ev = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _gen = null;
com.mimenix.calendario.colombia.httpjob _job = null;
_autorizarsihacefalta();
if ((_accesstoken).equals("")) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_cbmodulo,_cbsub,(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)(""));
if (true) return "";
 };
_ev = new anywheresoftware.b4a.objects.collections.Map();
_ev.Initialize();
_ev.Put((Object)("summary"),(Object)(_title));
if ((_desc).equals("") == false) { 
_ev.Put((Object)("description"),(Object)(_desc));};
_ev.Put((Object)("start"),(Object)(_datemap(_startms).getObject()));
_ev.Put((Object)("end"),(Object)(_datemap(_endms).getObject()));
_gen = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_gen.Initialize(_ev);
_job = new com.mimenix.calendario.colombia.httpjob();
_job._initialize(ba,"PUT_EVENT",cgoogle.this);
_job._putstring(_events_url+"/"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_eventid)),_gen.ToString());
_job._getrequest().SetHeader("Authorization","Bearer "+_accesstoken);
_job._getrequest().SetContentType("application/json");
_job._tag = (Object)(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("cbm"),_cbmodulo,(Object)("cbs"),(Object)(_cbsub)}).getObject());
return "";
}
public String  _borrareventoasync(Object _cbmodulo,String _cbsub,String _eventid) throws Exception{
com.mimenix.calendario.colombia.httpjob _job = null;
_autorizarsihacefalta();
if ((_accesstoken).equals("")) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_cbmodulo,_cbsub,(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)(""));
if (true) return "";
 };
_job = new com.mimenix.calendario.colombia.httpjob();
_job._initialize(ba,"DEL_EVENT",cgoogle.this);
_job._download(_events_url+"/"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_eventid)));
// Turn the GET request into a DELETE on the same URL
_job._getrequest().InitializeDelete(_events_url+"/"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_eventid)));
// A DELETE carries no body, so unlike create and update no content type is set; the response text
// still reaches the callback through _jobdone.
_job._getrequest().SetHeader("Authorization","Bearer "+_accesstoken);
_job._tag = (Object)(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("cbm"),_cbmodulo,(Object)("cbs"),(Object)(_cbsub)}).getObject());
return "";
}
public String  _listareventosasync(Object _cbmodulo,String _cbsub,long _fromms) throws Exception{
String _url = "";
com.mimenix.calendario.colombia.httpjob _job = null;
_autorizarsihacefalta();
if ((_accesstoken).equals("")) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_cbmodulo,_cbsub,(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)(""));
if (true) return "";
 };
// timeMin is the ISO 8601 form of _fromms, or of the current time when _fromms is 0 or less;
// results are capped at 100 and ordered by start time.
_url = _events_url+"?maxResults=100&singleEvents=true&orderBy=startTime&timeMin="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_iso8601(_fromms)));
_job = new com.mimenix.calendario.colombia.httpjob();
_job._initialize(ba,"GET_EVENTS",cgoogle.this);
_job._download(_url);
_job._getrequest().SetHeader("Authorization","Bearer "+_accesstoken);
_job._tag = (Object)(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("cbm"),_cbmodulo,(Object)("cbs"),(Object)(_cbsub)}).getObject());
return "";
}
public String  _jobdone(com.mimenix.calendario.colombia.httpjob _job) throws Exception{
String _jname = "";
_jname = _job._jobname;
// A failed request still answers the caller, with False and an empty body, and the job is released
// before returning.
if (_job._success==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.LogImpl("29764867","HTTP error ("+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_jname))+"): "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_job._errormessage)),0);
_manejarcallbacktag(_job,anywheresoftware.b4a.keywords.Common.False,"");
_job._release();
if (true) return "";
 };
// All four known job names are handled the same way, with True and the response text; an unknown
// name is only logged and its caller gets no callback.
switch (BA.switchObjectToInt(_jname,"GET_EVENTS","POST_EVENT","PUT_EVENT","DEL_EVENT")) {
case 0:
case 1:
case 2:
case 3:
// The body is read with _getstring here, before _release runs below.
_manejarcallbacktag(_job,anywheresoftware.b4a.keywords.Common.True,_job._getstring());
 break;
default:
anywheresoftware.b4a.keywords.Common.LogImpl("29764882","Job desconocido: "+_jname,0);
 break;
}
;
_job._release();
return "";
}
public String  _manejarcallbacktag(com.mimenix.calendario.colombia.httpjob _job,boolean _ok,String _body) throws Exception{
Object _mod = null;
String _sub = "";
anywheresoftware.b4a.objects.collections.Map _cb = null;
// _mod starts as a fresh non-null object, so a job without a Map tag is stopped only by the empty
// _sub check below.
_mod = new Object();
_sub = "";
if (_job._tag instanceof java.util.Map) { 
_cb = new anywheresoftware.b4a.objects.collections.Map();
_cb = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_job._tag));
_mod = _cb.Get((Object)("cbm"));
_sub = BA.ObjectToString(_cb.Get((Object)("cbs")));
 };
// CallSubDelayed3 queues the call, so the caller's sub runs after _jobdone has returned and
// released the job.
if (_mod!= null && (_sub).equals("") == false) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_mod,_sub,(Object)(_ok),(Object)(_body));
 };
return "";
}
public String  _iso8601(long _ms) throws Exception{
String _d = "";
String _t = "";
String _f = "";
// A time of 0 or less stands for the current time, which is how a zero start in
// _listareventosasync becomes now.
if (_ms<=0) { 
_ms = anywheresoftware.b4a.keywords.Common.DateTime.getNow();};
// DateFormat is shared global state, so it is kept, set to the year-first yyyy/MM/dd (which becomes
// yyyy-MM-dd) for the date, and put back. TimeFormat is HH:mm:ss. The digits are device-local time.
_f = anywheresoftware.b4a.keywords.Common.DateTime.getDateFormat();
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy/MM/dd");
_d = anywheresoftware.b4a.keywords.Common.DateTime.Date(_ms).replace("/","-");
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat(_f);
_t = anywheresoftware.b4a.keywords.Common.DateTime.Time(_ms);
// Fixed Colombia offset
return _d+"T"+_t+"-05:00";
}
/**
 * Builds the start or end object of an event body: dateTime from _iso8601 and timeZone from _tz,
 * so _ms of 0 gives the current time.
 */
public anywheresoftware.b4a.objects.collections.Map  _datemap(long _ms) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.Put((Object)("dateTime"),(Object)(_iso8601(_ms)));
_m.Put((Object)("timeZone"),(Object)(_tz));
return _m;
}
public String  _cargartokenssihay() throws Exception{
String _txt = "";
anywheresoftware.b4a.objects.collections.JSONParser _p = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
// With no saved file the fields stay as _class_globals set them, empty tokens and expiry 0, which
// makes the next request authorize.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_pref_file)==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";
 };
_txt = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_pref_file);
if (_txt.length()==0) { 
if (true) return "";};
_p = new anywheresoftware.b4a.objects.collections.JSONParser();
_p.Initialize(_txt);
_m = new anywheresoftware.b4a.objects.collections.Map();
// Keys match those written by _guardartokens; a missing key reads as empty text, or 0 for the
// expiry, which counts as expired.
_m = _p.NextObject();
_accesstoken = BA.ObjectToString(_m.GetDefault((Object)("access"),(Object)("")));
_refreshtoken = BA.ObjectToString(_m.GetDefault((Object)("refresh"),(Object)("")));
_tokenexpiresat = BA.ObjectToLongNumber(_m.GetDefault((Object)("exp"),(Object)(0)));
return "";
}
public String  _guardartokens() throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _g = null;
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.Put((Object)("access"),(Object)(_accesstoken));
_m.Put((Object)("refresh"),(Object)(_refreshtoken));
_m.Put((Object)("exp"),(Object)(_tokenexpiresat));
_g = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_g.Initialize(_m);
// Overwrites the whole file each time, in the same JSON shape _cargartokenssihay reads back.
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_pref_file,_g.ToString());
return "";
}
/**
 * Called from innerInitialize on every initialization; _initialize reads _scope and
 * _cargartokenssihay reads _pref_file right after it.
 */
public String  _class_globals() throws Exception{
_oauth2 = new com.mimenix.calendario.colombia.oauth2();
_accesstoken = "";
_refreshtoken = "";
_tokenexpiresat = 0L;
_scope = "https://www.googleapis.com/auth/calendar";
_tz = "America/Bogota";
_pref_file = "gc_tokens.txt";
_events_url = "https://www.googleapis.com/calendar/v3/calendars/primary/events";
return "";
}
@Override
public Object callSub(String _method, Object _sender, Object[] _args) throws Exception {
BA.senderHolder.set(_sender);
// Only JOBDONE is dispatched here, to _jobdone with the finished job as its first argument; any
// other name is reported as not found.
if (BA.fastSubCompare(_method, "JOBDONE"))
	return _jobdone((com.mimenix.calendario.colombia.httpjob) _args[0]);
return BA.SubDelegator.SubNotFound;
}
}
