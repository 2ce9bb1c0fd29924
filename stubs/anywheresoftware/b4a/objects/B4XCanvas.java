// Stand-in for the B4A XUI library's canvas (anywheresoftware.b4a.objects.B4XCanvas): draws into a bitmap shown as the view's background.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class B4XCanvas {
    private View view;
    private Bitmap bitmap;
    private Canvas canvas;

    public void Initialize(B4XViewWrapper v) {
        view = (View) v.getObject();
        int w = Math.max(1, v.getWidth()), h = Math.max(1, v.getHeight());
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
    }

    public B4XRect getTargetRect() {
        B4XRect r = new B4XRect();
        r.Initialize(0, 0, bitmap.getWidth(), bitmap.getHeight());
        return r;
    }

    public void ClearRect(B4XRect r) {
        Paint p = new Paint();
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawRect(r.r, p);
    }

    private static Paint textPaint(B4XViewWrapper.B4XFont font, int color, Paint.Align align) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTypeface(font.typeface);
        p.setTextSize(font.size * Common.Density);
        p.setColor(color);
        p.setTextAlign(align);
        return p;
    }

    public void DrawText(BA ba, String text, float x, float y, B4XViewWrapper.B4XFont font, int color, Paint.Align align) {
        canvas.drawText(text, x, y, textPaint(font, color, align));
    }

    public void DrawTextRotated(BA ba, String text, float x, float y, B4XViewWrapper.B4XFont font, int color, Paint.Align align, float degrees) {
        canvas.save();
        canvas.rotate(degrees, x, y);
        canvas.drawText(text, x, y, textPaint(font, color, align));
        canvas.restore();
    }

    public void DrawRect(B4XRect r, int color, boolean filled, float strokeWidth) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        p.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
        p.setStrokeWidth(strokeWidth);
        canvas.drawRect(r.r, p);
    }

    public void DrawBitmap(Bitmap b, B4XRect r) {
        canvas.drawBitmap(b, null, r.r, new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));
    }

    public void ClipPath(B4XPath path) {
        canvas.save();
        canvas.clipPath(path.path);
    }

    public void RemoveClip() {
        if (canvas.getSaveCount() > 1) canvas.restore();
    }

    public void Invalidate() {
        view.invalidate();
    }

    public B4XViewWrapper.B4XBitmapWrapper CreateBitmap() {
        return B4XViewWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), bitmap.copy(Bitmap.Config.ARGB_8888, true));
    }

    public void Release() {
        canvas = null;
    }

    public static class B4XRect {
        /**
         * Only Left and Top can be read back here. B4X's B4XRect also reads Right, Bottom, Width,
         * Height, CenterX and CenterY.
         */
        final RectF r = new RectF();

        public void Initialize(float left, float top, float right, float bottom) { r.set(left, top, right, bottom); }
        public float getLeft() { return r.left; }
        public void setLeft(float v) { r.left = v; }
        public float getTop() { return r.top; }
        public void setTop(float v) { r.top = v; }
        public void setWidth(float v) { r.right = r.left + v; }
        public void setHeight(float v) { r.bottom = r.top + v; }
    }

    public static class B4XPath {
        /**
         * Only rounded rectangles are here. B4X's B4XPath also has Initialize, LineTo,
         * InitializeOval and InitializeArc.
         */
        final Path path = new Path();

        public B4XPath InitializeRoundedRect(B4XRect r, float radius) {
            path.reset();
            path.addRoundRect(r.r, radius, radius, Path.Direction.CW);
            return this;
        }
    }
}
