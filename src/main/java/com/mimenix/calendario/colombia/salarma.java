/*
 * Runs an alarm as an Android service: a broadcast receiver forwards its intent to the service,
 * which starts as a foreground service, plays a looping asset sound and holds a partial wake lock.
 * onCreate sets up the static processBA once per process and raises service_create, which prepares
 * the media player and the stop timer; each start raises service_start, which calls
 * _dispararalarma. The alarm ends in _pararalarma, reached from the timer tick or from media
 * completion, which undoes every step of the start. The static _mp, _tstop and _wl are created in
 * _process_globals and shared across instances, and both alarm routines read mostCurrent._service,
 * so onCreate must have run first.
 */
package com.mimenix.calendario.colombia;

import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class salarma extends  android.app.Service{
	public static class salarma_BR extends android.content.BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            BA.LogInfo("** Receiver (salarma) OnReceive **");
            // The original broadcast is attached as an extra so the service can see it; a null
            // intent is left out rather than stored.
            android.content.Intent in = new android.content.Intent(context, salarma.class);
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startServiceFromReceiver
			    (context, in, false, BA.class);
        }

    }
    static salarma mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return salarma.class;
	}

	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // processBA is static, so the setup in this block runs only for the first instance in the
        // process; later creates reuse it.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "com.mimenix.calendario.colombia", "com.mimenix.calendario.colombia.salarma");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
		    }
            try {
                // Finds the class main by reflection and runs its initializeProcessGlobals; any
                // failure aborts creation with a RuntimeException.
                Class<?> c = Class.forName(BA.applicationContext.getPackageName() + ".main");
				c.getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
		        throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
            anywheresoftware.b4a.objects.ServiceHelper.init();
        }
        _service = new anywheresoftware.b4a.objects.ServiceHelper(this);
        processBA.service = this;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "com.mimenix.calendario.colombia.salarma", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
        }
        // The create event is raised here only when the starter helper allows it; otherwise
        // onStartCommand queues it together with the start.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (salarma) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// When the helper accepts the runnable, it is responsible for calling handleStart and this
    	// branch does nothing else; otherwise create and start run together in one queued
    	// runnable, create first.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			;
		else {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (salarma) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY means the system does not recreate the service after killing it unless
		// a new start arrives.
		return android.app.Service.START_NOT_STICKY;
    }
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (salarma) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// The event is raised with or without the starting intent, depending on how many
    		// parameters the handler takes; _service_start takes one IntentWrapper, so the first
    		// branch applies.
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
    
    @Override
	public void onTimeout(int startId) {
    	BA.LogInfo("** Service (salarma) Timeout **");
        // The start id goes into a Map under the key StartId so the timeout handler can read it.
        anywheresoftware.b4a.objects.collections.Map m = new anywheresoftware.b4a.objects.collections.Map();m.Initialize(); m.Put("StartId", startId);processBA.raiseEvent(null, "service_timeout", m);
    }
    @Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (salarma) Destroy **");
		// The destroy event is raised before service and mostCurrent are cleared, so the handler
		// can still reach them.
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}public anywheresoftware.b4a.keywords.Common __c = null;
public static boolean _alarmando = false;
public b4a.example.dateutils _dateutils = null;
public com.mimenix.calendario.colombia.main _main = null;
public com.mimenix.calendario.colombia.festivos _festivos = null;
public com.mimenix.calendario.colombia.basedatos _basedatos = null;
public com.mimenix.calendario.colombia.ralarma _ralarma = null;
public com.mimenix.calendario.colombia.configuracion _configuracion = null;
public com.mimenix.calendario.colombia.luna _luna = null;
public com.mimenix.calendario.colombia.starter _starter = null;
public com.mimenix.calendario.colombia.widget _widget = null;
public b4xpages _b4xpages = null;
public b4xcollections _b4xcollections = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;
public static anywheresoftware.b4a.objects.MediaPlayerWrapper _mp = null;
public static anywheresoftware.b4a.objects.Timer _tstop = null;
public static anywheresoftware.b4a.phone.Phone.PhoneWakeState _wl = null;
/**
 * Requires the player and timer to be initialized by _service_create and mostCurrent to be set; _t
 * and _d become the notification title and text.
 */
public static String  _dispararalarma(String _t,String _d) throws Exception{
anywheresoftware.b4a.objects.NotificationWrapper _n = null;
_n = new anywheresoftware.b4a.objects.NotificationWrapper();
_n.Initialize();
_n.setIcon("icon");
_n.setAutoCancel(anywheresoftware.b4a.keywords.Common.False);
_n.setSound(anywheresoftware.b4a.keywords.Common.False);
_n.setVibrate(anywheresoftware.b4a.keywords.Common.True);
_n.setLight(anywheresoftware.b4a.keywords.Common.True);
_n.SetInfoNew(processBA,BA.ObjectToCharSequence(_t),BA.ObjectToCharSequence(_d),(Object)(mostCurrent._main.getObject()));
// Notification id 99 is the same id that _pararalarma cancels.
mostCurrent._service.AutomaticForegroundMode = 1;
mostCurrent._service.StartForeground((int) (99),(android.app.Notification)(_n.getObject()));
// The partial wake lock keeps the CPU running so playback and the timer continue with the screen
// off; _pararalarma releases it.
_wl.PartialLock(processBA);
try {
if (_mp.IsPlaying()) { 
_mp.Stop();};
 } 
catch (Exception e) {
			processBA.setLastException(e); };
// Audio errors are only recorded and logged, so a failed load still leaves the notification shown,
// _alarmando set and the timer running.
try {
if (_mp.IsPlaying()) { 
_mp.Stop();};
_mp.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"alarma.mp3");
_mp.setLooping(anywheresoftware.b4a.keywords.Common.True);
_mp.Play();
 } 
catch (Exception e) {
			processBA.setLastException(e); 
anywheresoftware.b4a.keywords.Common.LogImpl("27405596","Error iniciando audio: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
_alarmando = anywheresoftware.b4a.keywords.Common.True;
// the timer stops the alarm automatically
_tstop.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _mp_complete() throws Exception{
// Stops the alarm only when the player reports it is no longer playing.
if (_mp.IsPlaying()==anywheresoftware.b4a.keywords.Common.False) { 
_pararalarma();};
return "";
}
public static String  _pararalarma() throws Exception{
anywheresoftware.b4a.objects.NotificationWrapper _nothing = null;
_tstop.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// The IsInitialized check keeps the stop from touching a player that was never set up.
if (_mp.IsInitialized() && _mp.IsPlaying()) { 
try {
_mp.Stop();
 } 
catch (Exception e) {
			processBA.setLastException(e); };
 };
_wl.ReleasePartialLock();
mostCurrent._service.StopForeground((int) (1));
_nothing = new anywheresoftware.b4a.objects.NotificationWrapper();
// A fresh wrapper is used only to cancel notification 99 by id.
_nothing.Cancel((int) (99));
_alarmando = anywheresoftware.b4a.keywords.Common.False;
return "";
}
public static String  _process_globals() throws Exception{
// Only constructs the objects; _service_create initializes them.
_mp = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
_tstop = new anywheresoftware.b4a.objects.Timer();
_wl = new anywheresoftware.b4a.phone.Phone.PhoneWakeState();
return "";
}
public static String  _service_create() throws Exception{
_alarmando = anywheresoftware.b4a.keywords.Common.False;
// The player is initialized once, but the timer is re-initialized on every create; its ticks go to
// _tstop_tick.
if (anywheresoftware.b4a.keywords.Common.Not(_mp.IsInitialized())) { 
_mp.Initialize2(processBA,"mp");};
// 45 seconds until the alarm stops on its own
_tstop.Initialize(processBA,"tStop",(long) (45000));
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// The starting intent is ignored, so every start fires the alarm with the same fixed text.
anywheresoftware.b4a.keywords.Common.LogImpl("27340035","sAlarma creado",0);
_dispararalarma("Alarma","Toca para abrir / detener");
return "";
}
public static String  _tstop_tick() throws Exception{
// The timer is disabled before stopping so it cannot tick again; _pararalarma disables it as well.
_tstop.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_pararalarma();
return "";
}
}
