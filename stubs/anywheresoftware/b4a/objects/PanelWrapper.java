// Stand-in for the B4A runtime's Panel wrapper (anywheresoftware.b4a.objects.PanelWrapper) around a ViewGroup.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

public class PanelWrapper extends ViewWrapper<ViewGroup> {
    public ViewWrapper<View> GetView(int index) {
        return ConvertToWrapper(new ViewWrapper<View>(), getObject().getChildAt(index));
    }
}
