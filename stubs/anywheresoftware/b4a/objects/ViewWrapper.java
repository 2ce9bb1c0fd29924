// Stand-in for the B4A runtime's base view wrapper (anywheresoftware.b4a.objects.ViewWrapper): absolute layout of any View.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import anywheresoftware.b4a.AbsObjectWrapper;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    // Layout params to read and write; views in (or headed for) an absolute panel get AbsoluteLayout params.
    static ViewGroup.LayoutParams lp(View v) {
        ViewGroup.LayoutParams p = v.getLayoutParams();
        if (p instanceof AbsoluteLayout.LayoutParams || (p != null && v.getParent() != null && !(v.getParent() instanceof AbsoluteLayout)))
            return p;
        AbsoluteLayout.LayoutParams a = p == null ? new AbsoluteLayout.LayoutParams(0, 0, 0, 0)
                : new AbsoluteLayout.LayoutParams(p.width, p.height, v.getLeft(), v.getTop());
        v.setLayoutParams(a);
        return a;
    }

    // i: 0 left, 1 top, 2 width, 3 height
    static int get(View v, int i) {
        ViewGroup.LayoutParams p = lp(v);
        if (i >= 2) {
            int s = i == 2 ? p.width : p.height;
            return s >= 0 ? s : i == 2 ? v.getWidth() : v.getHeight();
        }
        if (p instanceof AbsoluteLayout.LayoutParams)
            return i == 0 ? ((AbsoluteLayout.LayoutParams) p).x : ((AbsoluteLayout.LayoutParams) p).y;
        if (p instanceof ViewGroup.MarginLayoutParams)
            return i == 0 ? ((ViewGroup.MarginLayoutParams) p).leftMargin : ((ViewGroup.MarginLayoutParams) p).topMargin;
        return i == 0 ? v.getLeft() : v.getTop();
    }

    static void set(View v, int i, int value) {
        ViewGroup.LayoutParams p = lp(v);
        if (i == 2) p.width = value;
        else if (i == 3) p.height = value;
        else if (p instanceof AbsoluteLayout.LayoutParams) {
            if (i == 0) ((AbsoluteLayout.LayoutParams) p).x = value;
            else ((AbsoluteLayout.LayoutParams) p).y = value;
        } else if (i == 0) ((ViewGroup.MarginLayoutParams) p).leftMargin = value;
        else ((ViewGroup.MarginLayoutParams) p).topMargin = value;
        v.setLayoutParams(p);
    }

    public void setLeft(int v) { set(getObject(), 0, v); }
    public int getTop() { return get(getObject(), 1); }
    public void setTop(int v) { set(getObject(), 1, v); }
    public int getHeight() { return get(getObject(), 3); }
    public void setHeight(int v) { set(getObject(), 3, v); }
    public void setVisible(boolean b) { getObject().setVisibility(b ? View.VISIBLE : View.GONE); }
    public Object getTag() { return getObject().getTag(); }
}
