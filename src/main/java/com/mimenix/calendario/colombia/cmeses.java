/*
 * Shows a month-and-year picker dialog. Mostrar loads the lMeses layout into a panel, paints the
 * twelve month abbreviations in a grid of 4 rows by 3 columns with an icon under each, and draws a
 * selection box on a separate overlay canvas. It then waits for the dialog to close and passes the
 * result code to the callback's Mes sub. The chosen month index (0 to 11) is held in _vmes and the
 * year in _vano; grid touches, the year buttons and label edits update them while the dialog is
 * open. Initialize must run before Mostrar so that ba and the globals exist.
 */
package com.mimenix.calendario.colombia;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class cmeses extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances: it is filled by reflection on the first initialization and reused
     * afterwards.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA context is created only once per instance, and the sub table is loaded only when
        // no earlier instance has filled it.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.mimenix.calendario.colombia.cmeses");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals are set up by a reflective call to _class_globals, otherwise
        // through the class_globals event; either way each field gets a fresh wrapper or zero.
        if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", cmeses.class).invoke(this, new Object[] {null});
        }
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public b4xdialog _dialogo = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _pnldialogo = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlsel = null;
public anywheresoftware.b4a.objects.B4XCanvas _cvssel = null;
/**
 * Zero-based month index from 0 to 11; its grid row is _vmes/3 and its column is _vmes%3.
 */
public int _vmes = 0;
/**
 * Year; it is only taken from the label when the label's text parses as a number.
 */
public int _vano = 0;
public anywheresoftware.b4a.objects.B4XViewWrapper _pnlmeses = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _lblano = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnbck = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnfwd = null;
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

public String  _class_globals() throws Exception{
 _dialogo = new b4xdialog();
 _xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
 _pnldialogo = new anywheresoftware.b4a.objects.B4XViewWrapper();
 _pnlsel = new anywheresoftware.b4a.objects.PanelWrapper();
 _cvssel = new anywheresoftware.b4a.objects.B4XCanvas();
 _vmes = 0;
 _vano = 0;
 _pnlmeses = new anywheresoftware.b4a.objects.B4XViewWrapper();
 _lblano = new anywheresoftware.b4a.objects.B4XViewWrapper();
 _btnbck = new anywheresoftware.b4a.objects.ButtonWrapper();
 _btnfwd = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
/**
 * Draws a filled rectangle in _main._colorsel for column _c and row _r. For _c 1 and _r 2 at scale
 * 1 it runs from 101,165 to 154,208, a 53 by 43 box inside the cell.
 */
public String  _drawbox(anywheresoftware.b4a.objects.B4XCanvas _cvs,int _c,int _r) throws Exception{
anywheresoftware.b4a.objects.B4XCanvas.B4XRect _rect = null;
_rect = new anywheresoftware.b4a.objects.B4XCanvas.B4XRect();
 // Selection box around the month cell (80dip wide, 70dip high)
_rect.Initialize((float) (__c.DipToCurrent((int) (80))*_c+__c.DipToCurrent((int) (21))),(float) (__c.DipToCurrent((int) (70))*_r+__c.DipToCurrent((int) (25))),(float) (_c*__c.DipToCurrent((int) (80))+__c.DipToCurrent((int) (74))),(float) (_r*__c.DipToCurrent((int) (70))+__c.DipToCurrent((int) (68))));
_cvs.DrawRect(_rect,_main._colorsel,__c.True,__c.DipToCurrent((int) (2)));
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
public String  _btnbck_click() throws Exception{
// Steps the year back by one. NumberFormat2 pads the result to at least three digits with no
// grouping, so 2024 becomes 2023 and 100 becomes 099. Text that is not a number is left unchanged.
if (__c.IsNumber(_lblano.getText())) { 
_lblano.setText(BA.ObjectToCharSequence(__c.NumberFormat2((double)(Double.parseDouble(_lblano.getText())-1),(int) (3),(int) (0),(int) (0),__c.False)));
// _vano is parsed back from the formatted label text, so it matches the year that is shown.
_vano = (int)(Double.parseDouble(_lblano.getText()));
 };
return "";
}
public String  _btnfwd_click() throws Exception{
if (__c.IsNumber(_lblano.getText())) { 
// Works like the back button but adds one, so 2024 becomes 2025.
_lblano.setText(BA.ObjectToCharSequence(__c.NumberFormat2((double)(Double.parseDouble(_lblano.getText())+1),(int) (3),(int) (0),(int) (0),__c.False)));
_vano = (int)(Double.parseDouble(_lblano.getText()));
 };
return "";
}
public String  _lblano_textchanged(String _old,String _new) throws Exception{
// A numeric year below 10000 gets the normal text colour and is stored in _vano. Any other text is
// shown in _colorfest and _vano keeps its last accepted value.
if (__c.IsNumber(_new)) { 
if ((double)(Double.parseDouble(_new))<10000) { 
_lblano.setTextColor(_main._colorletra);
_vano = (int)(Double.parseDouble(_new));
 }else {
_lblano.setTextColor(_main._colorfest);
 };
 }else {
_lblano.setTextColor(_main._colorfest);
 };
return "";
}
public void  _mostrar(Object _callback,anywheresoftware.b4a.objects.B4XViewWrapper _base) throws Exception{
// Runs the resumable body until its first wait and then returns; the rest of the body runs when
// the dialog completes.
ResumableSub_Mostrar rsub = new ResumableSub_Mostrar(this,_callback,_base);
rsub.resume(ba, null);
}
/**
 * Empty body; the complete event it names is the one awaited inside Mostrar.
 */
public void _complete(int _result) throws Exception{
}
public static class ResumableSub_Mostrar extends BA.ResumableSub {
public ResumableSub_Mostrar(com.mimenix.calendario.colombia.cmeses parent,Object _callback,anywheresoftware.b4a.objects.B4XViewWrapper _base) {
this.parent = parent;
this._callback = _callback;
this._base = _base;
}
com.mimenix.calendario.colombia.cmeses parent;
Object _callback;
anywheresoftware.b4a.objects.B4XViewWrapper _base;
int _r = 0;
int _c = 0;
anywheresoftware.b4a.objects.B4XCanvas _cvs = null;
anywheresoftware.b4a.keywords.LayoutValues _lv = null;
long _medida = 0L;
anywheresoftware.b4a.objects.collections.List _nomeses = null;
String _smes = "";
int _result = 0;
/**
 * Step and limit pairs for the row loop (0 to 3) and the column loop (0 to 2).
 */
int step21;
int limit21;
int step22;
int limit22;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        // Each case is one step of the state machine. A break re-enters the switch with the new
        // state, and a return suspends the machine until the dialog result arrives.
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent._dialogo._initialize(ba,_base);
parent._pnldialogo = parent._xui.CreatePanel(ba,"");
parent._pnldialogo.SetLayoutAnimated((int) (0),(int) (0),(int) (0),parent.__c.DipToCurrent((int) (255)),parent.__c.DipToCurrent((int) (322)));
parent._pnldialogo.LoadLayout("lMeses",ba);
parent.__c.CallSubNew2(ba,parent._main.getObject(),"ColorearDialogo",(Object)(parent._dialogo));
parent._dialogo._title = "Seleccione Año y Mes";
parent._pnldialogo.setColor(parent._b4xpages._mainpage(ba)._forceopaqueint(parent._main._colorfondo));
_r = 0;
_c = 0;
_cvs = new anywheresoftware.b4a.objects.B4XCanvas();
// Clears the month canvas so that a repeated call does not paint over old labels.
_cvs.Initialize(parent._pnlmeses);
_cvs.ClearRect(_cvs.getTargetRect());
// The selection box has its own canvas on _pnlsel, so clearing and redrawing it on a touch leaves
// the month labels intact.
parent._cvssel.Initialize((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), parent._pnlsel.getObject())));
parent._cvssel.ClearRect(parent._cvssel.getTargetRect());
parent._btnbck.setTextColor(parent._main._colorfest);
parent._btnfwd.setTextColor(parent._main._colorfest);
parent._lblano.setTextColor(parent._main._colorfest);
// Shows the current _vano as the starting year.
parent._lblano.setText(BA.ObjectToCharSequence(parent._vano));
_lv = parent.__c.GetDeviceLayoutValues(ba);
 // Font size independent of the device scale
_medida = (long) (parent.__c.DipToCurrent((int) (20))/(double)_lv.Scale);
_nomeses = new anywheresoftware.b4a.objects.collections.List();
_nomeses = parent._dateutils._getmonthsnames(ba);
if (true) break;

case 1:
 // Rows of the month grid
this.state = 8;
this.step21 = 1;
this.limit21 = (int) (3);
_r = (int) (0) ;
this.state = 9;
if (true) break;

case 9:
this.state = 8;
// The loop ends at state 8 once _r passes 3.
if ((step21 > 0 && _r <= limit21) || (step21 < 0 && _r >= limit21)) this.state = 3;
if (true) break;

case 10:
this.state = 9;
_r = ((int)(0 + _r + step21)) ;
if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
 // Columns of the month grid
this.state = 7;
this.step22 = 1;
this.limit22 = (int) (2);
_c = (int) (0) ;
this.state = 11;
if (true) break;

case 11:
this.state = 7;
if ((step22 > 0 && _c <= limit22) || (step22 < 0 && _c >= limit22)) this.state = 6;
if (true) break;

case 12:
this.state = 11;
_c = ((int)(0 + _c + step22)) ;
if (true) break;

case 6:
this.state = 12;
// Index 3*_r+_c walks the names row by row from 0 to 11. Each name is cut to its first three
// characters and upper-cased, which requires names of at least three characters.
_smes = BA.ObjectToString(_nomeses.Get((int) (3*_r+_c)));
_smes = _smes.substring((int) (0),(int) (3)).toUpperCase();
// The text is centred at x = 80*_c+47 dip with its baseline at 70*_r+81 dip plus _medida. For cell
// 0,0 with _medida 20 at scale 1 this is 47,101.
_cvs.DrawText(ba,_smes,(float) (_c*parent.__c.DipToCurrent((int) (80))+parent.__c.DipToCurrent((int) (47))),(float) (_r*parent.__c.DipToCurrent((int) (70))+parent.__c.DipToCurrent((int) (81))+_medida),parent._xui.CreateDefaultFont((float) (_medida)),parent._main._colorletra,BA.getEnumFromString(android.graphics.Paint.Align.class,"CENTER"));
// A FontAwesome glyph drawn 5 dip lower than the name, at three times the text size, in
// _colorfest.
_cvs.DrawText(ba,BA.ObjectToString(parent.__c.Chr(61747)),(float) (_c*parent.__c.DipToCurrent((int) (80))+parent.__c.DipToCurrent((int) (47))),(float) (_r*parent.__c.DipToCurrent((int) (70))+parent.__c.DipToCurrent((int) (86))+_medida),parent._xui.CreateFontAwesome((long) (_medida*3)),parent._main._colorfest,BA.getEnumFromString(android.graphics.Paint.Align.class,"CENTER"));
if (true) break;

case 7:
this.state = 10;
if (true) break;

case 8:
this.state = -1;
// Places the box on the current month: _vmes 7 gives row 2 and column 1.
_r = (int) (parent._vmes/(double)3);
_c = (int) (parent._vmes%3);
parent._drawbox(parent._cvssel,_c,_r);
_cvs.Invalidate();
parent._cvssel.Invalidate();
// Suspends until the dialog's complete result arrives; execution then resumes at state 13 with the
// code in result[0].
parent.__c.WaitFor("complete", ba, this, (Object)(parent._dialogo._showcustom(parent._pnldialogo,"Hoy","Aceptar","Cancelar")));
this.state = 13;
return;
case 13:
this.state = -1;
_result = ((Integer) result[0]).intValue();
// Sends the result code to the caller's Mes sub once the current event has finished. The chosen
// month and year remain in _vmes and _vano.
parent.__c.CallSubDelayed2(ba,_callback,"Mes",(Object)(_result));
if (true) break;

default:
    break;
            }
        }
    }
}
public String  _mover(int _alto) throws Exception{
// Centres the dialog vertically within _alto. With _alto 800 and a height of 322 the top is 239.
_dialogo._base.setTop((int) ((_alto-_dialogo._base.getHeight())/(double)2));
return "";
}
public String  _pnlmeses_touch(int _action,float _x,float _y) throws Exception{
int _c = 0;
int _r = 0;
 // Map the touch position to a grid cell
_c = (int) (_x/(double)__c.DipToCurrent((int) (80)));
// The grid starts 36 dip down. At scale 1, x 170 and y 200 give column 2 and row 2, which is month
// 8. The cast truncates toward zero, so y from 0 up to 36 still maps to row 0.
_r = (int) ((_y-__c.DipToCurrent((int) (36)))/(double)__c.DipToCurrent((int) (70)));
// Touches outside the 4 by 3 grid change nothing, but they still reach the Invalidate below.
if (_r<4 && _c<3 && _c>=0 && _r>=0) { 
// Action 1 is the release: the box moves to the touched cell and _vmes is updated. Any other
// action, such as a press or a move, only clears the box until the release.
try { if (_action==1) { 
_cvssel.ClearRect(_cvssel.getTargetRect());
_drawbox(_cvssel,_c,_r);
_vmes = (int) (3*_r+_c);
 }else {
_cvssel.ClearRect(_cvssel.getTargetRect());
 };
 } 
       catch (Exception e11) {
			// An error while drawing is recorded and logged, and the handler carries on.
			ba.setLastException(e11);
anywheresoftware.b4a.keywords.Common.LogImpl("26160402",BA.ObjectToString(__c.LastException(ba)),0);
 };
 };
_cvssel.Invalidate();
return "";
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// Records the sender, then returns the not-found marker for every sub name.
return BA.SubDelegator.SubNotFound;
}
}
