/*
 * Reacts to an alarm broadcast by vibrating for 500 ms and starting the salarma service right
 * away. onReceive sets up the process-wide BA once and loads the process globals through main's
 * initializeProcessGlobals. It then raises receiver_receive with a first-time flag and the wrapped
 * intent. The static processBA and firstTime keep their values across receptions for as long as
 * the process lives.
 */
package com.mimenix.calendario.colombia;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ReceiverHelper;
import anywheresoftware.b4a.phone.Phone;

public class ralarma extends BroadcastReceiver {
	/**
	 * Reset on every onReceive, so the static subs can reach instance fields such as _salarma.
	 */
	static ralarma mostCurrent;
	public static BA processBA;
	private ReceiverHelper _receiver;
	public Common __c = null;
	public static Phone.PhoneVibrate _vib = null;
	public b4a.example.dateutils _dateutils = null;
	public com.mimenix.calendario.colombia.main _main = null;
	public com.mimenix.calendario.colombia.festivos _festivos = null;
	public com.mimenix.calendario.colombia.salarma _salarma = null;
	public com.mimenix.calendario.colombia.basedatos _basedatos = null;
	public com.mimenix.calendario.colombia.configuracion _configuracion = null;
	public com.mimenix.calendario.colombia.luna _luna = null;
	public com.mimenix.calendario.colombia.starter _starter = null;
	public com.mimenix.calendario.colombia.widget _widget = null;
	public b4xpages _b4xpages = null;
	public b4xcollections _b4xcollections = null;
	public com.mimenix.calendario.colombia.httputils2service _httputils2service = null;
	public com.mimenix.calendario.colombia.xuiviewsutils _xuiviewsutils = null;
 /**
  * Stays true until the first broadcast in this process has been handled.
  */
 private static boolean firstTime = true;
    @Override
	public void onReceive(Context context, Intent intent) {
		mostCurrent = this;
        // processBA is created only once per process. A reflection failure is rethrown unchecked,
        // because onReceive cannot throw checked exceptions.
        if (processBA == null) {
            processBA = new BA(context, null, null, BA.SharedProcessBA.ModuleType.RECEIVER, "com.mimenix.calendario.colombia.ralarma");
			if (BA.isShellModeRuntimeCheck(processBA))
				processBA.raiseEvent2(null, true, "SHELL", false);
            try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
		}
        _receiver = new ReceiverHelper(this);
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.mimenix.calendario.colombia.ralarma", processBA, _receiver, anywheresoftware.b4a.keywords.Common.Density);
		}
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Receiver (ralarma) Receive " + (firstTime ? "(first time)" : "") + " ***");
        IntentWrapper wrapper = new IntentWrapper();
        wrapper.setObject(intent);
        // The flag is passed before it is cleared, so only the first reception in the process sees
        // true.
        processBA.raiseEvent(null, "receiver_receive", firstTime, wrapper);
        firstTime = false;
	}

public static String  _process_globals() throws Exception{
// Runs as part of the process globals, before the first receiver_receive uses _vib.
_vib = new anywheresoftware.b4a.phone.Phone.PhoneVibrate();
return "";
}
public static String  _receiver_receive(boolean _firsttime,anywheresoftware.b4a.objects.IntentWrapper _intent) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("28716289","Alarma recibida: iniciando servicio",0);
anywheresoftware.b4a.keywords.Common.LogImpl("28716290","[rAlarma] \uD83D\uDD14 ALARMA RECIBIDA  "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())))+" Action="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_intent.getAction())),0);
_vib.Vibrate(ralarma.processBA,500L);
// The service is scheduled at the current time, so it starts immediately. The true argument allows
// it to start while the device sleeps.
anywheresoftware.b4a.keywords.Common.StartServiceAtExact(ralarma.processBA,(Object)(mostCurrent._salarma.getObject()),anywheresoftware.b4a.keywords.Common.DateTime.getNow(),anywheresoftware.b4a.keywords.Common.True);
return "";
}

/**
 * Returns the class itself, for calls that need the receiver as an object.
 */
public static Class<?> getObject() {
		return ralarma.class;
	}

}
