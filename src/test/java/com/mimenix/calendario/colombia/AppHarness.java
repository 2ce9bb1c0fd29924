package com.mimenix.calendario.colombia;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import anywheresoftware.b4a.BA;

/** Starts the app the way Android does and reads what it shows. */
public final class AppHarness {
    public ActivityController<main> controller;

    /** Robolectric keeps static state between tests in one sandbox: start each test as a new process. */
    public static void newProcess() throws Exception {
        Locale.setDefault(new Locale("es", "CO"));
        for (Class<?> c : new Class<?>[] { main.class, widget.class, ralarma.class, salarma.class }) {
            for (Field f : c.getDeclaredFields()) {
                String n = f.getName();
                if (!java.lang.reflect.Modifier.isStatic(f.getModifiers()))
                    continue;
                f.setAccessible(true);
                if (n.equals("processBA") || n.equals("mostCurrent") || n.equals("_pagesmanager"))
                    f.set(null, null);
                else if (n.equals("firstTime"))
                    f.set(null, true);
                else if (n.equals("processGlobalsRun"))
                    f.set(null, false);
            }
        }
        for (String n : new String[] { "waits", "completed" }) {
            Field f = BA.class.getDeclaredField(n);
            f.setAccessible(true);
            Object o = f.get(null);
            if (o instanceof Collection) ((Collection<?>) o).clear();
            else ((Map<?, ?>) o).clear();
        }
    }

    public main start() throws Exception {
        newProcess();
        controller = Robolectric.buildActivity(main.class).setup();
        idle(2000);
        return controller.get();
    }

    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static b4xmainpage page() {
        return b4xpages._mainpage(main.processBA);
    }

    public String title() {
        return String.valueOf(controller.get().getActionBar().getTitle());
    }

    /** The texts of each item of the day list, in order. */
    public static List<String> listItems() {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < page()._lista._getsize(); i++)
            items.add(String.join(" | ", texts((View) page()._lista._getpanel(i).getObject())));
        return items;
    }

    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE && ((TextView) v).getText().length() > 0)
            out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    public void saveScreen(String path) throws Exception {
        View root = controller.get().getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** A finger tap at the centre of v, dispatched to the window as Android does. */
    public static void tap(Object view) {
        View v = (View) view;
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        View root = v.getRootView();
        long t = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        idle(500);
    }

    /** The shown views with this text, in drawing order (the topmost last). */
    public static List<View> shown(View v, String text) {
        List<View> out = new ArrayList<>();
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equals(text)) out.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(shown(((ViewGroup) v).getChildAt(i), text));
        return out;
    }

    /** Taps the topmost shown view with this text (a dialog's button, a label). */
    public void press(String text) {
        List<View> views = shown(controller.get().getWindow().getDecorView(), text);
        if (views.isEmpty()) throw new AssertionError("nothing shows " + text);
        tap(views.get(views.size() - 1));
    }

    /** Presses the action bar's home button. */
    public void pressHome() {
        controller.get().onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(android.R.id.home));
        idle(500);
    }

    /** A finger down at (x0, y0) and up at (x1, y1) on v, in v's own coordinates. */
    public static void touch(View v, float x0, float y0, float x1, float y1) {
        long t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x0, y0, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 80, android.view.MotionEvent.ACTION_UP, x1, y1, 0));
    }

    /** Taps the middle of the month grid's cell at row, col. */
    public static void tapDay(int row, int col) {
        cmes m = page()._mes;
        float x = (col + m._sumsem + 0.5f) * m._anchocelda, y = m._altotitulo + (row + 0.5f) * m._altocelda;
        tap((View) m._pnldias.getObject(), x, y);
    }

    /** Opens the drawer with the action bar's home button and clicks its row i. */
    public static void drawerRow(int i) {
        shadowOf(main.mostCurrent).clickMenuItem(android.R.id.home);
        idle(500);
        if (!page()._drawer._getleftopen()) throw new AssertionError("drawer closed");
        tapMenuRow(i);
    }

    /** Taps row i of the drawer menu. */
    public static void tapMenuRow(int i) {
        tapItem(page()._lvopciones, i);
    }

    /** Taps item i of a list. */
    public static void tapItem(b4a.example3.customlistview list, int i) {
        ((View) ((View) list._getpanel(i).getObject()).getParent()).performClick();
        idle(1000);
    }

    /** The topmost shown view on the page whose text is text (null when none). */
    public static View findText(String text) {
        List<View> views = shown((View) page()._root.getObject(), text);
        return views.isEmpty() ? null : views.get(views.size() - 1);
    }

    public static void clickText(String text) {
        findText(text).performClick();
        idle(1000);
    }

    /** A finger down and up at x, y on v. */
    public static void tap(View v, float x, float y) {
        touch(v, x, y, x, y);
        idle(1000);
    }

    /** Clicks the shown button with text t, or the view described as t (action bar items), under v. */
    public static boolean click(View v, String t) {
        if (v.isShown() && (v instanceof android.widget.Button && t.equals(((TextView) v).getText().toString())
                || t.equals(String.valueOf(v.getContentDescription()))))
            return v.performClick();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            if (click(((ViewGroup) v).getChildAt(i), t)) return true;
        return false;
    }

    /** The start of a day in the app's time zone. */
    public static long day(int y, int m, int d) {
        return b4a.example.dateutils._setdate(null, y, m, d);
    }
}
