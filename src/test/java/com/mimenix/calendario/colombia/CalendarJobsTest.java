/*
 * Drives the started app in Robolectric with native graphics and checks what a user sees. The
 * month grid is checked by counting pixels in the day panel's background bitmap, the day list
 * through listItems, and the Hoy and date dialogs through clicks and touches. Every test calls
 * start first, which fills p, m and fest from the running app. go, swipe and press then change the
 * shown date and idle so the repaint is done before any assertion. The last tests call festivos,
 * luna, basedatos and the week-number routine directly on the same started process, and values set
 * on main or p stay set for the rest of that test.
 */
package com.mimenix.calendario.colombia;

import static com.mimenix.calendario.colombia.AppHarness.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper;
import anywheresoftware.b4a.sql.SQL;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowChoreographer;

/** Month view, day list, Hoy and "Ir a fecha" as a user works them, and the rules under them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "es-rCO-w400dp-h780dp")
public class CalendarJobsTest {
    AppHarness app = new AppHarness();
    b4xmainpage p;
    cmes m;
    int fest;

    /**
     * Must run before any other helper: until the app has started, p and m are null and fest is 0.
     */
    void start() throws Exception {
        app.start();
        p = page();
        m = p._mes;
        fest = main._colorfest;
    }

    /**
     * The second of idle lets the grid and the list redraw before the next read.
     */
    void go(int y, int mo, int d) throws Exception {
        m._setdate(day(y, mo, d));
        idle(1000);
    }

    /** Pixels of colour c (0: any) in the part x0..x1, y0..y1 (fractions) of the grid cell at row, col. */
    int count(int row, int col, int c, double x0, double y0, double x1, double y1) {
        // The grid is read from the drawn background bitmap, so this works only with the native
        // graphics mode set on the class.
        Bitmap b = ((BitmapDrawable) ((View) m._pnldias.getObject()).getBackground()).getBitmap();
        // cx skips _sumsem leading cell widths (the strip that monthGrid checks for week numbers)
        // plus two pixels, and cy starts below _altotitulo. For example, with w = 50, col 2 and
        // _sumsem 1, cx is 152.
        double w = m._anchocelda, h = m._altocelda, cx = (col + m._sumsem) * w + 2, cy = m._altotitulo + row * h;
        int n = 0;
        // Each range is trimmed by two pixels at both ends so that borders and a neighbour's edge
        // are not counted. With c = 0, any pixel whose alpha is above zero counts; otherwise only
        // an exact ARGB match counts.
        for (int x = (int) (cx + x0 * w) + 2; x < cx + x1 * w - 2; x++)
            for (int y = (int) (cy + y0 * h) + 2; y < cy + y1 * h - 2; y++)
                n += (c == 0 ? b.getPixel(x, y) >>> 24 > 0 : b.getPixel(x, y) == c) ? 1 : 0;
        return n;
    }

    int count(int row, int col, int c) {
        return count(row, col, c, 0, 0, 1, 1);
    }

    /** Pixels of the cell in the main colour of picture w. */
    int count(int row, int col, BitmapWrapper w) {
        // The picture's most frequent fully opaque colour is taken, and that colour is counted in
        // the cell, so an icon is found by its main colour rather than by an exact copy of its
        // pixels.
        Bitmap b = w.getObject();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        HashMap<Integer, Integer> colourCounts = new HashMap<>();
        // Pixels with any transparency are skipped, so antialiased edges and a clear background
        // cannot win the count.
        for (int c : px)
            if (c >>> 24 == 255) colourCounts.merge(c, 1, Integer::sum);
        // get() throws if the picture has no fully opaque pixel.
        return count(row, col, colourCounts.entrySet().stream().max(Map.Entry.comparingByValue()).get().getKey());
    }

    /**
     * Equal start and end points make the touch a tap, which is how the title's ends and middle
     * are hit below.
     */
    void swipe(float x0, float y0, float x1, float y1, long date) throws Exception {
        touch((View) m._pnldias.getObject(), x0, y0, x1, y1);
        idle(1000);
        assertEquals(date, m._getdate());
    }

    void press(String t) {
        // The same string is the failure message, so a missing view is named in the failure.
        assertTrue(t, click(app.controller.get().getWindow().getDecorView(), t));
        idle(1000);
    }

    /**
     * dayList expects this colour to follow holidays and weekends.
     */
    int bar() {
        return app.controller.get().getWindow().getStatusBarColor();
    }

    @Test
    public void monthGrid() throws Exception {
        start();
        // The index of today's cell counted from the grid's first shown date: dividing by 7 gives
        // the row and the remainder the column, so index 16 is row 2, column 2.
        int cell = (int) ((p._vhoy - m._primerdiames) / DateTime.TicksPerDay);
        assertTrue(count(cell / 7, cell % 7, main._bhoy) > 20);
        // November 2025, weeks from Sunday, a monthly note on the 20th; turning the phone repaints.
        go(2025, 11, 14);
        main._primerdia = 1;
        // The note is drawn in 0xFF0000FF, the colour the test looks for at row 3, column 4 and
        // expects to be absent from the cell beside it.
        basedatos._agregarnota(main.processBA, 0, -1, -1, 20, "nota", 0xFF0000FF, 0);
        // The + form adds landscape and the swapped width and height to the current qualifiers,
        // keeping the es-rCO locale; configurationChange then delivers the change to the running
        // activity.
        RuntimeEnvironment.setQualifiers("+w780dp-h400dp-land");
        app.controller.configurationChange();
        idle(1000);
        // After the turn, the drawer's centre panel must span the root's full new width.
        assertEquals(((View) p._root.getObject()).getWidth(), p._drawer._getcenterpanel().getWidth());
        assertEquals("Dom", m._nomdias[0]);
        // With Sunday first, the grid starts on the Sunday before the 1st, so column 0 of row 0
        // belongs to the previous month.
        assertEquals(day(2025, 10, 26), m._primerdiames);
        assertTrue(count(0, 0, 0xFFCCCCCC) > 0 && count(0, 0, fest) == 0); // grey 26 Oct
        assertTrue(count(1, 1, main._bcruz) > 20 && count(3, 1, main._bcolombia) > 20); // 3 and 17 Nov
        assertTrue(count(3, 4, 0xFF0000FF) > 0 && count(3, 3, 0xFF0000FF) == 0);
        assertTrue(count(1, 6, fest) > 0 && count(1, 5, fest) == 0); // Sat 8, Fri 7
        for (int r = 0; r < 6; r++)
            assertTrue(count(r, 0, fest, -m._sumsem, 0, 0, 1) > 0); // week numbers
        // The grid starts five days before the 1st, so day d is at index d + 5; for example, the
        // 9th is row 2, column 0. Each day with a moon phase must show pixels in the upper right
        // of its cell, and each other day none. The cells checked above for icons and the note are
        // skipped.
        for (int d = 2; d <= 29; d++)
            if (d != 3 && d != 17 && d != 20)
                assertEquals("moon " + d, luna._exactoctant8ondate_autotz(main.processBA, 2025, 11, d) >= 0,
                        count((d + 5) / 7, (d + 5) % 7, 0, 0.75, 0.1, 0.95, 0.3) > 0);

        // Left: a month on with a 600 ms slide; right: back; up: a year on; down: back.
        View nuevo = (View) m._pnlnewmes.getObject();
        // Pausing the choreographer holds animation frames so the slide can be sampled in 100 ms
        // steps. midway turns true only if the new-month panel is seen partly across the width.
        ShadowChoreographer.setPaused(true);
        // A leftward drag of 200 pixels with almost no vertical movement.
        touch((View) m._pnldias.getObject(), 300, 200, 100, 210);
        boolean midway = false;
        for (int i = 0; i < 10; i++, idle(100))
            midway |= nuevo.isShown() && nuevo.getTranslationX() > 0 && nuevo.getTranslationX() < m._ancho;
        ShadowChoreographer.setPaused(false);
        idle(1000);
        // Once the slide ends, the panel is hidden again and the date has moved a month on,
        // keeping the day.
        assertTrue(midway && !nuevo.isShown() && m._getdate() == day(2025, 12, 14));
        swipe(100, 200, 300, 190, day(2025, 11, 14));
        swipe(200, 300, 210, 100, day(2026, 11, 14));
        swipe(200, 100, 210, 300, day(2025, 11, 14));
        // A tap selects a day; the title's ends go a month back or on, its middle opens the dialog.
        tapDay(4, 2);
        // Row 4, column 2 is index 30, which minus the five leading days is the 25th.
        assertEquals(day(2025, 11, 25), m._getdate());
        // A tap 5 pixels in at the title's left end goes a month back and keeps the 25th.
        swipe(5, 5, 5, 5, day(2025, 10, 25));
        float end = (float) m._ancho - 5;
        swipe(end, 5, end, 5, day(2025, 11, 25));
        swipe(end, 5, end, 5, day(2025, 12, 25));
        swipe(end, 5, end, 5, day(2026, 1, 25));
        // In the January grid, with weeks from Sunday, the 1st is in column 4.
        assertTrue(count(0, 4, main._bcruzcol) > 20); // 1 January
        swipe(end / 2, 5, end / 2, 5, day(2026, 1, 25));
        assertTrue(texts((View) p._root.getObject()).contains("Seleccione Año y Mes"));
    }

    @Test
    public void dayList() throws Exception {
        start();
        // A yearly note on month 7, day 3, with -1 for the year; it shows as the "Viaje" item
        // below.
        basedatos._agregarnota(main.processBA, 0, -1, 7, 3, "nota anual", 0xFF0000FF, 7);
        go(2006, 7, 3); // San Pedro y San Pablo moved to Monday, and fixed note 2
        assertEquals("Lunes, 3 julio 2006", app.title());
        assertEquals(fest, bar());
        List<String> items = listItems();
        assertEquals("San Pedro y San Pablo | Religioso, siguiente lunes a Junio 29", items.get(0));
        // View 3 of the first item's panel holds the holiday icon. assertSame requires
        // main._bcruz's own bitmap object, not an equal copy.
        BitmapDrawable img = (BitmapDrawable) ((android.widget.ImageView) p._lista._getpanel(0).GetView(3).getObject()).getDrawable();
        assertSame(main._bcruz.getObject(), img.getBitmap());
        // The whole days between the date and today, which the summary item's first part must
        // state.
        long days = (p._vhoy - day(2006, 7, 3)) / DateTime.TicksPerDay;
        assertEquals("Hace " + days + " días calendario | Hace muchos dias habiles | Agregar nota | +", items.get(1));
        assertEquals("Cumpleaños | \uf1fd | (Laura Sofia Rivera Diaz Birthday) XD", items.get(2));
        assertEquals("Viaje | \uf072 | nota anual | X | \uf1f6", items.get(3));
        // The tap leaves _cw uninitialised, so no note dialog was built, and the list keeps its
        // four items.
        tapItem(p._lista, 0); // a tap on the holiday item opens nothing
        assertFalse(p._cw.IsInitialized());
        assertEquals(4, items.size());
        // The three holidays moved from a weekday name that day; the bar follows holidays and weekends.
        tapDay(0, 0);
        // In this grid column 0 holds Mondays, the weekday all three holidays were moved to.
        assertTrue(listItems().get(0).startsWith("Sagrado Corazón de Jesús | Religioso, Viernes 67 dias despues de la pascua\n(junio 23), se"));
        tapDay(3, 0);
        assertTrue(listItems().get(0).startsWith("Corpus Christi | Religioso, Jueves 60 dias despues de la pascua\n(junio 15), se"));
        tapDay(0, 0);
        assertTrue(listItems().get(0).startsWith("Ascensión de Jesús | Religioso, Jueves 40 dias despues de la pascua\n(mayo 25), se"));
        tapDay(0, 1);
        // An ordinary weekday sets the bar to the letter colour.
        assertEquals("Martes, 2 mayo 2006", app.title());
        assertEquals(main._colorletra, bar());
        // Column 5, a Saturday, sets the bar to the holiday colour, as column 6, Sunday, does
        // next.
        tapDay(0, 5);
        assertEquals(fest, bar());
        tapDay(0, 6);
        assertEquals("Domingo, 7 mayo 2006", app.title());
        assertEquals(fest, bar());
    }

    @Test
    public void hoy() throws Exception {
        start();
        go(2030, 5, 5);
        // Moving to today makes both parts of the summary read Hoy.
        press("miHoy");
        assertEquals(p._vhoy, m._getdate());
        assertTrue(listItems().contains("Hoy | Hoy | Agregar nota | +"));
        go(2030, 5, 5);
        // Drawer row 0 also returns to today and, in addition, closes the drawer.
        drawerRow(0);
        assertTrue(p._vhoy == m._getdate() && !p._drawer._getleftopen());
    }

    @Test
    public void irAFecha() throws Exception {
        start();
        cmeses cm = p._cm;
        // The 31st is picked so that choosing February below has to clamp the day.
        go(2026, 1, 31);
        // Drawer row 1 opens the year and month dialog with the shown year filled in.
        drawerRow(1);
        EditText ano = (EditText) cm._lblano.getObject();
        assertEquals("2026", ano.getText().toString());
        View fwd = (View) cm._btnfwd.getObject(), bck = (View) cm._btnbck.getObject();
        fwd.performClick();
        assertEquals("2027", ano.getText().toString());
        // Two steps back from 2027 leave 2025.
        bck.performClick();
        bck.performClick();
        // A five-digit year is shown in the holiday colour.
        ano.setText("12345");
        assertEquals(fest, ano.getCurrentTextColor());
        ano.setText("dos mil");
        // Neither the five-digit text nor the words changed _vano, so it still holds 2025.
        assertEquals(2025, cm._vano);
        ano.setText("2030");
        assertEquals(main._colorletra, ano.getCurrentTextColor());
        // The month panel is touched in dp, so the density converts to pixels.
        float dp = fwd.getResources().getDisplayMetrics().density;
        // A touch right of the three month columns hits no month, and _vmes stays 0.
        touch((View) cm._pnlmeses.getObject(), 250 * dp, 60 * dp, 250 * dp, 60 * dp); // right of the 3 columns
        assertEquals(0, cm._vmes);
        touch((View) cm._pnlmeses.getObject(), 120 * dp, 60 * dp, 120 * dp, 60 * dp); // FEB: the 31st becomes the 28th
        press("Aceptar");
        assertEquals(day(2030, 2, 28), m._getdate());
        // From the title's middle too; Cancelar changes nothing, Hoy goes to today.
        swipe((float) m._ancho / 2, 5, (float) m._ancho / 2, 5, day(2030, 2, 28));
        // Reopening from the title fills in the shown year, 2030.
        assertEquals("2030", ano.getText().toString());
        press("Cancelar");
        assertEquals(day(2030, 2, 28), m._getdate());
        drawerRow(1);
        press("Hoy");
        assertEquals(p._vhoy, m._getdate());
    }

    // The rules they rest on, called on the started app's own modules.
    @Test
    public void festivosLunaAndWeekNumbers() throws Exception {
        start();
        BA ba = main.processBA;
        // For 2026 the list holds 20 day ticks, with the moved holidays at indexes 6 and 7, Easter
        // at 16 and the three holidays that follow Easter at 17 to 19.
        List<?> f = festivos._festivosano(ba, 2026).getObject();
        // Epifanía, San José, Easter, Ascensión, Corpus Christi, Sagrado Corazón
        assertEquals(asList(20, day(2026, 1, 12), day(2026, 3, 23), day(2026, 4, 5), day(2026, 5, 18), day(2026, 6, 8),
                day(2026, 6, 15)), asList(f.size(), f.get(6), f.get(7), f.get(16), f.get(17), f.get(18), f.get(19)));
        // Index 16 is Easter in other years too.
        assertEquals(day(2024, 3, 31), festivos._festivosano(ba, 2024).Get(16));
        assertEquals(day(2000, 4, 23), festivos._festivosano(ba, 2000).Get(16));
        assertEquals(day(2025, 6, 2), festivos._festivosano(ba, 2025).Get(17));
        // A five-digit year gives an empty list.
        assertEquals(0, festivos._festivosano(ba, 10000).getSize());
        // New moon 8 April 2024, full moon 23 April 2024 (Colombian time), nothing on the 10th.
        assertEquals(asList(0, 4, -1), asList(luna._exactoctant8ondate_autotz(ba, 2024, 4, 8),
                luna._exactoctant8ondate_autotz(ba, 2024, 4, 23), luna._exactoctant8ondate_autotz(ba, 2024, 4, 10)));
        // The octant routine gives 0 for new moon, 4 for full moon and -1 for a day with neither,
        // and octant 4 maps to the full-moon emoji.
        assertEquals("🌕", luna._emojiforoctant8(ba, 4));
        // With _primerdia 2 the expected numbers are the ISO ones: a late-December Monday can be
        // week 1 of the next year, and a year that starts on a Thursday reaches week 53.
        main._primerdia = 2;
        assertEquals(asList(1, 53), asList(m._getweekofyear(day(2025, 12, 29)), m._getweekofyear(day(2026, 12, 28))));
        // With weeks from Sunday, a Sunday early in January is already week 2 when the year began
        // midweek, or week 1 when it began on a Saturday.
        main._primerdia = 1;
        assertEquals(asList(2, 1), asList(m._getweekofyear(day(2026, 1, 4)), m._getweekofyear(day(2027, 1, 3))));
    }

    /**
     * The override of _vhoy stays in place for the rest of the test. The returned text is the
     * summary item without its add-note suffix.
     */
    String summary(long today, long date) throws Exception {
        p._vhoy = today;
        m._setdate(date);
        idle(100);
        return listItems().get(0).replace(" | Agregar nota | +", "");
    }

    @Test
    public void workingDays() throws Exception {
        start();
        // Tuesday 30 Dec 2025 to 6 Jan 2026: New Year's Day and a weekend between.
        assertEquals("Dentro de 7 días calendario | Dentro de 4 días habiles", summary(day(2025, 12, 30), day(2026, 1, 6)));
        assertEquals("Hace 7 días calendario | Hace 4 días hábiles", summary(day(2026, 1, 6), day(2025, 12, 30)));
        assertEquals("Dentro de 3 días calendario | Dentro de un día habil", summary(day(2026, 1, 16), day(2026, 1, 19)));
        // Today, a Saturday or Sunday, is not counted.
        assertEquals("Pasado mañana | Dentro de un día habil", summary(day(2026, 1, 24), day(2026, 1, 26)));
        assertEquals("Hace 2 días calendario | Hace un día habil", summary(day(2026, 1, 25), day(2026, 1, 23)));
        assertEquals("Pasado mañana | Dentro de 2 días habiles", summary(day(2026, 1, 14), day(2026, 1, 16)));
        // From Saturday to Sunday, the only day counted is a Sunday, so no working day remains.
        assertEquals("Mañana | No hay días habiles", summary(day(2026, 1, 10), day(2026, 1, 11)));
        assertEquals("Ayer | Hace un día habil", summary(day(2026, 1, 14), day(2026, 1, 13)));
        assertEquals("Hoy | Hoy", summary(day(2026, 1, 14), day(2026, 1, 14)));
    }

    /**
     * The note texts for that day are returned in the order basedatos returns its rows.
     */
    List<String> notes(long d) throws Exception {
        List<String> out = new ArrayList<>();
        for (SQL.ResultSetWrapper rs = basedatos._notasdia(main.processBA, d); rs.NextRow(); )
            out.add(rs.GetString("Nota"));
        return out;
    }

    @Test
    public void notasDiaAndNotasMes() throws Exception {
        start();
        BA ba = main.processBA;
        // Which fields are -1 sets the repeat. A year of -1 repeats yearly, a year and month of -1
        // repeat monthly, all three at -1 mean the month's last day, and none means a single date.
        basedatos._agregarnota(ba, 0, -1, 3, 15, "anual", 1, 0);
        basedatos._agregarnota(ba, 0, -1, -1, 10, "mensual", 2, 0);
        basedatos._agregarnota(ba, 0, -1, -1, -1, "fin de mes", 3, 0);
        basedatos._agregarnota(ba, 0, 2026, 2, 28, "fija", 4, 0);
        // _notasmes returns parallel lists: [0] holds the day each note falls on in that month and
        // [1] its colour, in the same order.
        anywheresoftware.b4a.objects.collections.List[] feb = basedatos._notasmes(ba, 2026, 2);
        // In February the month-end note falls on the 28th, the same day as the fixed note. The
        // yearly note belongs to March, so it is absent here.
        assertEquals(asList(day(2026, 2, 28), day(2026, 2, 10), day(2026, 2, 28)), feb[0].getObject());
        assertEquals(asList(3, 2, 4), feb[1].getObject());
        // In March the month-end note moves to the 31st and the yearly note appears on the 15th.
        assertEquals(asList(day(2026, 3, 31), day(2026, 3, 10), day(2026, 3, 15)), basedatos._notasmes(ba, 2026, 3)[0].getObject());
        assertEquals(asList("fin de mes", "fija"), notes(day(2026, 2, 28)));
        assertEquals(asList("fin de mes"), notes(day(2026, 3, 31)));
        assertEquals(asList("anual"), notes(day(2031, 3, 15)));
        assertEquals(asList("mensual"), notes(day(2026, 7, 10)));
        // The 30th of March is not the month's end, so the note with all fields at -1 does not
        // match it.
        assertEquals(asList(), notes(day(2026, 3, 30)));
    }
}
