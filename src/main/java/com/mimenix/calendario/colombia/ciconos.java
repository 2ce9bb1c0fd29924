/*
 * Shows a dialog with a 4 by 6 grid of icon-font glyphs, lets the user touch one to select it and
 * reports whether the dialog was accepted. _mostrar draws the grid and the current selection, then
 * waits for the dialog as a resumable sub; _pnliconos_touch moves the highlight and updates _vtipo
 * while it is open. The chosen index stays in _vtipo, and the callback's sub "Icono" gets True
 * only for the positive button. Glyph codes and names come from _main._aiconos and _main._miconos
 * at index row * 6 + column.
 */
package com.mimenix.calendario.colombia;

import android.graphics.Paint;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class ciconos
    extends
        B4AClass.ImplB4AClass
    implements
        BA.SubDelegator
{

    /**
     * Shared by all instances; filled by reflection on the first initialization only.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception
    {
        if (ba == null)
        {
            this.ba = new BA(_ba, this, htSubs, "com.mimenix.calendario.colombia.ciconos");
            if (htSubs == null)
            {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", ciconos.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public com.mimenix.calendario.colombia.b4xdialog _dialogo = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _pnldialogo = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlsel = null;
public anywheresoftware.b4a.objects.B4XCanvas _cvssel = null;
/**
 * Selected cell index, row * 6 + column, from 0 to 23 for the grid; read when the dialog opens and
 * written on each touch release inside the grid.
 */
public int _vtipo = 0;
public anywheresoftware.b4a.objects.LabelWrapper _lblnombre = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _pnliconos = null;
/**
 * Colour passed to DrawText for each glyph of the grid.
 */
public int _vcolor = 0;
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
_dialogo = new com.mimenix.calendario.colombia.b4xdialog();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_pnldialogo = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pnlsel = new anywheresoftware.b4a.objects.PanelWrapper();
_cvssel = new anywheresoftware.b4a.objects.B4XCanvas();
_vtipo = 0;
_lblnombre = new anywheresoftware.b4a.objects.LabelWrapper();
_pnliconos = new anywheresoftware.b4a.objects.B4XViewWrapper();
_vcolor = 0;
return "";
}
public void  _mostrar(Object _callback,anywheresoftware.b4a.objects.B4XViewWrapper _base) throws Exception{
// Runs as a resumable sub, so this method returns at the first Sleep and the rest continues on
// later resumes.
ResumableSub_Mostrar rsub = new ResumableSub_Mostrar(this,_callback,_base);
rsub.resume(ba, null);
}
public static class ResumableSub_Mostrar extends BA.ResumableSub {
public ResumableSub_Mostrar(com.mimenix.calendario.colombia.ciconos parent,Object _callback,anywheresoftware.b4a.objects.B4XViewWrapper _base) {
this.parent = parent;
this._callback = _callback;
this._base = _base;
}
com.mimenix.calendario.colombia.ciconos parent;
Object _callback;
anywheresoftware.b4a.objects.B4XViewWrapper _base;
int limit17;
int limit18;
int step17;
int step18;
int _r = 0;
int _c = 0;
anywheresoftware.b4a.objects.B4XCanvas _cvs = null;
anywheresoftware.b4a.keywords.LayoutValues _lv = null;
long _medida = 0L;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each resume runs cases in a loop until one waits and returns, or state -1 ends the sub.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent._dialogo._initialize(ba,_base);
parent._pnldialogo = parent._xui.CreatePanel(ba,"");
// Dialog content is 300 by 230 dip; the grid itself needs 300 by 200 dip at 50 dip per cell.
parent._pnldialogo.SetLayoutAnimated((int) (0),(int) (0),(int) (0),(int) (parent.__c.DipToCurrent((int) (300))),(int) (parent.__c.DipToCurrent((int) (230))));
parent._pnldialogo.LoadLayout("lIconos",ba);
// Lets the main module style the dialog before it is shown.
parent.__c.CallSubNew2(ba,(Object)(parent._main.getObject()),"ColorearDialogo",(Object)(parent._dialogo));
parent._dialogo._title = "Seleccionar Icono";
parent._pnldialogo.setColor(parent._b4xpages._mainpage(ba)._forceopaqueint(parent._main._colorfondo));
_r = 0;
_c = 0;
_cvs = new anywheresoftware.b4a.objects.B4XCanvas();
// Both canvases are created only after LoadLayout, on _pnliconos and _pnlsel, and start cleared.
_cvs.Initialize(parent._pnliconos);
_cvs.ClearRect(_cvs.getTargetRect());
parent._cvssel.Initialize((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), parent._pnlsel.getObject())));
parent._cvssel.ClearRect(parent._cvssel.getTargetRect());
// Sleep(0) hands control back once before the font size is computed, and resumes at state 9.
parent.__c.Sleep(ba,this,(int) (0));
this.state = 9;
return;

case 9:
this.state = 1;
// Example: at scale 2, DipToCurrent(40) is 80 and 80 / 2 gives 40, so the font size is the same
// number on every density.
_lv = parent.__c.GetDeviceLayoutValues(ba);
// Icon font size, scale-independent
_medida = (long) (parent.__c.DipToCurrent((int) (40))/(double)_lv.Scale);
break;

case 1:
// Rows 0..3
this.state = 8;
this.step17 = 1;
this.limit17 = (int) (3);
_r = (int) (0) ;
this.state = 10;
break;

case 10:
this.state = 8;
// Loop test: with step 1 the row body runs for _r 0 to 3, then state 8 finishes the drawing.
if ((step17 > 0 && _r <= limit17) || (step17 < 0 && _r >= limit17)) this.state = 3;
break;

case 11:
this.state = 10;
_r = (int) (_r + step17) ;
break;

case 3:
this.state = 4;
break;

case 4:
// Columns 0..5
this.state = 7;
this.step18 = 1;
this.limit18 = (int) (5);
_c = (int) (0) ;
this.state = 12;
break;

case 12:
this.state = 7;
if ((step18 > 0 && _c <= limit18) || (step18 < 0 && _c >= limit18)) this.state = 6;
break;

case 13:
this.state = 12;
_c = (int) (_c + step18) ;
break;

case 6:
this.state = 13;
// Glyph centred at x = c*50dip + 25dip with its baseline at y = r*50dip + 25dip + _medida; at
// scale 1, row 1 and column 2 give x 125 and y 115 with _medida 40.
_cvs.DrawText(ba,BA.ObjectToString(parent.__c.Chr((int) (BA.ObjectToNumber(parent._main._aiconos.Get((int) (_r*6+_c)))))),(float) (_c*parent.__c.DipToCurrent((int) (50))+parent.__c.DipToCurrent((int) (25))),(float) (_r*parent.__c.DipToCurrent((int) (50))+parent.__c.DipToCurrent((int) (25))+_medida),parent._xui.CreateFontAwesome((float) (_medida)),parent._vcolor,BA.getEnumFromString(Paint.Align.class,"CENTER"));
break;

case 7:
this.state = 11;
break;

case 8:
this.state = -1;
// Selection cell from the index: _vtipo 14 gives row 2 (14 / 6 truncated) and column 2 (14 mod 6).
_r = (int) (parent._vtipo/(double)6);
_c = (int) (parent._vtipo%6);
parent._drawbox(parent._cvssel,parent._main._colorsel,_c,_r);
parent._lblnombre.setText(BA.ObjectToCharSequence(parent._main._miconos.Get(parent._vtipo)));
_cvs.Invalidate();
parent._cvssel.Invalidate();
// Waits for the dialog's complete event; the resume at state 14 receives its result.
parent.__c.WaitFor("complete", ba, this, parent._dialogo._showcustom(parent._pnldialogo,"Aceptar","","Cancelar"));
this.state = 14;
return;

case 14:
this.state = -1;
_result = (Integer) result[0];
// The callback receives only a Boolean; the chosen index is left in _vtipo for the caller.
parent.__c.CallSubDelayed2(ba,_callback,"Icono",(Object)(_result==parent._xui.DialogResponse_Positive));
break;

default:
    break;
}
    }
}
}
public String  _pnliconos_touch(int _action,float _x,float _y) throws Exception{
int _r = 0;
int _c = 0;
// Column from X, row from Y
_c = (int) (_x/(double)anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_r = (int) (_y/(double)anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
if (_r<4 && _c<6 && _c>=0 && _r>=0) { 
try {
// Action 1 is a finger lift, which moves the highlight and sets the selection; other actions clear
// the highlight without changing _vtipo.
if (_action==1) { 
_cvssel.ClearRect(_cvssel.getTargetRect());
_drawbox(_cvssel,_main._colorsel,_c,_r);
_vtipo = (int) (_r*6+_c);
_lblnombre.setText(BA.ObjectToCharSequence(_main._miconos.Get(_vtipo)));
 }else {
_cvssel.ClearRect(_cvssel.getTargetRect());
 };
 } 
       catch (Exception e) {
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("210485774",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
 };
// Invalidated even for touches outside the grid, which leave the selection canvas unchanged.
_cvssel.Invalidate();
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
public String  _drawbox(anywheresoftware.b4a.objects.B4XCanvas _cvssel,int _color,int _c,int _r) throws Exception{
anywheresoftware.b4a.objects.B4XCanvas.B4XRect _rect = null;
anywheresoftware.b4a.objects.B4XCanvas.B4XPath _path = null;
_rect = new anywheresoftware.b4a.objects.B4XCanvas.B4XRect();
_path = new anywheresoftware.b4a.objects.B4XCanvas.B4XPath();
// Cell rectangle from (50c, 50r) to (50c+50, 50r+50) in dip; row 2, column 3 spans x 150 to 200
// and y 100 to 150 at scale 1.
_rect.Initialize((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))*_c),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))*_r),(float) (_c*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),(float) (_r*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))));
_path.InitializeRoundedRect(_rect,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
// Clipping to a path with 5 dip corners makes the filled rectangle draw with rounded corners;
// RemoveClip lets later draws use the whole canvas.
_cvssel.ClipPath(_path);
_cvssel.DrawRect(_rect,_color,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_cvssel.RemoveClip();
return "";
}
@Override
public Object callSub(String _method, Object _sender, Object[] _args) throws Exception {
BA.senderHolder.set(_sender);
// No sub is dispatched by name here, so every call reports not found.
return BA.SubDelegator.SubNotFound;
}
// Target of the "complete" event awaited in Mostrar
public void _complete(int _result) throws Exception{
}
}
