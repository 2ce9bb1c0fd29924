// Stand-in for the B4A RuntimePermissions library (anywheresoftware.b4a.objects.RuntimePermissions).
package anywheresoftware.b4a.objects;

import android.content.pm.PackageManager;
import anywheresoftware.b4a.BA;

public class RuntimePermissions {
	// When not yet granted, the activity asks; main.onRequestPermissionsResult passes the answer on
	// to B4XPages, which raises B4XPage_PermissionResult on the page.
	public void CheckAndRequest(BA ba, String permission) {
		if (BA.applicationContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED)
			ba.raiseEventFromUI(this, "B4XPage_PermissionResult", permission, true);
		else ba.activity().requestPermissions(new String[] {permission}, 1);
	}
}
