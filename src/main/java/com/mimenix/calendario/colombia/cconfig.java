/*
 * Runs a settings dialog for the calendar. It builds a panel from the "lConfig" layout, loads its
 * switches, combo boxes and colour swatch panels from the values held in main, and writes each
 * change back into main as soon as the control changes. After each change it repaints the preview
 * month in _mesconfig. _initialize must run before _mostrar, because it creates the BA, the shared
 * colour picker and the two parallel theme lists. _mostrar returns at once, and when the dialog
 * closes it tells the caller's "Config" sub whether the positive button was chosen.
 */
package com.mimenix.calendario.colombia;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * callSub reports SubNotFound for every name, so event subs are found through the reflected method
 * table in htSubs rather than through a switch here.
 */
public class cconfig extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so it is shared by all instances: the first instance to initialize fills it by
     * reflection, and later instances reuse it without scanning again.
     */
    private static HashMap<String, Method> htSubs;

    public void _complete(int Response) throws Exception {

    }
    public anywheresoftware.b4a.keywords.Common __c = null;
    public b4xdialog _dialogo = null;
    public B4XViewWrapper.XUI _xui = null;

    /**
     * Replaced by a new panel each time _mostrar runs, so it only holds the views of the most
     * recent dialog.
     */
    public B4XViewWrapper _pnldialogo = null;
    /**
     * Each of the four swatch panels shows one of main's colours and supplies the starting colour
     * when its picker opens.
     */
    public B4XViewWrapper _pnlcolorfondo = null;
    public B4XViewWrapper _pnlfestivo = null;
    public B4XViewWrapper _pnlletra = null;
    public B4XViewWrapper _pnlsel = null;
    public anywheresoftware.b4a.objects.SwitchWrapper _chksabado = null;
    public anywheresoftware.b4a.objects.SwitchWrapper _chksemana = null;
    public b4xcombobox _cmbprimer = null;
    public anywheresoftware.b4a.objects.SwitchWrapper _chkluna = null;

    /**
     * Holds three int colours (Fondo, Festivo, Letra) plus IsInitialized. Initialize sets the flag
     * and zeroes all three colours, and toString formats the fields through BA.TypeToString.
     */
    public static class _ttema{
        public boolean IsInitialized;
        public int Fondo;
        public int Festivo;
        public int Letra;

        public void Initialize() {
            IsInitialized = true;
            Fondo = 0;
            Festivo = 0;
            Letra = 0;
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }
    /**
     * One picker shared by all four swatch handlers; each handler seeds it with its own swatch
     * colour before showing it, so its selection reflects the last handler that opened it.
     */
    public b4xcolortemplate _colortemplate = null;
    /**
     * Every settings change repaints this preview with _pintarmes(false, current date, flag). The
     * flag is true after first-day, week, holiday-colour and selected-colour changes, and false
     * after the others.
     */
    public cmes _mesconfig = null;
    /**
     * Parallel to _tema: the name at index i in _tema and the colour array at index i here form
     * one theme, and the combo index is used directly as the index into this list.
     */
    public anywheresoftware.b4a.objects.collections.List _temas = null;
    public anywheresoftware.b4a.objects.collections.List _tema = null;
    public b4xcombobox _cmbtema = null;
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
    public b4xpages _b4xpages = null;
    public b4xcollections _b4xcollections = null;
    public httputils2service _httputils2service = null;
    public xuiviewsutils _xuiviewsutils = null;
    /**
     * Sets the flag in both main and the preview before repainting, so the preview draws with the
     * new value.
     */
    public String _chkluna_checkedchange(boolean _checked) throws Exception {
        _main._mostrarfaselunar = _checked;
        _mesconfig._mostrarfaselunar = _checked;
        _mesconfig._pintarmes(false,_mesconfig._getdate(),false);
        return "";
    }
    /**
     * Does the same as the checkedchange handler, so the switch behaves the same whichever of the
     * two events fires.
     */
    public String _chkluna_valuechanged(boolean _value) throws Exception {
        _main._mostrarfaselunar = _value;
        _mesconfig._mostrarfaselunar = _value;
        _mesconfig._pintarmes(false,_mesconfig._getdate(),false);
        return "";
    }
    /**
     * Sets main._sabado from the switch and repaints the preview with the third flag false.
     */
    public String _chksabado_checkedchange(boolean _checked) throws Exception {
        _main._sabado = _checked;
        _mesconfig._pintarmes(false,_mesconfig._getdate(),false);
        return "";
    }
    public String _chksabado_valuechanged(boolean _value) throws Exception {
        _main._sabado = _value;
        _mesconfig._pintarmes(false,_mesconfig._getdate(),false);
        return "";
    }
    /**
     * Unlike the Saturday switch, this handler repaints with the third flag true.
     */
    public String _chksemana_checkedchange(boolean _checked) throws Exception {
        _main._semana = _checked;
        _mesconfig._pintarmes(false,_mesconfig._getdate(),true);
        return "";
    }
    public String _chksemana_valuechanged(boolean _value) throws Exception {
        _main._semana = _value;
        _mesconfig._pintarmes(false,_mesconfig._getdate(),true);
        return "";
    }
    /**
     * Creates empty wrappers and collections for each field. Because innerInitialize calls it,
     * calling _initialize a second time replaces all of these objects, including both theme lists.
     */
    public String _class_globals() throws Exception {
        _dialogo = new b4xdialog();
        _xui = new B4XViewWrapper.XUI();
        _pnldialogo = new B4XViewWrapper();
        _pnlcolorfondo = new B4XViewWrapper();
        _pnlfestivo = new B4XViewWrapper();
        _pnlletra = new B4XViewWrapper();
        _pnlsel = new B4XViewWrapper();
        _chksabado = new anywheresoftware.b4a.objects.SwitchWrapper();
        _chksemana = new anywheresoftware.b4a.objects.SwitchWrapper();
        _cmbprimer = new b4xcombobox();
        _chkluna = new anywheresoftware.b4a.objects.SwitchWrapper();
        _colortemplate = new b4xcolortemplate();
        _mesconfig = new cmes();
        _temas = new anywheresoftware.b4a.objects.collections.List();
        _tema = new anywheresoftware.b4a.objects.collections.List();
        _cmbtema = new b4xcombobox();
        return "";
    }
    public String _cmbprimer_selectedindexchanged(int index) throws Exception {
        _main._primerdia = (int) (index+1);
        _mesconfig._pintarmes(false,_mesconfig._getdate(),true);
        return "";
    }
    /**
     * Reads the four colours in the order background, holiday, text, selected. The background
     * swatch is painted through _forceopaqueint, while main._colorfondo keeps the raw value. The
     * preview is repainted once, after all four colours are stored.
     */
    public String _cmbtema_selectedindexchanged(int index) throws Exception {
        int colores[] = (int[])_temas.Get(index);
        _main._colorfondo = colores[0];
        _pnlcolorfondo.setColor(_b4xpages._mainpage(ba)._forceopaqueint(_main._colorfondo));
        _main._colorfest = colores[1];
        _pnlfestivo.setColor(_main._colorfest);
        _main._colorletra = colores[2];
        _pnlletra.setColor(_main._colorletra );
        _main._colorsel = colores[3];
        _pnlsel.setColor(_main._colorsel);
        _mesconfig._pintarmes(false,_mesconfig._getdate(),false);
        return "";
    }
    /**
     * innerInitialize must come first, because it creates this.ba, which the colour template needs
     * on the next line.
     */
    public String _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        _colortemplate._initialize(this.ba);
        _temas.Initialize();
        _tema.Initialize();
        // Each theme: background, holiday, text and selected-day colours
        _tema.Add("Actual");
        // "Actual" copies main's colours once, at the time _initialize runs, so choosing it later
        // restores those colours and not any colours picked since then.
        _temas.Add(new int[]{_main._colorfondo,_main._colorfest,_main._colorletra,_main._colorsel});
        _tema.Add("Defecto");
        _temas.Add(new int[]{-1,-4181711,-16777216,-1174474872});
        _tema.Add("Azul");
        _temas.Add(new int[]{-1,-16492903,-16768941,-1329144322});
        _tema.Add("Verde");
        _temas.Add(new int[]{-1,-14971133,-13149385,-1933967678});
        _tema.Add("Rojo");
        _temas.Add(new int[]{-1055516,-4259840,-13368563,-1291951004});
        _tema.Add("Rosado");
        _temas.Add(new int[]{-1,-41816,-6197867,-1124150551});
        _tema.Add("Morado");
        _temas.Add(new int[]{-660225,-11206259,-1104078276,-1348173314});
        _tema.Add("Negro");
        _temas.Add(new int[]{-15461870,-8288377,-3881788,-184680963});
        return "";
    }
    public String _mesconfig_agregarnota() throws Exception {
        return "";
    }
    public String _mesconfig_cambiarmes() throws Exception {
        return "";
    }
    public String _mesconfig_datechanged(long timeticks) throws Exception {
        return "";
    }
    /**
     * Starts the resumable sub and returns as soon as it reaches its first Sleep. The rest runs on
     * later message-loop passes, and the result reaches the caller only through the "Config"
     * callback.
     */
    public void  _mostrar(final Object _callback,final B4XViewWrapper _base) throws Exception{
ResumableSub_Mostrar rsub = new ResumableSub_Mostrar(this,_callback,_base);
rsub.resume(ba, null);
}
/**
 * The state field records where the sub left off. Each resume runs cases until a Sleep or WaitFor,
 * stores the next state, and returns; the awaited event then calls resume again with result.
 */
public static class ResumableSub_Mostrar extends BA.ResumableSub {
public ResumableSub_Mostrar(com.mimenix.calendario.colombia.cconfig parent,final Object _callback,final B4XViewWrapper _base) {
this.parent = parent;
this._callback = _callback;
this._base = _base;
}
private com.mimenix.calendario.colombia.cconfig parent;
Object _callback;
B4XViewWrapper _base;
/**
 * Holds the dialog response taken from result[0] in state 3.
 */
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
// Creates a 300 by 420 dip content panel and loads the "lConfig" layout into it; the view setup in
// state 1 runs only after this.
parent._dialogo._initialize(ba,_base);
parent._pnldialogo = parent._xui.CreatePanel(ba,"");
parent._pnldialogo.SetLayoutAnimated((int) (0),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (300)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (420)));
parent._pnldialogo.LoadLayout("lConfig",ba);
// Sleep(0) hands control back to the message loop, and resume later continues in state 1, so the
// setup below runs after the current event has finished.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 1;
return;
case 1:
this.state = -1;
// Paints the preview, then asks main's ColorearDialogo to style the dialog, before the title and
// colours are set below.
parent._mesconfig._pintarmes(anywheresoftware.b4a.keywords.Common.False,parent._mesconfig._getdate(),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,main.getObject(),"ColorearDialogo",parent._dialogo);
parent._dialogo._title = "Configuración";
parent._pnldialogo.setColor(parent._b4xpages._mainpage(ba)._forceopaqueint(parent._main._colorfondo));
parent._pnlcolorfondo.setColor(parent._b4xpages._mainpage(ba)._forceopaqueint(parent._main._colorfondo));
parent._pnlfestivo.setColor(parent._main._colorfest);
parent._pnlletra.setColor(parent._main._colorletra);
parent._pnlsel.setColor(parent._main._colorsel);
parent._cmbtema._setitems(parent._tema);
parent._chksabado.setChecked(parent._main._sabado);
parent._chksemana.setChecked(parent._main._semana);
parent._chkluna.setChecked(parent._main._mostrarfaselunar);
parent._cmbprimer._setitems(parent._dateutils._getdaysnames(ba));
// Selects main._primerdia minus one, so a stored value of 1 selects the first day name returned by
// dateutils.
parent._cmbprimer._setselectedindex((int) (parent._main._primerdia-1));
// Shows the panel with the buttons Aceptar and Cancelar, and an empty text for the middle button.
// WaitFor suspends until "complete", then resumes in state 3 with the response.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._dialogo._showcustom(parent._pnldialogo,"Aceptar","","Cancelar"));
this.state = 3;
return;
case 3:
this.state = 4;
_result = (Integer) result[0];
// Passes true only for DialogResponse_Positive. Because the settings were already written to main
// while the dialog was open, this boolean is the only sign of cancel that reaches the caller.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,_callback,"Config",_result==parent._xui.DialogResponse_Positive);
 // The break leaves the switch, the loop runs state 4, which sets -1, and the next pass returns.
 if (true) break;

case 4:
this.state = -1;
if (true) break;

            }
        }
    }
}
public void  _pnlcolorfondo_click() throws Exception{
ResumableSub_pnlColorFondo_Click rsub = new ResumableSub_pnlColorFondo_Click(this);
rsub.resume(ba, null);
}
/**
 * State 0 opens a second dialog over the same base as the main dialog, seeds the picker and waits.
 * State 5 stores the response, state 1 goes to state 3 only on a positive response, state 3
 * applies the colour, and state 4 ends. On cancel, main and the swatch stay unchanged.
 */
public static class ResumableSub_pnlColorFondo_Click extends BA.ResumableSub {
public ResumableSub_pnlColorFondo_Click(com.mimenix.calendario.colombia.cconfig parent) {
this.parent = parent;
}
private com.mimenix.calendario.colombia.cconfig parent;
b4xdialog _cdialog = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_cdialog = new b4xdialog();
_cdialog._initialize(ba,parent._dialogo._base);
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,main.getObject(),"ColorearDialogo",_cdialog);
parent._colortemplate._setselectedcolor(parent._pnlcolorfondo.getColor());
_cdialog._title = "Color fondo";
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, _cdialog._showtemplate(parent._colortemplate,"Aceptar","","Cancelar"));
this.state = 5;
return;
case 5:
this.state = 1;
_result = (Integer) result[0];
if (true) break;

case 1:
this.state = 4;
if (_result==parent._xui.DialogResponse_Positive) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// Stores the picker's colour in main and on the swatch, then repaints the preview with the third
// flag false.
parent._main._colorfondo = parent._colortemplate._getselectedcolor();
parent._pnlcolorfondo.setColor(parent._colortemplate._getselectedcolor());
parent._mesconfig._pintarmes(anywheresoftware.b4a.keywords.Common.False,parent._mesconfig._getdate(),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 4:
this.state = -1;
if (true) break;

            }
        }
    }
}
public void  _pnlfestivo_click() throws Exception{
ResumableSub_pnlFestivo_Click rsub = new ResumableSub_pnlFestivo_Click(this);
rsub.resume(ba, null);
}
/**
 * Follows the same states as the background handler, but stores main._colorfest and repaints with
 * the third flag true.
 */
public static class ResumableSub_pnlFestivo_Click extends BA.ResumableSub {
public ResumableSub_pnlFestivo_Click(com.mimenix.calendario.colombia.cconfig parent) {
this.parent = parent;
}
private com.mimenix.calendario.colombia.cconfig parent;
b4xdialog _cdialog = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_cdialog = new b4xdialog();
_cdialog._initialize(ba,parent._dialogo._base);
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,main.getObject(),"ColorearDialogo",_cdialog);
parent._colortemplate._setselectedcolor(parent._pnlfestivo.getColor());
_cdialog._title = "Color letra dias";
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, _cdialog._showtemplate(parent._colortemplate,"Aceptar","","Cancelar"));
this.state = 5;
return;
case 5:
this.state = 1;
_result = (Integer) result[0];
if (true) break;

case 1:
this.state = 4;
if (_result==parent._xui.DialogResponse_Positive) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._main._colorfest = parent._colortemplate._getselectedcolor();
parent._pnlfestivo.setColor(parent._colortemplate._getselectedcolor());
parent._mesconfig._pintarmes(anywheresoftware.b4a.keywords.Common.False,parent._mesconfig._getdate(),anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 4:
this.state = -1;
if (true) break;

            }
        }
    }
}
public void  _pnlletra_click() throws Exception{
ResumableSub_pnlLetra_Click rsub = new ResumableSub_pnlLetra_Click(this);
rsub.resume(ba, null);
}
/**
 * Follows the same states as the background handler, but stores main._colorletra and repaints with
 * the third flag false.
 */
public static class ResumableSub_pnlLetra_Click extends BA.ResumableSub {
public ResumableSub_pnlLetra_Click(com.mimenix.calendario.colombia.cconfig parent) {
this.parent = parent;
}
private com.mimenix.calendario.colombia.cconfig parent;
b4xdialog _cdialog = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_cdialog = new b4xdialog();
_cdialog._initialize(ba,parent._dialogo._base);
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,main.getObject(),"ColorearDialogo",_cdialog);
parent._colortemplate._setselectedcolor(parent._pnlletra.getColor());
_cdialog._title = "Color Festivos";
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, _cdialog._showtemplate(parent._colortemplate,"Aceptar","","Cancelar"));
this.state = 5;
return;
case 5:
this.state = 1;
_result = (Integer) result[0];
if (true) break;

case 1:
this.state = 4;
if (_result==parent._xui.DialogResponse_Positive) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._main._colorletra = parent._colortemplate._getselectedcolor();
parent._pnlletra.setColor(parent._colortemplate._getselectedcolor());
parent._mesconfig._pintarmes(anywheresoftware.b4a.keywords.Common.False,parent._mesconfig._getdate(),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 4:
this.state = -1;
if (true) break;

            }
        }
    }
}
public void  _pnlsel_click() throws Exception{
ResumableSub_pnlSel_Click rsub = new ResumableSub_pnlSel_Click(this);
rsub.resume(ba, null);
}
/**
 * Follows the same states as the background handler, but stores main._colorsel and repaints with
 * the third flag true.
 */
public static class ResumableSub_pnlSel_Click extends BA.ResumableSub {
public ResumableSub_pnlSel_Click(com.mimenix.calendario.colombia.cconfig parent) {
this.parent = parent;
}
private com.mimenix.calendario.colombia.cconfig parent;
b4xdialog _cdialog = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_cdialog = new b4xdialog();
_cdialog._initialize(ba,parent._dialogo._base);
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,main.getObject(),"ColorearDialogo",_cdialog);
parent._colortemplate._setselectedcolor(parent._pnlsel.getColor());
_cdialog._title = "Color día seleccionado";
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, _cdialog._showtemplate(parent._colortemplate,"Aceptar","","Cancelar"));
this.state = 5;
return;
case 5:
this.state = 1;
_result = (Integer) result[0];
if (true) break;

case 1:
this.state = 4;
if (_result==parent._xui.DialogResponse_Positive) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._main._colorsel = parent._colortemplate._getselectedcolor();
parent._pnlsel.setColor(parent._colortemplate._getselectedcolor());
parent._mesconfig._pintarmes(anywheresoftware.b4a.keywords.Common.False,parent._mesconfig._getdate(),anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 4:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Uses _dialogo._base, which exists only after _mostrar has initialized _dialogo.
 */
public String  _mover(int _alto) throws Exception{
// Centres the dialog vertically within a height of _alto. For example, _alto 800 and height 420
// give (800-420)/2 = 190. An odd difference is truncated by the int cast, so 801 also gives 190.
_dialogo._base.setTop((int) ((_alto-_dialogo._base.getHeight())/(double)2));
return "";
}
@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		// Saves the sender in BA.senderHolder before reporting that no sub was handled here.
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}

	/**
	 * Creates the BA only if this instance does not have one yet, so a repeat call reuses the
	 * existing BA and method table.
	 */
	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "com.mimenix.calendario.colombia.cconfig");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
		}
		// Runs the field setup either by reflection on _class_globals in shell mode, or through
		// raiseEvent2 otherwise; both reset every field listed in _class_globals.
		if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", cconfig.class).invoke(this, new Object[] {null});
		} else {
			ba.raiseEvent2(null, true, "class_globals", false);
		}
	}

}
