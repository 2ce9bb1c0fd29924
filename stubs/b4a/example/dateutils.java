// Stand-in for the B4X DateUtils library (b4a.example.dateutils); dates in DateTime's time zone, names in the default locale.
package b4a.example;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.collections.List;
import java.util.Calendar;

public class dateutils {
    public static long _setdate(BA ba, int year, int month, int day) { return _setdateandtime(ba, year, month, day, 0, 0, 0); }

    public static long _setdateandtime(BA ba, int year, int month, int day, int hour, int minute, int second) {
        Calendar c = DateTime.calendar(0);
        c.set(year, month - 1, day, hour, minute, second);
        return c.getTimeInMillis();
    }

    public static int _numberofdaysinmonth(BA ba, int month, int year) {
        Calendar c = DateTime.calendar(0);
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static List _getmonthsnames(BA ba) { return names("LLLL", 12, Calendar.MONTH); }

    public static List _getdaysnames(BA ba) { return names("EEEE", 7, Calendar.DAY_OF_MONTH); }

    // Month i of 2023, or day i+1 of January 2023 (the 1st was a Sunday).
    private static List names(String pattern, int count, int field) {
        List l = new List();
        l.Initialize();
        for (int i = 0; i < count; i++) {
            Calendar c = DateTime.calendar(0);
            c.set(2023, 0, 1);
            c.add(field, i);
            l.Add(DateTime.format(pattern).format(c.getTime()));
        }
        return l;
    }

    public static String _getmonthname(BA ba, long ticks) { return DateTime.format("LLLL").format(ticks); }
}
