// Stand-in for the B4XComboBox custom view (XUI Views library): shows the selected item and lets the user pick another.
package com.mimenix.calendario.colombia;

import android.app.AlertDialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.TextView;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import java.util.ArrayList;

public class b4xcombobox {
    public String _b4icancelbutton = "Cancel";
    private BA ba;
    private String eventName;
    private TextView tv;
    private final ArrayList<String> items = new ArrayList<>();
    private int index = -1;

    public void _initialize(BA ba, Object callback, String eventName) {
        BA cb = BA.findBA(callback);
        this.ba = cb != null ? cb : ba;
        this.eventName = eventName;
    }

    public void _designercreateview(Object base, LabelWrapper lbl, Map props) {
        AbsoluteLayout b = (AbsoluteLayout) base;
        TextView arrow = new TextView(b.getContext());
        tv = new TextView(b.getContext());
        arrow.setText("\u25BE");
        arrow.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setSingleLine(true);
        for (TextView t : new TextView[] {arrow, tv}) {
            t.setPadding(Common.DipToCurrent(6), 0, Common.DipToCurrent(6), 0);
            b.addView(t, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0));
        }
        tv.setOnClickListener(v -> choose());
    }

    /**
     * Shows a list dialog, whereas B4XComboBox on Android wraps a Spinner and uses the
     * B4iCancelButton text only on iOS.
     */
    private void choose() {
        new AlertDialog.Builder(ba.activity())
                .setItems(items.toArray(new String[0]), (d, which) -> {
                    if (which == index) return;
                    _setselectedindex(which);
                    ba.raiseEvent(this, eventName + "_SelectedIndexChanged", which);
                })
                .setNegativeButton(_b4icancelbutton, null)
                .show();
    }

    public void _setitems(List list) {
        items.clear();
        for (int i = 0; i < list.getSize(); i++) items.add(String.valueOf(list.Get(i)));
        _setselectedindex(items.isEmpty() ? -1 : 0);
    }

    public void _setselectedindex(int i) {
        index = i;
        tv.setText(i >= 0 ? items.get(i) : "");
    }

    public int _getselectedindex() {
        return index;
    }
}
