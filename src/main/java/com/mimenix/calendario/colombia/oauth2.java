/*
 * Runs a Google OAuth 2.0 authorization-code flow. The flow starts when startauthorization opens
 * the consent page in a browser with a random state value. handleauthredirect then checks the
 * returned redirect for a matching state and a code, and posts a token exchange.
 * refreshaccesstoken posts a refresh grant. Both HTTP jobs come back through callSub to jobdone,
 * which hands the JSON to procesarrespuestatoken. That method updates the token fields, saves them
 * to a JSON file in internal storage and raises the "<eventname>_AccessTokenAvailable" callback.
 * initialize must run before anything else, because innerInitialize resets every field and the
 * saved tokens are reloaded after it.
 */
package com.mimenix.calendario.colombia;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

public class oauth2 extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Shared by all instances: the first innerInitialize fills it with loadHtSubs, and later
     * instances reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    public Common __c = null;
    public String _meventname = "";
    public Object _mcallback = null;
    public String _clientid = "";
    public String _clientsecret = "";
    public String _scope = "";
    public String _redirecturi = "";
    public String _accesstoken = "";
    public String _refreshtoken = "";
    /**
     * Seconds left until expiry; it is derived from expirationutc whenever tokens are loaded or
     * received.
     */
    public long _expiresinsec = 0L;
    /**
     * Absolute expiry in milliseconds, on the same scale as DateTime.Now.
     */
    public long _expirationutc = 0L;
    public String _auth_url = "";
    public String _token_url = "";
    public String _tokens_file = "";
    /**
     * Set by startauthorization and consumed once by handleauthredirect; empty means no
     * authorization is pending.
     */
    private String _oauthstate = "";
    public dateutils _dateutils = null;
    public main _main = null;
    public festivos _festivos = null;
    public salarma _salarma = null;
    public basedatos _basedatos = null;
    public ralarma _ralarma = null;
    public configuracion _configuracion = null;
    public luna _luna = null;
    public starter _starter = null;
    public widget _widget = null;
    public b4xpages _b4xpages = null;
    public b4xcollections _b4xcollections = null;
    public httputils2service _httputils2service = null;
    public xuiviewsutils _xuiviewsutils = null;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA is created only on the first call for this instance; later calls just rerun
        // class_globals, which resets all fields.
        if (ba == null) {ba = new BA(_ba, this, htSubs, "com.mimenix.calendario.colombia.oauth2");
        if (htSubs == null) {
            ba.loadHtSubs(this.getClass());
            htSubs = ba.htSubs;
        }
        
        }
        if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", oauth2.class).invoke(this, new Object[] {null});
		}
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    /**
     * Failed jobs are logged and released without touching the tokens. Both known job names share
     * one parsing path, and the job is released on every path.
     */
    public String _jobdone(httpjob _job) throws Exception{
String _s = "";
if (_job._success==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.LogImpl("212386306","OAuth HTTP error ("+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_job._jobname))+"): "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_job._errormessage)),0);
_job._release();
if (true) return "";
 };
// TOKEN_EXCHANGE maps to 0 and TOKEN_REFRESH maps to 1; any other name falls to default.
switch (BA.switchObjectToInt(_job._jobname,"TOKEN_EXCHANGE","TOKEN_REFRESH")) {
case 0: case 1:
_s = _job._getstring();
_procesarrespuestatoken(_s);
 break;
default:
anywheresoftware.b4a.keywords.Common.LogImpl("212386315","OAuth Job desconocido: "+_job._jobname,0);
 break;
}
;
_job._release();
return "";
}
public String  _class_globals() throws Exception{
_meventname = "";
_mcallback = new Object();
_clientid = "";
_clientsecret = "";
_scope = "";
_redirecturi = "";
_accesstoken = "";
_refreshtoken = "";
_expiresinsec = 0L;
_expirationutc = 0L;
_auth_url = "https://accounts.google.com/o/oauth2/v2/auth";
_token_url = "https://oauth2.googleapis.com/token";
_tokens_file = "oauth_tokens.json";
_oauthstate = "";
return "";
}
/**
 * Overwrites the tokens file. expiresinsec is not stored, because cargartokenssihay recomputes it
 * from expires_at.
 */
public String  _guardartokens() throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _gen = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.Put((Object)("access_token"),(Object)(_accesstoken));
_m.Put((Object)("refresh_token"),(Object)(_refreshtoken));
_m.Put((Object)("expires_at"),(Object)(_expirationutc));
_gen = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_gen.Initialize(_m);
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_tokens_file,_gen.ToString());
return "";
}
/**
 * A redirect is ignored if it is empty, carries an error, lacks a code or fails the state check.
 * Only a redirect that passes all of these starts a token exchange.
 */
public String  _handleauthredirect(String _urluri) throws Exception{
anywheresoftware.b4a.objects.collections.Map _q = null;
if ((_urluri).equals("")) { 
if (true) return "";};
_q = new anywheresoftware.b4a.objects.collections.Map();
_q = _parsequery(_urluri);
if (_q.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
if (_q.ContainsKey((Object)("error"))) { 
anywheresoftware.b4a.keywords.Common.LogImpl("212189703","OAuth error: "+BA.ObjectToString(_q.Get((Object)("error"))),0);
if (true) return "";
 };
if (_q.ContainsKey((Object)("code"))==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.LogImpl("212189707","OAuth: no 'code' in redirect",0);
if (true) return "";
 };
// An empty stored state means no flow was started here, so the redirect is rejected. A missing
// state parameter defaults to "", which fails to match a non-empty stored state.
if ((_oauthstate).equals("") || (_oauthstate).equals(BA.ObjectToString(_q.GetDefault((Object)("state"),(Object)("")))) == false) { 
anywheresoftware.b4a.keywords.Common.LogImpl("212189708","OAuth: 'state' in redirect does not match",0);
if (true) return "";
 };
// State is cleared before the exchange, so replaying the same redirect cannot start a second
// exchange.
_oauthstate = "";
_intercambiarcodigoportokens(BA.ObjectToString(_q.Get((Object)("code"))));
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,String _eventname,String _clientid,String _clientsecret,String _scope,String _redirecturi) throws Exception{
// innerInitialize resets the fields first; the settings below would be wiped if they were assigned
// before it.
innerInitialize(_ba);
_meventname = _eventname;
_mcallback = this;
this._clientid = _clientid;
this._clientsecret = _clientsecret;
this._scope = _scope;
this._redirecturi = _redirecturi;
_cargartokenssihay();
return "";
}
public String  _intercambiarcodigoportokens(String _code) throws Exception{
anywheresoftware.b4a.objects.collections.Map _body = null;
httpjob _job = null;
_body = new anywheresoftware.b4a.objects.collections.Map();
_body.Initialize();
_body.Put((Object)("grant_type"),(Object)("authorization_code"));
_body.Put((Object)("code"),(Object)(_code));
_body.Put((Object)("redirect_uri"),(Object)(_redirecturi));
_body.Put((Object)("client_id"),(Object)(_clientid));
// client_secret is sent only when one was configured.
if ((_clientsecret).equals("") == false) { 
_body.Put((Object)("client_secret"),(Object)(_clientsecret));};
_job = new httpjob();
_job._initialize(ba,"TOKEN_EXCHANGE",oauth2.this);
_job._poststring(_token_url,_maptoformurlencoded(_body));
// The content type is set on the request that poststring has just built.
_job._getrequest().SetContentType("application/x-www-form-urlencoded");
return "";
}
/**
 * Pairs are written in the map's key order. For example, {grant_type: refresh_token, code: x/y}
 * becomes "grant_type=refresh_token&code=x%2Fy".
 */
public String  _maptoformurlencoded(anywheresoftware.b4a.objects.collections.Map _m) throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
anywheresoftware.b4a.BA.IterableList _keys = null;
int _i = 0;
String _k = "";
boolean _first = false;
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
_keys = _m.Keys();
_i = 0;
_k = "";
// _first stops a '&' from being written before the first pair.
_first = anywheresoftware.b4a.keywords.Common.True;
// key=value pairs joined with '&', both sides URL-encoded
{
final int step = 1;
// An empty map gives a limit of -1, so the loop is skipped and "" is returned.
final int limit = (int) (_keys.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_k = BA.ObjectToString(_keys.Get(_i));
if (_first==anywheresoftware.b4a.keywords.Common.False) { 
_sb.Append("&");};
_sb.Append(_su().EncodeUrl(_k,"UTF8")).Append("=").Append(_su().EncodeUrl(BA.ObjectToString(_m.Get((Object)(_k))),"UTF8"));
_first = anywheresoftware.b4a.keywords.Common.False;
 }
};
return _sb.ToString();
}
/**
 * A missing or empty file leaves the current fields unchanged. If expires_at is 90,000 ms after
 * now, expiresinsec becomes 90; if it is already past, expiresinsec becomes 0.
 */
public String  _cargartokenssihay() throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.JSONParser _p = null;
String _js = "";
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_tokens_file)==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";
 };
_js = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_tokens_file);
if (_js.length()==0) { 
if (true) return "";
 };
_p = new anywheresoftware.b4a.objects.collections.JSONParser();
_p.Initialize(_js);
_m = new anywheresoftware.b4a.objects.collections.Map();
_m = _p.NextObject();
_accesstoken = BA.ObjectToString(_m.GetDefault((Object)("access_token"),(Object)("")));
_refreshtoken = BA.ObjectToString(_m.GetDefault((Object)("refresh_token"),(Object)("")));
_expirationutc = BA.ObjectToLongNumber(_m.GetDefault((Object)("expires_at"),(Object)(0)));
if (_expirationutc>anywheresoftware.b4a.keywords.Common.DateTime.getNow()) { 
// The long cast truncates, so 90,999 ms gives 90 seconds.
_expiresinsec = (long) ((_expirationutc-anywheresoftware.b4a.keywords.Common.DateTime.getNow())/(double)1000);
 }else {
_expiresinsec = 0L;
 };
return "";
}
/**
 * "app:/cb?code=abc&state=42" gives {code: abc, state: 42}. When a '#' is present, only the text
 * after it is kept, so "x?a=1#code=z" gives {code: z}.
 */
public anywheresoftware.b4a.objects.collections.Map  _parsequery(String _uri) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
int _q = 0;
anywheresoftware.b4a.keywords.StringBuilderWrapper _query = null;
String _rest = "";
String[] _parts = null;
String[] _pair = null;
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_q = 0;
_query = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_query.Initialize();
// keep the part after '?', then the part after '#'
_q = _uri.indexOf("?");
if (_q>=0) { 
_query.Append(_uri.substring((int) (_q+1)));} else {
_query.Append(_uri);};
if (_query.ToString().indexOf("#")>=0) { 
_rest = _query.ToString();
_query.Initialize();
_query.Append(_rest.substring((int) (_rest.indexOf("#")+1)));
 };
if (_query.ToString().length()==0) { 
if (true) return _m;};
_parts = anywheresoftware.b4a.keywords.Common.Regex.Split("&",_query.ToString());
{
final int step = 1;
final int limit = (int) (_parts.length-1);
_q = (int) (0) ;
for (;_q <= limit ;_q = _q + step ) {
// Empty pieces, such as those made by "&&" or a trailing '&', are skipped.
if (_parts[_q].length()==0) { 
if (true) continue;};
_pair = anywheresoftware.b4a.keywords.Common.Regex.Split("=",_parts[_q]);
// A piece without '=', or one ending in '=', maps to "". A repeated key keeps its last value.
_m.Put((Object)(_urldecodesafe(_pair[(int) (0)])),(Object)(BA.ObjectToString((_pair.length>1) ? (Object)(_urldecodesafe(_pair[(int) (1)])) : (Object)(""))));
 }
};
return _m;
}
/**
 * An error response is logged and changes no field, saves nothing and raises no event.
 */
public String  _procesarrespuestatoken(String _json) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _p = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
String _evname = "";
_p = new anywheresoftware.b4a.objects.collections.JSONParser();
_p.Initialize(_json);
_m = new anywheresoftware.b4a.objects.collections.Map();
_m = _p.NextObject();
if (_m.ContainsKey((Object)("error"))) { 
anywheresoftware.b4a.keywords.Common.LogImpl("212451846","OAuth token error: "+BA.ObjectToString(_m.Get((Object)("error"))),0);
if (true) return "";
 };
_accesstoken = BA.ObjectToString(_m.GetDefault((Object)("access_token"),(Object)("")));
_expiresinsec = BA.ObjectToLongNumber(_m.GetDefault((Object)("expires_in"),(Object)(0)));
// The stored refresh token is replaced only when the response includes one, so a refresh response
// without it keeps the previous token.
if (_m.ContainsKey((Object)("refresh_token"))) { 
_refreshtoken = BA.ObjectToString(_m.Get((Object)("refresh_token")));};
// For example, expires_in 3600 gives now + 3,600,000 ms.
_expirationutc = anywheresoftware.b4a.keywords.Common.DateTime.getNow()+_expiresinsec*1000L;
_guardartokens();
_evname = _meventname+"_AccessTokenAvailable";
// The event is raised only if the callback object has a sub with that name; initialize sets the
// callback to this instance.
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_mcallback,_evname)) { 
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,_mcallback,_evname,(Object)(_accesstoken),(Object)(_expirationutc));};
return "";
}
public anywheresoftware.b4a.objects.StringUtils  _su() throws Exception{
anywheresoftware.b4a.objects.StringUtils _su = null;
_su = new anywheresoftware.b4a.objects.StringUtils();
return _su;
}
/**
 * A non-empty override replaces the stored refresh token at once. The file is rewritten only after
 * a successful response.
 */
public String  _refreshaccesstoken(String _overriderefreshtoken) throws Exception{
anywheresoftware.b4a.objects.collections.Map _body = null;
httpjob _job = null;
if ((_overriderefreshtoken).equals("") == false) { 
_refreshtoken = _overriderefreshtoken;};
if ((_refreshtoken).equals("")) { 
anywheresoftware.b4a.keywords.Common.LogImpl("212320771","No hay refresh_token aún. Debes autorizar primero.",0);
if (true) return "";
 };
_body = new anywheresoftware.b4a.objects.collections.Map();
_body.Initialize();
_body.Put((Object)("grant_type"),(Object)("refresh_token"));
_body.Put((Object)("refresh_token"),(Object)(_refreshtoken));
_body.Put((Object)("client_id"),(Object)(_clientid));
if ((_clientsecret).equals("") == false) { 
_body.Put((Object)("client_secret"),(Object)(_clientsecret));};
_job = new httpjob();
_job._initialize(ba,"TOKEN_REFRESH",oauth2.this);
_job._poststring(_token_url,_maptoformurlencoded(_body));
_job._getrequest().SetContentType("application/x-www-form-urlencoded");
return "";
}
public String  _startauthorization() throws Exception{
String _state = "";
String _url = "";
anywheresoftware.b4a.objects.IntentWrapper _i = null;
// The state is a non-negative random integer written in decimal. It contains only digits, so it is
// appended to the URL without encoding.
_state = BA.NumberToString(new java.security.SecureRandom().nextInt(Integer.MAX_VALUE));
_oauthstate = _state;
// access_type=offline and prompt=consent ask Google to return a refresh token along with the
// access token.
_url = _auth_url+"?response_type=code&client_id="+_su().EncodeUrl(_clientid,"UTF8")+"&redirect_uri="+_su().EncodeUrl(_redirecturi,"UTF8")+"&scope="+_su().EncodeUrl(_scope,"UTF8")+"&access_type=offline&include_granted_scopes=true&prompt=consent&state="+_state;
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize("android.intent.action.VIEW",_url);
// A VIEW intent for the URL opens it in whatever app handles web links, normally a browser.
anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(_i.getObject()));
return "";
}
/**
 * If decoding throws, for example on a malformed escape such as "%zz", the exception is recorded
 * and the raw text is returned.
 */
public String  _urldecodesafe(String _s) throws Exception{
try {
return _su().DecodeUrl(_s,"UTF8");
 } 
       catch (Exception e) {
			ba.setLastException(e);
return _s;
 }
}
    /**
     * Only JOBDONE is dispatched here; any other sub name returns SubNotFound.
     */
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(sub, "JOBDONE")) {
            return _jobdone((httpjob) args[0]);
        }
        return BA.SubDelegator.SubNotFound;
    }
}
