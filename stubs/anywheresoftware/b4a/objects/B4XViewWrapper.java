// Stand-in for the B4A XUI library's cross-platform view (anywheresoftware.b4a.objects.B4XViewWrapper) with XUI, B4XFont, B4XBitmapWrapper.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.TextView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class B4XViewWrapper extends AbsObjectWrapper<Object> {
    private View v() { return (View) getObject(); }
    private TextView tv() { return (TextView) getObject(); }
    private ViewGroup vg() { return (ViewGroup) getObject(); }

    private static void setLayout(View v, int ms, int left, int top, int width, int height) {
        float oldX = ViewWrapper.get(v, 0) + v.getTranslationX(), oldY = ViewWrapper.get(v, 1) + v.getTranslationY();
        v.animate().cancel();
        ViewGroup.LayoutParams p = ViewWrapper.lp(v);
        ViewWrapper.set(v, 0, left);
        ViewWrapper.set(v, 1, top);
        p.width = width;
        p.height = height;
        v.setLayoutParams(p);
        if (ms > 0) {
            v.setTranslationX(oldX - left);
            v.setTranslationY(oldY - top);
            v.animate().translationX(0).translationY(0).setDuration(ms).start();
        } else {
            v.setTranslationX(0);
            v.setTranslationY(0);
        }
    }

    private static void setColor(View v, int color) {
        Drawable bg = v.getBackground();
        if (bg instanceof GradientDrawable) ((GradientDrawable) bg.mutate()).setColor(color);
        else v.setBackground(new ColorDrawable(color));
    }

    private static int getColor(View v) {
        Drawable bg = v.getBackground();
        if (bg instanceof ColorDrawable) return ((ColorDrawable) bg).getColor();
        if (bg instanceof GradientDrawable && ((GradientDrawable) bg).getColor() != null)
            return ((GradientDrawable) bg).getColor().getDefaultColor();
        return 0;
    }

    public int getLeft() { return ViewWrapper.get(v(), 0); }
    public void setLeft(int x) { ViewWrapper.set(v(), 0, x); }
    public int getTop() { return ViewWrapper.get(v(), 1); }
    public void setTop(int x) { ViewWrapper.set(v(), 1, x); }
    public int getWidth() { return ViewWrapper.get(v(), 2); }
    public void setWidth(int x) { ViewWrapper.set(v(), 2, x); }
    public int getHeight() { return ViewWrapper.get(v(), 3); }
    public void setHeight(int x) { ViewWrapper.set(v(), 3, x); }

    public void SetLayoutAnimated(int ms, int left, int top, int width, int height) {
        setLayout(v(), ms, left, top, width, height);
    }

    public void LoadLayout(String name, BA ba) throws Exception {
        LayoutBuilder.loadLayout(name, ba, vg());
    }

    public void setColor(int color) { setColor(v(), color); }
    public int getColor() { return getColor(v()); }

    public void SetColorAndBorder(int color, int borderWidth, int borderColor, int cornerRadius) {
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(color);
        gd.setStroke(borderWidth, borderColor);
        gd.setCornerRadius(cornerRadius);
        v().setBackground(gd);
    }

    public Object getTag() { return v().getTag(); }
    public void setTag(Object tag) { v().setTag(tag); }
    public String getText() { return tv().getText().toString(); }
    public void setText(CharSequence text) { tv().setText(text); }
    public void setTextColor(int color) { tv().setTextColor(color); }
    public void BringToFront() { v().bringToFront(); }
    public void setEnabled(boolean b) { v().setEnabled(b); }
    public void setVisible(boolean b) { v().setVisibility(b ? View.VISIBLE : View.GONE); }

    public B4XViewWrapper GetView(int index) {
        return ConvertToWrapper(new B4XViewWrapper(), vg().getChildAt(index));
    }

    public int getNumberOfViews() { return vg().getChildCount(); }
    public void RemoveAllViews() { vg().removeAllViews(); }

    public void AddView(View view, int left, int top, int width, int height) {
        vg().addView(view, new AbsoluteLayout.LayoutParams(width, height, left, top));
    }

    public void RemoveViewFromParent() {
        if (v().getParent() instanceof ViewGroup) ((ViewGroup) v().getParent()).removeView(v());
    }

    public B4XViewWrapper getParent() {
        return ConvertToWrapper(new B4XViewWrapper(), v().getParent());
    }

    public static class XUI {
        public static final int DialogResponse_Positive = -1, DialogResponse_Negative = -2, DialogResponse_Cancel = -3;

        public static B4XViewWrapper CreatePanel(BA ba, String eventName) {
            AbsoluteLayout p = new AbsoluteLayout(ba.context != null ? ba.context : BA.applicationContext);
            if (eventName != null && eventName.length() > 0) LayoutBuilder.wire(ba, p, eventName.toLowerCase());
            return ConvertToWrapper(new B4XViewWrapper(), p);
        }

        public B4XFont CreateFontAwesome(float size) { return font(Common.Typeface.getFONTAWESOME(), size); }
        public B4XFont CreateDefaultFont(float size) { return font(Typeface.DEFAULT, size); }
        public B4XFont CreateDefaultBoldFont(float size) { return font(Typeface.DEFAULT_BOLD, size); }

        private static B4XFont font(Typeface t, float size) {
            B4XFont f = new B4XFont();
            f.typeface = t;
            f.size = size;
            return f;
        }
    }

    public static class B4XFont {
        public Typeface typeface;
        public float size;
    }

    /**
     * Wraps a Bitmap with no members in this stub, unlike XUI's B4XBitmap, which has Width,
     * Height, Resize and Crop.
     */
    public static class B4XBitmapWrapper extends AbsObjectWrapper<Bitmap> {
    }
}
