/*
 * Works notes through the page's list and dialogs as a user would. The add-note item first checks
 * notification and exact-alarm permission and only then opens the note dialog; the dialog's
 * Aceptar writes Nota and Alarma rows and schedules the alarms. The helpers find views by shown
 * text, by tag or by position in a list item's panel. rows reads the database directly, so each
 * test checks what was stored as well as what is shown. Nota starts with four rows of its own,
 * which is why the queries look past ROWID 4.
 */
package com.mimenix.calendario.colombia;

import static com.mimenix.calendario.colombia.AppHarness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import anywheresoftware.b4a.keywords.DateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

/** Notes: add, edit, delete, a note's alarms, through the page as a user uses them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "es-rCO-w400dp-h780dp")
public class NotesTest {
    static final String POST = "android.permission.POST_NOTIFICATIONS";
    final AppHarness app = new AppHarness();
    main act;
    b4xmainpage page;

    void start(boolean exactAlarms) throws Exception {
        // Set before the app starts, so the first add-note tap already sees this answer.
        ShadowAlarmManager.setCanScheduleExactAlarms(exactAlarms);
        act = app.start();
        page = page();
    }

    void notifications(boolean on) {
        shadowOf((NotificationManager) act.getSystemService("notification")).setNotificationsEnabled(on);
    }

    View item(int i) {
        return (View) page._lista._getpanel(i).getObject();
    }

    int last() {
        return page._lista._getsize() - 1;
    }

    /** Taps the summary item ("Agregar nota"). */
    void tapSummary() {
        // The summary item is found by its text, since holidays and fixed notes shift its
        // position; if no item matches, nothing is tapped.
        for (int i = 0; i <= last(); i++)
            if (listItems().get(i).contains("Agregar nota")) {
                tap(item(i));
                return;
            }
    }

    boolean noteDialogShown() {
        return !shown(act.getWindow().getDecorView(), "Edición de Nota").isEmpty();
    }

    /** Opens a combo box (the view showing its item) and picks an item in its list. */
    static void pick(View combo, int index) {
        // The combo opens its list as an alert dialog, and clickOnItem picks by index in that
        // list.
        tap(combo);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
        idle(500);
    }

    View comboOf(Object cmb) {
        return find(act.getWindow().getDecorView(), cmb);
    }

    static View find(View v, Object tag) {
        // Tags are compared by identity, so the object passed must be the one the combo view holds
        // as its tag.
        if (v.getTag() == tag) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), tag);
            if (f != null) return f;
        }
        return null;
    }

    /** The content of the shown dialog with this title. */
    ViewGroup dialog(String title) {
        // The first view that shows the title is taken, and the content is the second child of
        // that view's parent.
        return (ViewGroup) ((ViewGroup) shown(act.getWindow().getDecorView(), title).get(0).getParent()).getChildAt(1);
    }

    void addNote(String text, int kind) {
        tapSummary();
        page._cw._txtnota.setText(text);
        if (kind > 0) pick(comboOf(page._cw._cmbtipo), kind);
        app.press("Aceptar");
    }

    static List<String> rows(String sql) {
        List<String> out = new ArrayList<>();
        // The cursor is closed by try-with-resources. Every column is read as a string and joined
        // by commas, so a null column appears as "null".
        try (Cursor c = basedatos._basesql.ExecQuery(sql)) {
            while (c.moveToNext()) {
                String[] r = new String[c.getColumnCount()];
                for (int i = 0; i < r.length; i++) r[i] = c.getString(i);
                out.add(String.join(",", r));
            }
        }
        return out;
    }

    /** The exact-alarm screen the page opened for a result, if any (the permission dialog is one too). */
    ShadowActivity.IntentForResult exactScreen() {
        ShadowActivity.IntentForResult r, found = null;
        // Drains every intent started for a result, so a second call returns null unless a new
        // screen was started. If there are several, the last exact-alarm one is kept.
        while ((r = shadowOf(act).getNextStartedActivityForResult()) != null)
            if ("android.settings.REQUEST_SCHEDULE_EXACT_ALARM".equals(r.intent.getAction())) found = r;
        return found;
    }

    @Test
    public void addNoteAsksPermissionsAndSavesTextRepeatColourIconAndAlarms() throws Exception {
        start(false);
        int items = page._lista._getsize();
        // With notifications off, the first tap asks for the notification permission instead of
        // opening the dialog.
        notifications(false);
        tapSummary();
        ShadowActivity.PermissionsRequest req = shadowOf(act).getLastRequestedPermission();
        assertEquals(POST, req.requestedPermissions[0]);
        shadowOf(act.getApplication()).grantPermissions(POST);
        notifications(true);
        // 0 in the results array is PERMISSION_GRANTED, and the page then opens the exact-alarm
        // screen for the app's own package.
        act.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, new int[] {0});
        idle(500);
        ShadowActivity.IntentForResult exact = exactScreen();
        assertEquals("package:" + act.getPackageName(), exact.intent.getDataString());
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        // A RESULT_OK return, with exact alarms now allowed, lets the note dialog open.
        shadowOf(act).receiveResult(exact.intent, Activity.RESULT_OK, null);
        idle(500);
        assertTrue(noteDialogShown());
        app.press("Cancelar");
        // Cancelling writes nothing: Nota still holds only its four rows and the list keeps its
        // size.
        assertEquals(4, rows("SELECT * FROM Nota").size());
        assertEquals(items, page._lista._getsize());

        tapSummary();
        // With both permissions in place, the second tap asks for nothing.
        assertNull(exactScreen());
        cnota cw = page._cw;
        cw._txtnota.setText("Comprar pan");
        // Index 2 saves the year and the month as -1, as the row check below shows.
        pick(comboOf(cw._cmbtipo), 2);
        tap(cw._pnlcolorfondo.getObject());
        // Child 2 of the colour dialog's content is the swatch picked, and its background colour
        // is later the expected Color value.
        View green = dialog("Escoger color").getChildAt(2);
        tap(green);
        app.press("Aceptar");
        tap(cw._lbliconota.getObject());
        // The first icon is saved as Tipo 15 and is listed as Aniversario.
        tap(dialog("Seleccionar Icono").getChildAt(0));
        assertFalse(shown(act.getWindow().getDecorView(), "Aniversario").isEmpty());
        app.press("Aceptar");
        // The alarm dialog starts with one alarm, and adding another makes the label read 2.
        app.press("Alarmas");
        app.press("+ Agregar alarma");
        app.press("Aceptar");
        assertEquals("2", cw._lblalarma.getText());
        app.press("Aceptar");

        int color = ((ColorDrawable) green.getBackground()).getColor();
        long day = page._mes._getdate();
        assertEquals(Arrays.asList("-1,-1," + DateTime.GetDayOfMonth(day) + ",Comprar pan," + color + ",15"),
                rows("SELECT Ano,Mes,Dia,Nota,Color,Tipo FROM Nota WHERE ROWID > 4"));
        // Both alarms have Dia 0, one at 7:00 and the added one at 8:00.
        assertEquals(Arrays.asList("0,7,0", "0,8,0"), rows("SELECT Dia,Hora,Minuto FROM Alarma ORDER BY Hora"));
        assertTrue(listItems().get(last()).startsWith("Aniversario | \uf004 | Comprar pan | X | \uf0f3"));
        assertTrue(page._mes._listas[0].IndexOf(day) >= 0);
    }

    @Test
    public void permissionBranches() throws Exception {
        start(false);
        notifications(false);
        tapSummary();
        ShadowActivity.PermissionsRequest req = shadowOf(act).getLastRequestedPermission();
        // -1 denies the permission, and neither the exact-alarm screen nor the note dialog
        // follows.
        act.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, new int[] {-1});
        idle(500);
        assertNull(exactScreen());
        assertFalse(noteDialogShown());

        // With notifications on, the exact-alarm screen is asked for directly; cancelling it also
        // leaves the dialog closed.
        notifications(true);
        tapSummary();
        ShadowActivity.IntentForResult exact = exactScreen();
        shadowOf(act).receiveResult(exact.intent, Activity.RESULT_CANCELED, null);
        idle(500);
        assertFalse(noteDialogShown());

        // Notifications off but the permission already granted, exact alarms allowed: nothing is asked.
        notifications(false);
        shadowOf(act.getApplication()).grantPermissions(POST);
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        tapSummary();
        // assertSame shows that no permission request was made after the first one.
        assertSame(req, shadowOf(act).getLastRequestedPermission());
        assertNull(exactScreen());
        assertTrue(noteDialogShown());
    }

    @Test
    public void editNoteFillsTheDialogAndUpdatesInPlace() throws Exception {
        start(true);
        addNote("Pan", 0);
        // Tapping the note's item fills the dialog from its row: kind 0, one default alarm and the
        // holiday colour as background.
        tap(item(last()));
        cnota cw = page._cw;
        assertEquals("Pan", cw._txtnota.getText());
        assertEquals(0, cw._cmbtipo._getselectedindex());
        assertEquals("1", cw._lblalarma.getText());
        assertEquals(main._colorfest, cw._pnlcolorfondo.getColor());
        cw._txtnota.setText("Pan y leche");
        pick(comboOf(cw._cmbtipo), 1);
        app.press("Aceptar");
        long day = page._mes._getdate();
        // The row keeps ROWID 5, so the edit updated it in place. Kind 1 sets only the year to -1
        // and keeps the month.
        assertEquals(Arrays.asList("5,-1," + DateTime.GetMonth(day) + ",Pan y leche"),
                rows("SELECT ROWID,Ano,Mes,Nota FROM Nota WHERE ROWID > 4"));
        assertTrue(listItems().get(last()).contains("Pan y leche"));
    }

    @Test
    public void deleteNoteAsksAndRemovesItWithItsAlarms() throws Exception {
        start(true);
        int items = page._lista._getsize();
        addNote("Pan", 0);
        // View 4 of the item panel is the delete button. Cancelar in the confirmation keeps the
        // note and its one default alarm, which is also scheduled.
        tap(page._lista._getpanel(last()).GetView(4).getObject());
        assertFalse(shown(act.getWindow().getDecorView(), "Realmente desea eliminar esta nota?").isEmpty());
        app.press("Cancelar");
        assertEquals(1, rows("SELECT * FROM Alarma").size());
        ShadowAlarmManager alarms = shadowOf((android.app.AlarmManager) act.getSystemService("alarm"));
        assertEquals(1, alarms.getScheduledAlarms().size());
        tap(page._lista._getpanel(last()).GetView(4).getObject());
        // Eliminar removes the Nota row, its Alarma rows and the scheduled alarm, and the list
        // goes back to its size before the add.
        app.press("Eliminar");
        assertEquals(0, alarms.getScheduledAlarms().size()); // its alarm does not ring
        assertEquals(0, rows("SELECT * FROM Nota WHERE ROWID > 4").size());
        assertEquals(0, rows("SELECT * FROM Alarma").size());
        assertEquals(items, page._lista._getsize());
        assertEquals(0, page._mes._listas[0].getSize());
    }

    @Test
    public void alarmsOfANoteAddDeleteDeduplicateAndCancel() throws Exception {
        start(true);
        addNote("Pan", 0);
        // View 5 opens the note's alarms. Adding one and then cancelling leaves only the default
        // 7:00 alarm stored.
        View bell = (View) page._lista._getpanel(last()).GetView(5).getObject();
        tap(bell);
        app.press("+ Agregar alarma");
        app.press("Cancelar");
        assertEquals(Arrays.asList("0,7,0"), rows("SELECT Dia,Hora,Minuto FROM Alarma"));

        tap(bell);
        app.press("+ Agregar alarma");
        app.press("+ Agregar alarma");
        // The first "Mismo dia" combo is changed to index 1, which is stored as Dia 1. The rows
        // are read ordered by Dia.
        pick(shown(act.getWindow().getDecorView(), "Mismo dia").get(0), 1);
        app.press("Aceptar");
        assertEquals(Arrays.asList("0,8,0", "1,7,0"), rows("SELECT Dia,Hora,Minuto FROM Alarma ORDER BY Dia"));
        // The glyph on view 5 tells whether the note has alarms, and it changes once both alarms
        // are removed below.
        assertEquals("\uf0f3", page._lista._getpanel(last()).GetView(5).getText());

        tap(page._lista._getpanel(last()).GetView(5).getObject());
        List<View> x = shown(act.getWindow().getDecorView(), "X");
        // Taps the last two X views, both gathered before either removal.
        tap(x.get(x.size() - 1));
        tap(x.get(x.size() - 2));
        app.press("Aceptar");
        assertEquals(0, rows("SELECT * FROM Alarma").size());
        assertEquals("\uf1f6", page._lista._getpanel(last()).GetView(5).getText());
    }

    @Test
    public void fixedNotesShowNoDeleteOrAlarmButton() throws Exception {
        start(true);
        // _movera jumps to a date that holds one of the app's fixed notes, and the 2000 ms idle
        // lets the move finish.
        page._mes._movera(day(2003, 10, 21));
        idle(2000);
        assertTrue(listItems().get(last()).contains("(Pedro Luis Moreno) XD"));
        // Children 4 and 5, the delete and alarm views, are hidden for a fixed note.
        assertFalse(((ViewGroup) item(last())).getChildAt(4).isShown() || ((ViewGroup) item(last())).getChildAt(5).isShown());
    }

    @Test
    public void repeatKindIsSavedForEachChoiceAndReadBack() throws Exception {
        start(true);
        page._mes._movera(day(2027, 4, 29));
        idle(2000);
        // Kinds 0 to 3 save a single date, a yearly day, a monthly day and a count from the
        // month's end. That count uses -1 for the last day, so the 29th of a 30-day month is -2
        // and the 20th is -11.
        for (int kind = 0; kind < 4; kind++) addNote("n" + kind, kind);
        assertEquals(Arrays.asList("2027,4,29", "-1,4,29", "-1,-1,29", "-1,-1,-2"),
                rows("SELECT Ano,Mes,Dia FROM Nota WHERE ROWID > 4"));
        for (int kind = 0; kind < 4; kind++) {
            tap(item(last() - 3 + kind));
            assertEquals(kind, page._cw._cmbtipo._getselectedindex());
            app.press("Cancelar");
        }
        // The four notes plus the summary item make five.
        assertEquals(5, page._lista._getsize());

        page._mes._movera(day(2027, 4, 20));
        idle(2000);
        tapSummary();
        pick(comboOf(page._cw._cmbtipo), 3);
        assertFalse(shown(act.getWindow().getDecorView(), "Faltando 11 dias del Mes").isEmpty());
        app.press("Aceptar");
        // ROWID 9 is the fifth note added after the four starting rows. 11 days before the end of
        // a 30-day month is stored as -11.
        assertEquals("-1,-1,-11", rows("SELECT Ano,Mes,Dia FROM Nota WHERE ROWID = 9").get(0));
    }
}
