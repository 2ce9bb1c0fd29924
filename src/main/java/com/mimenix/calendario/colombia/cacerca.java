package com.mimenix.calendario.colombia;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * The "about" dialog: the app's name and version with an Aceptar button. When it closes it calls
 * sub "Acerca" on the callback.
 */
public class cacerca extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.mimenix.calendario.colombia.cacerca");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", com.mimenix.calendario.colombia.cacerca.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public com.mimenix.calendario.colombia.b4xdialog _dialogo = null;
public com.mimenix.calendario.colombia.main _main = null;
public String  _class_globals() throws Exception{
_dialogo = new com.mimenix.calendario.colombia.b4xdialog();
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
public void  _mostrar(Object _callback,anywheresoftware.b4a.objects.B4XViewWrapper _root) throws Exception{
ResumableSub_Mostrar rsub = new ResumableSub_Mostrar(this,_callback,_root);
rsub.resume(ba, null);
}
public static class ResumableSub_Mostrar extends BA.ResumableSub {
public ResumableSub_Mostrar(com.mimenix.calendario.colombia.cacerca parent,Object _callback,anywheresoftware.b4a.objects.B4XViewWrapper _root) {
this.parent = parent;
this._callback = _callback;
this._root = _root;
}
com.mimenix.calendario.colombia.cacerca parent;
Object _callback;
anywheresoftware.b4a.objects.B4XViewWrapper _root;
android.content.pm.PackageManager _pm = null;
String _nombre = "";
String _version = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
parent._dialogo._initialize(ba,_root);
parent.__c.CallSubNew2(ba,(Object)(parent._main.getObject()),"ColorearDialogo",(Object)(parent._dialogo));
parent._dialogo._title = "Acerca de";
// Name from the application label, version from the package's versionName.
_pm = BA.applicationContext.getPackageManager();
_nombre = _pm.getApplicationLabel(BA.applicationContext.getApplicationInfo()).toString();
_version = _pm.getPackageInfo(BA.applicationContext.getPackageName(),0).versionName;
parent.__c.WaitFor("complete", ba, this, (Object)(parent._dialogo._show(_nombre+"\n"+"Versión "+_version,"Aceptar","","")));
this.state = 1;
return;

case 1:
this.state = -1;
parent.__c.CallSubDelayed(ba,_callback,"Acerca");
break;
}
    }
}
}
@Override
public Object callSub(String _method, Object _sender, Object[] _args) throws Exception {
BA.senderHolder.set(_sender);
return BA.SubDelegator.SubNotFound;
}
// Target of the "complete" event awaited in Mostrar
public void _complete(int _result) throws Exception{
}
}
