/*
 * Tests of the settings dialog, reached from row 2 of the home menu, whose object lives on the
 * page as _cc. Every option change must repaint the dialog's preview month at once. "Aceptar"
 * copies the values into main's statics, writes them to config.dat in Properties form and
 * recolours the page. "Cancelar" brings back the last saved values and leaves the file untouched.
 * The helpers open the dialog, pick combo items through the latest AlertDialog, and read main's
 * four colour statics in one fixed order.
 */
package com.mimenix.calendario.colombia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileReader;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import anywheresoftware.b4a.keywords.Common;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "es-rCO-w400dp-h780dp")
public class SettingsDialogTest {
    /**
     * The tests parse config.dat with java.util.Properties, so its entries must be key=value
     * lines.
     */
    static File configFile() {
        return new File(Common.File.getDirInternal(), "config.dat");
    }

    static cconfig openSettings(AppHarness app) {
        app.pressHome();
        AppHarness.tapMenuRow(2);
        return AppHarness.page()._cc;
    }

    /** Opens the combo showing text and picks item i of its list. */
    static void choose(String text, int i) {
        AppHarness.clickText(text);
        // The combo's list must be the newest AlertDialog, opened by the click just before; the
        // idle lets the selection event run.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(i);
        AppHarness.idle(500);
    }

    static int[] colours() {
        // The order is background, holiday, day text, selection; the expected arrays and the panel
        // list in the theme test use the same order.
        return new int[] { main._colorfondo, main._colorfest, main._colorletra, main._colorsel };
    }

    @Test
    public void everyChangeRepaintsThePreviewAndAceptarSavesIt() throws Exception {
        AppHarness app = new AppHarness();
        app.start();
        cconfig cc = openSettings(app);
        View preview = (View) cc._mesconfig._pnldias.getObject();
        assertTrue(preview.isShown());
        ((View) cc._pnlfestivo.getObject()).performClick();
        AppHarness.idle(500);
        assertEquals(cc._pnlfestivo.getColor(), cc._colortemplate._getselectedcolor());
        // The picker row is found as the parent of its label; the first child of its second child
        // is the swatch clicked below, which the assertions expect to be pure red, 0xffff0000.
        ViewGroup picker = (ViewGroup) AppHarness.findText("Color letra dias").getParent();
        // Cleared before the pick, so the invalidation checked after "Aceptar" comes from the
        // colour change.
        shadowOf(preview).clearWasInvalidated();
        ((ViewGroup) picker.getChildAt(1)).getChildAt(0).performClick();
        AppHarness.clickText("Aceptar");
        assertEquals(0xffff0000, main._colorfest);
        assertEquals(0xffff0000, cc._pnlfestivo.getColor());
        assertTrue(shadowOf(preview).wasInvalidated());
        // Each change is checked on its own: the flag is cleared before it runs and must be set
        // after the idle.
        for (Runnable change : new Runnable[] { () -> ((View) cc._chksabado.getObject()).performClick(),
                () -> ((View) cc._chksemana.getObject()).performClick(),
                () -> ((View) cc._chkluna.getObject()).performClick(), () -> choose("lunes", 0) }) {
            shadowOf(preview).clearWasInvalidated();
            change.run();
            AppHarness.idle(500);
            assertTrue(shadowOf(preview).wasInvalidated());
        }
        // One click on each checkbox left all three false, so each must have started checked.
        assertFalse(main._sabado || main._semana || main._mostrarfaselunar);
        // Item 0 of the first-day combo, "lunes", is stored as 1, one more than its list index.
        assertEquals(1, main._primerdia);
        AppHarness.clickText("Aceptar");
        Properties saved = new Properties();
        saved.load(new FileReader(configFile()));
        // Colours are saved as signed decimal ints: 0xffff0000 is -65536 and white 0xffffffff is
        // -1. The moon phase is saved as "0", not as "false".
        assertEquals("-65536", saved.getProperty("colorfest"));
        assertEquals("-1", saved.getProperty("colorfondo"));
        assertEquals("1", saved.getProperty("primerdia"));
        assertEquals("false", saved.getProperty("sabado"));
        assertEquals("false", saved.getProperty("semana"));
        assertEquals("0", saved.getProperty("faselunar"));
        b4xmainpage page = AppHarness.page();
        // Saving also repaints menu row 0 and the drawer's left panel in the holiday colour, and
        // turns the moon phase off in the page's month view.
        assertEquals(0xffff0000, page._lvopciones._getpanel(0).getColor());
        assertEquals(0xffff0000, page._drawer._getleftpanel().getColor());
        assertFalse(page._mes._mostrarfaselunar);
        app.start();
        assertFalse(AppHarness.page()._mes._mostrarfaselunar);
    }

    @Test
    public void themeSetsTheFourColoursAndCancelBringsTheSavedOnesBack() throws Exception {
        AppHarness app = new AppHarness();
        app.start();
        cconfig cc = openSettings(app);
        // The theme combo is found by its shown text "Actual"; item 3 sets all four colours at
        // once, before "Aceptar".
        choose("Actual", 3);
        int[] verde = { -1, -14971133, -13149385, -1933967678 };
        assertArrayEquals(verde, colours());
        assertArrayEquals(verde, new int[] { cc._pnlcolorfondo.getColor(), cc._pnlfestivo.getColor(), cc._pnlletra.getColor(), cc._pnlsel.getColor() });
        AppHarness.clickText("Aceptar");
        // The file text is kept so the check after "Cancelar" can prove that nothing was written.
        String file = Files.readString(configFile().toPath());
        openSettings(app);
        choose("Actual", 7);
        assertArrayEquals(new int[] { -15461870, -8288377, -3881788, -184680963 }, colours());
        AppHarness.clickText("Cancelar");
        // Cancelling after a second theme pick brings back the colours that were saved, not the
        // ones the dialog first showed.
        assertArrayEquals(verde, colours());
        assertEquals(file, Files.readString(configFile().toPath()));
        // A new process reads the lower-case keys back.
        app.start();
        assertArrayEquals(verde, colours());
    }
}
