// Stand-in for the B4A runtime's Switch wrapper (anywheresoftware.b4a.objects.SwitchWrapper).
package anywheresoftware.b4a.objects;

import android.widget.CompoundButton;

public class SwitchWrapper extends ViewWrapper<CompoundButton> {
    public void setChecked(boolean b) { getObject().setChecked(b); }
}
