// Stand-in for the B4XColorTemplate of the XUI Views library: a colour picker panel shown by b4xdialog.
package com.mimenix.calendario.colombia;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class b4xcolortemplate {
    private BA ba;
    private int color = Color.BLACK;
    private B4XViewWrapper panel;
    private View preview;

    public void _initialize(BA ba) {
        this.ba = ba;
    }

    public void _setselectedcolor(int c) {
        color = c;
        if (preview != null) preview.setBackgroundColor(c);
    }

    public int _getselectedcolor() {
        return color;
    }

    public B4XViewWrapper _getpanel() {
        if (panel == null) {
            panel = B4XViewWrapper.XUI.CreatePanel(ba, "");
            android.content.Context ctx = ((View) panel.getObject()).getContext();
            panel.setWidth(dp(300));
            panel.setHeight(dp(250));
            // Only a fixed grid of 30 swatches can be picked (six hues in four shades, plus six
            // greys), unlike B4XColorTemplate's continuous hue bar, colour square and alpha bar.
            float[][] sv = {{1f, 1f}, {1f, 0.65f}, {0.45f, 1f}, {1f, 0.35f}};
            for (int r = 0; r < 5; r++)
                for (int c = 0; c < 6; c++) {
                    int col = r < 4 ? Color.HSVToColor(new float[] {c * 60f, sv[r][0], sv[r][1]}) : Color.rgb(255 - c * 51, 255 - c * 51, 255 - c * 51);
                    View sw = new View(ctx);
                    sw.setBackgroundColor(col);
                    sw.setOnClickListener(v -> _setselectedcolor(col));
                    panel.AddView(sw, dp(c * 50 + 1), dp(r * 40 + 1), dp(48), dp(38));
                }
            preview = new View(ctx);
            panel.AddView(preview, dp(1), dp(204), dp(298), dp(44));
            _setselectedcolor(color);
        }
        View v = (View) panel.getObject();
        if (v.getParent() != null) ((ViewGroup) v.getParent()).removeView(v);
        return panel;
    }

    private static int dp(int x) {
        return Common.DipToCurrent(x);
    }
}
