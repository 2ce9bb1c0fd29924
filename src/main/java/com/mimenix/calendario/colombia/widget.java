/*
 * Draws the home-screen calendar widget: each update request reads colour and week settings, fills
 * a 1200×900 bitmap with the current month and puts it into the widget's pnlDias view. onReceive
 * sets up the shared process state and forwards every broadcast to _receiver_receive, which hands
 * widget events to the RemoteViews object. _rv_requestupdate calls _actualizar, then pushes the
 * result. _actualizar and _pintarmes both run _iniciar when the holiday list is not yet
 * initialized. _pintarmes then loads the month's notes into _listas before _pintardia paints the
 * 42 grid cells, because _pintardia reads those lists.
 */
package com.mimenix.calendario.colombia;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutValues;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ReceiverHelper;
import anywheresoftware.b4a.objects.RemoteViewsWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;

import b4a.example.dateutils;

/**
 * A broadcast receiver whose static fields hold all drawing state, so the values survive between
 * receives for as long as the process lives.
 */
public class widget extends BroadcastReceiver {
    /**
     * Static, so only the first broadcast in a process reports true to _receiver_receive and
     * builds the RemoteViews.
     */
    private static boolean firstTime = true;
    /**
     * Replaced on every onReceive; the static methods reach the other modules through whichever
     * instance received last.
     */
    static widget mostCurrent;
    public static BA processBA;
    private ReceiverHelper _receiver;
    public Common __c = null;
    public dateutils _dateutils = null;
public main _main = null;
public festivos _festivos = null;
public salarma _salarma = null;
public basedatos _basedatos = null;
public ralarma _ralarma = null;
public configuracion _configuracion = null;
public luna _luna = null;
public starter _starter = null;
public b4xpages _b4xpages = null;
public b4xcollections _b4xcollections = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;

/**
 * Built on the first receive with the event prefix "rv", which is how _rv_requestupdate and
 * _pnldias_click are reached.
 */
public static RemoteViewsWrapper _rv = null;
public static anywheresoftware.b4a.objects.collections.List _nomeses = null;
public static com.mimenix.calendario.colombia.festivos._tfestivo[] _nomfest = null;
public static anywheresoftware.b4a.objects.collections.List _diasfest = null;
public static byte _imes = 0;
public static int _iano = 0;
/**
 * Pixel layout values set in _iniciar; every drawing offset is a fraction of these.
 */
public static float _anchocelda = 0f;
public static float _altocelda = 0f;
public static float _ancho = 0f;
public static float _alto = 0f;
public static float _altotitulo = 0f;
public static float _medida = 0f;
/**
 * Today at date precision; -1 until the first update, so no grid cell matches before that.
 */
public static long _vdia = 0L;
/**
 * Filled per month from the database: list 0 holds the note dates and list 1 holds a colour for
 * the same index.
 */
public static anywheresoftware.b4a.objects.collections.List[] _listas = null;
public static boolean _bforzar = false;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bhoy = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bcruz = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bcruzcol = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bcolombia = null;
/**
 * ARGB colours kept as long and cast back to int at each draw call.
 */
public static long _cfondo = 0L;
public static long _cfest = 0L;
public static long _cletra = 0L;
public static boolean _bsabado = false;
public static boolean _bsemana = false;
/**
 * Day of week that starts each grid row, in DateTime numbering 1 to 7.
 */
public static byte _primerdia = 0;
/**
 * Reads settings, refreshes today and the holiday list, then renders the month into pnlDias; any
 * exception is logged and the image is left unchanged.
 */
public static String _actualizar() throws Exception{
try {
		Common.LogImpl("213565954","Creando widget",0);
// An uninitialized holiday list marks a process that has never run _iniciar.
if (_diasfest.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_iniciar();};
// Settings are stored as strings, so the numeric ones are parsed as double and truncated to long;
// the defaults apply when a key is absent.
_cfondo = (long)(Double.parseDouble(mostCurrent._configuracion._getsetting2 /*String*/ (processBA,"ColorFondo",BA.NumberToString(Colors.White))));
_cfest = (long)(Double.parseDouble(mostCurrent._configuracion._getsetting2 /*String*/ (processBA,"ColorFest",BA.NumberToString(Colors.RGB((int) (192),(int) (49),(int) (49))))));
_cletra = (long)(Double.parseDouble(mostCurrent._configuracion._getsetting2 /*String*/ (processBA,"ColorLetra",BA.NumberToString(Colors.Black))));
_bsabado = BA.ObjectToBoolean(mostCurrent._configuracion._getsetting2 /*String*/ (processBA,"Sabado",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True)));
_bsemana = BA.ObjectToBoolean(mostCurrent._configuracion._getsetting2 /*String*/ (processBA,"Semana",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True)));
_primerdia = (byte)(Double.parseDouble(mostCurrent._configuracion._getsetting2 /*String*/ (processBA,"PrimerDia",BA.NumberToString(2))));
_vdia = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
_imes = (byte)(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_vdia));
// los festivos se recalculan solo al cambiar de año
if (_iano!=anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_vdia)) { 
_iano = anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_vdia);
_diasfest = mostCurrent._festivos._festivosano /*anywheresoftware.b4a.objects.collections.List*/ (processBA,_iano);
 };
// Rebuilt from year, month and day alone so it has the same time of day as the cell dates that
// _pintarmes derives with SetDate and day steps, which lets _pintardia find today with ==.
_vdia = mostCurrent._dateutils._setdate /*long*/ (processBA,_iano,_imes,anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_vdia));
_rv.SetImage(processBA,"pnlDias",_pintarmes().getObject());
 } 
       catch (Exception e23) {
			processBA.setLastException(e23);
Common.LogImpl("213565971","Error dibujar widget:"+BA.ObjectToString(Common.LastException(processBA)),0);
 };
return "";
}
/**
 * Returns the colour with alpha forced to 0xff and RGB kept, e.g. 0x80FF0000 gives 0xFFFF0000; a
 * colour that is already opaque comes back as is.
 */
public static int _forceopaqueint(int _c) throws Exception{
int _a = 0;
// Shifts the top byte down unsigned so that negative ints still yield alpha 0 to 255.
_a = anywheresoftware.b4a.keywords.Common.Bit.And(anywheresoftware.b4a.keywords.Common.Bit.UnsignedShiftRight(_c,(int) (24)),(int) (0xff));
// ya tiene opacidad
if (_a==0xff) { 
return _c;};
return anywheresoftware.b4a.keywords.Common.Bit.Or((int) (0xff000000),anywheresoftware.b4a.keywords.Common.Bit.And(_c,(int) (0x00ffffff)));
}
/**
 * One-time setup: opens the database, loads month and holiday names, sizes the layout for the
 * current year, and loads the four icon bitmaps from assets.
 */
public static String  _iniciar() throws Exception{
LayoutValues _cfg = null;
mostCurrent._basedatos._iniciar /*String*/ (processBA);
_nomeses = mostCurrent._dateutils._getmonthsnames /*anywheresoftware.b4a.objects.collections.List*/ (processBA);
_nomfest = mostCurrent._festivos._nombres /*com.mimenix.calendario.colombia.festivos._tfestivo[]*/ (processBA);
// Initializing here makes later IsInitialized checks skip this setup; the list is replaced a few
// lines below.
_diasfest.Initialize();
_cfg = anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(processBA);
// pantalla vertical
if (_cfg.Height>_cfg.Width) { 
_alto = (float) ((_cfg.Height*0.45));
_ancho = _cfg.Width;
 }else {
_ancho = _cfg.Height;
_alto = (float) ((_cfg.Width*0.45));
 };
// The fixed size overrides the screen-based values above; at density 1 it gives cells of
// (1200-2)/7 ≈ 171 px by (720-2)/6 ≈ 120 px and a 181 px title band.
_ancho = 1200f;
_alto = 900f;
_anchocelda = (float) (((_ancho-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)))/(double)7));
_altocelda = (float) (((_alto*0.80-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)))/(double)6));
// Base text size taken from the cell height, ≈ 34 px at scale 1.
_medida = (float) ((_altocelda/(double)(_cfg.Scale*3.5)));
_altotitulo = (float) ((_alto*0.20+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
_imes = (byte)(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
// Setting the year here lets the year check in _actualizar skip a second holiday calculation on
// the same run.
_iano = anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_diasfest = mostCurrent._festivos._festivosano /*anywheresoftware.b4a.objects.collections.List*/ (processBA,_iano);
_bhoy = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"circulo_hoy.png");
_bcruz = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"cruz.png");
_bcruzcol = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"cruzcol.png");
_bcolombia = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"colombia.png");
return "";
}
/**
 * Paints one cell at column _x and row _y: the framed background, a today marker, the holiday icon
 * and number or a coloured number, the note glyph and the moon phase. Days of other months get
 * only a grey number.
 */
public static String  _pintardia(anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvas,long _fecha,int _x,int _y) throws Exception{
int _fase = 0;
float _lx = 0f;
float _ly = 0f;
int _ifest = 0;
int _ilistas = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r = null;
_r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
// esquina superior izquierda de la celda
_lx = _x*_anchocelda+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1));
// Rows start below the title band, so row 0 begins at _altotitulo.
_ly = _y*_altocelda+_altotitulo;
_r.Initialize((int) (_lx),(int) (_ly),(int) (_anchocelda+_lx),(int) (_altocelda+_ly));
// Only days of the displayed month are compared with the holiday and note lists.
if (_imes==anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_fecha)) { 
_canvas.DrawRect((android.graphics.Rect)(_r.getObject()),(int) (_cfondo),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
_canvas.DrawRect((android.graphics.Rect)(_r.getObject()),(int) (_cfest),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
// Exact tick equality; _vdia and the cell dates both come from date-only values.
if (_fecha==_vdia) { 
_canvas.DrawBitmap((android.graphics.Bitmap)(_bhoy.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_r.getObject()));};
_ifest = _diasfest.IndexOf(_fecha);
// _listas must already hold the month's notes, which _pintarmes loads before its grid loop.
_ilistas = _listas[(int) (0)].IndexOf(_fecha);
// festivo
if (_ifest>=0) { 
// Moves the rectangle to the lower right part of the cell for the icon, e.g. a 171×120 cell gives
// an offset of 85 px right and 48 px down and a size of 77×66.
_r.setTop((int) (_r.getTop()+(_altocelda*0.40)));
_r.setLeft((int) (_r.getLeft()+(_anchocelda*0.50)));
_r.setWidth((int) ((_anchocelda*0.45)));
_r.setHeight((int) ((_altocelda*0.55)));
// The holiday's position in _diasfest picks the _nomfest entry, so both are read as parallel
// lists. Tipo 1, 2 and 3 choose cruz, colombia and cruzcol; any other value draws no icon.
switch (BA.switchObjectToInt(_nomfest[_ifest].Tipo,(byte) 1,(byte) 2,(byte) 3)) {
case 0:
_canvas.DrawBitmap((android.graphics.Bitmap)(_bcruz.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_r.getObject()));
 break;
case 1:
_canvas.DrawBitmap((android.graphics.Bitmap)(_bcolombia.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_r.getObject()));
 break;
case 2:
_canvas.DrawBitmap((android.graphics.Bitmap)(_bcruzcol.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_r.getObject()));
 break;
}
;
// Note marker for a holiday, drawn smaller and to the left so it does not cover the icon, in the
// colour stored at the same index in list 1.
if (_ilistas>=0) { 
_canvas.DrawText(processBA,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf27a))),((float)(_lx+_anchocelda*0.28)),((float)(_ly+_altocelda*0.57+_medida+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)))),anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME(),(float) (_medida*2.9),(int) (BA.ObjectToNumber(_listas[(int) (1)].Get(_ilistas))),BA.getEnumFromString(Paint.Align.class,"CENTER"));
 };
// The holiday number is shifted left to 30% of the cell to leave room for the icon.
_canvas.DrawText(processBA,BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_fecha)),((float)(_lx+_anchocelda*0.30)),((float)(_ly+_altocelda*0.380+_medida)),anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD,(float) (_medida*1.8),(int) (_cfest),BA.getEnumFromString(Paint.Align.class,"CENTER"));
 }else if (_ilistas>=0) { 
// día con notas
if ((anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(_fecha)==7 && _bsabado)==anywheresoftware.b4a.keywords.Common.False && anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(_fecha)!=1) { 
_canvas.DrawText(processBA,BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_fecha)),((float)(_lx+_anchocelda*0.5)),((float)(_ly+_altocelda*0.5+_medida)),anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD,(float) (_medida*2),(int) (_cletra),BA.getEnumFromString(Paint.Align.class,"CENTER"));
 }else {
_canvas.DrawText(processBA,BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_fecha)),((float)(_lx+_anchocelda*0.5)),((float)(_ly+_altocelda*0.5+_medida)),anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD,(float) (_medida*2),(int) (_cfest),BA.getEnumFromString(Paint.Align.class,"CENTER"));
 };
// FontAwesome glyph with code point 0xf27a, drawn below the number in the note's own colour.
_canvas.DrawText(processBA,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf27a))),(float)(_lx+_anchocelda*0.49),(float)(_ly+_altocelda*0.77+_medida+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME(),(float) (_medida*3.8),(int) (BA.ObjectToNumber(_listas[(int) (1)].Get(_ilistas))),BA.getEnumFromString(Paint.Align.class,"CENTER"));
 }else {
// Same rule as for a day with notes.
if ((anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(_fecha)!=7 || _bsabado==anywheresoftware.b4a.keywords.Common.False) && anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(_fecha)!=1) { 
_canvas.DrawText(processBA,BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_fecha)),((float)(_lx+_anchocelda*0.5)),((float)(_ly+_altocelda*0.6+_medida)),anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD,(float) (_medida*2.2),(int) (_cletra),BA.getEnumFromString(Paint.Align.class,"CENTER"));
 }else {
_canvas.DrawText(processBA,BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_fecha)),((float)(_lx+_anchocelda*0.5)),((float)(_ly+_altocelda*0.6+_medida)),anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD,(float) (_medida*2.2),(int) (_cfest),BA.getEnumFromString(Paint.Align.class,"CENTER"));
 };
 };
try {
// Any error in the phase calculation is caught below and logged, so one bad date does not stop the
// rest of the grid from drawing.
_fase = mostCurrent._luna._exactoctant8ondate_autotz /*int*/ (processBA,anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_fecha),anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_fecha),anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_fecha));
// no hay fase exacta ese día
if (_fase<0) { 
return "";};
_canvas.DrawText(processBA,mostCurrent._luna._emojiforoctant8 /*String*/ (processBA,_fase),(float)(_lx+_anchocelda*0.85),(float)(_ly+_altocelda*0.22+_medida),anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD,_medida,(int) (_cletra),BA.getEnumFromString(Paint.Align.class,"CENTER"));
 } 
       catch (Exception e22) {
			processBA.setLastException(e22);
anywheresoftware.b4a.keywords.Common.LogImpl("213762622","Error dibujando luna "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",anywheresoftware.b4a.keywords.Common.DateTime.Date(_fecha))+": "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(anywheresoftware.b4a.keywords.Common.LastException(processBA).getObject())),0);
 };
 }else {
// días de otro mes en gris
_canvas.DrawText(processBA,BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_fecha)),((float)(_lx+_anchocelda*0.5)),((float)(_ly+_altocelda*0.6+_medida)),anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT,(float) (_medida*2),anywheresoftware.b4a.keywords.Common.Colors.LightGray,BA.getEnumFromString(Paint.Align.class,"CENTER"));
 };
return "";
}
/**
 * Builds the month bitmap: a two-layer title, a rounded header bar with abbreviated day names,
 * then 6 rows × 7 columns of days starting on the last _primerdia on or before the 1st.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _pintarmes() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvas = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r = null;
String[] _ds = null;
long _d = 0L;
int _i = 0;
int _j = 0;
anywheresoftware.b4a.objects.collections.List _ld = null;
String _s = "";
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b = null;
ColorDrawable _cf = null;
_canvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_ds = new String[(int) (7)];
java.util.Arrays.fill(_ds,"");
_s = "";
_b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// Guards direct calls that come before _actualizar has run setup.
if (_diasfest.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_iniciar();};
// Sized from _ancho and _alto, so those must be set by _iniciar first.
_b.InitializeMutable((int) (_ancho),(int) (_alto));
_canvas.Initialize2((android.graphics.Bitmap)(_b.getObject()));
_s = BA.ObjectToString(_nomeses.Get((int) (_imes-1)));
// nombre del mes con la primera letra en mayúscula
_s = _s.substring((int) (0),(int) (1)).toUpperCase()+_s.substring((int) (1));
// The title is drawn twice: first offset one dip in the holiday colour, then in the opaque
// background colour on top, which leaves a shadow edge.
_canvas.DrawText(processBA,_s+", "+BA.NumberToString(_iano),(float)(_ancho*0.5+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),(float)(_alto*0.05+_medida+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD,(float) (_medida*2.2),(int) (_cfest),BA.getEnumFromString(Paint.Align.class,"CENTER"));
_canvas.DrawText(processBA,_s+", "+BA.NumberToString(_iano),(float)(_ancho*0.5),(float)(_alto*0.05+_medida),anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD,(float) (_medida*2.2),_forceopaqueint((int) (_cfondo)),BA.getEnumFromString(Paint.Align.class,"CENTER"));
// Header bar from 10% to 20% of the height, e.g. 90 to 178 px at height 900 and density 1.
_r.Initialize((int) (0),(int) ((_alto*0.10-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)))),(int) (_ancho),(int) ((_alto*0.20-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)))));
// Must run before the grid loop, since _pintardia indexes _listas[0] and _listas[1].
_listas = mostCurrent._basedatos._notasmes /*anywheresoftware.b4a.objects.collections.List[]*/ (processBA,_iano,_imes);
_cf = new ColorDrawable();
_cf.Initialize((int) (_cfest),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_canvas.DrawDrawable((android.graphics.drawable.Drawable)(_cf.getObject()),(android.graphics.Rect)(_r.getObject()));
_ld = new anywheresoftware.b4a.objects.collections.List();
_ld = mostCurrent._dateutils._getdaysnames /*anywheresoftware.b4a.objects.collections.List*/ (processBA);
{
final int step106 = 1;
final int limit106 = (int) (_primerdia+6);
// Walks seven days from _primerdia; (_i-1)%7 wraps the index, e.g. _primerdia 2 reads names 1 to 6
// and then 0.
for (_i = _primerdia ; (step106 > 0 && _i <= limit106) || (step106 < 0 && _i >= limit106); _i += step106) {
// días numerados del 1 al 7
_s = BA.ObjectToString(_ld.Get((int) ((_i-1)%7)));
// Keeps the first three letters with the first one upper-cased, so every name needs at least three
// characters.
_s = _s.substring((int) (0),(int) (1)).toUpperCase()+_s.substring((int) (1),(int) (3));
_ds[(int) (_i-_primerdia)] = _s;
 }
};
{
final int step117 = 1;
final int limit117 = (int) (6);
for (_i = (int) (0) ; (step117 > 0 && _i <= limit117) || (step117 < 0 && _i >= limit117); _i += step117) {
// Centres each name on its column: column i sits at (i+0.5) cell widths.
_canvas.DrawText(processBA,_ds[_i],(float)((0.5+_i)*_anchocelda),(float)(_alto*0.15+_medida+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD,(float) (_medida*1.4),_forceopaqueint((int) (_cfondo)),BA.getEnumFromString(Paint.Align.class,"CENTER"));
 }
};
// Starts at the 1st and steps back a day at a time; the loop ends only when _primerdia is 1 to 7.
_d = mostCurrent._dateutils._setdate /*long*/ (processBA,_iano,_imes,(int) (1));
// retrocede hasta el primer día de la semana configurado
while (anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(_d)!=_primerdia) {
_d = anywheresoftware.b4a.keywords.Common.DateTime.Add(_d,(int) (0),(int) (0),(int) (-1));
 }
;
{
final int step123 = 1;
final int limit123 = (int) (5);
// Six rows of seven give 42 cells, enough for any month whatever its first weekday.
for (_i = (int) (0) ; (step123 > 0 && _i <= limit123) || (step123 < 0 && _i >= limit123); _i += step123) {
{
final int step124 = 1;
final int limit124 = (int) (6);
for (_j = (int) (0) ; (step124 > 0 && _j <= limit124) || (step124 < 0 && _j >= limit124); _j += step124) {
// _j is the column and _i the row, matching _pintardia's (_x, _y) order.
_pintardia(_canvas,_d,_j,_i);
_d = anywheresoftware.b4a.keywords.Common.DateTime.Add(_d,(int) (0),(int) (0),(int) (1));
 }
};
 }
};
return _canvas.getBitmap();
}
/**
 * Tapping the calendar area opens the main activity.
 */
public static String  _pnldias_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
return "";
}
/**
 * Default values for the process; most are replaced by _iniciar and _actualizar before any
 * drawing.
 */
public static String  _process_globals() throws Exception{
_rv = new RemoteViewsWrapper();
_nomeses = new anywheresoftware.b4a.objects.collections.List();
// A placeholder array of 20; _iniciar replaces it with the holiday names.
_nomfest = new com.mimenix.calendario.colombia.festivos._tfestivo[(int) (20)];
{
int d0 = _nomfest.length;
for (int i0 = 0;i0 < d0;i0++) {
_nomfest[i0] = new com.mimenix.calendario.colombia.festivos._tfestivo();
}
}
;
_diasfest = new anywheresoftware.b4a.objects.collections.List();
_imes = (byte) (0);
_iano = 0;
_anchocelda = 0f;
_altocelda = 0f;
_ancho = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (600));
_alto = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (400));
_altotitulo = 0f;
_medida = 0f;
_vdia = -1L;
// Empty until _pintarmes loads the notes of the displayed month.
_listas = new anywheresoftware.b4a.objects.collections.List[(int) (0)];
{
int d0 = _listas.length;
for (int i0 = 0;i0 < d0;i0++) {
_listas[i0] = new anywheresoftware.b4a.objects.collections.List();
}
}
;
_bforzar = false;
_bhoy = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bcruz = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bcruzcol = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bcolombia = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_cfondo = 0L;
_cfest = 0L;
_cletra = 0L;
_bsabado = false;
_bsemana = false;
_primerdia = (byte) (0);
return "";
}
/**
 * Builds the RemoteViews only on the process's first broadcast, then lets it turn the intent into
 * widget events.
 */
public static String  _receiver_receive(boolean _firsttime,anywheresoftware.b4a.objects.IntentWrapper _intent) throws Exception{
if (_firsttime) { 
_rv = RemoteViewsWrapper.createRemoteViews(processBA,R.layout.widget_layout,"widget","rv");
 };
// Dispatches update requests and clicks to the rv_ handlers in this class.
_rv.HandleWidgetEvents(processBA,_intent.getObject());
return "";
}
/**
 * Draws first and then pushes, so the widget receives the freshly set image.
 */
public static String  _rv_requestupdate() throws Exception{
_actualizar();
_rv.UpdateWidget(processBA);
return "";
}

public static Class<?> getObject() {
		return widget.class;
	}
@Override
public void onReceive(Context context, Intent intent) {
    // Set before any event is raised, so handlers reach modules through this instance.
    mostCurrent = this;
		
		// The shared process state is built once per process and reused by later broadcasts.
		if (processBA == null) {
            processBA = new BA(context, null, null, BA.SharedProcessBA.ModuleType.RECEIVER, "com.mimenix.calendario.colombia.widget");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);			
            }
            try {
                // Runs the main module's process globals by reflection; a failure here stops the
                // receive with a RuntimeException.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
            
        }
        _receiver = new ReceiverHelper(this);
		if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.mimenix.calendario.colombia.widget", processBA, _receiver, Common.Density);
		}
        
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Receiver (widget) Receive " + (firstTime ? "(first time)" : "") + " ***");
        IntentWrapper iw = new IntentWrapper();
        iw.setObject(intent);
		// The event name maps by name to _receiver_receive, which gets the first-time flag and the
		// wrapped intent.
		processBA.raiseEvent(null, "receiver_receive", firstTime, iw);
		// Cleared after the event so later broadcasts reuse the existing RemoteViews.
		firstTime = false;
}

}
