// Stand-in for the B4A runtime's Button wrapper (anywheresoftware.b4a.objects.ButtonWrapper).
package anywheresoftware.b4a.objects;

import android.animation.ValueAnimator;
import android.widget.TextView;

public class ButtonWrapper extends LabelWrapper {
    public void SetTextColorAnimated(int ms, int color) {
        TextView t = getObject();
        if (ms <= 0) {
            t.setTextColor(color);
            return;
        }
        ValueAnimator a = ValueAnimator.ofArgb(t.getCurrentTextColor(), color).setDuration(ms);
        a.addUpdateListener(x -> t.setTextColor((Integer) x.getAnimatedValue()));
        a.start();
    }
}
