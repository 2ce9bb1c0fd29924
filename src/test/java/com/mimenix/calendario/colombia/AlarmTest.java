package com.mimenix.calendario.colombia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.os.PowerManager;
import android.os.Vibrator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.util.DataSource;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.sql.SQL;
import b4a.example.dateutils;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "es-rCO-w400dp-h780dp")
public class AlarmTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final long today = Common.DateTime.getNow();

    /** Starts the app and adds a note for today whose alarms are set for 9:30 and 8:15 (added in that order). */
    private long noteWithAlarms() throws Exception {
        return note(today, Common.DateTime.GetYear(today), new int[] { 9, 30 }, new int[] { 8, 15 });
    }

    /** Starts the app and adds a note of the given year (-1: every year) on the month and day of day. */
    private long note(long day, int year, int[]... times) throws Exception {
        new AppHarness().start();
        long id = basedatos._agregarnota(main.processBA, 0, year,
                Common.DateTime.GetMonth(day), Common.DateTime.GetDayOfMonth(day), "Cita médica", 0xFF2196F3L, 0);
        List alarms = new List();
        alarms.Initialize();
        for (int[] hm : times) {
            main._talarma a = new main._talarma();
            a.Initialize();
            a.Hora = hm[0];
            a.Minuto = hm[1];
            alarms.Add(a);
        }
        basedatos._actualizaralarmas(main.processBA, id, alarms);
        return id;
    }

    private long at(int hour, int minute) {
        return at(today, hour, minute);
    }

    private long at(long day, int hour, int minute) {
        return dateutils._setdateandtime(null, Common.DateTime.GetYear(day), Common.DateTime.GetMonth(day),
                Common.DateTime.GetDayOfMonth(day), hour, minute, 0);
    }

    private ShadowAlarmManager alarmManager() {
        return shadowOf((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE));
    }

    /** The one alarm scheduled now, checked to be an exact wake-up broadcast to the given receiver. */
    private ShadowAlarmManager.ScheduledAlarm scheduled(String receiver) {
        assertEquals(1, alarmManager().getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm a = alarmManager().getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, a.type);
        assertTrue(shadowOf(a.operation).isBroadcastIntent());
        assertEquals(receiver, shadowOf(a.operation).getSavedIntent().getComponent().getClassName());
        return a;
    }

    @Test
    public void aNoteAlarmIsScheduledAtItsNearestTime() throws Exception {
        noteWithAlarms();
        assertEquals(at(8, 15), scheduled(ralarma.class.getName()).triggerAtTime);
    }

    @Test
    public void aYearlyNoteAlarmIsScheduledOnItsDayThisYear() throws Exception {
        note(today, -1, new int[] { 7, 0 });
        assertEquals(at(7, 0), scheduled(ralarma.class.getName()).triggerAtTime);
    }

    @Test
    public void anAlarmNextMonthOnAnEarlierDayIsScheduled() throws Exception {
        long first = Common.DateTime.Add(Common.DateTime.Add(today, 0, 0, 1 - Common.DateTime.GetDayOfMonth(today)), 0, 1, 0);
        note(first, Common.DateTime.GetYear(first), new int[] { 7, 0 });
        assertEquals(at(first, 7, 0), scheduled(ralarma.class.getName()).triggerAtTime);
    }

    @Test
    public void anAlarmThatRangIsNotScheduled() throws Exception {
        noteWithAlarms();
        main._talarmasono first = (main._talarmasono) basedatos._traeralarmasdia(main.processBA, today).Get(0);
        basedatos._agregarsono(main.processBA, first.ID_Alarma, first.Dia);
        basedatos._programar(main.processBA);
        assertEquals(at(9, 30), scheduled(ralarma.class.getName()).triggerAtTime);
    }

    @Test
    public void theAlarmRingsForFortyFiveSeconds() throws Exception {
        noteWithAlarms();
        // 15 s of sound: it plays past its end only by looping (few loops: Robolectric's looping player doubles its events).
        try (AssetFileDescriptor fd = ctx.getAssets().openFd("alarma.mp3")) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(fd), new ShadowMediaPlayer.MediaInfo(15000, 0));
        }
        AppHarness.newProcess();
        scheduled(ralarma.class.getName()).operation.send();
        AppHarness.idle(10);
        assertEquals(500, shadowOf((Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        ShadowAlarmManager.ScheduledAlarm start = scheduled(salarma.salarma_BR.class.getName());
        assertTrue(Math.abs(start.triggerAtTime - Common.DateTime.getNow()) < 60000);
        start.operation.send();
        AppHarness.idle(10);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(salarma.class.getName(), intent.getComponent().getClassName());
        salarma service = Robolectric.buildService(salarma.class, intent).create().startCommand(0, 1).get();

        ShadowNotificationManager nm = shadowOf((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE));
        Notification n = nm.getNotification(99);
        assertEquals("Alarma", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Toca para abrir / detener", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(main.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals(99, shadowOf(service).getLastForegroundNotificationId());
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        assertTrue(salarma._mp.getObject().isPlaying());

        AppHarness.idle(44000);
        assertTrue(salarma._mp.getObject().isPlaying());
        AppHarness.idle(1000);
        assertNull(nm.getNotification(99));
        assertEquals(0, nm.size());
        assertFalse(lock.isHeld());
        assertFalse(salarma._mp.getObject().isPlaying());
        assertTrue(shadowOf(service).isForegroundStopped());
    }

    @Test
    public void theAlarmQueriesWorkOnRows() throws Exception {
        long note = noteWithAlarms();
        List day = basedatos._traeralarmasdia(main.processBA, today);
        assertEquals(2, day.getSize());
        main._talarmasono first = (main._talarmasono) day.Get(0);
        assertEquals(at(8, 15), first.Dia);
        assertEquals(at(9, 30), ((main._talarmasono) day.Get(1)).Dia);

        basedatos._agregarsono(main.processBA, first.ID_Alarma, first.Dia);
        basedatos._agregarsono(main.processBA, first.ID_Alarma, first.Dia);
        assertEquals("1", basedatos._basesql.ExecQuerySingleResult("SELECT COUNT(*) FROM AlarmaSono"));
        day = basedatos._traeralarmasdia(main.processBA, today);
        assertEquals(1, day.getSize());
        assertEquals(at(9, 30), ((main._talarmasono) day.Get(0)).Dia);

        SQL.ResultSetWrapper n = basedatos._traernotadealarma(main.processBA, first.ID_Alarma);
        assertTrue(n.NextRow());
        assertEquals(note, n.GetInt("ID_Nota"));
        assertEquals("Cita médica", n.GetString("Nota"));
        assertFalse(n.NextRow());
        assertFalse(basedatos._traernotadealarma(main.processBA, 999).NextRow());
    }
}
