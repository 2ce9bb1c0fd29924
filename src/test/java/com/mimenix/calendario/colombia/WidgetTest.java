/*
 * Tests of the home-screen widget, in native graphics mode, so that the month bitmap it draws has
 * real pixels. Setup starts the app and binds widget id 7 to the widget provider. update then
 * sends the launcher's update broadcast for that id and reads the ImageView from the views the
 * provider handed to the widget manager. The checks cover the bitmap's size and colours, the click
 * target, and whether saved settings reach an update handled by a new process.
 */
package com.mimenix.calendario.colombia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import anywheresoftware.b4a.keywords.DateTime;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "es-rCO-w400dp-h780dp")
public class WidgetTest {
    /**
     * Broadcasts, the widget manager and started activities all go through this one application
     * context.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private ShadowAppWidgetManager widgets;

    /** Starts the app and places a widget of its provider on the home screen. */
    @Before
    public void placeWidget() throws Exception {
        new AppHarness().start();
        widgets = shadowOf(AppWidgetManager.getInstance(app));
        // Id 7 must match the id sent in update's EXTRA_APPWIDGET_IDS and the id read back with
        // getViewFor.
        widgets.bindAppWidgetId(7, new ComponentName(app, widget.class));
    }

    /** Sends the launcher's update broadcast and returns the widget's pnlDias view. */
    private ImageView update() {
        // The explicit component delivers the update only to this app's widget receiver.
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(new ComponentName(app, widget.class))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] { 7 }));
        AppHarness.idle(500);
        return widgets.getViewFor(7).findViewById(R.id.pnlDias);
    }

    private static Bitmap bitmap(ImageView v) {
        // The cast assumes the provider set a bitmap on pnlDias; any other drawable type would
        // throw here.
        return ((BitmapDrawable) v.getDrawable()).getBitmap();
    }

    @Test
    public void updateDrawsTheMonthOnThePlacedWidget() {
        Bitmap b = bitmap(update());
        assertEquals(1200, b.getWidth());
        assertEquals(900, b.getHeight());
        // day-name band and the border of a cell of the second week, in the default holiday colour
        assertEquals(0xFFC03131, b.getPixel(600, 95));
        // The grid below starts at y 181 with 119 px rows, so y 300 is the top border of the
        // second week: 181 + 119 = 300.
        assertEquals(0xFFC03131, b.getPixel(80, 300));
    }

    @Test
    public void tapOnTheWidgetOpensMain() {
        update().performClick();
        AppHarness.idle(500);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(main.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void savedSettingsShowInTheNextUpdate() throws Exception {
        // Taken first as a baseline, so that the later change of colour in the band is shown to
        // come from the saved setting.
        assertEquals(0xFFC03131, bitmap(update()).getPixel(600, 95));
        configuracion._setsetting(main.processBA, "ColorFest", String.valueOf(0xFF045699));
        configuracion._setsetting(main.processBA, "Sabado", "false");
        // Saving writes config.dat, which is the only way the values reach the new process started
        // below.
        configuracion._savesettings(main.processBA);
        // a Saturday of this month that is no holiday, with a note: with Sabado off its number is not in the holiday colour
        long now = DateTime.getNow(), first = AppHarness.day(DateTime.GetYear(now), DateTime.GetMonth(now), 1), sat = first;
        // This starts on the 1st and steps one day at a time until a Saturday (day 7) that is not
        // a holiday. If the 1st is a Thursday, days 1 and 2 are skipped and the 3rd is taken,
        // unless it is a holiday.
        while (DateTime.GetDayOfWeek(sat) != 7 || festivos._festivosano(main.processBA, DateTime.GetYear(now)).IndexOf(sat) >= 0)
            sat += DateTime.TicksPerDay;
        basedatos._agregarnota(main.processBA, 0, DateTime.GetYear(sat), DateTime.GetMonth(sat), DateTime.GetDayOfMonth(sat), "x", 0xFF00AA00L, 0);
        // the launcher's next update comes to a new process, which reads config.dat
        AppHarness.newProcess();
        Bitmap b = bitmap(update());
        assertEquals(0xFF045699, b.getPixel(600, 95));
        // the grid starts on the Monday on or before the 1st; Saturday is column 5
        int row = (int) ((sat - first) / DateTime.TicksPerDay + (DateTime.GetDayOfWeek(first) + 5) % 7) / 7;
        // Cells are 171 px wide and 119 px tall, so 7 columns fill 1197 of the 1200 px and 6 rows
        // end at y 895. The 10 px inset keeps the scan off the cell borders, which are drawn in
        // the holiday colour.
        for (int x = 5 * 171 + 10; x < 6 * 171 - 10; x++)
            for (int y = 181 + row * 119 + 10; y < 181 + (row + 1) * 119 - 10; y++)
                assertTrue(b.getPixel(x, y) != 0xFF045699);
    }
}
