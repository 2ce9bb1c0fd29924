/*
 * Runs the note-editing dialog for one calendar date. It builds a panel with a recurrence combo,
 * note text, color swatch, icon label and alarm count, and fills these from a stored note or from
 * defaults. On accept it writes the chosen recurrence into _vano/_vmes/_vdia and the text into
 * _vtexto, then calls "Nota" on the caller. Three click handlers open sub-dialogs for alarms,
 * icons and colors; each runs as a resumable state machine that pauses on WaitFor and writes back
 * into the shared fields. _initialize must run before _mostrarnota, and _mostrarnota must run
 * before the click handlers, because they position their sub-dialogs on _dialogo._base.
 */
package com.mimenix.calendario.colombia;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Resumable subs and WaitFor events are dispatched through BA; callSub itself never resolves any
 * sub by name.
 */
public class cnota extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Shared by every instance; filled from the class's methods on the first innerInitialize and
     * reused by later instances.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Recurrence year chosen on accept: the note's year for an exact date, or -1 meaning any year.
     */
    public long _vano = 0L;
    public LabelWrapper _lblalarma = null;
    /**
     * Re-initialized to empty on every MostrarNota. It is then filled from the database, or with
     * one default alarm for a new note, and handed to calarma when the alarm icon is clicked.
     */
    public List _alarmas = null;
    /**
     * Color stored as long and cast to int whenever it is applied to a view.
     */
    public long _vcolor = 0L;
    public EditTextWrapper _txtnota = null;

    /**
     * State machine for MostrarNota: each state does one step and sets the next. -1 ends it, and
     * the fields keep the sub's locals alive across the dialog pause.
     */
    public static class ResumableSub_MostrarNota extends BA.ResumableSub {
        Object _callback;
        B4XViewWrapper _base;
        List _lopciones = null;
        int _diferencia = 0;
        long _fecha;
        SQL.ResultSetWrapper _rs = null;
        long _id_nota;
        main._talarma _mialarma = null;
        /**
         * Dialog response code, copied from the resumed result array in state 53.
         */
        int _result = 0;
        cnota parent;

        public ResumableSub_MostrarNota(cnota parent, Object callback, B4XViewWrapper base, long fecha, long idNota) {
            this.parent = parent;
            this._callback = callback;
            this._base = base;
            this._fecha = fecha;
            this._id_nota = idNota;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // Nothing follows the switch, so both continue and break simply re-enter the loop with
            // the new state.
            while (true) {
                switch (this.state) {
                    case -1:
                        return;
                    // Builds a 300x250 dip panel with the "lNota" layout inside _dialogo, then
                    // prepares option 0 (the exact date), option 1 (same day every year) and
                    // option 2 (same day every month).
                    case 0:
                        this.state = 1;
                        this.parent._dialogo._initialize(ba, this._base);
                        this.parent._pnldialogo = B4XViewWrapper.XUI.CreatePanel(ba, "");
                        this.parent._pnldialogo.SetLayoutAnimated(0, 0, 0, Common.DipToCurrent(300), Common.DipToCurrent(250));
                        this.parent._pnldialogo.LoadLayout("lNota", ba);
                        Common.CallSubNew2(ba, main.getObject(), "ColorearDialogo", this.parent._dialogo);
                        this.parent._dialogo._title = "Edición de Nota";
                        this.parent._pnldialogo.setColor(this.parent._b4xpages._mainpage(ba)._forceopaqueint(main._colorfondo));
                        this._lopciones = new List();
                        this._lopciones.Initialize();
                        this._lopciones.Add(DateTime.Date(this._fecha));
                        this._lopciones.Add("Todos los " + BA.NumberToString(DateTime.GetDayOfMonth(this._fecha)) + " de " + dateutils._getmonthname(ba, this._fecha));
                        this._lopciones.Add("Todos los " + BA.NumberToString(DateTime.GetDayOfMonth(this._fecha)));
                        int diasMes = dateutils._numberofdaysinmonth(ba, DateTime.GetMonth(this._fecha), DateTime.GetYear(this._fecha));
                        // Days left until the end of the month, counting the current day
                        this._diferencia = (diasMes - DateTime.GetDayOfMonth(this._fecha)) + 1;
                        continue;
                    // Picks the optional fourth combo entry, relative to the month end.
                    // Differences 1, 2 and 3 get fixed labels; larger ones go through states 9 and
                    // 10.
                    case 1:
                        this.state = 14;
                        switch (this._diferencia) {
                            case 1:
                                this.state = 3;
                                continue;
                            case 2:
                                this.state = 5;
                                continue;
                            case 3:
                                this.state = 7;
                                continue;
                            default:
                                this.state = 9;
                                continue;
                        }
                    case 3:
                        this.state = 14;
                        this._lopciones.Add("Ultimo dia del Mes");
                        continue;
                    case 5:
                        this.state = 14;
                        this._lopciones.Add("Penultimo dia del Mes");
                        continue;
                    case 7:
                        this.state = 14;
                        this._lopciones.Add("Antepenultimo dia del Mes");
                        continue;
                    case 9:
                        this.state = 10;
                        continue;
                    case 10:
                        this.state = 13;
                        // Example: the 20th of a 30-day month gives 11, so "Faltando 11 dias del
                        // Mes" is added. The 15th gives 16, so no fourth entry is added and the
                        // combo has three items.
                        if (this._diferencia < 16) {
                            this.state = 12;
                            break;
                        }
                        break;
                    case 12:
                        this.state = 13;
                        this._lopciones.Add("Faltando " + BA.NumberToString(this._diferencia) + " dias del Mes");
                        break;
                    case 13:
                        this.state = 14;
                        break;
                    // Clears _alarmas so alarms from a previous showing do not carry over into
                    // this note.
                    case 14:
                        this.state = 15;
                        this.parent._cmbtipo._setitems(this._lopciones);
                        this.parent._cmbtipo._b4icancelbutton = "Cancelar";
                        this.parent._vid_nota = this._id_nota;
                        this.parent._alarmas.Initialize();
                        break;
                    case 15:
                        this.state = 38;
                        // An id of zero or below means a new note and takes the defaults branch
                        // (state 37). Otherwise the note is read from the database.
                        if (this._id_nota <= 0) {
                            this.state = 37;
                            break;
                        } else {
                            this.state = 17;
                            break;
                        }
                    case 17:
                        this.state = 18;
                        this._rs = new SQL.ResultSetWrapper();
                        this._rs = this.parent._basedatos._traernota(ba, this._id_nota);
                        break;
                    case 18:
                        this.state = 35;
                        // Without a row, the flow goes straight to closing the result set, leaving
                        // the text, color and type as they already were.
                        if (this._rs.NextRow()) {
                            this.state = 20;
                            break;
                        }
                        break;
                    case 20:
                        this.state = 21;
                        this.parent._txtnota.setText(BA.ObjectToCharSequence(this._rs.GetString("Nota")));
                        this.parent._vcolor = this._rs.GetInt("Color");
                        break;
                    case 21:
                        this.state = 30;
                        // Maps stored Dia/Mes/Ano back to the combo index, mirroring states 44–50.
                        // A month-end note also has Mes and Ano at -1, so Dia must be tested
                        // first. Likewise Mes must be tested before Ano, or such notes would
                        // select the wrong index.
                        if (this._rs.GetInt("Dia") < 1) {
                            this.state = 23;
                            break;
                        } else if (this._rs.GetInt("Mes") < 0) {
                            this.state = 25;
                            break;
                        } else if (this._rs.GetInt("Ano") < 0) {
                            this.state = 27;
                            break;
                        } else {
                            this.state = 29;
                            break;
                        }
                    case 23:
                        this.state = 30;
                        this.parent._cmbtipo._setselectedindex(3);
                        break;
                    case 25:
                        this.state = 30;
                        this.parent._cmbtipo._setselectedindex(2);
                        break;
                    case 27:
                        this.state = 30;
                        this.parent._cmbtipo._setselectedindex(1);
                        break;
                    case 29:
                        this.state = 30;
                        this.parent._cmbtipo._setselectedindex(0);
                        break;
                    case 30:
                        this.state = 31;
                        this.parent._vtipo = this._rs.GetInt("Tipo");
                        // Shows the stored alarm count. The alarm list is fetched only when that
                        // count is positive; otherwise it stays as the empty list from state 14.
                        this.parent._lblalarma.setText(BA.ObjectToCharSequence(this._rs.GetInt("Cantidad")));
                        break;
                    case 31:
                        this.state = 34;
                        if (this._rs.GetInt("Cantidad") > 0) {
                            this.state = 33;
                            break;
                        }
                        break;
                    case 33:
                        this.state = 34;
                        this.parent._alarmas = this.parent._basedatos._traeralarmas(ba, this._id_nota);
                        break;
                    case 34:
                        this.state = 35;
                        break;
                    case 35:
                        this.state = 38;
                        // Reached whether or not a row was found, so the result set is closed on
                        // both paths.
                        this._rs.Close();
                        break;
                    // New-note defaults: type 0, color main._colorfest, and one alarm at 07:00
                    // with day 0 and the "DEFAULT" sound. The label shows 1 to match that one-item
                    // list.
                    case 37:
                        this.state = 38;
                        this.parent._lblalarma.setText(BA.ObjectToCharSequence(1));
                        this.parent._vcolor = main._colorfest;
                        this.parent._vtipo = 0;
                        this._mialarma = new main._talarma();
                        this._mialarma.Initialize();
                        this._mialarma.Dia = 0;
                        this._mialarma.Hora = 7;
                        this._mialarma.Minuto = 0;
                        this._mialarma.Sonido = "DEFAULT";
                        this.parent._alarmas.Add(this._mialarma);
                        break;
                    // Applies colors and draws the type icon as the character code that
                    // main._aiconos holds at index _vtipo. It then shows the dialog and returns;
                    // the "complete" event resumes the machine in state 53, which stores the
                    // response and moves on to 39.
                    case 38:
                        this.state = 39;
                        this.parent._pnlcolorfondo.setColor((int) this.parent._vcolor);
                        this.parent._lblnota.setTextColor(main._colorletra);
                        this.parent._lblcolor.setTextColor(main._colorletra);
                        this.parent._txtnota.setTextColor(main._colorletra);
                        this.parent._lbliconota.setText(BA.ObjectToCharSequence(Common.Chr((int) BA.ObjectToNumber(main._aiconos.Get(this.parent._vtipo)))));
                        this.parent._lbliconota.setTextColor((int) this.parent._vcolor);
                        Common.WaitFor("complete", ba, this, this.parent._dialogo._showcustom(this.parent._pnldialogo, "Aceptar", "", "Cancelar"));
                        this.state = 53;
                        return;
                    case 39:
                        this.state = 52;
                        // Only acceptance leads on to state 51; a cancel goes straight to 52 and
                        // ends without calling back.
                        if (this._result == this.parent._xui.DialogResponse_Positive) {
                            this.state = 41;
                            break;
                        }
                        break;
                    case 41:
                        this.state = 42;
                        break;
                    case 42:
                        this.state = 51;
                        // Selected indexes 0–3 map to cases 0–3. Any other index, such as -1 with
                        // nothing selected, matches no case, so the state stays 51 and
                        // _vano/_vmes/_vdia keep their earlier values.
                        switch (BA.switchObjectToInt(this.parent._cmbtipo._getselectedindex(), 0, 1, 2, 3)) {
                            case 0:
                                this.state = 44;
                                break;
                            case 1:
                                this.state = 46;
                                break;
                            case 2:
                                this.state = 48;
                                break;
                            case 3:
                                this.state = 50;
                                break;
                        }
                        break;
                    case 44:
                        this.state = 51;
                        // Exact date: year, month and day all fixed.
                        this.parent._vano = DateTime.GetYear(this._fecha);
                        this.parent._vmes = DateTime.GetMonth(this._fecha);
                        this.parent._vdia = DateTime.GetDayOfMonth(this._fecha);
                        break;
                    case 46:
                        this.state = 51;
                        // -1 marks a field that matches any value: here any year, on the same
                        // month and day.
                        this.parent._vano = -1;
                        this.parent._vmes = DateTime.GetMonth(this._fecha);
                        this.parent._vdia = DateTime.GetDayOfMonth(this._fecha);
                        break;
                    case 48:
                        this.state = 51;
                        this.parent._vano = -1;
                        this.parent._vmes = -1;
                        this.parent._vdia = DateTime.GetDayOfMonth(this._fecha);
                        break;
                    // Example: the 27th of a 28-day month has _diferencia 2, so _vdia becomes -2,
                    // matching the "Penultimo dia del Mes" entry.
                    case 50:
                        this.state = 51;
                        this.parent._vano = -1;
                        this.parent._vmes = -1;
                        // A negative day counts back from the end of the month
                        this.parent._vdia = -this._diferencia;
                        break;
                    case 51:
                        this.state = 52;
                        // The text is captured before the callback, so the caller's "Nota" sub can
                        // read _vtexto together with the recurrence fields. CallSubDelayed2 posts
                        // that call to run after the current code returns.
                        this.parent._vtexto = this.parent._txtnota.getText();
                        Common.CallSubDelayed2(ba, this._callback, "Nota", this._result == this.parent._xui.DialogResponse_Positive);
                        break;
                    case 52:
                        this.state = -1;
                        break;
                    case 53:
                        this.state = 39;
                        // result[0] is the Integer response code that comes with the dialog's
                        // complete event.
                        this._result = ((Integer) result[0]).intValue();
                        break;
                }
            }
        }
    }

    /**
     * Opens a calarma dialog on the same base and gives it this note's _alarmas object, then waits
     * for "alarmasel" with a success flag. On success the count label is recomputed from the size
     * of _alarmas.
     */
    public static class ResumableSub_lblIconoAlarma_Click extends BA.ResumableSub {
        calarma _cw = null;
        boolean _success = false;
        cnota parent;

        public ResumableSub_lblIconoAlarma_Click(cnota parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (this.state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        this._cw = new calarma();
                        this._cw._initialize(ba);
                        this._cw._alarmas = this.parent._alarmas;
                        this._cw._mostrar(this.parent, this.parent._dialogo._base, "Alarmas");
                        // Returning here suspends the sub; the "alarmasel" event resumes it in
                        // state 5, which reads the flag and continues in state 1.
                        Common.WaitFor("alarmasel", ba, this, this._cw);
                        this.state = 5;
                        return;
                    case 1:
                        this.state = 4;
                        if (this._success) {
                            this.state = 3;
                            break;
                        }
                        break;
                    case 3:
                        this.state = 4;
                        this.parent._lblalarma.setText(BA.ObjectToCharSequence(this.parent._alarmas.getSize()));
                        break;
                    case 4:
                        this.state = -1;
                        break;
                    case 5:
                        this.state = 1;
                        this._success = ((Boolean) result[0]).booleanValue();
                        break;
                }
            }
        }
    }

    /**
     * Opens the icon picker seeded with the current type and the swatch's current color. On
     * success it copies the chosen type back and redraws the icon glyph from main._aiconos.
     */
    public static class ResumableSub_lblIconota_Click extends BA.ResumableSub {
        ciconos _ci = null;
        boolean _success = false;
        cnota parent;

        public ResumableSub_lblIconota_Click(cnota parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (this.state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        this._ci = new ciconos();
                        this._ci._initialize(ba);
                        this._ci._vtipo = this.parent._vtipo;
                        // The color is read from the swatch panel, not from _vcolor, so the picker
                        // matches what the user currently sees.
                        this._ci._vcolor = this.parent._pnlcolorfondo.getColor();
                        this._ci._mostrar(this.parent, this.parent._dialogo._base);
                        Common.WaitFor("icono", ba, this, this._ci);
                        this.state = 5;
                        return;
                    case 1:
                        this.state = 4;
                        if (this._success) {
                            this.state = 3;
                            break;
                        }
                        break;
                    case 3:
                        this.state = 4;
                        this.parent._vtipo = this._ci._vtipo;
                        this.parent._lbliconota.setText(BA.ObjectToCharSequence(Common.Chr((int) BA.ObjectToNumber(main._aiconos.Get(this.parent._vtipo)))));
                        break;
                    case 4:
                        this.state = -1;
                        break;
                    case 5:
                        this.state = 1;
                        this._success = ((Boolean) result[0]).booleanValue();
                        break;
                }
            }
        }
    }

    /**
     * Shows the shared color template in a separate b4xdialog, preselected with the swatch color.
     * Only a positive response stores the new color and recolors both the swatch and the icon.
     */
    public static class ResumableSub_pnlColorFondo_Click extends BA.ResumableSub {
        b4xdialog _cdialog = null;
        int _result = 0;
        cnota parent;

        public ResumableSub_pnlColorFondo_Click(cnota parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (this.state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        this._cdialog = new b4xdialog();
                        this._cdialog._initialize(ba, this.parent._dialogo._base);
                        Common.CallSubNew2(ba, main.getObject(), "ColorearDialogo", this._cdialog);
                        // _colortemplate is one object reused across openings, so its selection
                        // must be reset to the current color each time.
                        this.parent._colortemplate._setselectedcolor(this.parent._pnlcolorfondo.getColor());
                        this._cdialog._title = "Escoger color";
                        Common.WaitFor("complete", ba, this, this._cdialog._showtemplate(this.parent._colortemplate, "Aceptar", "", "Cancelar"));
                        this.state = 5;
                        return;
                    case 1:
                        this.state = 4;
                        if (this._result == this.parent._xui.DialogResponse_Positive) {
                            this.state = 3;
                            break;
                        }
                        break;
                    case 3:
                        this.state = 4;
                        this.parent._vcolor = this.parent._colortemplate._getselectedcolor();
                        this.parent._pnlcolorfondo.setColor((int) this.parent._vcolor);
                        this.parent._lbliconota.setTextColor((int) this.parent._vcolor);
                        break;
                    case 4:
                        this.state = -1;
                        break;
                    case 5:
                        this.state = 1;
                        this._result = ((Integer) result[0]).intValue();
                        break;
                }
            }
        }
    }

    /**
     * Creates this instance's BA only once. In shell mode _class_globals is invoked by reflection;
     * otherwise it runs through the class_globals event. Either way, every field is reset.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "com.mimenix.calendario.colombia.cnota");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", cnota.class).invoke(this, new Object[]{null});
            return;
        }
        this.ba.raiseEvent2(null, true, "class_globals", false);
    }

    /**
     * Main dialog that hosts the note panel; its _base is also the anchor for the alarm, icon and
     * color sub-dialogs.
     */
    public b4xdialog _dialogo = null;

    /**
     * Empty body: the success flag reaches the waiting alarm resumable sub through its result
     * array.
     */
    public void _alarmasel(boolean success) throws Exception {
    }

    /**
     * Creates fresh objects for every field. It has to run before _initialize touches
     * _colortemplate, and before any view field is used.
     */
    public String _class_globals() throws Exception {
        _dialogo = new b4xdialog();
        _xui = new B4XViewWrapper.XUI();
        _pnldialogo = new B4XViewWrapper();
        _vid_nota = 0L;
        _vano = 0L;
        _vmes = 0L;
        _vdia = 0L;
        _vtexto = "";
        _vcolor = 0L;
        _vtipo = 0;
        _cmbtipo = new b4xcombobox();
        _lblnota = new B4XViewWrapper();
        _txtnota = new EditTextWrapper();
        _pnlcolorfondo = new B4XViewWrapper();
        _lblcolor = new B4XViewWrapper();
        _lbliconota = new B4XViewWrapper();
        _alarmas = new List();
        _lblalarma = new LabelWrapper();
        _colortemplate = new b4xcolortemplate();
        return "";
    }

    /**
     * Empty body: dialog responses reach the waiting resumable subs through their result arrays.
     */
    public void _complete(int result) throws Exception {
    }

    /**
     * Empty body: the icon picker's success flag is delivered to ResumableSub_lblIconota_Click
     * instead.
     */
    public void _icono(boolean success) throws Exception {
    }

    /**
     * innerInitialize must come first, because it creates _colortemplate and this.ba, both of
     * which the next call uses.
     */
    public String _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        _colortemplate._initialize(this.ba);
        return "";
    }

    /**
     * Runs the alarm sub from state 0; control returns here at its first WaitFor.
     */
    public void _lbliconoalarma_click() throws Exception {
        new ResumableSub_lblIconoAlarma_Click(this).resume(ba, null);
    }

    /**
     * Runs the icon sub from state 0; control returns at its first WaitFor.
     */
    public void _lbliconota_click() throws Exception {
        new ResumableSub_lblIconota_Click(this).resume(ba, null);
    }

    /**
     * Returns as soon as the dialog is shown. The outcome arrives later through the "Nota"
     * callback, and only on acceptance.
     */
    public void _mostrarnota(Object callback, B4XViewWrapper base, long fecha, long idNota) throws Exception {
        new ResumableSub_MostrarNota(this, callback, base, fecha, idNota).resume(ba, null);
    }

    // Centers the dialog vertically within the given height
    public String _mover(int height) throws Exception {
        // Example: a height of 800 and a dialog height of 300 give a top of (800 - 300) / 2 = 250.
        // A dialog taller than the given height gets a negative top.
        _dialogo._base.setTop((int) (((double) (height - _dialogo._base.getHeight())) / 2.0d));
        return "";
    }

    /**
     * Runs the color sub from state 0; control returns at its first WaitFor.
     */
    public void _pnlcolorfondo_click() throws Exception {
        new ResumableSub_pnlColorFondo_Click(this).resume(ba, null);
    }

    /**
     * Recurrence selector; its index 0–3 encodes exact date, yearly, monthly or month-end
     * relative.
     */
    public b4xcombobox _cmbtipo = null;
    public b4xcolortemplate _colortemplate = null;
    public B4XViewWrapper.XUI _xui = null;
    public B4XViewWrapper _lblnota = null;
    public B4XViewWrapper _lblcolor = null;
    public B4XViewWrapper _lbliconota = null;
    public B4XViewWrapper _pnldialogo = null;
    public B4XViewWrapper _pnlcolorfondo = null;
    public String _vtexto = "";
    /**
     * Id of the note being edited; zero or below marks a new note.
     */
    public long _vid_nota = 0L;
    /**
     * Icon index into main._aiconos, changed by the icon picker.
     */
    public int _vtipo = 0;
    public long _vmes = 0L;
    /**
     * Day of the recurrence; negative values count back from the end of the month.
     */
    public long _vdia = 0L;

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
    public widget _widget = null;
    public b4xpages _b4xpages = null;
    public b4xcollections _b4xcollections = null;
    public httputils2service _httputils2service = null;
    public xuiviewsutils _xuiviewsutils = null;

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
