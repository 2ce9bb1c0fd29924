// Stand-in for the B4A runtime's home-screen widget views (anywheresoftware.b4a.objects.RemoteViewsWrapper).
package anywheresoftware.b4a.objects;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import anywheresoftware.b4a.BA;

public class RemoteViewsWrapper {
	private static final String CLICK = "b4a_widget_click";
	private RemoteViews rv;
	private String eventName;

	// Every view of the layout with a <name>_Click sub gets a click broadcast to the widget receiver.
	public static RemoteViewsWrapper createRemoteViews(BA ba, int layoutId, String layoutName, String eventName) {
		Context c = BA.applicationContext;
		RemoteViewsWrapper w = new RemoteViewsWrapper();
		w.rv = new RemoteViews(c.getPackageName(), layoutId);
		w.eventName = eventName;
		w.addClicks(ba, c, LayoutInflater.from(c).inflate(layoutId, null));
		return w;
	}

	private void addClicks(BA ba, Context c, View v) {
		if (v.getId() != View.NO_ID) {
			String name = c.getResources().getResourceEntryName(v.getId());
			if (ba.subExists((name + "_click").toLowerCase())) {
				Intent i = new Intent(c, (Class<?>) ba.owner).putExtra(CLICK, name);
				rv.setOnClickPendingIntent(v.getId(), PendingIntent.getBroadcast(c, v.getId(), i,
						PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
			}
		}
		if (v instanceof ViewGroup)
			for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) addClicks(ba, c, ((ViewGroup) v).getChildAt(k));
	}

	// A click raises <view>_Click; a widget update, or a plain start of the receiver, raises <event>_RequestUpdate.
	public boolean HandleWidgetEvents(BA ba, Intent intent) {
		String view = intent.getStringExtra(CLICK);
		if (view != null) ba.raiseEvent(this, view + "_Click");
		else if (intent.getAction() == null || AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(intent.getAction()))
			ba.raiseEvent(this, eventName + "_RequestUpdate");
		else return false;
		return true;
	}

	public void SetImage(BA ba, String viewName, Object bitmap) {
		Context c = BA.applicationContext;
		rv.setImageViewBitmap(c.getResources().getIdentifier(viewName, "id", c.getPackageName()), (Bitmap) bitmap);
	}

	// Sends the views to every placed widget of the receiver.
	public void UpdateWidget(BA ba) {
		Context c = BA.applicationContext;
		AppWidgetManager am = AppWidgetManager.getInstance(c);
		am.updateAppWidget(am.getAppWidgetIds(new ComponentName(c, (Class<?>) ba.owner)), rv);
	}
}
