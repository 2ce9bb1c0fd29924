// Stand-in for the B4A runtime's Notification wrapper (anywheresoftware.b4a.objects.NotificationWrapper).
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import anywheresoftware.b4a.BA;

public class NotificationWrapper {
	private Notification.Builder builder;
	private boolean sound = true, vibrate = true, light = true;

	private static NotificationManager manager() {
		return (NotificationManager) BA.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@SuppressWarnings("deprecation")
	public void Initialize() {
		builder = new Notification.Builder(BA.applicationContext);
	}

	public void setIcon(String resName) {
		Context c = BA.applicationContext;
		builder.setSmallIcon(c.getResources().getIdentifier(resName, "drawable", c.getPackageName()));
	}

	public void setAutoCancel(boolean b) {
		builder.setAutoCancel(b);
	}

	public void setSound(boolean b) {
		sound = b;
	}

	public void setVibrate(boolean b) {
		vibrate = b;
	}

	public void setLight(boolean b) {
		light = b;
	}

	public void SetInfoNew(BA ba, CharSequence title, CharSequence body, Object activityClass) {
		Context c = BA.applicationContext;
		PendingIntent pi = PendingIntent.getActivity(c, 0, new Intent(c, (Class<?>) activityClass),
				PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
		builder.setContentTitle(title).setContentText(body).setContentIntent(pi);
	}

	public Object getObject() {
		String id = "b4a_" + (sound ? "s" : "") + (vibrate ? "v" : "") + (light ? "l" : "");
		NotificationChannel ch = new NotificationChannel(id, "Notificaciones",
				sound ? NotificationManager.IMPORTANCE_DEFAULT : NotificationManager.IMPORTANCE_LOW);
		if (!sound) ch.setSound(null, null);
		ch.enableVibration(vibrate);
		ch.enableLights(light);
		manager().createNotificationChannel(ch);
		return builder.setChannelId(id).build();
	}

	public void Cancel(int id) {
		manager().cancel(id);
	}
}
