// Stand-in for the B4A runtime's Canvas wrapper (anywheresoftware.b4a.objects.drawable.CanvasWrapper) with BitmapWrapper and RectWrapper.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import java.io.IOException;
import java.io.InputStream;

public class CanvasWrapper {
    private Canvas canvas;
    private Bitmap bitmap;

    public void Initialize2(Bitmap b) {
        bitmap = b;
        canvas = new Canvas(b);
    }

    public void DrawRect(Rect r, int color, boolean filled, float strokeWidth) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        p.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
        p.setStrokeWidth(strokeWidth);
        canvas.drawRect(r, p);
    }

    public void DrawBitmap(Bitmap b, Rect src, Rect dst) {
        canvas.drawBitmap(b, src, dst, new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));
    }

    public void DrawText(BA ba, String text, float x, float y, Typeface typeface, float size, int color, Paint.Align align) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTypeface(typeface);
        p.setTextSize(size * Common.Density);
        p.setColor(color);
        p.setTextAlign(align);
        canvas.drawText(text, x, y, p);
    }

    public void DrawDrawable(Drawable d, Rect r) {
        d.setBounds(r);
        d.draw(canvas);
    }

    public BitmapWrapper getBitmap() {
        return AbsObjectWrapper.ConvertToWrapper(new BitmapWrapper(), bitmap);
    }

    public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
        public void InitializeMutable(int width, int height) {
            setObject(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
        }

        // Loads from the assets when dir is File.DirAssets, else from the file system.
        public void Initialize(String dir, String fileName) throws IOException {
            Bitmap b;
            if (dir.equals(Common.File.getDirAssets())) {
                try (InputStream in = BA.applicationContext.getAssets().open(fileName)) {
                    b = BitmapFactory.decodeStream(in);
                }
            } else b = BitmapFactory.decodeFile(new java.io.File(dir, fileName).getPath());
            if (b == null) throw new IOException("Cannot load bitmap: " + fileName);
            setObject(b);
        }
    }

    public static class RectWrapper extends AbsObjectWrapper<Rect> {
        public void Initialize(int left, int top, int right, int bottom) { setObject(new Rect(left, top, right, bottom)); }
        public int getLeft() { return getObject().left; }
        public void setLeft(int v) { getObject().left = v; }
        public int getTop() { return getObject().top; }
        public void setTop(int v) { getObject().top = v; }
        public void setWidth(int v) { getObject().right = getObject().left + v; }
        public void setHeight(int v) { getObject().bottom = getObject().top + v; }
    }
}
