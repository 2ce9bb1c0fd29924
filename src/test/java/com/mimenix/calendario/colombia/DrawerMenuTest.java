/*
 * Checks the side drawer on the real activity. The home button opens and closes the drawer, each
 * menu row closes it and then performs its action, and the back key first closes an open drawer
 * and only afterwards finishes the activity. Actions that leave the app are checked as the intents
 * Robolectric records, not as started screens.
 */
package com.mimenix.calendario.colombia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "es-rCO-w400dp-h780dp")
public class DrawerMenuTest {
    @Test
    public void homeButtonTogglesTheMenuAndEachRowClosesItAndRuns() throws Exception {
        AppHarness app = new AppHarness();
        main act = app.start();
        b4xmainpage page = AppHarness.page();
        app.pressHome();
        assertTrue(page._drawer._getleftopen());
        // A left edge of 0 means the left panel has fully slid in.
        assertEquals(0, page._drawer._getleftpanel().getLeft());
        app.pressHome();
        assertFalse(page._drawer._getleftopen());
        // Next month through the month's arrow, then Hoy brings today back.
        View dias = (View) page._mes._pnldias.getObject();
        // A tap 5 pixels in at the top right of the day panel moves a month on, so the date
        // differs from today before row 0 is tried.
        AppHarness.tap(dias, dias.getWidth() - 5, 5);
        assertNotEquals(page._vhoy, page._mes._getdate());
        app.pressHome();
        AppHarness.tapMenuRow(0);
        assertFalse(page._drawer._getleftopen());
        assertEquals(page._vhoy, page._mes._getdate());
        app.pressHome();
        AppHarness.tapMenuRow(1);
        assertNotNull(AppHarness.findText("Seleccione Año y Mes"));
        AppHarness.clickText("Cancelar");
        app.pressHome();
        AppHarness.tapMenuRow(2);
        assertNotNull(AppHarness.findText("Configuración"));
        AppHarness.clickText("Cancelar");
        app.pressHome();
        AppHarness.tapMenuRow(3);
        // Row 3 starts a plain-text share whose text ends with the app's store page.
        Intent in = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, in.getAction());
        assertEquals("text/plain", in.getType());
        assertTrue(in.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=com.mimenix.calendario.colombia"));
        app.pressHome();
        // Row 4 opens the store entry through a market URI, shows a thank-you toast and leaves the
        // drawer closed.
        AppHarness.tapMenuRow(4);
        in = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, in.getAction());
        assertEquals("market://details?id=com.mimenix.calendario.colombia", in.getDataString());
        assertEquals("Gracias por calificar nuestra APP", ShadowToast.getTextOfLatestToast());
        assertFalse(page._drawer._getleftopen());
    }

    @Test
    public void backKeyClosesAnOpenMenuAndOtherwiseTheApp() throws Exception {
        AppHarness app = new AppHarness();
        main act = app.start();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        app.pressHome();
        // The first back press only closes the drawer that pressHome opened; the activity keeps
        // running until the second press.
        act.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        AppHarness.idle(500);
        assertFalse(AppHarness.page()._drawer._getleftopen());
        assertFalse(act.isFinishing());
        act.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        AppHarness.idle(500);
        assertTrue(act.isFinishing());
    }

    @Test
    public void aboutShowsNameAndVersionAndAceptarClosesIt() throws Exception {
        AppHarness app = new AppHarness();
        app.start();
        app.pressHome();
        AppHarness.tapMenuRow(5);
        // Row 5 shows the name and version in one text, and Aceptar removes it.
        assertNotNull(AppHarness.findText("Calendario Colombia\nVersión 1.0"));
        AppHarness.clickText("Aceptar");
        assertNull(AppHarness.findText("Calendario Colombia\nVersión 1.0"));
    }
}
