// Stand-in for the B4A runtime's DateTime keyword (anywheresoftware.b4a.keywords.DateTime); all static.
package anywheresoftware.b4a.keywords;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

public class DateTime {
    public static final long TicksPerDay = 86400000L;
    private static TimeZone zone = TimeZone.getDefault();
    private static String dateFormat = "MM/dd/yyyy";
    /**
     * Time always uses this fixed pattern. B4A's DateTime also lets code set TimeFormat, as it
     * does DateFormat.
     */
    private static final String TIME_FORMAT = "HH:mm:ss";

    public static Calendar calendar(long ticks) {
        Calendar c = Calendar.getInstance(zone);
        c.setTimeInMillis(ticks);
        return c;
    }

    public static SimpleDateFormat format(String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(zone);
        return f;
    }

    public static long getNow() { return System.currentTimeMillis(); }

    public static void SetTimeZone(double hours) {
        zone = new SimpleTimeZone((int) Math.round(hours * 3600000), "GMT" + (hours < 0 ? "" : "+") + hours);
    }

    public static String getDateFormat() { return dateFormat; }
    public static void setDateFormat(String pattern) { dateFormat = pattern; }

    public static String Date(long ticks) { return format(dateFormat).format(ticks); }
    public static String Time(long ticks) { return format(TIME_FORMAT).format(ticks); }
    public static long DateParse(String date) throws ParseException { return format(dateFormat).parse(date).getTime(); }

    public static long Add(long ticks, int years, int months, int days) {
        Calendar c = calendar(ticks);
        c.add(Calendar.YEAR, years);
        c.add(Calendar.MONTH, months);
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTimeInMillis();
    }

    public static int GetYear(long ticks) { return calendar(ticks).get(Calendar.YEAR); }
    public static int GetMonth(long ticks) { return calendar(ticks).get(Calendar.MONTH) + 1; }
    public static int GetDayOfMonth(long ticks) { return calendar(ticks).get(Calendar.DAY_OF_MONTH); }
    public static int GetDayOfWeek(long ticks) { return calendar(ticks).get(Calendar.DAY_OF_WEEK); }
    public static int GetDayOfYear(long ticks) { return calendar(ticks).get(Calendar.DAY_OF_YEAR); }
}
