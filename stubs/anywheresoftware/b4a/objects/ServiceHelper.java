// Stand-in for the B4A runtime's service helper (anywheresoftware.b4a.objects.ServiceHelper).
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import anywheresoftware.b4a.BA;

public class ServiceHelper {
	public int AutomaticForegroundMode;
	private final Service service;

	public ServiceHelper(Service service) {
		this.service = service;
	}

	// Process-wide setup: nothing is needed beyond what the service's own BA does.
	public static void init() {
	}

	public void StartForeground(int id, Notification n) {
		service.startForeground(id, n);
	}

	public void StopForeground(int id) {
		service.stopForeground(Service.STOP_FOREGROUND_REMOVE);
	}

	public static class StarterHelper {
		// The intent already names the service; it calls startForeground when it starts.
		public static void startServiceFromReceiver(Context context, Intent intent, boolean unused, Class<?> baClass) {
			context.startForegroundService(intent);
		}

		// No starter service has to run first, so the service is created and started at once.
		public static boolean startFromServiceCreate(BA ba, boolean unused) {
			return true;
		}

		public static boolean onStartCommand(BA ba, Runnable handleStart) {
			handleStart.run();
			return true;
		}

		public static void addWaitForLayout(Runnable r) {
			r.run();
		}

		// addWaitForLayout runs at once, so nothing is left waiting.
		public static void removeWaitForLayout() {
		}

		@SuppressWarnings("deprecation")
		public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA ba) {
			Intent inner = intent.getParcelableExtra("b4a_internal_intent");
			IntentWrapper w = new IntentWrapper();
			w.setObject(inner != null ? inner : intent);
			return w;
		}
	}
}
