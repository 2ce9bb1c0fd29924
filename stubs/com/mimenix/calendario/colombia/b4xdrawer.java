// Stand-in for the B4XDrawer library class: a centre panel and a left panel that slides over it.
package com.mimenix.calendario.colombia;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsoluteLayout;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class b4xdrawer {
    private B4XViewWrapper center, left, shade;
    private int width;
    private boolean open;

    public void _initialize(BA ba, Object callback, String eventName, B4XViewWrapper root, int leftPanelWidth) {
        width = leftPanelWidth;
        android.content.Context c = ((View) root.getObject()).getContext();
        center = wrap(new AbsoluteLayout(c));
        View s = new View(c);
        s.setBackgroundColor(0x99000000);
        s.setVisibility(View.GONE);
        // Touching the shade closes the drawer.
        s.setOnTouchListener((v, e) -> {
            if (e.getAction() == MotionEvent.ACTION_UP) _setleftopen(false);
            return true;
        });
        shade = wrap(s);
        left = wrap(new AbsoluteLayout(c));
        root.AddView((View) center.getObject(), 0, 0, root.getWidth(), root.getHeight());
        root.AddView(s, 0, 0, root.getWidth(), root.getHeight());
        root.AddView((View) left.getObject(), -width, 0, width, root.getHeight());
    }

    private static B4XViewWrapper wrap(View v) {
        return AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), v);
    }

    public B4XViewWrapper _getcenterpanel() {
        return center;
    }

    public B4XViewWrapper _getleftpanel() {
        return left;
    }

    public boolean _getleftopen() {
        return open;
    }

    /**
     * Unlike B4XDrawer, which also opens on a swipe from the edge and raises its StateChanged
     * event, the drawer here moves only through this call and raises no event.
     */
    public void _setleftopen(boolean o) {
        open = o;
        shade.setVisible(o);
        left.SetLayoutAnimated(200, o ? 0 : -width, 0, width, left.getHeight());
    }

    public void _resize(int w, int h) {
        center.SetLayoutAnimated(0, 0, 0, w, h);
        shade.SetLayoutAnimated(0, 0, 0, w, h);
        left.SetLayoutAnimated(0, open ? 0 : -width, 0, width, h);
    }
}
