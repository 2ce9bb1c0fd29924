// Stand-in for the B4A runtime's Timer (anywheresoftware.b4a.objects.Timer).
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class Timer {
	private BA ba;
	private String eventName;
	private long interval;
	private final Runnable tick = this::tick;

	public void Initialize(BA ba, String eventName, long interval) {
		setEnabled(false);
		this.ba = ba;
		this.eventName = eventName;
		this.interval = interval;
	}

	public void setEnabled(boolean enabled) {
		BA.handler.removeCallbacks(tick);
		if (enabled) BA.handler.postDelayed(tick, interval);
	}

	private void tick() {
		BA.handler.postDelayed(tick, interval);
		ba.raiseEvent(this, eventName + "_Tick");
	}
}
