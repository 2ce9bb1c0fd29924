/*
 * Robolectric tests that start the app through AppHarness and then drive the activity's lifecycle
 * through its controller: pause and resume, a configuration change, and a shrunken window. Each
 * test reads the main page's month view, drawer and dialogs directly from the fields of
 * b4xmainpage and checks what should survive or follow each event. Before reading views, the tests
 * call AppHarness.idle so that posted work has run.
 */
package com.mimenix.calendario.colombia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import anywheresoftware.b4a.objects.B4XViewWrapper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "es-rCO-w400dp-h780dp")
public class PageEventsTest {
    @Test
    public void leavingSavesTheShownDayAndTheNextPaintReturnsToIt() throws Exception {
        AppHarness app = new AppHarness();
        main act = app.start();
        View dias = (View) AppHarness.page()._mes._pnldias.getObject();
        // Tapping 5 px in from the top-right corner of the day grid selects that cell's day, and
        // _getdate then returns its ticks, which the pause must store.
        AppHarness.tap(dias, dias.getWidth() - 5, 5);
        long day = AppHarness.page()._mes._getdate();
        // The action bar is a framework view, so its id comes from Resources.getSystem() in the
        // android package rather than from the app's R class.
        Toolbar bar = act.getWindow().getDecorView().findViewById(Resources.getSystem().getIdentifier("action_bar", "id", "android"));
        assertTrue(bar.getNavigationIcon() instanceof BitmapDrawable);
        // Pausing must swap the navigation icon for a non-bitmap drawable and store the shown day;
        // resuming must bring the bitmap icon back.
        app.controller.pause();
        AppHarness.idle(500);
        assertFalse(bar.getNavigationIcon() instanceof BitmapDrawable);
        // Settings hold strings, so the stored value is compared with the decimal text of the
        // ticks.
        assertEquals(String.valueOf(day), configuracion._getsetting(main.processBA, "UltimoDia"));
        app.controller.resume();
        AppHarness.idle(500);
        assertTrue(bar.getNavigationIcon() instanceof BitmapDrawable);
        // A second start stands for a new launch, and the month view must open on the day stored
        // under UltimoDia.
        app.start();
        assertEquals(day, AppHarness.page()._mes._getdate());
    }

    @Test
    public void aResizeResizesTheDrawerAndRedrawsTheMonth() throws Exception {
        AppHarness app = new AppHarness();
        app.start();
        b4xmainpage page = AppHarness.page();
        View dias = (View) page._mes._pnldias.getObject();
        // The flag is cleared first, so only a redraw caused by the configuration change can set
        // it again.
        shadowOf(dias).clearWasInvalidated();
        // The plus sign adds landscape to the current qualifiers, and the assertion that width
        // exceeds height checks that the root was laid out again.
        RuntimeEnvironment.setQualifiers("+land");
        app.controller.configurationChange();
        AppHarness.idle(1000);
        assertTrue(page._root.getWidth() > page._root.getHeight());
        B4XViewWrapper center = page._drawer._getcenterpanel(), left = page._drawer._getleftpanel();
        // The centre panel must fill the whole root after the change.
        assertEquals(page._root.getWidth(), center.getWidth());
        assertEquals(page._root.getHeight(), center.getHeight());
        // Only the left panel's height must track the root; its width is not checked.
        assertEquals(page._root.getHeight(), left.getHeight());
        assertTrue(shadowOf(dias).wasInvalidated());
    }

    @Test
    public void theKeyboardMovesAnOpenMonthDialogAboveIt() throws Exception {
        AppHarness app = new AppHarness();
        main act = app.start();
        app.pressHome();
        AppHarness.tapMenuRow(1);
        B4XViewWrapper dialog = AppHarness.page()._cm._dialogo._base;
        int h = AppHarness.page()._root.getHeight(), top = dialog.getTop();
        // The dialog starts centred vertically in the root, with a one-pixel tolerance for the
        // rounding of the halving.
        assertEquals((h - dialog.getHeight()) / 2, top, 1);
        // Under Robolectric the window's visible frame is the display: the keyboard takes 300dp of it.
        RuntimeEnvironment.setQualifiers("+h480dp");
        // Changing the qualifiers alone does not lay the window out again, so a layout is
        // requested before idling.
        act.getWindow().getDecorView().requestLayout();
        AppHarness.idle(500);
        // The height h was taken before the shrink, so the 300 subtracted here is the 780dp minus
        // 480dp gap, and the dialog must be centred in what is left above it.
        assertEquals((h - 300 - dialog.getHeight()) / 2, dialog.getTop());
        RuntimeEnvironment.setQualifiers("+h780dp");
        act.getWindow().getDecorView().requestLayout();
        AppHarness.idle(500);
        // Restoring 780dp must put the dialog back at its first top, again within one pixel.
        assertEquals(top, dialog.getTop(), 1);
    }
}
