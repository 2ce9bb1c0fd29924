// Stand-in for the B4A runtime's Intent wrapper (anywheresoftware.b4a.objects.IntentWrapper).
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import java.io.Serializable;
import anywheresoftware.b4a.AbsObjectWrapper;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
	public void Initialize(String action, String uri) {
		setObject(uri.length() == 0 ? new Intent(action) : new Intent(action, Uri.parse(uri)));
	}

	public void SetType(String type) {
		getObject().setType(type);
	}

	public void PutExtra(String name, Object value) {
		if (value instanceof Parcelable) getObject().putExtra(name, (Parcelable) value);
		else if (value instanceof Serializable) getObject().putExtra(name, (Serializable) value);
		else getObject().putExtra(name, (CharSequence) value);
	}

	public String getAction() {
		return getObject().getAction();
	}
}
