// Stand-in for the B4A runtime's layout loader and designer-script helpers (anywheresoftware.b4a.keywords.LayoutBuilder).
package anywheresoftware.b4a.keywords;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import org.xmlpull.v1.XmlPullParser;

public class LayoutBuilder {
    private static final String NS = "http://schemas.android.com/apk/res/android";
    private static double scaleRate;
    private static final int[] designed = new int[4]; // panel width, height and the loading layout's extent

    public static class ViewWrapperAndAnchor {
        public B4XViewWrapper vw;
        final boolean fillWidth, fillHeight;

        ViewWrapperAndAnchor(B4XViewWrapper vw, boolean fillWidth, boolean fillHeight) {
            this.vw = vw;
            this.fillWidth = fillWidth;
            this.fillHeight = fillHeight;
        }
    }

    public static void setScaleRate(double rate) {
        scaleRate = rate;
    }

    // Scales positions, sizes and text sizes by 1 + rate * (panel size / size the layout was drawn for - 1), so rate 0
    // or a panel of the layout's own size leaves them unchanged; views that fill their parent keep reaching its edges.
    public static void scaleAll(Map<String, ViewWrapperAndAnchor> views) {
        double f = 1 + scaleRate * (designed[2] + designed[3] == 0 ? 0 : (designed[0] + designed[1]) / (double) (designed[2] + designed[3]) - 1);
        for (ViewWrapperAndAnchor a : views.values()) {
            B4XViewWrapper w = a.vw;
            w.SetLayoutAnimated(0, (int) (w.getLeft() * f), (int) (w.getTop() * f), (int) (w.getWidth() * f), (int) (w.getHeight() * f));
            if (w.getObject() instanceof TextView) {
                TextView t = (TextView) w.getObject();
                t.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (t.getTextSize() * f));
            }
            if (a.fillWidth) w.setWidth(w.getParent().getWidth() - w.getLeft());
            if (a.fillHeight) w.setHeight(w.getParent().getHeight() - w.getTop());
        }
    }

    // Inflates res/layout/<name>.xml into target, binds the owner's fields, wires events and runs the designer script.
    public static void loadLayout(String name, BA ba, ViewGroup target) throws Exception {
        // This reads Android XML layouts from res/layout. B4A's LoadLayout reads .bal files made
        // in its designer.
        Context ctx = target.getContext();
        Resources res = ctx.getResources();
        String lname = name.toLowerCase(Locale.ROOT);
        int id = res.getIdentifier(lname, "layout", ctx.getPackageName());
        if (id == 0) throw new RuntimeException("Layout not found: " + name);
        HashSet<Integer> fa = new HashSet<>();
        XmlResourceParser xp = res.getLayout(id);
        for (int e; (e = xp.next()) != XmlPullParser.END_DOCUMENT; )
            if (e == XmlPullParser.START_TAG && "fontawesome".equalsIgnoreCase(xp.getAttributeValue(NS, "fontFamily")))
                fa.add(xp.getAttributeResourceValue(NS, "id", 0));
        xp.close();
        ViewGroup root = (ViewGroup) LayoutInflater.from(ctx).inflate(id, new AbsoluteLayout(ctx), false);
        B4XViewWrapper tw = AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), target);
        int w = tw.getWidth() > 0 ? tw.getWidth() : Math.max(0, root.getLayoutParams().width);
        int h = tw.getHeight() > 0 ? tw.getHeight() : Math.max(0, root.getLayoutParams().height);
        ArrayList<View> all = new ArrayList<>(), kids = new ArrayList<>();
        HashSet<View> fillW = new HashSet<>(), fillH = new HashSet<>();
        fix(root, w, h, all, fillW, fillH);
        for (int i = 0; i < root.getChildCount(); i++) kids.add(root.getChildAt(i));
        root.removeAllViews();
        designed[0] = w;
        designed[1] = h;
        designed[2] = designed[3] = 0;
        for (View v : kids) {
            AbsoluteLayout.LayoutParams p = (AbsoluteLayout.LayoutParams) v.getLayoutParams();
            designed[2] = Math.max(designed[2], p.x + p.width);
            designed[3] = Math.max(designed[3], p.y + p.height);
            target.addView(v);
        }
        Object owner = ba.owner, inst = owner instanceof Class ? null : owner;
        Class<?> oc = owner instanceof Class ? (Class<?>) owner : owner.getClass();
        LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<>();
        for (View v : all) {
            if (v.getId() == View.NO_ID) continue;
            String vn = res.getResourceEntryName(v.getId()), ln = vn.toLowerCase(Locale.ROOT);
            if (fa.contains(v.getId())) ((TextView) v).setTypeface(Common.Typeface.getFONTAWESOME());
            views.put(ln, new ViewWrapperAndAnchor(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), v), fillW.contains(v), fillH.contains(v)));
            Field f = null;
            try { f = oc.getField("_" + ln); } catch (NoSuchFieldException e) { }
            Class<?> ft = f == null ? null : f.getType();
            Method dcv = ft == null ? null : method(ft, "_designercreateview");
            if (dcv != null) {
                Object cv = ft.getDeclaredConstructor().newInstance();
                method(ft, "_initialize").invoke(cv, ba, owner, vn);
                // The props map stays empty and the label is a blank TextView, so a custom view
                // gets none of its designer properties or text settings. B4A fills both from the
                // layout file.
                anywheresoftware.b4a.objects.collections.Map props = new anywheresoftware.b4a.objects.collections.Map();
                props.Initialize();
                dcv.invoke(cv, v, AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), new TextView(ctx)), props);
                v.setTag(cv);
                f.set(inst, cv);
                continue;
            }
            if (ft != null && AbsObjectWrapper.class.isAssignableFrom(ft))
                f.set(inst, AbsObjectWrapper.ConvertToWrapper(ft.getDeclaredConstructor().newInstance(), v));
            wire(ba, v, ln);
        }
        Class<?> ls;
        try { ls = Class.forName(ctx.getPackageName() + ".designerscripts.LS_" + lname); } catch (ClassNotFoundException e) { return; }
        LayoutValues lv = Common.GetDeviceLayoutValues(ba);
        ls.getMethod("LS_general", BA.class, View.class, LayoutValues.class, Map.class, Map.class, int.class, int.class, float.class)
                .invoke(null, ba, target, lv, new HashMap<>(), views, w, h, lv.Scale);
    }

    // Turns match_parent into the parent's remaining size and wrap_content into the measured size, so sizes read back at once.
    private static void fix(ViewGroup g, int w, int h, ArrayList<View> all, HashSet<View> fillW, HashSet<View> fillH) {
        for (int i = 0; i < g.getChildCount(); i++) {
            View v = g.getChildAt(i);
            AbsoluteLayout.LayoutParams p = (AbsoluteLayout.LayoutParams) v.getLayoutParams();
            if (p.width == ViewGroup.LayoutParams.MATCH_PARENT && fillW.add(v)) p.width = Math.max(0, w - p.x);
            if (p.height == ViewGroup.LayoutParams.MATCH_PARENT && fillH.add(v)) p.height = Math.max(0, h - p.y);
            if (p.width < 0 || p.height < 0) {
                v.measure(0, 0);
                if (p.width < 0) p.width = v.getMeasuredWidth();
                if (p.height < 0) p.height = v.getMeasuredHeight();
            }
            all.add(v);
            if (v instanceof ViewGroup) fix((ViewGroup) v, p.width, p.height, all, fillW, fillH);
        }
    }

    private static Method method(Class<?> c, String name) {
        for (Method m : c.getMethods()) if (m.getName().equals(name)) return m;
        return null;
    }

    // Raises <name>_Click, _LongClick, _Touch, _CheckedChange and _TextChanged on ba, for the subs that exist.
    public static void wire(BA ba, View v, String n) {
        if (ba.subExists(n + "_click")) v.setOnClickListener(x -> ba.raiseEvent(v, n + "_click"));
        if (ba.subExists(n + "_longclick")) v.setOnLongClickListener(x -> { ba.raiseEvent(v, n + "_longclick"); return true; });
        if (ba.subExists(n + "_touch"))
            v.setOnTouchListener((x, e) -> { ba.raiseEvent(v, n + "_touch", e.getActionMasked(), e.getX(), e.getY()); return true; });
        if (v instanceof CompoundButton)
            ((CompoundButton) v).setOnCheckedChangeListener((x, c) -> ba.raiseEvent(v, n + "_checkedchange", c));
        if (v instanceof EditText && ba.subExists(n + "_textchanged"))
            ((EditText) v).addTextChangedListener(new TextWatcher() {
                String old;
                public void beforeTextChanged(CharSequence s, int a, int b, int c) { old = s.toString(); }
                public void onTextChanged(CharSequence s, int a, int b, int c) { }
                public void afterTextChanged(Editable s) { ba.raiseEvent(v, n + "_textchanged", old, s.toString()); }
            });
    }
}
