package com.mimenix.calendario.colombia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import anywheresoftware.b4a.keywords.Common;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "es-rCO-w400dp-h780dp")
public class AppStartTest {
    @Test
    public void startShowsTodayInTheMonthAndTheSummaryItem() throws Exception {
        AppHarness app = new AppHarness();
        app.start();
        b4xmainpage page = AppHarness.page();
        assertEquals(page._vhoy, page._mes._getdate());
        String date = Common.DateTime.Date(page._vhoy);
        assertEquals(date.substring(0, 1).toUpperCase() + date.substring(1), app.title());
        List<String> items = AppHarness.listItems();
        assertTrue(items.toString(), items.stream().anyMatch(s -> s.startsWith("Hoy | Hoy")));
    }
}
