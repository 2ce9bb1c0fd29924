/*
 * Runs the main calendar page: a month view (_mes) beside a list (_lista) of details for the
 * selected day, with a side drawer menu. Page creation loads the layouts, then _volverapintar
 * repaints the month and _mes_datechanged rebuilds the list from top to bottom: an optional
 * holiday card, a card counting calendar and working days from today, and one card per stored
 * note. Clicks on list items, note buttons and drawer entries open dialog objects and suspend in
 * resumable subs until the dialog raises its event. The results are then written through basedatos
 * and the page repaints. The selected date is put in the UltimoDia setting before several dialogs
 * and on disappear, and _volverapintar reads it back. Notification and exact-alarm permissions are
 * both checked before a new note can be created.
 */
package com.mimenix.calendario.colombia;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4j.object.JavaObject;

/**
 * Holds the page's views, helper objects and dialogs; module fields such as _main, _festivos and
 * _basedatos supply colors, holiday data, settings flags and storage that other parts of the app
 * share.
 */
public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	/**
	 * Must run before anything else in _initialize: it builds the BA context on the first call and
	 * then resets every class field through class_globals, so all views and dialogs start as fresh
	 * uninitialized wrappers.
	 */
	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "com.mimenix.calendario.colombia.b4xmainpage");
			// The sub map is static, so reflection over this class runs only for the first
			// instance; later instances pass the cached map into their BA.
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
					
		}
		// Either path ends in _class_globals, called by reflection in shell mode and as a raised
		// event otherwise.
		if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", b4xmainpage.class).invoke(this, new Object[] {null});
		else
			ba.raiseEvent2(null, true, "class_globals", false);
	}

 
    
	/**
	 * Dispatches subs that are called by name; only ICONO is matched here and any other name
	 * returns SubNotFound.
	 */
	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		// Stores the sender first so that Sender calls made inside the target sub can read it.
		BA.senderHolder.set(sender);
		if (BA.fastSubCompare(sub, "ICONO"))
			return _icono(((Number) args[0]).intValue());
		return BA.SubDelegator.SubNotFound;
	}
	
public Common __c = null;
public b4xpages _b4xpages = null;
public B4XViewWrapper _root = null;
public B4XViewWrapper.XUI _xui = null;
public StringUtils _su = null;
public b4xdrawer _drawer = null;
public b4a.example3.customlistview _lvopciones = null;
/**
 * The start of today in ticks, set by _initialize and refreshed by _btnhoy_click; _agregar
 * compares it with the selected date, so it must stay at midnight for the day counts and holiday
 * lookups to match.
 */
public long _vhoy = 0L;
/**
 * Month view; its _getdate is the selected day that the list, the dialogs and the UltimoDia
 * setting all use.
 */
public com.mimenix.calendario.colombia.cmes _mes = null;
/**
 * Day detail list; each item value tells the click handler what it is: -1 for the day-count card,
 * 0 for a holiday card, and the note id for a note card.
 */
public b4a.example3.customlistview _lista = null;
/**
 * Note editor dialog, reinitialized before each use and read back through its _vano, _vmes, _vdia,
 * _vtexto, _vcolor, _vtipo and _alarmas fields.
 */
public com.mimenix.calendario.colombia.cnota _cw = null;
/**
 * Month and year picker; _vmes is zero based and _vano is the full year.
 */
public com.mimenix.calendario.colombia.cmeses _cm = null;
public com.mimenix.calendario.colombia.cconfig _cc = null;
public B4XViewWrapper _pnlfondo = null;
/**
 * Keeps the event proxy created in _startactivityforresult, whose callbacks arrive as ion_Event.
 */
public Object _ion = null;
public b4a.example.dateutils _dateutils = null;
public main _main = null;
public festivos _festivos = null;
public salarma _salarma = null;
public basedatos _basedatos = null;
public ralarma _ralarma = null;
public configuracion _configuracion = null;
public luna _luna = null;
public starter _starter = null;
public widget _widget = null;
public b4xcollections _b4xcollections = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;
/**
 * Starts the state machine at once; the returned wrapper lets callers Wait For its complete event,
 * which carries the Boolean result.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _checkandrequestnotificationpermission() throws Exception{
ResumableSub_CheckAndRequestNotificationPermission rsub = new ResumableSub_CheckAndRequestNotificationPermission(this);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Each resumable sub runs as a state machine: resume loops over the state, every case does one
 * step and names the next state, and returning from resume suspends it until a Wait For or Sleep
 * calls resume again with the event arguments in result.
 */
public static class ResumableSub_CheckAndRequestNotificationPermission extends BA.ResumableSub {
public ResumableSub_CheckAndRequestNotificationPermission(com.mimenix.calendario.colombia.b4xmainpage parent) {
this.parent = parent;
}
com.mimenix.calendario.colombia.b4xmainpage parent;
anywheresoftware.b4a.phone.Phone _p = null;
anywheresoftware.b4j.object.JavaObject _ctxt = null;
int _targetsdkversion = 0;
anywheresoftware.b4j.object.JavaObject _notificationsmanager = null;
boolean _notificationsenabled = false;
anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
String _permission = "";
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
parent.__c.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_p = new anywheresoftware.b4a.phone.Phone();
break;

case 1:
this.state = 6;
// API level 33 is the first with the POST_NOTIFICATIONS runtime permission, so older devices
// report True without asking.
if (_p.getSdkVersion()<33) { 
this.state = 3;
}
break;

case 3:
this.state = 6;
parent.__c.ReturnFromResumableSub(this,parent.__c.True);
return;

case 6:
this.state = 7;
_ctxt = new anywheresoftware.b4j.object.JavaObject();
_ctxt.InitializeContext(ba);
// Reads targetSdkVersion from the app's ApplicationInfo by reflection; an app that targets below
// 33 also skips the request.
_targetsdkversion = (int)(BA.ObjectToNumber(_ctxt.RunMethodJO("getApplicationInfo",(Object[])(anywheresoftware.b4a.keywords.Common.Null)).GetField("targetSdkVersion")));
break;

case 7:
this.state = 12;
if (_targetsdkversion<33) { 
this.state = 9;
}
break;

case 9:
this.state = 12;
parent.__c.ReturnFromResumableSub(this,parent.__c.True);
return;

case 12:
this.state = 13;
_notificationsmanager = new anywheresoftware.b4j.object.JavaObject();
_notificationsmanager = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _ctxt.RunMethod("getSystemService",new Object[]{(Object)("notification")}));
// When the notification manager already reports notifications enabled, the sub returns True and
// never shows the permission prompt.
_notificationsenabled = BA.ObjectToBoolean(_notificationsmanager.RunMethod("areNotificationsEnabled",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
break;

case 13:
this.state = 18;
if (_notificationsenabled) { 
this.state = 15;
}
break;

case 15:
this.state = 18;
parent.__c.ReturnFromResumableSub(this,parent.__c.True);
return;

case 18:
this.state = -1;
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
// The request's answer arrives as the page event B4XPage_PermissionResult, which the Wait For
// below catches.
_rp.CheckAndRequest(ba,"android.permission.POST_NOTIFICATIONS");
anywheresoftware.b4a.keywords.Common.WaitFor("b4xpage_permissionresult", ba, this, null);
this.state = 19;
return;

case 19:
this.state = -1;
// The event delivers the permission name and the granted flag, and the flag becomes the sub's
// result.
_permission = (String) result[0];
_result = (Boolean) result[1];
anywheresoftware.b4a.keywords.Common.LogImpl("22359309",_permission+": "+BA.ObjectToString(_result),0);
parent.__c.ReturnFromResumableSub(this,_result);
return;
}
}
}
}
/**
 * Builds the day-count card for the selected date: the first label shows calendar days from today
 * and the second shows working days, skipping Saturdays, Sundays and the holidays from _festivos.
 */
public String  _agregar() throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _pnl = null;
anywheresoftware.b4a.objects.LabelWrapper _vlbl1 = null;
anywheresoftware.b4a.objects.LabelWrapper _vlbl2 = null;
anywheresoftware.b4a.objects.LabelWrapper _vlbl3 = null;
long _dif = 0L;
long _x = 0L;
anywheresoftware.b4a.objects.collections.List _lfestivos = null;
int _i = 0;
long _f = 0L;
_pnl = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pnl = _xui.CreatePanel(ba,"");
// Full list width less 4dip by 60dip; the loaded layout's children are then read by index 0 to 3,
// so the layout's child order must not change.
_pnl.SetLayoutAnimated((int) (0),(int) (0),(int) (0),(int) (_lista._asview().getWidth()-__c.DipToCurrent((int) (4))),__c.DipToCurrent((int) (60)));
_pnl.LoadLayout("itemAgregar",ba);
// Fills with the selection color and draws a 3dip border in the holiday color with square corners.
_pnl.SetColorAndBorder(_main._colorsel,__c.DipToCurrent((int) (3)),_main._colorfest,(int) (0));
_vlbl1 = new anywheresoftware.b4a.objects.LabelWrapper();
_vlbl1 = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView((int) (0)).getObject()));
_vlbl2 = new anywheresoftware.b4a.objects.LabelWrapper();
_vlbl2 = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView((int) (1)).getObject()));
_vlbl3 = new anywheresoftware.b4a.objects.LabelWrapper();
_vlbl3 = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView((int) (2)).getObject()));
_pnl.GetView((int) (3)).setTextColor(_main._colorfest);
_vlbl1.setTextColor(_main._colorfest);
_vlbl2.setTextColor(_main._colorfest);
_vlbl3.setTextColor(_main._colorfest);
// calendar days between the selected date and today
_dif = (long) ((_mes._getdate()-_vhoy)/(double)__c.DateTime.TicksPerDay);
// Maps 0, -1, 1 and 2 to cases 0 to 3, and any other value goes to default; for example _dif = -1
// shows Ayer and _dif = 5 shows Dentro de 5 días calendario.
switch (BA.switchObjectToInt(_dif,(long) (0),(long) (-1),(long) (1),(long) (2))) {
case 0:
_vlbl1.setText(BA.ObjectToCharSequence("Hoy"));
 break;
case 1:
_vlbl1.setText(BA.ObjectToCharSequence("Ayer"));
 break;
case 2:
_vlbl1.setText(BA.ObjectToCharSequence("Mañana"));
 break;
case 3:
_vlbl1.setText(BA.ObjectToCharSequence("Pasado mañana"));
 break;
default:
if (_dif>0) { 
_vlbl1.setText(BA.ObjectToCharSequence("Dentro de "+BA.NumberToString(_dif)+" días calendario"));
 }else {
_vlbl1.setText(BA.ObjectToCharSequence("Hace "+BA.NumberToString(__c.Abs(_dif))+" días calendario"));
 };
 break;
}
;
_lfestivos = new anywheresoftware.b4a.objects.collections.List();
_lfestivos.Initialize();
// Starts from the absolute calendar distance, and the walks below take one off for each
// non-working day.
_x = (long) (__c.Abs(_dif));
if (_mes._getdate()>_vhoy) { 
// Past 400 calendar days no holiday lists are loaded and a fixed text is shown instead of a count.
if (_x>400) { 
_vlbl2.setText(BA.ObjectToCharSequence("Dentro de muchos días hábiles"));
 }else {
if (_mes._getdate()==_vhoy) { 
_vlbl2.setText(BA.ObjectToCharSequence("Hoy"));
 }else {
{
final int step35 = 1;
// Holidays are gathered for every year from today's year up to the target's year, so a range that
// crosses New Year checks both years.
final int limit35 = (int) (__c.DateTime.GetYear(_mes._getdate()));
_i = (int) (__c.DateTime.GetYear(_vhoy)) ;
for (;_i <= limit35 ;_i = _i + step35 ) {
_lfestivos.AddAll(_festivos._festivosano(ba,_i));
 }
};
_lfestivos.Sort(__c.True);
// every Sunday, Saturday or holiday in the range is not a working day
{
final long step41 = __c.DateTime.TicksPerDay;
final long limit41 = _mes._getdate();
_f = (long) (_vhoy+__c.DateTime.TicksPerDay) ;
// The walk starts the day after today, as _x does not count today, and includes the target day, so
// a weekend or holiday on the target day is subtracted too. IndexOf matches exact tick values, so
// holiday ticks must equal the start-of-day values that _f takes from _vhoy.
for (;_f <= limit41 ;_f = _f + step41 ) {
// Example: today is a Friday and the target is the next Monday, so _x = 3; the walk visits
// Saturday, Sunday and Monday, takes off 2 and leaves 1, giving Dentro de un día habil; if that
// Monday were also a holiday _x would reach 0.
if (__c.DateTime.GetDayOfWeek(_f)==1 || __c.DateTime.GetDayOfWeek(_f)==7 || _lfestivos.IndexOf(_f)>=0) { 
_x = (long) (_x-1);
 };
 }
};
// Singular text for one day, a count for more, and a no-working-days text when the count falls to
// zero or below.
if (_x>0) { 
if (_x==1) { 
_vlbl2.setText(BA.ObjectToCharSequence("Dentro de un día habil"));
 }else {
_vlbl2.setText(BA.ObjectToCharSequence("Dentro de "+BA.NumberToString(_x)+" días habiles"));
 };
 }else {
_vlbl2.setText(BA.ObjectToCharSequence("No hay días habiles"));
 };
 };
 };
 }else {
// This branch also takes the target equal to today, where _x is 0 and the equality check below
// shows Hoy.
if (_x>400) { 
_vlbl2.setText(BA.ObjectToCharSequence("Hace muchos dias habiles"));
 }else {
if (_mes._getdate()==_vhoy) { 
_vlbl2.setText(BA.ObjectToCharSequence("Hoy"));
 }else {
{
final int step60 = 1;
// Years run from the target's year up to today's year, the opposite order from the future branch.
final int limit60 = (int) (__c.DateTime.GetYear(_vhoy));
_i = (int) (__c.DateTime.GetYear(_mes._getdate())) ;
for (;_i <= limit60 ;_i = _i + step60 ) {
_lfestivos.AddAll(_festivos._festivosano(ba,_i));
 }
};
_lfestivos.Sort(__c.True);
{
final long step66 = __c.DateTime.TicksPerDay;
// As above, today is not walked: the walk runs from the target day to yesterday.
final long limit66 = (long) (_vhoy-__c.DateTime.TicksPerDay);
_f = _mes._getdate() ;
for (;_f <= limit66 ;_f = _f + step66 ) {
// Example: today is a Monday and the target is the previous Friday, so _x = 3; the walk visits
// Friday, Saturday and Sunday, takes off 2 and shows Hace un día habil.
if (__c.DateTime.GetDayOfWeek(_f)==1 || __c.DateTime.GetDayOfWeek(_f)==7 || _lfestivos.IndexOf(_f)>=0) { 
_x = (long) (_x-1);
 };
 }
};
if (_x>0) { 
if (_x==1) { 
_vlbl2.setText(BA.ObjectToCharSequence("Hace un día habil"));
 }else {
_vlbl2.setText(BA.ObjectToCharSequence("Hace "+BA.NumberToString(_x)+" días hábiles"));
 };
 }else {
_vlbl2.setText(BA.ObjectToCharSequence("No hay días hábiles"));
 };
 };
 };
 };
// The -1 value makes Lista_ItemClick treat a tap on this card as the add-note action.
_lista._add(_pnl,(Object)(-1));
return "";
}
/**
 * Builds the holiday card for index _i of _main._nomfest; _i comes from the date's position in the
 * year's holiday list, so that list and _nomfest must stay in the same order.
 */
public String  _agregarfestivo(int _i) throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _pnl = null;
anywheresoftware.b4a.objects.LabelWrapper _vlbl1 = null;
anywheresoftware.b4a.objects.LabelWrapper _vlbl2 = null;
anywheresoftware.b4a.objects.ImageViewWrapper _vimg = null;
long _l = 0L;
_pnl = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pnl = _xui.CreatePanel(ba,"");
_pnl.SetLayoutAnimated((int) (0),(int) (0),(int) (0),(int) (_lista._asview().getWidth()-__c.DipToCurrent((int) (4))),__c.DipToCurrent((int) (62)));
_pnl.LoadLayout("itemFestivo",ba);
// The second call replaces this fill, so the card ends filled with the holiday color and has no
// border.
_pnl.setColor(_forceopaqueint(_main._colorfondo));
_pnl.SetColorAndBorder(_main._colorfest,(int) (0),_main._colorsel,(int) (0));
_vlbl1 = new anywheresoftware.b4a.objects.LabelWrapper();
_vlbl1 = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView((int) (1)).getObject()));
_vlbl2 = new anywheresoftware.b4a.objects.LabelWrapper();
_vlbl2 = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView((int) (2)).getObject()));
_vimg = new anywheresoftware.b4a.objects.ImageViewWrapper();
_vimg = (anywheresoftware.b4a.objects.ImageViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_pnl.GetView((int) (3)).getObject()));
_vlbl1.setTextColor(_forceopaqueint(_main._colorfondo));
_vlbl1.setText(BA.ObjectToCharSequence(_main._nomfest[_i].Nombre));
// Each label's height is set to its measured multiline text height so long names wrap without
// clipping, and the description label is placed 1dip above the name label's bottom.
_vlbl1.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(_vlbl1.getObject()),BA.ObjectToCharSequence(_main._nomfest[_i].Nombre)));
_vlbl2.setTop((int) (_vlbl1.getHeight()-__c.DipToCurrent((int) (1))));
_vlbl2.setTextColor(_forceopaqueint(_main._colorfondo));
// For indexes 17 and 18 the empty parentheses in the description get the month name and day of the
// date 4 days before the holiday, and for 19 the date 3 days before; other indexes show the
// description unchanged.
switch (_i) {
case 17: 
case 18: 
// Example: for a holiday on 10 May the date 4 days earlier is 6 May, so "()" becomes the month
// name for May followed by 6 in parentheses.
_l = __c.DateTime.Add(_mes._getdate(),(int) (0),(int) (0),(int) (-4));
_vlbl2.setText(BA.ObjectToCharSequence(_main._nomfest[_i].Descripcion.replace("()","("+_dateutils._getmonthname(ba,_l)+" "+BA.NumberToString(__c.DateTime.GetDayOfMonth(_l))+")")));
 break;
case 19: 
_l = __c.DateTime.Add(_mes._getdate(),(int) (0),(int) (0),(int) (-3));
_vlbl2.setText(BA.ObjectToCharSequence(_main._nomfest[_i].Descripcion.replace("()","("+_dateutils._getmonthname(ba,_l)+" "+BA.NumberToString(__c.DateTime.GetDayOfMonth(_l))+")")));
 break;
default:
_vlbl2.setText(BA.ObjectToCharSequence(_main._nomfest[_i].Descripcion));
 break;
}
;
_vlbl2.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(_vlbl2.getObject()),BA.ObjectToCharSequence(_vlbl2.getText())));
// The card grows to end 5dip below the description, so its height follows the text.
_pnl.setHeight((int) (_vlbl2.getTop()+_vlbl2.getHeight()+__c.DipToCurrent((int) (5))));
// Tipo 1, 2 and 3 pick one of three bitmaps from _main; any other Tipo leaves the image empty.
switch (BA.switchObjectToInt(_main._nomfest[_i].Tipo,(byte) (1),(byte) (2),(byte) (3))) {
case 0: 
_vimg.setBitmap((android.graphics.Bitmap)(_main._bcruz.getObject()));
 break;
case 1: 
_vimg.setBitmap((android.graphics.Bitmap)(_main._bcolombia.getObject()));
 break;
case 2: 
_vimg.setBitmap((android.graphics.Bitmap)(_main._bcruzcol.getObject()));
 break;
}
;
// Centers a 40dip image vertically in the card's final height, which is why this runs after the
// height is set.
_vimg.setTop((int) (_pnl.getHeight()/(double)2-__c.DipToCurrent((int) (20))));
// Value 0 is not negative, so Lista_ItemClick sends a tap here down its existing-note path, which
// acts only when the id read from the first view is above 0.
_lista._add(_pnl,(Object)(0));
return "";
}
/**
 * Returns a 42dip drawer row as wide as the options list, with the title in its first label and
 * the icon text in its second; the caller adds the row to _lvopciones.
 */
public B4XViewWrapper  _agregarmenu(String _titulo,String _icono) throws Exception{
B4XViewWrapper _pnl = null;
anywheresoftware.b4a.objects.LabelWrapper _vlbl = null;
_pnl = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pnl = _xui.CreatePanel(ba,"");
_pnl.LoadLayout("itemMenu",ba);
_pnl.setColor(_main._colorfest);
_pnl.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_lvopciones._asview().getWidth(),__c.DipToCurrent((int) (42)));
_vlbl = new anywheresoftware.b4a.objects.LabelWrapper();
_vlbl = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView((int) (0)).getObject()));
_vlbl.setText(BA.ObjectToCharSequence(_titulo));
_vlbl.setTextColor(_forceopaqueint(_main._colorfondo));
_vlbl.setTop(__c.DipToCurrent((int) (8)));
_vlbl = new anywheresoftware.b4a.objects.LabelWrapper();
_vlbl = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView((int) (1)).getObject()));
// Places the icon label 40dip from the right edge of the row.
_vlbl.setLeft((int) (_pnl.getWidth()-__c.DipToCurrent((int) (40))));
_vlbl.setText(BA.ObjectToCharSequence(_icono));
_vlbl.setTextColor(_forceopaqueint(_main._colorfondo));
return _pnl;
}
/**
 * Adds one card per note stored for the selected date, in the order the query returns them.
 */
public String  _agregarnota() throws Exception{
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rs = null;
anywheresoftware.b4a.objects.B4XViewWrapper _pnl = null;
anywheresoftware.b4a.objects.LabelWrapper _vlbl1 = null;
anywheresoftware.b4a.objects.LabelWrapper _vlblicono = null;
anywheresoftware.b4a.objects.LabelWrapper _vlblnota = null;
anywheresoftware.b4a.objects.LabelWrapper _vimg = null;
anywheresoftware.b4a.objects.ButtonWrapper _vbtn1 = null;
anywheresoftware.b4a.objects.ButtonWrapper _vbtn2 = null;
_rs = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
// The result set comes from basedatos; when it is not initialized, no note cards are added and
// nothing is closed.
_rs = _basedatos._notasdia(ba,_mes._getdate());
if (_rs.IsInitialized()) { 
while (_rs.NextRow()) {
_pnl = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pnl = _xui.CreatePanel(ba,"");
_pnl.SetLayoutAnimated((int) (0),(int) (0),(int) (0),(int) (_lista._asview().getWidth()-__c.DipToCurrent((int) (10))),__c.DipToCurrent((int) (60)));
_pnl.LoadLayout("itemNota",ba);
_vlbl1 = new anywheresoftware.b4a.objects.LabelWrapper();
_vlbl1 = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView((int) (0)).getObject()));
_vlblicono = new anywheresoftware.b4a.objects.LabelWrapper();
_vlblicono = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView((int) (1)).getObject()));
_vimg = new anywheresoftware.b4a.objects.LabelWrapper();
_vimg = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView((int) (2)).getObject()));
_vlblnota = new anywheresoftware.b4a.objects.LabelWrapper();
_vlblnota = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView((int) (3)).getObject()));
_vbtn1 = new anywheresoftware.b4a.objects.ButtonWrapper();
_vbtn1 = (anywheresoftware.b4a.objects.ButtonWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(_pnl.GetView((int) (4)).getObject()));
_vbtn2 = new anywheresoftware.b4a.objects.ButtonWrapper();
_vbtn2 = (anywheresoftware.b4a.objects.ButtonWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(_pnl.GetView((int) (5)).getObject()));
// The note's own color tints the type label, and the glyph label copies that color.
_vlblicono.setTextColor(_rs.GetInt("Color"));
_vimg.setText(BA.ObjectToCharSequence(__c.Chr((int) (0xf274))));
_vimg.setTextColor(_vlblicono.getTextColor());
// the first notes are fixed and cannot be edited or given alarms
if (_rs.GetInt("ID_Nota")>4) { 
_vbtn1.SetTextColorAnimated((int) (0),_main._colorfest);
_vbtn2.SetTextColorAnimated((int) (0),_main._colorfest);
// Cantidad picks which of two glyphs the alarm button shows, one when the count is above zero and
// another otherwise.
if (_rs.GetInt("Cantidad")>0) { 
_vbtn2.setText(BA.ObjectToCharSequence(__c.Chr((int) (0xf0f3))));
 }else {
_vbtn2.setText(BA.ObjectToCharSequence(__c.Chr((int) (0xf1f6))));
 };
 }else {
// Notes with id 4 or below get no alarm or delete buttons, so those handlers never run for them.
_vbtn1.setVisible(__c.False);
_vbtn2.setVisible(__c.False);
 };
// The id is written as text into the first view; btnAlarma_Click, btnEliminar_Click and
// Lista_ItemClick parse it back from there, so this view must stay first in itemNota.
_vlbl1.setText(BA.ObjectToCharSequence(_rs.GetInt("ID_Nota")));
// Tipo indexes both _main._miconos for the label text and _main._aiconos for the glyph code shown
// further down.
_vlblicono.setText(BA.ObjectToCharSequence(_main._miconos.Get(_rs.GetInt("Tipo"))));
_vlblicono.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(_vlblicono.getObject()),BA.ObjectToCharSequence(_vlblicono.getText())));
_vlblnota.setText(BA.ObjectToCharSequence(_rs.GetString("Nota")));
// The note text sits just under the type label, and the card height is computed from both measured
// heights plus 5dip.
_vlblnota.setTop((int) (_vlblicono.getHeight()-__c.DipToCurrent((int) (1))));
_vlblnota.setTextColor(_main._colorletra);
_vlblnota.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(_vlblnota.getObject()),BA.ObjectToCharSequence(_vlblnota.getText())));
_pnl.setHeight((int) (_vlblnota.getTop()+_vlblnota.getHeight()+__c.DipToCurrent((int) (5))));
_vimg.setTop((int) (_pnl.getHeight()/(double)2-__c.DipToCurrent((int) (24))));
_vimg.setText(BA.ObjectToCharSequence(__c.Chr((int) (BA.ObjectToNumber(_main._aiconos.Get(_rs.GetInt("Tipo")))))));
// The note id becomes the item value, which is positive and so keeps the tap in Lista_ItemClick's
// edit path.
_lista._add(_pnl,(Object)(_rs.GetInt("ID_Nota")));
_pnl.setColor(_forceopaqueint(_main._colorfondo));
// Opaque background, 3dip holiday-colored border and 4dip corner radius.
_pnl.SetColorAndBorder(_forceopaqueint(_main._colorfondo),__c.DipToCurrent((int) (3)),_main._colorfest,__c.DipToCurrent((int) (4)));
 }
;
// Closed only after every row has been read.
_rs.Close();
 };
return "";
}
/**
 * Waits 10ms, then turns on the action bar's home button and gives it a bitmap drawn by _icono;
 * _b4xpage_disappear sets the indicator back.
 */
public void  _b4xpage_appear() throws Exception{
ResumableSub_B4XPage_Appear rsub = new ResumableSub_B4XPage_Appear(this);
rsub.resume(ba, null);
}
public static class ResumableSub_B4XPage_Appear extends BA.ResumableSub {
public ResumableSub_B4XPage_Appear(com.mimenix.calendario.colombia.b4xmainpage parent) {
this.parent = parent;
}
com.mimenix.calendario.colombia.b4xmainpage parent;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bd = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = -1;
parent.__c.Sleep(ba,this,(int) (10));
this.state = 1;
return;

case 1:
this.state = -1;
parent._b4xpages._getmanager(ba)._actionbar.RunMethod("setDisplayHomeAsUpEnabled",new Object[]{(Object)(parent.__c.True)});
_bd = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bd.Initialize((android.graphics.Bitmap)(parent._icono((int) (0xf0c9)).getObject()));
parent._b4xpages._getmanager(ba)._actionbar.RunMethod("setHomeAsUpIndicator",new Object[]{(Object)(_bd.getObject())});
break;
}
}
}
}
/**
 * Returns False to keep the page open and True to let it close.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(com.mimenix.calendario.colombia.b4xmainpage parent) {
this.parent = parent;
}
com.mimenix.calendario.colombia.b4xmainpage parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
parent.__c.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 4;
// A home button click flips the drawer instead of closing the page.
if (parent._main._actionbarhomeclicked) {
this.state = 3;
}
break;

case 3:
// the action bar home button toggles the drawer instead of closing the page
this.state = 4;
parent._drawer._setleftopen(parent.__c.Not(parent._drawer._getleftopen()));
parent.__c.ReturnFromResumableSub(this,parent.__c.False);
return;

case 4:
this.state = 7;
// A back press while the drawer is open only closes the drawer.
if (parent._drawer._getleftopen()) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
parent._drawer._setleftopen(parent.__c.False);
parent.__c.ReturnFromResumableSub(this,parent.__c.False);
return;

case 7:
this.state = -1;
// Reached only when the home button was not clicked and the drawer is closed.
parent.__c.ReturnFromResumableSub(this,parent.__c.True);
return;

            }
        }
    
}
}
/**
 * Sets up the page once: it handles any pending deep link, loads the drawer and its layouts, adds
 * the toolbar item and then paints the month and the menu.
 */
public void  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
ResumableSub_B4XPage_Created rsub = new ResumableSub_B4XPage_Created(this,_root1);
rsub.resume(ba, null);
}
public static class ResumableSub_B4XPage_Created extends BA.ResumableSub {
public ResumableSub_B4XPage_Created(com.mimenix.calendario.colombia.b4xmainpage parent,B4XViewWrapper _root1) {
this.parent = parent;
this._root1 = _root1;
}
com.mimenix.calendario.colombia.b4xmainpage parent;
B4XViewWrapper _root1;
b4xpagesmanager._b4amenuitem _mi = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
parent._root = _root1;
parent._main._google._initialize(ba,"TU_CLIENT_ID","TU_CLIENT_SECRET","com.mimenix.calendario.colombia");
break;

case 1:
this.state = 4;
// A pending deep link is passed to the OAuth2 redirect handler and then cleared, so it is handled
// only once.
if (parent._main._pendingdeeplink.equals("") == false) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
parent.__c.LogImpl("2983050","Procesando PendingDeepLink: "+parent._main._pendingdeeplink,0);
parent._main._google._oauth2._handleauthredirect(parent._main._pendingdeeplink);
parent._main._pendingdeeplink = "";
break;

case 4:
this.state = -1;
// Stores the current year and month in _main for other modules to read.
parent._main._anoactual = parent.__c.DateTime.GetYear(parent.__c.DateTime.getNow());
parent._main._mesactual = parent.__c.DateTime.GetMonth(parent.__c.DateTime.getNow());
parent._root = _root1;
// The drawer's left panel is 200dip wide; the center panel gets the main layout and the left panel
// gets the menu layout.
parent._drawer._initialize(ba,parent,"Drawer",parent._root,parent.__c.DipToCurrent((int) (200)));
parent._drawer._getcenterpanel().LoadLayout("lPrincipal",ba);
// Copies the moon-phase flag from the settings into the month view before it is first painted.
parent._mes._mostrarfaselunar = parent._main._mostrarfaselunar;
parent._drawer._getleftpanel().LoadLayout("lMenu",ba);
// The miHoy item is shown on the action bar; _b4xpage_menuclick maps its tag to _btnhoy_click.
_mi = parent._b4xpages._addmenuitem(ba,parent,"miHoy");
_mi.AddToBar = parent.__c.True;
_mi.Bitmap = parent._icono((int) (0xf1ce));
parent._main._google._initialize(ba,"TU_CLIENT_ID","TU_CLIENT_SECRET","com.mimenix.calendario.colombia");
// Sleep(0) gives control back to the message loop and resumes on a later turn, so painting runs
// after the layouts are loaded.
parent.__c.Sleep(ba,this,(int) (0));
this.state = 5;
return;

case 5:
this.state = -1;
parent._volverapintar();
parent._cargarmenus();
break;

            }
        }
    
}
}
/**
 * Saves the displayed date as UltimoDia and writes the settings out, so _volverapintar can reopen
 * on that day.
 */
public String  _b4xpage_disappear() throws Exception{
_configuracion._setsetting(ba,"UltimoDia",BA.NumberToString(_mes._getdate()));
_configuracion._savesettings(ba);
_b4xpages._getmanager(ba)._actionbar.RunMethod("setHomeAsUpIndicator",new Object[]{(Object)(0)});
return "";
}
/**
 * Passes the visible height above the keyboard to the note and month dialogs that are initialized;
 * for example a 1800 pixel root with an 800 pixel keyboard passes 1000.
 */
public String  _b4xpage_keyboardstatechanged(float _height) throws Exception{
float _y = 0f;
_y = (float) (_root.getHeight()-_height);
if (_cw.IsInitialized()) { 
_cw._mover((int) (_y));};
if (_cm.IsInitialized()) { 
_cm._mover((int) (_y));};
return "";
}
/**
 * Only the miHoy tag is handled; any other tag does nothing.
 */
public String  _b4xpage_menuclick(String _tag) throws Exception{
switch (BA.switchObjectToInt(_tag,"miHoy")) {
case 0:
_btnhoy_click();
 break;
}
;
return "";
}
/**
 * Wait For in CheckAndRequestNotificationPermission receives this event's permission name and
 * granted flag.
 */
public void  _b4xpage_permissionresult(String _permission,boolean _result) throws Exception{
}
// event signatures awaited with Wait For in the resumable subs
public void  _acerca() throws Exception{
}
public void  _alarmasel(boolean _success) throws Exception{
}
public void  _complete(int _result) throws Exception{
}
public void  _config(boolean _aplicar) throws Exception{
}
public void  _ion_event(String _methodname,Object[] _args) throws Exception{
}
public void  _mes(int _result) throws Exception{
}
public void  _nota(boolean _success) throws Exception{
}
/**
 * Passes the new size to the drawer, then tells the month view to recompute its layout.
 */
public String  _b4xpage_resize(int _width,int _height) throws Exception{
_drawer._resize(_width,_height);
_mes._redim();
return "";
}
/**
 * Opens the alarm dialog for the note whose alarm button was tapped and stores the edited alarms
 * when the dialog reports success.
 */
public void  _btnalarma_click() throws Exception{
ResumableSub_btnAlarma_Click rsub = new ResumableSub_btnAlarma_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_btnAlarma_Click extends BA.ResumableSub {
public ResumableSub_btnAlarma_Click(com.mimenix.calendario.colombia.b4xmainpage parent) {
this.parent = parent;
}
com.mimenix.calendario.colombia.b4xmainpage parent;
long _id_nota = 0L;
B4XViewWrapper _pnl = null;
B4XViewWrapper _vlblid = null;
com.mimenix.calendario.colombia.calarma _ca = null;
boolean _success = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
_id_nota = 0L;
_pnl = new B4XViewWrapper();
_vlblid = new B4XViewWrapper();
// The sender is the tapped button; its list item index leads to the card panel that holds the note
// id.
_pnl = parent._lista._getpanel((int) (parent._lista._getitemfromview((B4XViewWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), parent.__c.Sender(ba))))));
// the note id is kept in the first view of the item
_vlblid = _pnl.GetView((int) (0));
_id_nota = (long)(Double.parseDouble(_vlblid.getText()));
// Stores the displayed date in the setting before the dialog opens.
parent._configuracion._setsetting(ba,"UltimoDia",BA.NumberToString(parent._mes._getdate()));
_ca = new com.mimenix.calendario.colombia.calarma();
_ca._initialize(ba);
// The dialog starts with the note's current alarms, and edits are made on that same list, which is
// written back on success.
_ca._alarmas = parent._basedatos._traeralarmas(ba,_id_nota);
_ca._mostrar(parent,parent._root,"Alarmas");
// Waiting with _ca as the sender filter means only this dialog's AlarmaSel event resumes the sub.
parent.__c.WaitFor("alarmasel", ba, this, (Object)(_ca));
this.state = 5;
return;
case 5:
this.state = 1;
_success = (Boolean) result[0];
break;

case 1:
this.state = 4;
if (_success) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
// Saves the alarms, repaints the month on the same date and rebuilds the list so the alarm glyph
// matches.
parent._basedatos._actualizaralarmas(ba,_id_nota,_ca._alarmas);
parent._mes._pintarmes(parent.__c.False,parent._mes._getdate(),parent.__c.False);
parent._mes_datechanged(parent._mes._getdate());
break;

case 4:
this.state = -1;
break;

            }
        }
    
}
}
/**
 * Asks for confirmation and deletes the tapped note together with its alarms.
 */
public void  _btneliminar_click() throws Exception{
ResumableSub_btnEliminar_Click rsub = new ResumableSub_btnEliminar_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_btnEliminar_Click extends BA.ResumableSub {
public ResumableSub_btnEliminar_Click(com.mimenix.calendario.colombia.b4xmainpage parent) {
this.parent = parent;
}
com.mimenix.calendario.colombia.b4xmainpage parent;
long _id_nota = 0L;
B4XViewWrapper _pnl = null;
B4XViewWrapper _vlblid = null;
b4xdialog _dialogo = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
_id_nota = 0L;
_pnl = new B4XViewWrapper();
_vlblid = new B4XViewWrapper();
_pnl = parent._lista._getpanel((int) (parent._lista._getitemfromview((B4XViewWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), parent.__c.Sender(ba))))));
_vlblid = _pnl.GetView((int) (0));
_id_nota = (long)(Double.parseDouble(_vlblid.getText()));
parent._configuracion._setsetting(ba,"UltimoDia",BA.NumberToString(parent._mes._getdate()));
_dialogo = new b4xdialog();
_dialogo._initialize(ba,parent._root);
// Main's ColorearDialogo styles the dialog before it is shown.
parent.__c.CallSubNew2(ba,(Object)(parent._main.getObject()),"ColorearDialogo",(Object)(_dialogo));
_dialogo._bodytextcolor = parent._main._colorfest;
// The dialog's Show is itself resumable; its complete event returns the button pressed, which is
// tested below.
parent.__c.WaitFor("complete", ba, this, (Object)(_dialogo._show("Realmente desea eliminar esta nota?","Eliminar","","Cancelar")));
this.state = 9;
return;
case 9:
this.state = 1;
_result = (Integer) result[0];
break;

case 1:
this.state = 8;
// Only the positive button deletes; cancel or dismissal leaves the note.
if (_result==parent._xui.DialogResponse_Positive) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
break;

case 4:
this.state = 7;
// The month and list are repainted only when the delete reports success.
if (parent._basedatos._eliminarnotayalarmas(ba,_id_nota)) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
parent._mes._pintarmes(parent.__c.False,parent._mes._getdate(),parent.__c.False);
parent._mes_datechanged(parent._mes._getdate());
break;

case 7:
this.state = 8;
break;

case 8:
this.state = -1;
break;

            }
        }
    
}
}
/**
 * First moves the month view to the stored _vhoy, then reads the clock again and moves to the
 * current day, so the view lands on today even when the date has changed since _vhoy was last set.
 */
public String  _btnhoy_click() throws Exception{
_mes._setdate(_dateutils._setdate(ba,__c.DateTime.GetYear(_vhoy),__c.DateTime.GetMonth(_vhoy),__c.DateTime.GetDayOfMonth(_vhoy)));
_vhoy = __c.DateTime.getNow();
_vhoy = _dateutils._setdate(ba,__c.DateTime.GetYear(_vhoy),__c.DateTime.GetMonth(_vhoy),__c.DateTime.GetDayOfMonth(_vhoy));
_mes._movera(_vhoy);
return "";
}
/**
 * Applies the current colors and rebuilds the drawer list; it clears the list first, so calling it
 * again after a settings change does not duplicate rows.
 */
public String  _cargarmenus() throws Exception{
_pnlfondo.setColor(_forceopaqueint(_main._colorfondo));
_lista._asview().setColor(_forceopaqueint(_main._colorfondo));
_lista._pressedcolor = _main._colorsel;
_lvopciones._clear();
// Row order matters, since _lvopciones_itemclick switches on the row index 0 to 5 and not on the
// stored values 1 to 6.
_lvopciones._add((Object)(_agregarmenu("Hoy",BA.ObjectToString(__c.Chr((int) (0xf1ce))))),(Object)(1));
_lvopciones._add((Object)(_agregarmenu("Ir a fecha",BA.ObjectToString(__c.Chr((int) (0xf073))))),(Object)(2));
_lvopciones._add((Object)(_agregarmenu("Configuracion",BA.ObjectToString(__c.Chr((int) (0xf013))))),(Object)(3));
_lvopciones._add((Object)(_agregarmenu("Compartir",BA.ObjectToString(__c.Chr((int) (0xf1e0))))),(Object)(4));
_lvopciones._add((Object)(_agregarmenu("Calificar",BA.ObjectToString(__c.Chr((int) (0xf123))))),(Object)(5));
_lvopciones._add((Object)(_agregarmenu("Acerca de",BA.ObjectToString(__c.Chr((int) (0xf05a))))),(Object)(6));
_lvopciones._pressedcolor = _main._colorsel;
return "";
}
/**
 * Gives every view and dialog field a new, uninitialized wrapper; it runs from innerInitialize
 * each time the page is initialized.
 */
public String  _class_globals() throws Exception{
_root = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_su = new StringUtils();
_drawer = new b4xdrawer();
_lvopciones = new b4a.example3.customlistview();
_vhoy = 0L;
_mes = new com.mimenix.calendario.colombia.cmes();
_lista = new b4a.example3.customlistview();
_cw = new com.mimenix.calendario.colombia.cnota();
_cm = new com.mimenix.calendario.colombia.cmeses();
_cc = new com.mimenix.calendario.colombia.cconfig();
_pnlfondo = new B4XViewWrapper();
_ion = new Object();
return "";
}
/**
 * Colors the action bar background and the status bar with the same color _c.
 */
public String  _colorbarra(int _c) throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
anywheresoftware.b4j.object.JavaObject _act = null;
anywheresoftware.b4j.object.JavaObject _w = null;
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// A ColorDrawable with corner radius 0.
_cd.Initialize(_c,(int) (0));
_b4xpages._getmanager(ba)._actionbar.RunMethod("setBackgroundDrawable",new Object[]{(Object)(_cd.getObject())});
_act = new anywheresoftware.b4j.object.JavaObject();
_act.InitializeContext(ba);
_w = new anywheresoftware.b4j.object.JavaObject();
_w = _act.RunMethodJO("getWindow",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
// draw the system bar backgrounds and drop translucent status
_w.RunMethod("addFlags",new Object[]{(Object)(0x80000000)});
_w.RunMethod("clearFlags",new Object[]{(Object)(0x04000000)});
// The status bar color takes effect only because of the window flags changed just above.
_w.RunMethod("setStatusBarColor",new Object[]{(Object)(_c)});
return "";
}
/**
 * Keeps a color whose alpha byte is already 0xff and otherwise forces the alpha to 0xff while
 * keeping the RGB bytes; for example 0x80123456 becomes 0xFF123456.
 */
public int  _forceopaqueint(int _c) throws Exception{
if (__c.Bit.And(__c.Bit.UnsignedShiftRight(_c,(int) (24)),0xff)==0xff) { 
return _c;
 }else {
return __c.Bit.Or(0xff000000,__c.Bit.And(_c,0xffffff));
 }
}
/**
 * Returns the system alarm service from the context, wrapped as a JavaObject for reflective calls.
 */
public JavaObject  _getalarmmanager() throws Exception{
anywheresoftware.b4j.object.JavaObject _context = null;
_context = new anywheresoftware.b4j.object.JavaObject();
_context.InitializeContext(ba);
return (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _context.RunMethod("getSystemService",new Object[]{(Object)("alarm")}));
}
/**
 * Calls getBA on this object by reflection and returns the page's BA, which
 * _startactivityforresult uses to start an activity.
 */
public Object  _getba() throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), this);
return _jo.RunMethod("getBA",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
}
/**
 * Returns True when exact alarms may be scheduled, asking the user through the system settings
 * screen when they may not.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _getscheduleexactalarmpermission() throws Exception{
ResumableSub_GetScheduleExactAlarmPermission rsub = new ResumableSub_GetScheduleExactAlarmPermission(this);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_GetScheduleExactAlarmPermission extends BA.ResumableSub {
public ResumableSub_GetScheduleExactAlarmPermission(com.mimenix.calendario.colombia.b4xmainpage parent) {
this.parent = parent;
}
com.mimenix.calendario.colombia.b4xmainpage parent;
anywheresoftware.b4a.phone.Phone _p = null;
anywheresoftware.b4j.object.JavaObject _am = null;
anywheresoftware.b4a.objects.IntentWrapper _in = null;
String _methodname = "";
Object[] _args = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
parent.__c.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_p = new anywheresoftware.b4a.phone.Phone();
break;

case 1:
this.state = 8;
// API level 31 is where the exact-alarm check exists; on older devices the sub goes straight to
// returning True.
if (_p.getSdkVersion()>=31) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
_am = new anywheresoftware.b4j.object.JavaObject();
_am = parent._getalarmmanager();
break;

case 4:
this.state = 7;
// When canScheduleExactAlarms is already true, the sub falls through and returns True.
if (BA.ObjectToBoolean(_am.RunMethod("canScheduleExactAlarms",(Object[])(anywheresoftware.b4a.keywords.Common.Null)))==parent.__c.False) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
_in = new anywheresoftware.b4a.objects.IntentWrapper();
// Opens the system screen that asks for exact alarms for this package.
_in.Initialize("android.settings.REQUEST_SCHEDULE_EXACT_ALARM","package:"+parent.__c.Application.getPackageName());
parent._startactivityforresult(_in);
// The activity result arrives through the proxy as ion_Event, with the method name and an argument
// array whose first entry is the result code.
parent.__c.WaitFor("ion_event", ba, this, null);
this.state = 9;
return;
case 9:
this.state = 7;
_methodname = (String) result[0];
_args = (Object[]) result[1];
// -1 is the positive result code
parent.__c.ReturnFromResumableSub(this,BA.ObjectToNumber(_args[(int) (0)])==-1);
return;

case 7:
this.state = 8;
break;

case 8:
this.state = -1;
// Reached when no request was needed.
parent.__c.ReturnFromResumableSub(this,parent.__c.True);
return;

            }
        }
    
}
}
/**
 * Draws character _c in the FontAwesome font at size 32, centered at 15dip across with its
 * baseline at 27dip, on a transparent 32dip square, and returns the bitmap in the opaque
 * background color.
 */
public B4XViewWrapper.B4XBitmapWrapper  _icono(int _c) throws Exception{
anywheresoftware.b4a.objects.B4XCanvas _canvas = null;
B4XViewWrapper _cv = null;
B4XViewWrapper.B4XBitmapWrapper _b = null;
_canvas = new anywheresoftware.b4a.objects.B4XCanvas();
_cv = new B4XViewWrapper();
_cv = _xui.CreatePanel(ba,"");
_b = new B4XViewWrapper.B4XBitmapWrapper();
_cv.SetLayoutAnimated((int) (0),(int) (0),(int) (0),__c.DipToCurrent((int) (32)),__c.DipToCurrent((int) (32)));
_canvas.Initialize(_cv);
_canvas.ClearRect(_canvas.getTargetRect());
_canvas.DrawText(ba,BA.ObjectToString(__c.Chr(_c)),(float) (__c.DipToCurrent((int) (15))),(float) (__c.DipToCurrent((int) (27))),_xui.CreateFontAwesome((float) (32)),_forceopaqueint(_main._colorfondo),BA.getEnumFromString(android.graphics.Paint.Align.class,"CENTER"));
_canvas.Invalidate();
// The bitmap is taken before Release frees the canvas.
_b = _canvas.CreateBitmap();
_canvas.Release();
return _b;
}
/**
 * Passes only the new height to the note dialog, and only when it is initialized.
 */
public String  _ime_heightchanged(int _newheight,int _oldheight) throws Exception{
if (_cw.IsInitialized()) { 
_cw._mover(_newheight);};
return "";
}
/**
 * Must run before the page is used: after innerInitialize it sets the long date format used by the
 * list header and pins the time zone.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
__c.DateTime.setDateFormat("EEEE, d MMMM yyyy");
// A fixed offset of -5 hours, so day boundaries and weekday checks do not follow the device's
// zone.
__c.DateTime.SetTimeZone((int) (-5));
_vhoy = __c.DateTime.getNow();
// Trims the current time to the start of the day, the value _agregar compares against.
_vhoy = _dateutils._setdate(ba,__c.DateTime.GetYear(_vhoy),__c.DateTime.GetMonth(_vhoy),__c.DateTime.GetDayOfMonth(_vhoy));
return "";
}
/**
 * Handles taps on the day list: a negative value adds a new note once both permissions pass, and
 * any other value opens the note whose id is in the card's first view.
 */
public void  _lista_itemclick(int _index,Object _value) throws Exception{
ResumableSub_Lista_ItemClick rsub = new ResumableSub_Lista_ItemClick(this,_index,_value);
rsub.resume(ba, null);
}
public static class ResumableSub_Lista_ItemClick extends BA.ResumableSub {
public ResumableSub_Lista_ItemClick(com.mimenix.calendario.colombia.b4xmainpage parent,int _index,Object _value) {
this.parent = parent;
this._index = _index;
this._value = _value;
}
com.mimenix.calendario.colombia.b4xmainpage parent;
int _index;
Object _value;
long _id_nota = 0L;
boolean _haspermission = false;
boolean _success = false;
B4XViewWrapper _pnl = null;
B4XViewWrapper _vlblid = null;
long _res = 0L;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
_id_nota = (long) (0);
break;

case 1:
// a negative value is the "add note" item
this.state = 34;
// The day-count card is the only item added with a negative value.
if (BA.ObjectToNumber(_value)<0) { 
this.state = 3;
}else {
this.state = 21;
}
break;

case 3:
this.state = 4;
parent.__c.LogImpl("22686981","Agregar Nota:",0);
// Permission checks run in order, notifications first and then exact alarms; a refusal at either
// step ends the sub with nothing opened.
parent.__c.WaitFor("complete", ba, this, (Object)(parent._checkandrequestnotificationpermission()));
this.state = 35;
return;
case 35:
this.state = 4;
_haspermission = (Boolean) result[0];
break;

case 4:
this.state = 19;
if (_haspermission) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
parent.__c.WaitFor("complete", ba, this, (Object)(parent._getscheduleexactalarmpermission()));
this.state = 36;
return;
case 36:
this.state = 7;
_haspermission = (Boolean) result[0];
break;

case 7:
this.state = 18;
if (_haspermission) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
parent._cw._initialize(ba);
parent._configuracion._setsetting(ba,"UltimoDia",BA.NumberToString(parent._mes._getdate()));
// Id 0 opens the editor empty for the selected date.
parent._cw._mostrarnota(parent,parent._root,parent._mes._getdate(),(long) (0));
parent.__c.WaitFor("nota", ba, this, (Object)(parent._cw));
this.state = 37;
return;
case 37:
this.state = 10;
_success = (Boolean) result[0];
break;

case 10:
this.state = 17;
if (_success) { 
this.state = 12;
}
break;

case 12:
this.state = 13;
// Saving with id 0 creates the note, and the returned id must be above 0 before its alarms are
// stored.
_id_nota = parent._basedatos._agregarnota(ba,(long) (0),(int) (parent._cw._vano),(int) (parent._cw._vmes),(int) (parent._cw._vdia),parent._cw._vtexto,parent._cw._vcolor,parent._cw._vtipo);
break;

case 13:
this.state = 16;
if (_id_nota>0) { 
this.state = 15;
}
break;

case 15:
this.state = 16;
// The alarms are saved under the new id and the whole page is repainted.
parent._basedatos._actualizaralarmas(ba,_id_nota,parent._cw._alarmas);
parent._volverapintar();
break;

case 16:
this.state = 17;
break;

case 17:
this.state = 18;
break;

case 18:
this.state = 19;
break;

case 19:
this.state = 34;
break;

case 21:
this.state = 22;
_pnl = new B4XViewWrapper();
_vlblid = new B4XViewWrapper();
// Reads the note id from the first view of the tapped card; only a positive id opens the editor.
_pnl = parent._lista._getpanel(_index);
_vlblid = _pnl.GetView((int) (0));
_id_nota = (long)(Double.parseDouble(_vlblid.getText()));
break;

case 22:
this.state = 33;
if (_id_nota>0) { 
this.state = 24;
}
break;

case 24:
this.state = 25;
parent._cw._initialize(ba);
parent._configuracion._setsetting(ba,"UltimoDia",BA.NumberToString(parent._mes._getdate()));
parent._cw._mostrarnota(parent,parent._root,parent._mes._getdate(),_id_nota);
parent.__c.WaitFor("nota", ba, this, (Object)(parent._cw));
this.state = 38;
return;
case 38:
this.state = 25;
_success = (Boolean) result[0];
break;

case 25:
this.state = 32;
if (_success) { 
this.state = 27;
}
break;

case 27:
this.state = 28;
// Saving with the existing id updates that note, and the returned id is used to store its alarms.
_res = parent._basedatos._agregarnota(ba,_id_nota,(int) (parent._cw._vano),(int) (parent._cw._vmes),(int) (parent._cw._vdia),parent._cw._vtexto,parent._cw._vcolor,parent._cw._vtipo);
break;

case 28:
this.state = 31;
if (_res>0) { 
this.state = 30;
}
break;

case 30:
this.state = 31;
parent._basedatos._actualizaralarmas(ba,_res,parent._cw._alarmas);
parent._volverapintar();
break;

case 31:
this.state = 32;
break;

case 32:
this.state = 33;
break;

case 33:
this.state = 34;
break;

case 34:
this.state = -1;
break;

            }
        }
    
}
}
/**
 * Handles the drawer menu, closing the drawer first so the chosen action shows over the main page.
 */
public String  _lvopciones_itemclick(int _index,Object _value) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _in = null;
_drawer._setleftopen(__c.False);
// Indexes follow the row order in _cargarmenus: today, go to date, settings, share, rate and
// about.
switch (_index) {
case 0: {
_btnhoy_click();
 break; }
case 1: {
_mostrarmeses();
 break; }
case 2: {
_mostrarconfig();
 break; }
case 3: {
// Sends a plain text share with a fixed message and subject through the system chooser.
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize("android.intent.action.SEND","");
_in.SetType("text/plain");
_in.PutExtra("android.intent.extra.TEXT","Prueba este excelente calendario \n\t\t\t\thttps://play.google.com/store/apps/details?id=com.mimenix.calendario.colombia");
_in.PutExtra("android.intent.extra.SUBJECT",(Object)("Calendario Colombia"));
__c.StartActivity(ba,(Object)(_in.getObject()));
 break; }
case 4: {
_in = new anywheresoftware.b4a.objects.IntentWrapper();
// Opens the store page for this package and shows a thank-you toast.
_in.Initialize("android.intent.action.VIEW","market://details?id=com.mimenix.calendario.colombia");
__c.StartActivity(ba,(Object)(_in.getObject()));
__c.ToastMessageShow(BA.ObjectToCharSequence("Gracias por calificar nuestra APP"),__c.True);
 break; }
case 5: {
_mostraracerca();
 break; }
}
;
return "";
}
public String  _mes_agregarnota() throws Exception{
return "";
}
/**
 * Opens the month picker when the month view raises CambiarMes.
 */
public String  _mes_cambiarmes() throws Exception{
_mostrarmeses();
return "";
}
/**
 * Rebuilds the day list and the bar colors for _date; the holiday card, if any, comes first, then
 * the day-count card, then the notes.
 */
public String  _mes_datechanged(long _date) throws Exception{
String _ss = "";
JavaObject _jo = null;
anywheresoftware.b4a.objects.collections.List _lfestivos = null;
int _i = 0;
_ss = __c.DateTime.Date(_date);
// Upper-cases only the first character of the formatted date, for example turning a lowercase
// weekday name into a capitalized one.
_ss = _ss.substring((int) (0),(int) (1)).toUpperCase()+_ss.substring((int) (1));
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.InitializeContext(ba);
// Calls ColorBarra on the current activity with the title, the opaque background color and the
// action bar object.
_jo.RunMethod("ColorBarra",new Object[]{(Object)(_ss),(Object)(_forceopaqueint(_main._colorfondo)),_b4xpages._getmanager(ba)._actionbar.getObject()});
_lista._clear();
_lfestivos = new anywheresoftware.b4a.objects.collections.List();
_lfestivos.Initialize();
// IndexOf needs the exact tick value, so _date must be at the start of a day to match a holiday;
// the index found picks the holiday card text.
_i = _festivos._festivosano(ba,__c.DateTime.GetYear(_date)).IndexOf(_date);
if (_i>=0) { 
_colorbarra(_main._colorfest);
_agregarfestivo(_i);
 }else {
// Saturdays are shown as holidays when enabled in the settings
if (_main._sabado==__c.True && __c.DateTime.GetDayOfWeek(_date)==7) { 
_colorbarra(_main._colorfest);
_agregar();
_agregarnota();
return "";
 };
// Weekday 1 is Sunday, which gets the holiday color; other weekdays get the text color.
if (__c.DateTime.GetDayOfWeek(_date)!=1) { 
_colorbarra(_main._colorletra);
 }else {
_colorbarra(_main._colorfest);
 };
 };
_agregar();
_agregarnota();
return "";
}
/**
 * Shows the about dialog and waits for its Acerca event; nothing runs after it.
 */
public void  _mostraracerca() throws Exception{
ResumableSub_MostrarAcerca rsub = new ResumableSub_MostrarAcerca(this);
rsub.resume(ba, null);
}
public static class ResumableSub_MostrarAcerca extends BA.ResumableSub {
public ResumableSub_MostrarAcerca(com.mimenix.calendario.colombia.b4xmainpage parent) {
this.parent = parent;
}
com.mimenix.calendario.colombia.b4xmainpage parent;
com.mimenix.calendario.colombia.cacerca _ca = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = -1;
_ca = new com.mimenix.calendario.colombia.cacerca();
_ca._initialize(ba);
_ca._mostrar(parent,parent._root);
parent.__c.WaitFor("acerca", ba, this, (Object)(_ca));
this.state = 1;
return;
case 1:
this.state = -1;
break;

            }
        }
    
}
}
/**
 * Shows the settings dialog and, when changes are applied, saves them and repaints everything that
 * depends on them.
 */
public void  _mostrarconfig() throws Exception{
ResumableSub_MostrarConfig rsub = new ResumableSub_MostrarConfig(this);
rsub.resume(ba, null);
}
public static class ResumableSub_MostrarConfig extends BA.ResumableSub {
public ResumableSub_MostrarConfig(com.mimenix.calendario.colombia.b4xmainpage parent) {
this.parent = parent;
}
com.mimenix.calendario.colombia.b4xmainpage parent;
boolean _aplicar = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
parent._cc._initialize(ba);
parent._cc._mostrar(parent,parent._root);
// Stores the displayed date first so that the repaint reopens on it.
parent._configuracion._setsetting(ba,"UltimoDia",BA.NumberToString(parent._mes._getdate()));
parent.__c.WaitFor("config", ba, this, (Object)(parent._cc));
this.state = 7;
return;
case 7:
this.state = 1;
_aplicar = (Boolean) result[0];
break;

case 1:
this.state = 6;
// The Config event's flag picks between saving the values and main's CargarDefecto.
if (_aplicar) { 
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 6;
// Saves whatever values _main's fields hold when the dialog finishes, then writes the settings out
// once.
parent._configuracion._setsetting(ba,"ColorFondo",BA.NumberToString(parent._main._colorfondo));
parent._configuracion._setsetting(ba,"ColorFest",BA.NumberToString(parent._main._colorfest));
parent._configuracion._setsetting(ba,"ColorLetra",BA.NumberToString(parent._main._colorletra));
parent._configuracion._setsetting(ba,"ColorSel",BA.NumberToString(parent._main._colorsel));
parent._configuracion._setsetting(ba,"PrimerDia",BA.NumberToString(parent._main._primerdia));
parent._configuracion._setsetting(ba,"Sabado",BA.ObjectToString(parent._main._sabado));
parent._configuracion._setsetting(ba,"Semana",BA.ObjectToString(parent._main._semana));
// The moon-phase flag is saved as 1 or 0.
parent._configuracion._setsetting(ba,"FaseLunar",BA.ObjectToString((parent._main._mostrarfaselunar ? 1 : 0)));
parent._configuracion._savesettings(ba);
parent._mes._mostrarfaselunar = parent._main._mostrarfaselunar;
// The widget update and main's CargarDefecto are queued with CallSubDelayed, so they run after the
// current event finishes.
parent.__c.CallSubDelayed(ba,(Object)(parent._widget.getObject()),"rv_RequestUpdate");
parent._cargarmenus();
parent._volverapintar();
break;

case 5:
this.state = 6;
parent.__c.CallSubDelayed(ba,(Object)(parent._main.getObject()),"CargarDefecto");
break;

case 6:
this.state = -1;
break;

            }
        }
    
}
}
/**
 * Shows the month and year picker starting on the displayed month, then moves the view by the
 * chosen button.
 */
public void  _mostrarmeses() throws Exception{
ResumableSub_MostrarMeses rsub = new ResumableSub_MostrarMeses(this);
rsub.resume(ba, null);
}
public static class ResumableSub_MostrarMeses extends BA.ResumableSub {
public ResumableSub_MostrarMeses(com.mimenix.calendario.colombia.b4xmainpage parent) {
this.parent = parent;
}
com.mimenix.calendario.colombia.b4xmainpage parent;
int _result = 0;
long _dia = 0L;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
parent._cm._initialize(ba);
// The picker's month is zero based, so March is stored as 2.
parent._cm._vmes = (int) (parent.__c.DateTime.GetMonth(parent._mes._getdate())-1);
parent._cm._vano = (int) (parent.__c.DateTime.GetYear(parent._mes._getdate()));
parent._cm._mostrar(parent,parent._root);
parent.__c.WaitFor("mes", ba, this, (Object)(parent._cm));
this.state = 7;
return;
case 7:
this.state = 1;
_result = (Integer) result[0];
break;

case 1:
this.state = 6;
// Positive jumps to today. Negative moves to the chosen month and year, keeping the current day of
// month, or the month's last day when it is shorter. Any other result changes nothing.
if (_result==parent._xui.DialogResponse_Positive) { 
this.state = 3;
}else if(_result==parent._xui.DialogResponse_Negative) { 
this.state = 5;
}
break;

case 3:
this.state = 6;
parent._btnhoy_click();
break;

case 5:
this.state = 6;
_dia = 0L;
_dia = parent.__c.DateTime.getNow();
// Example: from 31 January, choosing February of a non-leap year clamps the day to Min(31, 28) =
// 28, giving 28 February.
_dia = parent._dateutils._setdate(ba,parent._cm._vano,(int) (parent._cm._vmes+1),(int) (parent.__c.Min(parent.__c.DateTime.GetDayOfMonth(parent._mes._getdate()),parent._dateutils._numberofdaysinmonth(ba,(int) (parent._cm._vmes+1),parent._cm._vano))));
parent._mes._movera(_dia);
break;

case 6:
this.state = -1;
break;

            }
        }
    
}
}
/**
 * Starts _in for a result through the page's BA, with a proxy whose callbacks reach ion_Event.
 */
public String  _startactivityforresult(anywheresoftware.b4a.objects.IntentWrapper _in) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _getba());
// the result is delivered as the ion_Event event
_jo.RunMethod("startActivityForResult",new Object[]{(Object)(_ion = _jo.CreateEvent(ba,"anywheresoftware.b4a.IOnActivityResult","ion",anywheresoftware.b4a.keywords.Common.Null)),(Object)(_in.getObject())});
return "";
}
/**
 * Repaints the month on the saved UltimoDia date, refreshes the list and colors, then starts the
 * widget service and sets the bar again after a short pause.
 */
public void  _volverapintar() throws Exception{
ResumableSub_VolveraPintar rsub = new ResumableSub_VolveraPintar(this);
rsub.resume(ba, null);
}
public static class ResumableSub_VolveraPintar extends BA.ResumableSub {
public ResumableSub_VolveraPintar(com.mimenix.calendario.colombia.b4xmainpage parent) {
this.parent = parent;
}
com.mimenix.calendario.colombia.b4xmainpage parent;
long _ultimodia = 0L;
JavaObject _jo = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
_ultimodia = 0L;
// The setting is stored as text; an absent value defaults to "0".
_ultimodia = (long)(Double.parseDouble(parent._configuracion._getsetting2(ba,"UltimoDia",BA.NumberToString(0))));
break;

case 1:
this.state = 6;
// 0 means no saved day, so the month view is painted on its current date instead.
if (_ultimodia==0) { 
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 6;
parent._mes._pintarmes(parent.__c.False,parent._mes._getdate(),parent.__c.True);
break;

case 5:
this.state = 6;
parent._mes._pintarmes(parent.__c.False,_ultimodia,parent.__c.True);
break;

case 6:
this.state = -1;
// The list is rebuilt for whatever date the month view reports after painting.
parent._mes_datechanged(parent._mes._getdate());
parent._root.SetColorAndBorder(parent._forceopaqueint(parent._main._colorfondo),(int) (0),(int) (0),(int) (0));
parent._drawer._getleftpanel().SetColorAndBorder(parent._main._colorfest,(int) (0),(int) (0),(int) (0));
// Waits 20ms before starting the widget service and setting the bar title and color a second time.
parent.__c.Sleep(ba,this,(int) (20));
this.state = 7;
return;
case 7:
this.state = -1;
parent.__c.StartService(ba,(Object)(parent._widget.getObject()));
_jo = new JavaObject();
_jo.InitializeContext(ba);
_jo.RunMethod("ColorBarra",new Object[]{(Object)(parent.__c.DateTime.Date(parent._mes._getdate()).substring((int) (0),(int) (1)).toUpperCase()+parent.__c.DateTime.Date(parent._mes._getdate()).substring((int) (1))),(Object)(parent._forceopaqueint(parent._main._colorfondo)),parent._b4xpages._getmanager(ba)._actionbar.getObject()});
break;

            }
        }
    
}
}
}
