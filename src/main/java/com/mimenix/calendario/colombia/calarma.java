package com.mimenix.calendario.colombia;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class calarma extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
        // The BA instance is created once per object. htSubs is static, so the method table is
        // loaded by the first instance only and shared by all later ones.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.mimenix.calendario.colombia.calarma");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode Class_Globals is called through reflection. Otherwise it is raised as an
        // event, and either way it runs on every initialize.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.mimenix.calendario.colombia.calarma.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public com.mimenix.calendario.colombia.b4xdialog _dialogo = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.objects.collections.List _alarmas = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _pnldialogo = null;
public b4a.example3.customlistview _lstalarmas = null;
public com.mimenix.calendario.colombia.b4xcombobox _cmbdia = null;
public com.mimenix.calendario.colombia.b4xcombobox _cmbhora = null;
public com.mimenix.calendario.colombia.b4xcombobox _cmbminuto = null;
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
public anywheresoftware.b4a.objects.PanelWrapper  _agregaralarma() throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _p = null;
anywheresoftware.b4a.objects.collections.List _lst = null;
int _i = 0;
 //BA.debugLineNum = 40;BA.debugLine="Private Sub AgregarAlarma As B4XView";
 //BA.debugLineNum = 42;BA.debugLine="Dim p As B4XView = xui.CreatePanel(\"\")";
_p = new anywheresoftware.b4a.objects.B4XViewWrapper();
// LoadLayout binds cmbDia, cmbHora and cmbMinuto to the combos of the row just loaded. Callers
// must set selections right after this call and before building the next row.
_p = _xui.CreatePanel(ba,"");
 //BA.debugLineNum = 43;BA.debugLine="p.LoadLayout(\"itemAlarma\")";
_p.LoadLayout("itemAlarma",ba);
 //BA.debugLineNum = 44;BA.debugLine="p.SetLayoutAnimated(0, 0, 0, lstAlarmas.AsView.Wi";
_p.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_lstalarmas._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)));
 //BA.debugLineNum = 45;BA.debugLine="Dim lst As List";
_lst = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLineNum = 46;BA.debugLine="lst.Initialize";
_lst.Initialize();
 //BA.debugLineNum = 47;BA.debugLine="lst.Add(\"Mismo dia\")";
_lst.Add((Object)("Mismo dia"));
 //BA.debugLineNum = 48;BA.debugLine="lst.Add(\"Dia anterior\")";
_lst.Add((Object)("Dia anterior"));
 //BA.debugLineNum = 49;BA.debugLine="For i = 2 To 7";
{
final int step6 = 1;
final int limit6 = (int) (7);
_i = (int) (2) ;
for (;_i <= limit6 ;_i = _i + step6 ) {
 //BA.debugLineNum = 50;BA.debugLine="lst.Add(i & \" días antes\")";
_lst.Add((Object)(_i+" días antes"));
 }
};
 //BA.debugLineNum = 52;BA.debugLine="cmbDia.SetItems(lst)";
_cmbdia._setitems(_lst);
 //BA.debugLineNum = 53;BA.debugLine="lst.Clear";
_lst.Clear();
 //BA.debugLineNum = 54;BA.debugLine="For i = 0 To 23";
{
final int step11 = 1;
final int limit11 = (int) (23);
_i = (int) (0) ;
for (;_i <= limit11 ;_i = _i + step11 ) {
 //BA.debugLineNum = 55;BA.debugLine="lst.Add(NumberFormat2(i, 2, 0, 0, False))";
_lst.Add((Object)(anywheresoftware.b4a.keywords.Common.NumberFormat2(_i,(int) (2),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False)));
 }
};
 //BA.debugLineNum = 57;BA.debugLine="cmbHora.SetItems(lst)";
_cmbhora._setitems(_lst);
 //BA.debugLineNum = 58;BA.debugLine="lst.Clear";
_lst.Clear();
 //BA.debugLineNum = 59;BA.debugLine="For i = 0 To 59";
{
final int step17 = 1;
final int limit17 = (int) (59);
_i = (int) (0) ;
for (;_i <= limit17 ;_i = _i + step17 ) {
 //BA.debugLineNum = 60;BA.debugLine="lst.Add(NumberFormat2(i, 2, 0, 0, False))";
_lst.Add((Object)(anywheresoftware.b4a.keywords.Common.NumberFormat2(_i,(int) (2),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False)));
 }
};
 //BA.debugLineNum = 62;BA.debugLine="cmbMinuto.SetItems(lst)";
_cmbminuto._setitems(_lst);
 //BA.debugLineNum = 63;BA.debugLine="Return p";
if (true) return (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_p.getObject()));
 //BA.debugLineNum = 64;BA.debugLine="End Sub";
return null;
}
public anywheresoftware.b4a.objects.PanelWrapper  _agregarmas() throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _p = null;
 //BA.debugLineNum = 65;BA.debugLine="Private Sub AgregarMas As B4XView";
 //BA.debugLineNum = 66;BA.debugLine="Dim p As B4XView = xui.CreatePanel(\"\")";
_p = new anywheresoftware.b4a.objects.B4XViewWrapper();
_p = _xui.CreatePanel(ba,"");
 //BA.debugLineNum = 67;BA.debugLine="p.LoadLayout(\"itemAgregarAlarma\")";
_p.LoadLayout("itemAgregarAlarma",ba);
 //BA.debugLineNum = 68;BA.debugLine="p.SetLayoutAnimated(0, 0, 0, lstAlarmas.AsView.Wi";
_p.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_lstalarmas._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
 //BA.debugLineNum = 69;BA.debugLine="Return p";
if (true) return (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_p.getObject()));
 //BA.debugLineNum = 70;BA.debugLine="End Sub";
return null;
}
public String  _btneliminar_click() throws Exception{
int _index = 0;
 //BA.debugLineNum = 104;BA.debugLine="Private Sub BtnEliminar_Click";
 //BA.debugLineNum = 105;BA.debugLine="Dim index As Int = lstAlarmas.GetItemFromView(Sen";
_index = (int) (_lstalarmas._getitemfromview((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), anywheresoftware.b4a.keywords.Common.Sender(ba))));
 //BA.debugLineNum = 106;BA.debugLine="lstAlarmas.RemoveAt(index)";
_lstalarmas._removeat(_index);
 //BA.debugLineNum = 107;BA.debugLine="End Sub";
return "";
}
public String  _class_globals() throws Exception{
 //BA.debugLineNum = 1;BA.debugLine="Sub Class_Globals";
 //BA.debugLineNum = 2;BA.debugLine="Private dialogo As B4XDialog";
_dialogo = new com.mimenix.calendario.colombia.b4xdialog();
 //BA.debugLineNum = 7;BA.debugLine="Private xui As XUI";
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
 //BA.debugLineNum = 9;BA.debugLine="Public alarmas As List";
_alarmas = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLineNum = 10;BA.debugLine="Private pnlDialogo As B4XView";
_pnldialogo = new anywheresoftware.b4a.objects.B4XViewWrapper();
 //BA.debugLineNum = 11;BA.debugLine="Private lstAlarmas As CustomListView";
_lstalarmas = new b4a.example3.customlistview();
 //BA.debugLineNum = 12;BA.debugLine="Private cmbDia As B4XComboBox";
_cmbdia = new com.mimenix.calendario.colombia.b4xcombobox();
 //BA.debugLineNum = 13;BA.debugLine="Private cmbHora As B4XComboBox";
_cmbhora = new com.mimenix.calendario.colombia.b4xcombobox();
 //BA.debugLineNum = 14;BA.debugLine="Private cmbMinuto As B4XComboBox";
_cmbminuto = new com.mimenix.calendario.colombia.b4xcombobox();
 //BA.debugLineNum = 15;BA.debugLine="End Sub";
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
 //BA.debugLineNum = 17;BA.debugLine="Public Sub Initialize";
 //BA.debugLineNum = 18;BA.debugLine="End Sub";
return "";
}
public String  _lstalarmas_itemclick(int _index,Object _value) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
 //BA.debugLineNum = 93;BA.debugLine="Private Sub lstAlarmas_ItemClick(Index As Int, Val";
 //BA.debugLineNum = 94;BA.debugLine="If Index = lstAlarmas.Size - 1 Then 'Si toco el b";
if (_index==_lstalarmas._getsize()-1) { 
 //BA.debugLineNum = 95;BA.debugLine="Dim p As Panel = AgregarAlarma";
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p = _agregaralarma();
 //BA.debugLineNum = 96;BA.debugLine="cmbDia.SetSelectedIndex(0) 'dejo el primer ítem";
_cmbdia._setselectedindex((int) (0));
 //BA.debugLineNum = 97;BA.debugLine="cmbHora.SetSelectedIndex(8) '08:00 am";
_cmbhora._setselectedindex((int) (8));
 //BA.debugLineNum = 98;BA.debugLine="cmbMinuto.SetSelectedIndex(0) 'En 00 minutos";
_cmbminuto._setselectedindex((int) (0));
 //BA.debugLineNum = 99;BA.debugLine="lstAlarmas.InsertAt(lstAlarmas.Size - 1, p, \"\") '";
_lstalarmas._insertat(_lstalarmas._getsize()-1,(anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.ViewGroup)(_p.getObject())),(Object)(""));
 };
 //BA.debugLineNum = 101;BA.debugLine="End Sub";
return "";
}
public void  _mostrar(Object _callback,anywheresoftware.b4a.objects.B4XViewWrapper _page,String _tittle) throws Exception{
// Mostrar returns to its caller at the first Wait For. The rest runs when the dialog completes, so
// callers must use AlarmaSel instead of reading alarmas right after this call.
ResumableSub_Mostrar rsub = new ResumableSub_Mostrar(this,_callback,_page,_tittle);
rsub.resume(ba, null);
}
public static class ResumableSub_Mostrar extends BA.ResumableSub {
public ResumableSub_Mostrar(com.mimenix.calendario.colombia.calarma parent,Object _callback,anywheresoftware.b4a.objects.B4XViewWrapper _page,String _tittle) {
this.parent = parent;
this._callback = _callback;
this._page = _page;
this._tittle = _tittle;
}
com.mimenix.calendario.colombia.calarma parent;
Object _callback;
anywheresoftware.b4a.objects.B4XViewWrapper _page;
String _tittle;
main._talarma _alarma = null;
anywheresoftware.b4a.objects.B4XViewWrapper _togo = null;
int _result = 0;
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
com.mimenix.calendario.colombia.b4xcombobox _cmb = null;
main._talarma _a = null;
boolean _add = false;
main._talarma _a1 = null;
BA.IterableList group1;
int index1;
int groupLen1;
BA.IterableList group17;
int index17;
int groupLen17;
int limit21;
int step21;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
 //BA.debugLineNum = 20;BA.debugLine="Public Sub Mostrar(CallBack As Object, page As B4";
 //BA.debugLineNum = 21;BA.debugLine="dialogo.Initialize(page)";
parent._dialogo._initialize(ba,_page);
 //BA.debugLineNum = 22;BA.debugLine="pnlDialogo = xui.CreatePanel(\"\")";
parent._pnldialogo = parent._xui.CreatePanel(ba,"");
 //BA.debugLineNum = 23;BA.debugLine="pnlDialogo.SetLayoutAnimated(0, 0, 0, 250dip, 24";
parent._pnldialogo.SetLayoutAnimated((int) (0),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (250)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (240)));
 //BA.debugLineNum = 24;BA.debugLine="pnlDialogo.LoadLayout(\"lalarmas\")";
parent._pnldialogo.LoadLayout("lalarmas",ba);
// main applies the dialog colors
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,com.mimenix.calendario.colombia.main.getObject(),"ColorearDialogo",(Object)(parent._dialogo));
 //BA.debugLineNum = 33;BA.debugLine="dialogo.title = \"Configurar Alarmas\"";
parent._dialogo._title = "Configurar Alarmas";
 //BA.debugLineNum = 34;BA.debugLine="For Each a As talarma In alarmas 'Muestro la list";
if (true) break;

case 1:
//for
this.state = 4;
group1 = parent._alarmas;
index1 = 0;
// The size is read once. Entries added to alarmas during this loop would not get a row.
groupLen1 = group1.getSize();
this.state = 26;
if (true) break;

case 26:
//C
this.state = 4;
if (index1 < groupLen1) {
this.state = 3;
_alarma = (main._talarma) group1.Get(index1);}
if (true) break;

case 27:
//C
this.state = 26;
index1++;
if (true) break;

case 3:
//C
this.state = 27;
 //BA.debugLineNum = 35;BA.debugLine="Dim togo As B4XView = AgregarAlarma";
_togo = new anywheresoftware.b4a.objects.B4XViewWrapper();
_togo = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.ViewGroup)(parent._agregaralarma().getObject()));
 //BA.debugLineNum = 36;BA.debugLine="cmbDia.SetSelectedIndex(a.Dia)";
parent._cmbdia._setselectedindex(_alarma.Dia);
parent._cmbdia._b4icancelbutton = "Cancelar";
 //BA.debugLineNum = 37;BA.debugLine="cmbHora.SetSelectedIndex(a.Hora)";
parent._cmbhora._setselectedindex(_alarma.Hora);
parent._cmbhora._b4icancelbutton = "Cancelar";
 //BA.debugLineNum = 38;BA.debugLine="cmbMinuto.SetSelectedIndex(a.Minuto)";
parent._cmbminuto._setselectedindex(_alarma.Minuto);
parent._cmbminuto._b4icancelbutton = "Cancelar";
 //BA.debugLineNum = 39;BA.debugLine="lstAlarmas.Add(togo, \"\")";
parent._lstalarmas._add(_togo,(Object)(""));
 if (true) break;

case 4:
//C
this.state = 5;
 //BA.debugLineNum = 71;BA.debugLine="lstAlarmas.Add(AgregarMas, \"\") 'Agrego el botón d";
parent._lstalarmas._add((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.ViewGroup)(parent._agregarmas().getObject())),(Object)(""));
 //BA.debugLineNum = 72;BA.debugLine="Dim result As Int = Wait For (dialogo.ShowCustom";
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(parent._dialogo._showcustom(parent._pnldialogo,"Aceptar","","Cancelar")));
this.state = 28;
return;
case 28:
//C
this.state = 5;
// result[0] holds the dialog response as an Integer and is compared with DialogResponse_Positive
// below.
_result = ((Number)result[0]).intValue();
;
 //BA.debugLineNum = 73;BA.debugLine="If result = xui.DialogResponse_Positive Then 'Si";
if (true) break;

case 5:
//if
this.state = 25;
if (_result==parent._xui.DialogResponse_Positive) { 
this.state = 7;
}if (true) break;

// alarmas is rebuilt from scratch. Any alarm whose row was deleted disappears, and the edited
// values replace the old ones.
case 7:
//C
this.state = 8;
 //BA.debugLineNum = 74;BA.debugLine="alarmas.Clear 'Limpio la lista y la vuelvo a crea";
parent._alarmas.Clear();
 //BA.debugLineNum = 75;BA.debugLine="For i = 0 To lstAlarmas.Size - 2 'El último item";
if (true) break;

case 8:
//for
this.state = 24;
step21 = 1;
// The limit is taken once, on entering the loop. Size - 2 leaves out the last row, the "add"
// button. With only that row the limit is -1, the body never runs, and alarmas stays empty after
// the Clear.
limit21 = (int) (parent._lstalarmas._getsize()-2);
_i = (int) (0) ;
this.state = 29;
if (true) break;

case 29:
//C
this.state = 24;
if ((step21 > 0 && _i <= limit21) || (step21 < 0 && _i >= limit21)) this.state = 10;
if (true) break;

case 30:
//C
this.state = 29;
_i = ((int)(0 + _i + step21)) ;
if (true) break;

case 10:
//C
this.state = 11;
 //BA.debugLineNum = 76;BA.debugLine="Dim p As Panel = lstAlarmas.GetPanel(i)";
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
// Rows are read by position, so index i here matches the order rows were added or inserted.
// Removing a row with BtnEliminar shifts the later rows down.
_pnl = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(parent._lstalarmas._getpanel(_i).getObject()));
 //BA.debugLineNum = 77;BA.debugLine="Dim cmb As B4XComboBox = p.GetView(0).Tag 'Combo";
_cmb = (com.mimenix.calendario.colombia.b4xcombobox) _pnl.GetView((int) (0)).getTag();
 //BA.debugLineNum = 78;BA.debugLine="Dim a As talarma";
_a = new main._talarma();
 //BA.debugLineNum = 79;BA.debugLine="a.Initialize";
_a.Initialize();
 //BA.debugLineNum = 80;BA.debugLine="a.Dia = cmb.GetSelectedIndex";
_a.Dia = _cmb._getselectedindex();
 //BA.debugLineNum = 81;BA.debugLine="cmb = p.GetView(1).Tag 'ComboHora";
_cmb = (com.mimenix.calendario.colombia.b4xcombobox) _pnl.GetView((int) (1)).getTag();
 //BA.debugLineNum = 82;BA.debugLine="a.Hora = cmb.GetSelectedIndex";
_a.Hora = _cmb._getselectedindex();
 //BA.debugLineNum = 83;BA.debugLine="cmb = p.GetView(2).Tag 'ComboMinuto";
_cmb = (com.mimenix.calendario.colombia.b4xcombobox) _pnl.GetView((int) (2)).getTag();
 //BA.debugLineNum = 84;BA.debugLine="a.Minuto = cmb.GetSelectedIndex";
_a.Minuto = _cmb._getselectedindex();
 //BA.debugLineNum = 85;BA.debugLine="a.Sonido = \"\"";
_a.Sonido = "";
 //BA.debugLineNum = 86;BA.debugLine="Dim add As Boolean = True";
_add = anywheresoftware.b4a.keywords.Common.True;
 //BA.debugLineNum = 87;BA.debugLine="For Each a1 As talarma In alarmas";
if (true) break;

case 11:
//for
this.state = 18;
group17 = parent._alarmas;
index17 = 0;
groupLen17 = group17.getSize();
this.state = 31;
if (true) break;

case 31:
//C
this.state = 18;
if (index17 < groupLen17) {
this.state = 13;
_a1 = (main._talarma) group17.Get(index17);}
if (true) break;

case 32:
//C
this.state = 31;
index17++;
if (true) break;

case 13:
//C
this.state = 14;
 //BA.debugLineNum = 88;BA.debugLine="If a1.Dia = a.Dia And a1.Hora = a.Hora And a1.M";
if (true) break;

case 14:
//if
this.state = 17;
// Rows are deduplicated on day, hour and minute. The first row with a given time is kept and later
// rows with the same time are dropped, so alarmas never holds two equal times from one save.
if (_a1.Dia==_a.Dia && _a1.Hora==_a.Hora && _a1.Minuto==_a.Minuto) { 
this.state = 16;
}if (true) break;

case 16:
//C
this.state = 17;
 //BA.debugLineNum = 89;BA.debugLine="add = False";
_add = anywheresoftware.b4a.keywords.Common.False;
// a duplicate was found, leave the loop
this.state = 18;
 if (true) break;

case 17:
//C
this.state = 32;
;
 if (true) break;

case 18:
//if
this.state = 23;
 //BA.debugLineNum = 91;BA.debugLine="If add Then alarmas.Add(a)";
if (_add) { 
this.state = 20;
}if (true) break;

case 20:
//C
this.state = 23;
parent._alarmas.Add((Object)(_a));
 if (true) break;

case 23:
//C
this.state = 30;
;
 if (true) break;

case 24:
//C
this.state = 25;
;
 if (true) break;

case 25:
//C
this.state = -1;
;
 //BA.debugLineNum = 92;BA.debugLine="CallSubDelayed2(CallBack, \"AlarmaSel\", result = x";
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,_callback,"AlarmaSel",(_result==parent._xui.DialogResponse_Positive));
 //BA.debugLineNum = 100;BA.debugLine="End Sub";
if (true) break;

            }
        }
    }
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is stored so that Sender works inside the handlers. Returning SubNotFound sends the
// lookup to the method table in htSubs.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}

public void  _complete(int _result) throws Exception{
}
}
