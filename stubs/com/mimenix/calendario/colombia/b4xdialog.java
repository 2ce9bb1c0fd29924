// Stand-in for the B4XDialog class of the XUI Views library: a modal overlay with a title, content and up to three buttons.
package com.mimenix.calendario.colombia;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.TextView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class b4xdialog {
    private static final Object OVERLAY = new Object();
    public String _title = "";
    public B4XViewWrapper _base;
    public int _bodytextcolor = 0xff000000, _backgroundcolor = 0xffffffff, _titlebarcolor = 0xff808080,
            _titlebartextcolor = 0xffffffff, _buttonstextcolor = 0xff000000, _bordercolor = 0xff808080;
    private ViewGroup host;
    private AbsoluteLayout overlay;
    private Common.ResumableSubWrapper waiter;

    public void _initialize(BA ba, B4XViewWrapper parent) {
        View p = (View) parent.getObject();
        // A dialog over another dialog's panel goes over the whole root, like the first one.
        if (p.getParent() instanceof View && ((View) p.getParent()).getTag() == OVERLAY)
            p = (View) ((View) p.getParent()).getParent();
        host = (ViewGroup) p;
        AbsoluteLayout b = new AbsoluteLayout(host.getContext());
        b.setLayoutParams(new AbsoluteLayout.LayoutParams(0, 0, 0, 0));
        b.setClickable(true);
        _base = AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), b);
    }

    public Common.ResumableSubWrapper _show(String text, String yes, String no, String cancel) {
        TextView tv = new TextView(host.getContext());
        int pad = dip(12), w = Math.min(dip(300), wrap(host).getWidth() - dip(20));
        tv.setText(text);
        tv.setTextColor(_bodytextcolor);
        tv.setTextSize(16);
        tv.setPadding(pad, pad, pad, pad);
        tv.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        tv.setLayoutParams(new AbsoluteLayout.LayoutParams(w, Math.max(tv.getMeasuredHeight(), dip(60)), 0, 0));
        return _showcustom(wrap(tv), yes, no, cancel);
    }

    public Common.ResumableSubWrapper _showtemplate(b4xcolortemplate t, String yes, String no, String cancel) {
        // B4XDialog passes itself to the template's GetPanel and then calls the template's Show
        // and DialogClosed; here only the panel is taken, with no dialog argument.
        return _showcustom(t._getpanel(), yes, no, cancel);
    }

    public Common.ResumableSubWrapper _showcustom(B4XViewWrapper content, String yes, String no, String cancel) {
        Context c = host.getContext();
        int cw = content.getWidth(), ch = content.getHeight(), tb = dip(40), bh = dip(48), h = tb + ch + bh;
        B4XViewWrapper hw = wrap(host);
        overlay = new AbsoluteLayout(c);
        overlay.setTag(OVERLAY);
        overlay.setBackgroundColor(0x80000000);
        // A touch outside the dialog cancels it.
        overlay.setOnTouchListener((v, e) -> {
            if (e.getAction() == MotionEvent.ACTION_UP) close(B4XViewWrapper.XUI.DialogResponse_Cancel);
            return true;
        });
        host.addView(overlay, new AbsoluteLayout.LayoutParams(hw.getWidth(), hw.getHeight(), 0, 0));
        AbsoluteLayout b = (AbsoluteLayout) _base.getObject();
        b.removeAllViews();
        if (b.getParent() != null) ((ViewGroup) b.getParent()).removeView(b);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(_backgroundcolor);
        bg.setStroke(dip(1), _bordercolor);
        bg.setCornerRadius(dip(4));
        b.setBackground(bg);
        TextView t = new TextView(c);
        t.setText(_title);
        t.setTextColor(_titlebartextcolor);
        t.setBackgroundColor(_titlebarcolor);
        t.setTypeface(Typeface.DEFAULT_BOLD);
        t.setTextSize(18);
        t.setGravity(Gravity.CENTER);
        b.addView(t, new AbsoluteLayout.LayoutParams(cw, tb, 0, 0));
        View cv = (View) content.getObject();
        if (cv.getParent() != null) ((ViewGroup) cv.getParent()).removeView(cv);
        b.addView(cv, new AbsoluteLayout.LayoutParams(cw, ch, 0, tb));
        String[] texts = {cancel, no, yes};
        int[] codes = {B4XViewWrapper.XUI.DialogResponse_Cancel, B4XViewWrapper.XUI.DialogResponse_Negative, B4XViewWrapper.XUI.DialogResponse_Positive};
        int n = 0;
        for (String s : texts) if (!s.isEmpty()) n++;
        int bw = Math.min(dip(110), cw / Math.max(n, 1)), x = (cw - n * bw) / 2;
        for (int i = 0; i < 3; i++) {
            if (texts[i].isEmpty()) continue;
            Button btn = new Button(c);
            btn.setText(texts[i]);
            btn.setTextColor(_buttonstextcolor);
            btn.setBackgroundColor(0);
            btn.setPadding(0, 0, 0, 0);
            int code = codes[i];
            btn.setOnClickListener(v -> close(code));
            b.addView(btn, new AbsoluteLayout.LayoutParams(bw, bh, x, tb + ch));
            x += bw;
        }
        // The dialog appears at once, without the show animation that B4XDialog runs.
        overlay.addView(b, new AbsoluteLayout.LayoutParams(cw, h, (hw.getWidth() - cw) / 2, (hw.getHeight() - h) / 2));
        return waiter = new Common.ResumableSubWrapper();
    }

    private void close(int result) {
        if (overlay == null) return;
        overlay.removeAllViews();
        host.removeView(overlay);
        overlay = null;
        waiter.complete(result);
    }

    private static B4XViewWrapper wrap(View v) {
        return AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), v);
    }

    private static int dip(int x) {
        return Common.DipToCurrent(x);
    }
}
