/*
 * Draws a month calendar into canvases and handles touches on it, raising DateChanged, CambiarMes
 * and AgregarNota on the callback under the given event name prefix. Initialize sets the current
 * year, month and selected date; DesignerCreateView then loads the layout. Base_Resize measures
 * the cells, renders the header into a bitmap and repaints the month through PintarMes.
 * PintarMesCvs draws a 6 by 7 grid through PintarDia, PintarSemana and PintarSeleccion. Other
 * months are painted into a second set of panels and canvases, which MoverA slides in and then
 * copies onto the visible ones.
 */
package com.mimenix.calendario.colombia;

import android.graphics.Paint;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;

import java.lang.reflect.Method;
import java.util.HashMap;

public class cmes extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	/**
	 * Sub table shared by every instance; it is filled only by the first innerInitialize, because
	 * it is still null then.
	 */
	private static HashMap<String, Method> htSubs;
	public Common __c = null;
	/**
	 * Starts true in class_globals; when true, PintarDia adds the moon symbol to days of the shown
	 * month.
	 */
	public boolean _mostrarfaselunar = false;
	public String _meventname = "";
	public Object _mcallback = null;
	public B4XViewWrapper _mbase = null;
	public B4XViewWrapper.XUI _xui = null;
	public Object _tag = null;
	/**
	 * Month (1 to 12) and year currently painted; PintarMesCvs updates them, and PintarDia
	 * compares each cell's month with _imes.
	 */
	public int _imes = 0;
	public int _iano = 0;
	/**
	 * Holiday dates for _iano; PintarDia uses a date's position here as its index into
	 * _main._nomfest.
	 */
	public anywheresoftware.b4a.objects.collections.List _diasfest = null;
	/**
	 * _vdia is the selected date and _vhoy is today's date, both built from year, month and day
	 * only, so a cell date can be matched to them with ==.
	 */
	public long _vdia = 0L;
	public long _vhoy = 0L;
	/**
	 * Date of the grid's first cell, which can fall in the previous month; SeleccionarDia counts
	 * cells from it.
	 */
	public long _primerdiames = 0L;
	public float _anchocelda = 0f;
	public float _altocelda = 0f;
	/**
	 * Last measured size of _mbase; Initialize sets both to -1, so the first resize always sees a
	 * change and the first paint takes the forced-resize path.
	 */
	public double _ancho = 0;
	public double _alto = 0;
	public float _altotitulo = 0f;
	/**
	 * Base text size taken from the cell height; every font is a multiple of it.
	 */
	public float _medida = 0f;
	public float _xini = 0f;
	public float _yini = 0f;
	/**
	 * Touch-down position and time, kept until the matching touch-up in pnlDias_Touch.
	 */
	public long _pulso = 0L;
	public String[] _nomdias = null;
	public anywheresoftware.b4a.objects.collections.List _nomeses = null;
	public B4XViewWrapper.B4XFont _fuentedia = null;
	public B4XViewWrapper.B4XFont _fuentemes = null;
	public B4XViewWrapper.B4XFont _fuenteluna = null;
	public B4XViewWrapper _pnldias = null;
	public B4XViewWrapper _pnlsel = null;
	public B4XViewWrapper _pnlmes = null;
	public B4XViewWrapper _pnlnewdias = null;
	public B4XViewWrapper _pnlnewmes = null;
	public B4XViewWrapper _pnlnewsel = null;
	/**
	 * Notes of the painted month: index 0 holds dates and index 1 holds colors at the same
	 * positions.
	 */
	public anywheresoftware.b4a.objects.collections.List[] _listas = null;
	/**
	 * Header and weekday names rendered once per resize and drawn again at the top of every
	 * painted month.
	 */
	public B4XViewWrapper.B4XBitmapWrapper _btitulos = null;
	/**
	 * Canvases come in pairs: _cvsdias and _cvssel draw the visible month, while _cvsnewdias and
	 * _cvsnewsel draw the month being slid in by MoverA.
	 */
	public B4XCanvas _cvsdias = null;
	public B4XCanvas _cvsnewdias = null;
	public B4XCanvas _cvssel = null;
	public B4XCanvas _cvsnewsel = null;
	/**
	 * Horizontal offset in cell widths: 0.4 when the week-number column is shown, otherwise 0.
	 */
	public float _sumsem = 0f;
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

/**
 * The BA is created only once per instance. In shell mode class_globals is called through
 * reflection; otherwise it is raised as an event. Either way all fields go back to their defaults.
 */
private void innerInitialize(BA _ba) throws Exception{
if (ba == null) {
ba = new BA(_ba, this, htSubs, "com.mimenix.calendario.colombia.cmes");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(ba)) {
this.getClass().getMethod("_class_globals", com.mimenix.calendario.colombia.cmes.class).invoke(this, new Object[] {null});
return;
}
ba.raiseEvent2(null, true, "class_globals", false);
}
	/**
	 * Width and height are not read; the current size of _mbase is used instead. Work is done only
	 * when that size changed or _force is set, and only while the base has a positive size.
	 */
	public String  _base_resize(double _width,double _height,boolean _force) throws Exception{
B4XCanvas _cvs = null;
B4XViewWrapper _temppanel = null;
B4XCanvas.B4XRect _r = null;
B4XCanvas.B4XPath _path = null;
List _dias = null;
String _nom = "";
int _i = 0;
// A zero-sized base is skipped, because a division by a zero cell size would follow.
if ((_ancho!=_mbase.getWidth() || _alto!=_mbase.getHeight() || _force) && _mbase.getHeight()>0 && _mbase.getWidth()>0) { 
_ancho = _mbase.getWidth();
_alto = _mbase.getHeight();
_cvsdias.Initialize(_pnldias);
_cvsnewdias.Initialize(_pnlnewdias);
_cvssel.Initialize(_pnlsel);
_cvsnewsel.Initialize(_pnlnewsel);
// Seven columns, plus 0.4 of a column when week numbers are shown. For example, if the 2 dip
// margin is 2 px on a 742 px width, the cell is 740 / 7.4 = 100 px.
if (_main._semana) { 
// la columna del número de semana ocupa 0.4 celdas
_anchocelda = (float) ((_ancho-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)))/(double)7.4);
 }else {
_anchocelda = (float) ((_ancho-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)))/(double)7);
 };
// The title takes 20% of the height plus 1 dip. The remaining 80%, minus 2 dip, is split into six
// week rows.
_altotitulo = (float) (_alto*.2+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_altocelda = (float) ((_alto*.8-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)))/(double)6);
// Dividing by the device scale keeps the text size in line with the cell height on any density.
_medida = (float) (_altocelda/(double)(3.5*anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Scale));
_fuentedia = _xui.CreateDefaultBoldFont((float) (_medida*1.7));
_fuentemes = _xui.CreateDefaultBoldFont((float) (_medida*2));
_fuenteluna = _xui.CreateDefaultBoldFont((float) (_medida*1.1));
_pnlmes.setColor(_b4xpages._mainpage(ba)._forceopaqueint(_main._colorfondo));
_pnlnewmes.setColor(_b4xpages._mainpage(ba)._forceopaqueint(_main._colorfondo));
// el encabezado se dibuja una vez en un panel temporal y se guarda como bitmap
_cvs = new B4XCanvas();
// The temporary panel has the full widget size, so the bitmap it produces can be drawn over the
// whole rect in PintarMesCvs.
_temppanel = new B4XViewWrapper();
_temppanel = _xui.CreatePanel(ba,"");
_temppanel.SetLayoutAnimated((int) (0),(int) (0),(int) (0),(int) (_ancho),(int) (_alto));
_cvs.Initialize(_temppanel);
_r = new anywheresoftware.b4a.objects.B4XCanvas.B4XRect();
_path = new anywheresoftware.b4a.objects.B4XCanvas.B4XPath();
try {
_cvs.ClearRect(_cvs.getTargetRect());
// A rounded top band over 20% of the height is filled with the selection color. The clip then
// keeps the next band, from 10% to 20%, inside the rounded corners.
_r.Initialize((float) (0),(float) (0),(float) (_ancho),(float) (_alto*0.2));
_path.InitializeRoundedRect(_r,(float) (_altocelda/(double)8));
_cvs.ClipPath(_path);
_cvs.DrawRect(_r,_main._colorsel,anywheresoftware.b4a.keywords.Common.True,(float) (0));
_r.Initialize((float) (0),(float) (_alto*.1-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),(float) (_ancho),(float) (_alto*0.2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
_cvs.DrawRect(_r,_main._colorfest,anywheresoftware.b4a.keywords.Common.True,(float) (0));
// iconos a ambos lados del título
_cvs.DrawText(ba,BA.ObjectToString(Common.Chr(61608)),(float) (_alto*0.05),(float) (_altotitulo*0.4),_xui.CreateFontAwesome((float) (_medida*2.2)),_main._colorfest,BA.getEnumFromString(Paint.Align.class,"CENTER"));
_cvs.DrawText(ba,BA.ObjectToString(Common.Chr(61609)),(float) (_ancho-_alto*0.05),(float) (_altotitulo*0.4),_xui.CreateFontAwesome((float) (_medida*2.2)),_main._colorfest,BA.getEnumFromString(Paint.Align.class,"CENTER"));
// Week-number mode rotates the label SEM by 270 degrees and shifts day columns right by 0.4 cells.
if (_main._semana) { 
_cvs.DrawTextRotated(ba,"SEM",(float) (_anchocelda*.3),(float) (_alto*0.13+_medida),_xui.CreateDefaultBoldFont(_medida),_b4xpages._mainpage(ba)._forceopaqueint(_main._colorfondo),BA.getEnumFromString(Paint.Align.class,"CENTER"),(float) (270));
_sumsem = (float) (0.4);
 }else {
_sumsem = (float) (0);
 };
_dias = new List();
_dias = _dateutils._getdaysnames(ba);
{
final int step86 = 1;
final int limit86 = (int) (_main._primerdia+6);
// Day numbers run from _main._primerdia for seven days and are wrapped with (_i-1)%7. With
// primerdia 2, the name indexes are 1, 2, 3, 4, 5, 6 and then 0.
for (_i = _main._primerdia ; (step86 > 0 && _i <= limit86) || (step86 < 0 && _i >= limit86); _i = ((int)(0 + _i + step86)) ) {
// abreviatura de tres letras con la inicial en mayúscula
_nom = BA.ObjectToString(_dias.Get((_i-1)%7));
// Requires every name to have at least three characters, because substring(1,3) reads up to index
// 3.
_nomdias[_i-_main._primerdia] = _nom.substring(0,1).toUpperCase()+_nom.substring(1,3);
 }
};
{
final int step90 = 1;
final int limit90 = (int) (6);
for (_i = (int) (0) ; (step90 > 0 && _i <= limit90) || (step90 < 0 && _i >= limit90); _i = ((int)(0 + _i + step90)) ) {
_cvs.DrawText(ba,_nomdias[_i],(float) ((_i+0.5+_sumsem)*_anchocelda),(float) (_alto*0.15+_medida+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),_fuentedia,_b4xpages._mainpage(ba)._forceopaqueint(_main._colorfondo),BA.getEnumFromString(Paint.Align.class,"CENTER"));
 }
};
_cvs.Invalidate();
// The canvas is released once its bitmap is taken; the bitmap is then also drawn straight onto the
// visible day canvas.
_btitulos = _cvs.CreateBitmap();
_cvs.Release();
if (_btitulos.IsInitialized()) { 
_r.Initialize((float) (0),(float) (0),(float) (_ancho),(float) (_alto));
_cvsdias.ClearRect(_r);
_cvsdias.DrawBitmap((android.graphics.Bitmap)(_btitulos.getObject()),_r);
_cvsdias.Invalidate();
 };
 } 
       catch (Exception e107) {
			ba.setLastException(e107);
anywheresoftware.b4a.keywords.Common.LogImpl("25374038",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 }
;
// Repaints the selected date on the visible canvases. Because _forzar is false here, the nested
// PintarMesCvs does not resize again unless the size changed.
_pintarmes(anywheresoftware.b4a.keywords.Common.False,_vdia,anywheresoftware.b4a.keywords.Common.False);
_pnlmes.SetColorAndBorder(_b4xpages._mainpage(ba)._forceopaqueint(_main._colorfondo),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_main._colorfest,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
_pnlnewmes.SetColorAndBorder(_b4xpages._mainpage(ba)._forceopaqueint(_main._colorfondo),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_main._colorfest,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
// The three panels are raised in this order, so _pnlmes ends on top of the other two.
try {
_pnldias.BringToFront();
_pnlsel.BringToFront();
_pnlmes.BringToFront();
 } 
       catch (Exception e116) {
			ba.setLastException(e116);
anywheresoftware.b4a.keywords.Common.LogImpl("25374054",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 }
;
 };
return "";
}
public String  _class_globals() throws Exception{
_mostrarfaselunar = anywheresoftware.b4a.keywords.Common.True;
_meventname = "";
// _listas starts as an empty array. PintarDia reads _listas[0] and [1], which is only valid after
// PintarMesCvs has replaced it with the month's notes.
_mcallback = new Object();
_mbase = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_tag = new Object();
_imes = 0;
_iano = 0;
_diasfest = new anywheresoftware.b4a.objects.collections.List();
_vdia = 0L;
_vhoy = 0L;
_primerdiames = 0L;
_anchocelda = 0f;
_altocelda = 0f;
_ancho = 0;
_alto = 0;
_altotitulo = 0f;
_medida = 0f;
_xini = 0f;
_yini = 0f;
_pulso = 0L;
_nomdias = new String[(int) (7)];
java.util.Arrays.fill(_nomdias,"");
_nomeses = new anywheresoftware.b4a.objects.collections.List();
_fuentedia = new B4XViewWrapper.B4XFont();
_fuentemes = new B4XViewWrapper.B4XFont();
_fuenteluna = new B4XViewWrapper.B4XFont();
_pnldias = new B4XViewWrapper();
_pnlsel = new B4XViewWrapper();
_pnlmes = new B4XViewWrapper();
_pnlnewdias = new B4XViewWrapper();
_pnlnewmes = new B4XViewWrapper();
_pnlnewsel = new B4XViewWrapper();
_listas = new anywheresoftware.b4a.objects.collections.List[(int) (0)];
{
int length = _listas.length;
for (int i = 0;i < length;i++) {
_listas[i] = new anywheresoftware.b4a.objects.collections.List();
}
}
;
_btitulos = new B4XViewWrapper.B4XBitmapWrapper();
_cvsdias = new B4XCanvas();
_cvsnewdias = new B4XCanvas();
_cvssel = new B4XCanvas();
_cvsnewsel = new B4XCanvas();
_sumsem = 0f;
return "";
}
/**
 * Stores this object as the base view's tag and keeps the earlier tag in _tag. The layout is
 * loaded one Sleep(0) later, from the resumable sub.
 */
public void  _designercreateview(Object _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
ResumableSub_DesignerCreateView rsub = new ResumableSub_DesignerCreateView(this,_base,_lbl,_props);
rsub.resume(ba, null);
}
/**
 * Resumable state machine: state 0 wires the base view and sleeps, state 1 loads the layout, and
 * -1 ends.
 */
public static class ResumableSub_DesignerCreateView extends BA.ResumableSub {
public ResumableSub_DesignerCreateView(com.mimenix.calendario.colombia.cmes parent,Object _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) {
this.parent = parent;
this._base = _base;
this._lbl = _lbl;
this._props = _props;
}
com.mimenix.calendario.colombia.cmes parent;
Object _base;
anywheresoftware.b4a.objects.LabelWrapper _lbl;
anywheresoftware.b4a.objects.collections.Map _props;

@Override
public void resume(final BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent._mbase = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _base);
parent._tag = parent._mbase.getTag();
parent._mbase.setTag((Object)(parent));
// el diseño se carga tras un ciclo, cuando la vista ya está en su contenedor
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
return;

case 1:
this.state = -1;
parent._mbase.LoadLayout("lMes",ba);
break;

            }
        }
    }
}
public long  _getdate() throws Exception{
return _vdia;
}
/**
 * Shifts d by 5 - primerdia days. It then finds the Sunday on or before 1 January of that year, or
 * the Sunday after it when 1 January is a Friday or Saturday. The offset is the signed number of
 * days walked.
 */
public int  _getweekofyear(long _d) throws Exception{
long _temp = 0L;
long _ene1 = 0L;
int _offset = 0;
_temp = 0L;
_temp = anywheresoftware.b4a.keywords.Common.DateTime.Add(_d,(int) (0),(int) (0),(int) (5-_main._primerdia));
_ene1 = _dateutils._setdate(ba,anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_temp),(int) (1),(int) (1));
_offset = 0;
// GetDayOfWeek runs from 1 for Sunday to 7 for Saturday, so values above 5 are Friday and
// Saturday.
if (anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(_ene1)>5) { 
while (!(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(_ene1)==1)) {
_ene1 = anywheresoftware.b4a.keywords.Common.DateTime.Add(_ene1,(int) (0),(int) (0),(int) (1));
_offset = (int) (_offset-1);
 }
;
 }else {
while (!(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(_ene1)==1)) {
_ene1 = anywheresoftware.b4a.keywords.Common.DateTime.Add(_ene1,(int) (0),(int) (0),(int) (-1));
_offset = (int) (_offset+1);
 }
;
 };
// Example: if 1 January is a Wednesday (4), the loop walks back 3 days, so the offset is 3. Day of
// year 1 gives floor(4/7)+1 = 1, and day 5 gives floor(8/7)+1 = 2.
return (int) (anywheresoftware.b4a.keywords.Common.Floor((anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfYear(_temp)+_offset)/(double)7)+1);
}
/**
 * Must run before any drawing. It loads the month names, today's date, the holiday names and this
 * year's holidays.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback,String _eventname) throws Exception{
innerInitialize(_ba);
_meventname = _eventname;
_mcallback = _callback;
_nomeses = _dateutils._getmonthsnames(ba);
_vhoy = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
_iano = anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_vhoy);
_imes = anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_vhoy);
// SetDate rebuilds today from year, month and day, so any time of day is removed before comparing
// it with cell dates.
_vdia = _vhoy = _dateutils._setdate(ba,_iano,_imes,anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_vhoy));
_diasfest.Initialize();
_main._nomfest = _festivos._nombres(ba);
_diasfest = _festivos._festivosano(ba,_iano);
// Negative sizes make the first PintarMesCvs call go through the forced Base_Resize branch.
_ancho = -1;
_alto = -1;
return "";
}
/**
 * Moves the selection to a date, sliding in the other panel set when the month or year changes.
 * _pnlmes is disabled while this runs.
 */
public void  _movera(long _diamover) throws Exception{
ResumableSub_MoverA rsub = new ResumableSub_MoverA(this,_diamover);
rsub.resume(ba, null);
}
public static class ResumableSub_MoverA extends BA.ResumableSub {
public ResumableSub_MoverA(com.mimenix.calendario.colombia.cmes parent,long _diamover) {
this.parent = parent;
this._diamover = _diamover;
}
com.mimenix.calendario.colombia.cmes parent;
long _diamover;
/**
 * Rect reused to copy the new month's bitmaps onto the visible canvases.
 */
B4XCanvas.B4XRect _r = null;

@Override
public void resume(final BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent._pnlmes.setEnabled(anywheresoftware.b4a.keywords.Common.False);
parent._pnlnewmes.BringToFront();
break;

// The first branch needs both a jump of more than 31 days and a change of year. A move from
// December to the next January therefore still takes the horizontal path, because only the month
// changes.
case 1:
this.state = 24;
// más de un mes y otro año: entrada vertical; otro mes: entrada horizontal
if (Common.Abs(parent._vdia-_diamover)/(double)anywheresoftware.b4a.keywords.Common.DateTime.TicksPerDay>31 && anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_diamover)!=parent._iano) { 
this.state = 3;
}else if (anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_diamover)!=parent._imes) { 
this.state = 11;
}else {
this.state = 19;
}
break;

case 3:
this.state = 4;
break;

case 4:
this.state = 9;
// A later date starts one height below and slides up; an earlier date starts one height above.
if (_diamover>parent._vdia) { 
this.state = 6;
}
else {
this.state = 8;
}
break;

case 6:
this.state = 9;
parent._pnlnewmes.SetLayoutAnimated((int) (0),(int) (0),(int) (parent._alto),(int) (parent._ancho),(int) (parent._alto));
break;

case 8:
this.state = 9;
parent._pnlnewmes.SetLayoutAnimated((int) (0),(int) (0),(int) (-parent._alto),(int) (parent._ancho),(int) (parent._alto));
break;

case 9:
this.state = 24;
break;

case 11:
this.state = 12;
break;

case 12:
this.state = 17;
if (_diamover>parent._vdia) { 
this.state = 14;
}
else {
this.state = 16;
}
break;

case 14:
this.state = 17;
// A later month starts one width to the right; an earlier month starts one width to the left.
parent._pnlnewmes.SetLayoutAnimated((int) (0),(int) (parent._ancho),(int) (0),(int) (parent._ancho),(int) (parent._alto));
break;

case 16:
this.state = 17;
parent._pnlnewmes.SetLayoutAnimated((int) (0),(int) (-parent._ancho),(int) (0),(int) (parent._ancho),(int) (parent._alto));
break;

case 17:
this.state = 24;
break;

case 19:
this.state = 20;
break;

case 20:
this.state = 23;
// Same month: only the selected date changes, and DateChanged is raised only if the date is
// different.
if (parent._vdia!=_diamover) { 
this.state = 22;
}
break;

case 22:
this.state = 23;
parent._vdia = _diamover;
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent._mcallback,parent._meventname+"_DateChanged",(Object)(_diamover));
break;

case 23:
this.state = 24;
break;

case 24:
this.state = 25;
// The new panel is shown at its start position, and one Sleep(0) lets the layout apply before the
// slide.
parent._pnlnewmes.setVisible(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 35;
return;

case 35:
this.state = 25;
break;

case 25:
this.state = 34;
// Same month and year as the one shown: no repaint. The date is updated here only if the earlier
// branch has not already done so.
if (anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_diamover)==parent._imes && anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_diamover)==parent._iano) { 
this.state = 29;
}else {
this.state = 27;
}
break;

case 27:
this.state = 34;
anywheresoftware.b4a.keywords.Common.LogImpl("25636124","Cambiar dia Animando",0);
// Paints the target month on the new canvases. PintarMesCvs updates _imes, _iano and _vdia, and
// raises DateChanged itself.
parent._pintarmes(anywheresoftware.b4a.keywords.Common.True,_diamover,anywheresoftware.b4a.keywords.Common.False);
// Slides the new panel to 0,0 over 600 ms, and the sleep waits for that animation to end.
parent._pnlnewmes.SetLayoutAnimated((int) (600),(int) (0),(int) (0),(int) (parent._ancho),(int) (parent._alto));
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (600));
this.state = 36;
return;

case 36:
this.state = 34;
// copia lo pintado en los lienzos nuevos a los visibles
_r = new anywheresoftware.b4a.objects.B4XCanvas.B4XRect();
// The visible canvases are cleared and then given snapshots of the new canvases, so the visible
// panel shows the new month once the new panel is hidden.
_r.Initialize((float) (0),(float) (0),(float) (parent._ancho),(float) (parent._alto));
parent._cvssel.ClearRect(_r);
parent._cvssel.Invalidate();
parent._cvssel.DrawBitmap((android.graphics.Bitmap)(parent._cvsnewsel.CreateBitmap().getObject()),_r);
parent._cvssel.Invalidate();
parent._cvsdias.ClearRect(_r);
parent._cvsdias.Invalidate();
parent._cvsdias.DrawBitmap((android.graphics.Bitmap)(parent._cvsnewdias.CreateBitmap().getObject()),_r);
parent._cvsdias.Invalidate();
break;

case 29:
this.state = 30;
break;

case 30:
this.state = 33;
if (parent._vdia!=_diamover) { 
this.state = 32;
}
break;

case 32:
this.state = 33;
parent._vdia = _diamover;
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent._mcallback,parent._meventname+"_DateChanged",(Object)(_diamover));
break;

case 33:
this.state = 34;
break;

case 34:
this.state = -1;
// Common exit for every path: _pnlmes is raised and enabled again, and the sliding panel is
// hidden.
parent._pnlmes.BringToFront();
parent._pnlmes.setEnabled(anywheresoftware.b4a.keywords.Common.True);
parent._pnlnewmes.setVisible(anywheresoftware.b4a.keywords.Common.False);
break;

            }
        }
    }
}
/**
 * Draws one cell at column _idia and row _isemana. Days of the shown month get a border, a today
 * mark, a holiday icon, a note marker and a moon phase; days of other months get only a light-gray
 * number.
 */
public String  _pintardia(anywheresoftware.b4a.objects.B4XCanvas _cvs,long _d,int _idia,int _isemana) throws Exception{
anywheresoftware.b4a.objects.B4XCanvas.B4XRect _r = null;
float _x = 0f;
float _y = 0f;
int _id = 0;
int _an = 0;
int _octe = 0;
String _simbolo = "";
_r = new anywheresoftware.b4a.objects.B4XCanvas.B4XRect();
_x = 0f;
_y = 0f;
// The cell starts after the week-number offset plus 1 dip. For example, with a 100 px cell and
// _sumsem 0.4, column 2 starts at 240 px plus 1 dip.
_x = (float) (_idia*_anchocelda+_sumsem*_anchocelda+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_y = (float) (_isemana*_altocelda+_altotitulo);
_r.Initialize(_x,_y,(float) (_x+_anchocelda),(float) (_y+_altocelda));
if (_imes==anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_d)) { 
_cvs.DrawRect(_r,_main._colorfest,anywheresoftware.b4a.keywords.Common.False,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
// Exact tick match, which relies on both dates being built from year, month and day only.
if (_d==_vhoy) { 
_cvs.DrawBitmap((android.graphics.Bitmap)(_main._bhoy.getObject()),_r);
 };
_id = 0;
_an = 0;
// índice del festivo y de la nota del día, -1 si no hay
_id = _diasfest.IndexOf((Object)(_d));
// Position of this day in the month's notes, or -1. The color of the marker is read from
// _listas[1] at the same position.
_an = _listas[(int) (0)].IndexOf((Object)(_d));
// For a holiday, the rect shrinks to the lower right of the cell to hold the icon, and the day
// number moves to the upper left.
if (_id>=0) { 
_r.setTop((float) (_r.getTop()+_altocelda*0.38));
_r.setLeft((float) (_r.getLeft()+_anchocelda*0.48));
_r.setWidth((float) (_anchocelda*0.45));
_r.setHeight((float) (_altocelda*0.55));
// icono según el tipo de festivo
switch (BA.switchObjectToInt(_main._nomfest[_id].Tipo,(byte) 1,(byte) 2,(byte) 3)) {
// Tipo values 1, 2 and 3 map to cases 0, 1 and 2; any other value draws no icon.
case 0:
_cvs.DrawBitmap((android.graphics.Bitmap)(_main._bcruz.getObject()),_r);
 break;
case 1:
_cvs.DrawBitmap((android.graphics.Bitmap)(_main._bcolombia.getObject()),_r);
 break;
case 2:
_cvs.DrawBitmap((android.graphics.Bitmap)(_main._bcruzcol.getObject()),_r);
 break;
}
;
if (_an>=0) { 
_cvs.DrawText(ba,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(62026)),(float) (_x+_anchocelda*0.28),(float) (_y+_altocelda*0.55+_medida+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),_xui.CreateFontAwesome((float) (_medida*2.9)),(int)(BA.ObjectToNumber(_listas[(int) (1)].Get(_an))),BA.getEnumFromString(Paint.Align.class,"CENTER"));
 };
_cvs.DrawText(ba,BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_d)),(float) (_x+_anchocelda*0.28),(float) (_y+_altocelda*0.38+_medida),_fuentedia,_main._colorfest,BA.getEnumFromString(Paint.Align.class,"CENTER"));
 }else {
// On a note day, the number is lifted to the middle of the cell so the marker fits below it.
if (_an>=0) { 
// Reads as (Saturday and _main._sabado) or Sunday. Those days take the holiday color, and every
// other day takes the text color.
if (anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(_d)==7 && _main._sabado || anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(_d)==1) { 
_cvs.DrawText(ba,BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_d)),(float) (_x+_anchocelda*0.5),(float) (_y+_altocelda*0.5+_medida),_fuentemes,_main._colorfest,BA.getEnumFromString(Paint.Align.class,"CENTER"));
 }else {
_cvs.DrawText(ba,BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_d)),(float) (_x+_anchocelda*0.5),(float) (_y+_altocelda*0.5+_medida),_fuentemes,_main._colorletra,BA.getEnumFromString(Paint.Align.class,"CENTER"));
 };
_cvs.DrawText(ba,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(62026)),(float) (_x+_anchocelda*0.49),(float) (_y+_altocelda*0.8+_medida+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),_xui.CreateFontAwesome((float) (_medida*4.1)),(int)(BA.ObjectToNumber(_listas[(int) (1)].Get(_an))),BA.getEnumFromString(Paint.Align.class,"CENTER"));
 }else {
if (anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(_d)==7 && _main._sabado || anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(_d)==1) { 
_cvs.DrawText(ba,BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_d)),(float) (_x+_anchocelda*0.5),(float) (_y+_altocelda*0.6+_medida),_fuentemes,_main._colorfest,BA.getEnumFromString(Paint.Align.class,"CENTER"));
 }else {
_cvs.DrawText(ba,BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_d)),(float) (_x+_anchocelda*0.5),(float) (_y+_altocelda*0.6+_medida),_fuentemes,_main._colorletra,BA.getEnumFromString(Paint.Align.class,"CENTER"));
 };
 };
 };
// Moon errors are logged with the date and do not stop the rest of the month from painting.
if (_mostrarfaselunar) { 
try {
_octe = _luna._exactoctant8ondate_autotz(ba,anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_d),anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_d),anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_d));
// sin fase lunar que marcar este día
if (_octe<0) { 
return "";};
_simbolo = _luna._emojiforoctant8(ba,_octe);
_cvs.DrawText(ba,_simbolo,(float) (_x+_anchocelda*0.82),(float) (_y+_altocelda*0.21+_medida),_fuenteluna,_main._colorletra,BA.getEnumFromString(Paint.Align.class,"CENTER"));
 } 
       catch (Exception e1) {
			ba.setLastException(e1);
anywheresoftware.b4a.keywords.Common.LogImpl("25242976","Error dibujando luna "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",anywheresoftware.b4a.keywords.Common.DateTime.Date(_d))+": "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",anywheresoftware.b4a.keywords.Common.LastException(ba).getObject()),0);
 }
;
 };
 }else {
// Days from the neighbouring months fill the six-row grid and are drawn only as a light-gray
// number.
_cvs.DrawText(ba,BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_d)),(float) (_x+_anchocelda*0.5),(float) (_y+_altocelda*0.6+_medida),_fuentedia,anywheresoftware.b4a.keywords.Common.Colors.LightGray,BA.getEnumFromString(Paint.Align.class,"CENTER"));
 };
return "";
}
/**
 * Chooses the canvas pair: the new pair for the panel MoverA slides in, or the visible pair.
 */
public String  _pintarmes(boolean _sigmes,long _d,boolean _forzar) throws Exception{
if (_sigmes) { 
_pintarmescvs(_cvsnewdias,_cvsnewsel,_d,_forzar);
 }else {
_pintarmescvs(_cvsdias,_cvssel,_d,_forzar);
 };
return "";
}
/**
 * Repaints the month that contains _d and moves the selection highlight to _d. It reloads holidays
 * only when the year changes, and it reloads the notes on every call.
 */
public String  _pintarmescvs(anywheresoftware.b4a.objects.B4XCanvas _cvs,anywheresoftware.b4a.objects.B4XCanvas _cvssel,long _d,boolean _forzar) throws Exception{
anywheresoftware.b4a.objects.B4XCanvas.B4XRect _r = null;
long _pdes = 0L;
String _nomes = "";
int _i = 0;
int _j = 0;
// sin tamaño todavía: se fuerza el redimensionado
if (!(_ancho>0 && _alto>0)) { 
// The date is kept so the forced resize, which paints _vdia, shows the requested day.
_vdia = _d;
_base_resize(_ancho,_alto,anywheresoftware.b4a.keywords.Common.True);
return "";};
_r = new anywheresoftware.b4a.objects.B4XCanvas.B4XRect();
// This cannot recurse endlessly. base_resize repaints through pintarmes with _forzar false, and
// that nested call reaches base_resize again without force, which does nothing while the size is
// unchanged.
if (_d==_vdia || _forzar) { 
// Repainting the selected date, or a forced paint, first refreshes the sizes and the header
// bitmap.
_base_resize(_ancho,_alto,_forzar);
 };
_imes = anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_d);
// The holiday list is year based, so it is fetched again only when the painted year differs.
if (_iano!=anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_d)) { 
_diasfest = _festivos._festivosano(ba,anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_d));
_iano = anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_d);
 };
// Replaces the notes before any PintarDia call, which indexes _listas[0] and [1].
_listas = _basedatos._notasmes(ba,_iano,_imes);
_pnlmes.setColor(_b4xpages._mainpage(ba)._forceopaqueint(_main._colorfondo));
_nomes = BA.ObjectToString(_nomeses.Get((int) (_imes-1)));
// Uppercases the first letter only; for example, "marzo" becomes "Marzo", and the title then reads
// "Marzo, 2024".
_nomes = _nomes.substring((int) (0),(int) (1)).toUpperCase()+_nomes.substring((int) (1));
_r.Initialize((float) (0),(float) (0),(float) (_ancho),(float) (_alto));
_cvs.ClearRect(_r);
// Clears to transparent, so a neighbouring month's drawing does not remain under the new header.
_cvs.DrawRect(_r,anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.True,(float) (0));
if (_btitulos.IsInitialized()) { 
_cvs.DrawBitmap((android.graphics.Bitmap)(_btitulos.getObject()),_r);
 };
_cvs.DrawText(ba,_nomes+", "+BA.NumberToString(_iano),(float) (_ancho*0.5),(float) (_altotitulo*0.37),_fuentemes,_main._colorfest,BA.getEnumFromString(Paint.Align.class,"CENTER"));
_r.Initialize((float) (0),(float) (_altotitulo-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),(float) (_ancho),(float) (_alto));
if (_iano<10000) { 
// retrocede hasta el primer día de la semana que contiene el día 1
_pdes = _dateutils._setdate(ba,_iano,_imes,(int) (1));
// Steps back one day at a time until the first weekday is reached; at most six steps are needed.
while (!(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(_pdes)==_main._primerdia)) {
_pdes = anywheresoftware.b4a.keywords.Common.DateTime.Add(_pdes,(int) (0),(int) (0),(int) (-1));
 }
;
_primerdiames = _pdes;
{
final int step263 = 1;
final int limit263 = (int) (5);
// Six rows of seven days cover any month, whatever weekday the month starts on.
for (_i = (int) (0) ; (step263 > 0 && _i <= limit263) || (step263 < 0 && _i >= limit263); _i = ((int)(0 + _i + step263)) ) {
if (_main._semana) { 
_pintarsemana(_cvs,_pdes,_i);};
{
final int step264 = 1;
final int limit264 = (int) (6);
for (_j = (int) (0) ; (step264 > 0 && _j <= limit264) || (step264 < 0 && _j >= limit264); _j = ((int)(0 + _j + step264)) ) {
_pintardia(_cvs,_pdes,_j,_i);
// The highlight is drawn on the selection canvas only for the cell that equals _d.
if (_d==_pdes) { 
_pintarseleccion(_cvssel,_i,_j);};
_pdes = anywheresoftware.b4a.keywords.Common.DateTime.Add(_pdes,(int) (0),(int) (0),(int) (1));
 }
};
 }
};
// DateChanged is queued only when the selected date actually changes, so a repaint of the same
// date raises nothing.
if (_vdia!=_d) { 
_vdia = _d;
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,_mcallback,_meventname+"_DateChanged",(Object)(_d));};
 };
_cvs.Invalidate();
return "";
}
/**
 * Clears the whole selection canvas first, so only one cell is ever highlighted on it.
 */
public String  _pintarseleccion(anywheresoftware.b4a.objects.B4XCanvas _cvs,int _isemana,int _idia) throws Exception{
anywheresoftware.b4a.objects.B4XCanvas.B4XRect _r = null;
float _x = 0f;
float _y = 0f;
try {
_r = new anywheresoftware.b4a.objects.B4XCanvas.B4XRect();
_x = 0f;
_y = 0f;
// Uses a 2 dip inset where PintarDia uses 1 dip; the rect spans exactly one cell.
_x = (float) (_idia*_anchocelda+_sumsem*_anchocelda+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_y = (float) (_isemana*_altocelda+_altotitulo);
_r.Initialize(_x,_y,(float) ((_idia+1)*_anchocelda+_sumsem*_anchocelda+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),(float) ((_isemana+1)*_altocelda+_altotitulo));
_cvs.ClearRect(_cvs.getTargetRect());
_cvs.DrawRect(_r,_main._colorsel,anywheresoftware.b4a.keywords.Common.True,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
_cvs.Invalidate();
 } 
       catch (Exception e22) {
			ba.setLastException(e22);
anywheresoftware.b4a.keywords.Common.LogImpl("25767177",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
return "";
}
/**
 * Draws the week number for the row's first date, rotated 270 degrees, in the left column at the
 * middle of the row.
 */
public String  _pintarsemana(anywheresoftware.b4a.objects.B4XCanvas _cvs,long _d,int _ifila) throws Exception{
anywheresoftware.b4a.objects.B4XCanvas.B4XRect _r = null;
float _y = 0f;
_r = new anywheresoftware.b4a.objects.B4XCanvas.B4XRect();
_y = (float) (_ifila*_altocelda+_altotitulo+_altocelda*0.5);
_r.Initialize(_anchocelda,_y,_anchocelda+_anchocelda,_altocelda+_y);
_cvs.DrawTextRotated(ba,BA.NumberToString(_getweekofyear(_d)),(float) (_anchocelda*0.33),_y,_xui.CreateDefaultBoldFont((float) (_medida*1.3)),_main._colorfest,BA.getEnumFromString(Paint.Align.class,"CENTER"),(float) (270));
return "";
}
/**
 * Action 0 records where and when the touch started. Action 1 compares the movement with one cell
 * to tell a swipe from a tap, then checks for a long press.
 */
public String  _pnldias_touch(int _action,float _x,float _y) throws Exception{
float _dx = 0f;
float _dy = 0f;
switch (BA.switchObjectToInt(_action,0,1)) {
case 0:
_xini = _x;
_yini = _y;
_pulso = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
 break;
case 1:
_dx = (float) (_x-_xini);
_dy = (float) (_y-_yini);
// desplazamiento horizontal: cambia de mes
if (anywheresoftware.b4a.keywords.Common.Abs(_dx)>anywheresoftware.b4a.keywords.Common.Abs(_dy)) { 
// A horizontal swipe longer than one cell width changes the month: a swipe to the right goes back
// and a swipe to the left goes forward.
if (anywheresoftware.b4a.keywords.Common.Abs(_dx)>_anchocelda) { 
if (_dx>0) { 
_movera(anywheresoftware.b4a.keywords.Common.DateTime.Add(_vdia,(int) (0),(int) (-1),(int) (0)));
 }else {
_movera(anywheresoftware.b4a.keywords.Common.DateTime.Add(_vdia,(int) (0),(int) (1),(int) (0)));
 };
 }else 
if (_y>_altotitulo && _y<_alto-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))) { 
// Maps the tap to a cell, truncating toward zero. With a 100 px cell, _sumsem 0.4 and x = 250, the
// column is (250 - 40) / 100 = 2.1, which gives 2.
_seleccionardia((int) ((_x-_sumsem*_anchocelda)/(double)_anchocelda),(int) ((_y-_altotitulo)/(double)_altocelda));
 }else 
if (_y<_alto*.15) { 
// Taps in the title, which is the top 15%, go to the previous month on the left 15%, the next
// month on the right 15%, and raise CambiarMes in between.
if (_x<0.15*_ancho) { 
_movera(anywheresoftware.b4a.keywords.Common.DateTime.Add(_vdia,(int) (0),(int) (-1),(int) (0)));
 }else 
if (_x>0.85*_ancho) { 
_movera(anywheresoftware.b4a.keywords.Common.DateTime.Add(_vdia,(int) (0),(int) (1),(int) (0)));
 }else {
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_mcallback,_meventname+"_CambiarMes");
 };
 };
 }else {
// desplazamiento vertical: cambia de año
if (anywheresoftware.b4a.keywords.Common.Abs(_dy)>_altocelda) { 
// A vertical swipe longer than one cell height changes the year: a swipe down goes back one year
// and a swipe up goes forward one.
if (_dy>0) { 
_movera(anywheresoftware.b4a.keywords.Common.DateTime.Add(_vdia,(int) (-1),(int) (0),(int) (0)));
 }else {
_movera(anywheresoftware.b4a.keywords.Common.DateTime.Add(_vdia,(int) (1),(int) (0),(int) (0)));
 };
 }else 
if (_y>_altotitulo && _y<_alto-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))) { 
_seleccionardia((int) ((_x-_sumsem*_anchocelda)/(double)_anchocelda),(int) ((_y-_altotitulo)/(double)_altocelda));
 }else 
if (_y<_alto*.15) { 
if (_x<0.15*_ancho) { 
_movera(anywheresoftware.b4a.keywords.Common.DateTime.Add(_vdia,(int) (0),(int) (-1),(int) (0)));
 }else 
if (_x>0.85*_ancho) { 
_movera(anywheresoftware.b4a.keywords.Common.DateTime.Add(_vdia,(int) (0),(int) (1),(int) (0)));
 }else {
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_mcallback,_meventname+"_CambiarMes");
 };
 };
 };
// pulsación larga: agregar nota
if (anywheresoftware.b4a.keywords.Common.DateTime.getNow()-_pulso>1000) { 
// Checked after the tap or swipe has been handled, so a press longer than 1000 ms raises
// AgregarNota in addition to that action.
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_mcallback,_meventname+"_AgregarNota");
 };
 break;
}
;
return "";
}
/**
 * Waits 50 ms, then repaints the selected date with force, which re-measures the cells and
 * rebuilds the header.
 */
public void  _redim() throws Exception{
ResumableSub_redim rsub = new ResumableSub_redim(this);
rsub.resume(ba, null);
}
public static class ResumableSub_redim extends BA.ResumableSub {
public ResumableSub_redim(com.mimenix.calendario.colombia.cmes parent) {
this.parent = parent;
}
com.mimenix.calendario.colombia.cmes parent;

@Override
public void resume(final BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (50));
this.state = 1;
return;

case 1:
this.state = -1;
parent._pintarmes(anywheresoftware.b4a.keywords.Common.False,parent._vdia,anywheresoftware.b4a.keywords.Common.True);
break;

            }
        }
    }
}
public String  _seleccionardia(int _idia,int _isemana) throws Exception{
long _d = 0L;
// Counts cells from the grid's first date. Row 2, column 3 is 2*7+3 = 17 days after _primerdiames.
_d = anywheresoftware.b4a.keywords.Common.DateTime.Add(_primerdiames,(int) (0),(int) (0),(int) (_isemana*7+_idia));
_pintarseleccion(_cvssel,_isemana,_idia);
// A day of the shown month is selected in place. A grey neighbour day is passed to MoverA, which
// slides to its month.
if (anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_d)==_imes) { 
_vdia = _d;
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_mcallback,_meventname+"_DateChanged",(Object)(_vdia));
 }else {
_movera(_d);
 };
return "";
}
/**
 * Repaints on the visible canvases without animation, and without a resize unless the date equals
 * _vdia.
 */
public String  _setdate(long _diamover) throws Exception{
_pintarmes(anywheresoftware.b4a.keywords.Common.False,_diamover,anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Stores the sender and reports every name as not found, so no sub is dispatched from this method.
 */
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
