// Stand-in for the CustomListView custom view (b4a.example3.customlistview): a vertical scrolling list of panels.
package b4a.example3;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import java.util.ArrayList;

public class customlistview {
    public int _pressedcolor = 0xFF7EB4FA;
    private BA ba;
    private String eventName;
    private AbsoluteLayout base, inner;
    private final ArrayList<Item> items = new ArrayList<>();

    private static class Item {
        AbsoluteLayout holder;
        View panel;
        Object value;
    }

    public void _initialize(BA ba, Object callback, String eventName) {
        BA cb = BA.findBA(callback);
        this.ba = cb != null ? cb : ba;
        this.eventName = eventName;
    }

    /**
     * The designer label and properties are ignored, whereas CustomListView reads settings such as
     * its divider and pressed colours from them.
     */
    public void _designercreateview(Object base, LabelWrapper lbl, Map props) {
        this.base = (AbsoluteLayout) base;
        // No scroll listener is set, so the VisibleRangeChanged and ReachEnd events that
        // CustomListView raises while scrolling never fire here.
        ScrollView sv = new ScrollView(this.base.getContext());
        inner = new AbsoluteLayout(this.base.getContext());
        sv.addView(inner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.base.addView(sv, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0));
    }

    public B4XViewWrapper _asview() {
        return AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), base);
    }

    public void _add(Object pnl, Object value) {
        _insertat(items.size(), (B4XViewWrapper) pnl, value);
    }

    public void _insertat(int index, B4XViewWrapper pnl, Object value) {
        Item it = new Item();
        it.panel = (View) pnl.getObject();
        it.value = value;
        it.holder = new AbsoluteLayout(base.getContext());
        int w = pnl.getWidth(), h = pnl.getHeight(), lw = _asview().getWidth();
        it.holder.addView(it.panel, new AbsoluteLayout.LayoutParams(w, h, Math.max(0, (lw - w) / 2), 0));
        it.holder.setOnClickListener(v -> click(it));
        inner.addView(it.holder, new AbsoluteLayout.LayoutParams(lw, h, 0, 0));
        items.add(index, it);
        restack();
    }

    private void click(Item it) {
        it.holder.setForeground(new ColorDrawable((_pressedcolor & 0xFFFFFF) | 0x80000000));
        BA.handler.postDelayed(() -> it.holder.setForeground(null), 200);
        ba.raiseEvent(this, eventName + "_ItemClick", items.indexOf(it), it.value);
    }

    private void restack() {
        int y = 0;
        for (Item it : items) {
            AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) it.holder.getLayoutParams();
            lp.y = y;
            y += lp.height;
            it.holder.setLayoutParams(lp);
        }
    }

    public void _removeat(int index) {
        inner.removeView(items.remove(index).holder);
        restack();
    }

    public int _getsize() {
        return items.size();
    }

    public B4XViewWrapper _getpanel(int index) {
        return AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), items.get(index).panel);
    }

    public int _getitemfromview(B4XViewWrapper view) {
        for (Object v = view.getObject(); v instanceof View; v = ((View) v).getParent())
            for (int i = 0; i < items.size(); i++)
                if (items.get(i).holder == v) return i;
        return -1;
    }

    public void _clear() {
        inner.removeAllViews();
        items.clear();
    }
}
