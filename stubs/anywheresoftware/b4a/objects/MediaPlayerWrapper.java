// Stand-in for the B4A runtime's MediaPlayer wrapper (anywheresoftware.b4a.objects.MediaPlayerWrapper).
package anywheresoftware.b4a.objects;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import java.io.File;
import java.io.IOException;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class MediaPlayerWrapper extends AbsObjectWrapper<MediaPlayer> {
	public void Initialize2(BA ba, String eventName) {
		MediaPlayer mp = new MediaPlayer();
		mp.setOnCompletionListener(m -> ba.raiseEvent(this, eventName + "_Complete"));
		setObject(mp);
	}

	public void Load(String dir, String file) throws IOException {
		MediaPlayer mp = getObject();
		mp.reset();
		if (dir.equals(Common.File.getDirAssets())) {
			try (AssetFileDescriptor fd = BA.applicationContext.getAssets().openFd(file)) {
				mp.setDataSource(fd);
			}
		} else mp.setDataSource(new File(dir, file).getPath());
		mp.prepare();
	}

	public void Play() {
		getObject().start();
	}

	public void Stop() {
		getObject().stop();
	}

	public boolean IsPlaying() {
		return getObject().isPlaying();
	}

	public void setLooping(boolean b) {
		getObject().setLooping(b);
	}
}
