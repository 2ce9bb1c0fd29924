// Stand-in for the B4A runtime's keywords (anywheresoftware.b4a.keywords.Common): CallSub, Wait For, Sleep, files, maths.
package anywheresoftware.b4a.keywords;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    /**
     * Density stays 1 unless code sets it, so DipToCurrent returns its argument unchanged (10 dip
     * gives 10). In B4A, Density is the device's display scale, so 10 dip gives 20 pixels at scale
     * 2.
     */
    public static float Density = 1f;
    public static anywheresoftware.b4a.keywords.DateTime DateTime = null;
    public static anywheresoftware.b4a.keywords.constants.Colors Colors = null;

    public static int DipToCurrent(int dip) {
        return Math.round(dip * Density);
    }

    public static void LogImpl(String id, String message, int color) {
        Log.i("B4A", message);
    }

    /**
     * The format argument is ignored and the value is always converted as plain text. B4A applies
     * a number format written into the smart string, so a format such as "1.2" there rounds to two
     * fractional digits.
     */
    public static String SmartStringFormatter(String format, Object value) {
        return BA.ObjectToString(value);
    }

    public static ExceptionWrapper LastException(BA ba) {
        return AbsObjectWrapper.ConvertToWrapper(new ExceptionWrapper(), BA.getLastException());
    }

    /** The exception last caught by a Try block. */
    public static class ExceptionWrapper extends AbsObjectWrapper<Exception> {
    }

    // ---- calling subs ----

    private static Object sender(BA ba) {
        return ba == null ? null : ba.owner;
    }

    private static Object call(BA ba, Object target, String sub, Object... args) {
        BA t = BA.findBA(target);
        return t == null ? null : t.raiseEvent(sender(ba), sub, args);
    }

    public static Object CallSubNew(BA ba, Object target, String sub) {
        return call(ba, target, sub);
    }

    public static Object CallSubNew2(BA ba, Object target, String sub, Object arg) {
        return call(ba, target, sub, arg);
    }

    public static Object CallSubNew3(BA ba, Object target, String sub, Object arg1, Object arg2) {
        return call(ba, target, sub, arg1, arg2);
    }

    public static void CallSubDelayed(BA ba, Object target, String sub) {
        delayed(ba, target, sub, 10);
    }

    public static void CallSubDelayed2(BA ba, Object target, String sub, Object arg) {
        delayed(ba, target, sub, 10, arg);
    }

    public static void CallSubDelayed3(BA ba, Object target, String sub, Object arg1, Object arg2) {
        delayed(ba, target, sub, 10, arg1, arg2);
    }

    /** Calls the sub from the main looper; a module that is not running is started first. */
    private static void delayed(BA ba, Object target, String sub, int tries, Object... args) {
        final Object from = sender(ba);
        BA.handler.post(() -> {
            BA t = BA.findBA(target);
            if (t != null)
                t.raiseEvent(from, sub, args);
            else if (target instanceof Class && tries > 0) {
                StartService(ba, target);
                delayed(ba, target, sub, tries - 1, args);
            }
        });
    }

    public static boolean SubExists(BA ba, Object target, String sub) {
        BA t = BA.findBA(target);
        return t != null && t.subExists(sub);
    }

    public static Object Sender(BA ba) {
        return BA.senderHolder.get();
    }

    // ---- resumable subs ----

    public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object senderFilter) {
        BA.addWait(event, ba, rs, senderFilter);
    }

    public static void Sleep(BA ba, BA.ResumableSub rs, int ms) {
        BA.handler.postDelayed(() -> {
            try {
                rs.resume(ba, null);
            } catch (Exception e) {
                throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
            }
        }, Math.max(0, ms));
    }

    public static void ReturnFromResumableSub(BA.ResumableSub rs, Object value) {
        BA.handler.post(() -> BA.complete(rs, value));
    }

    /** What a resumable sub returns: Wait For "complete" on it gets the sub's return value. */
    public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
        public void complete(Object value) {
            BA.complete(this, value);
        }
    }

    // ---- maths and strings ----

    public static char Chr(int code) {
        return (char) code;
    }

    public static double SinD(double degrees) {
        return Math.sin(Math.toRadians(degrees));
    }

    public static double CosD(double degrees) {
        return Math.cos(Math.toRadians(degrees));
    }

    public static double Abs(double value) {
        return Math.abs(value);
    }

    public static double Min(double a, double b) {
        return Math.min(a, b);
    }

    public static long Round(double value) {
        return Math.round(value);
    }

    public static double Floor(double value) {
        return Math.floor(value);
    }

    public static String NumberFormat(double value, int minimumIntegers, int maximumFractions) {
        return NumberFormat2(value, minimumIntegers, maximumFractions, 0, true);
    }

    public static String NumberFormat2(double value, int minimumIntegers, int maximumFractions, int minimumFractions,
            boolean groupingUsed) {
        java.text.NumberFormat nf = java.text.NumberFormat.getInstance();
        nf.setMinimumIntegerDigits(minimumIntegers);
        nf.setMaximumFractionDigits(maximumFractions);
        nf.setMinimumFractionDigits(minimumFractions);
        nf.setGroupingUsed(groupingUsed);
        return nf.format(value);
    }

    public static boolean IsNumber(String text) {
        try {
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean Not(boolean value) {
        return !value;
    }

    public static anywheresoftware.b4a.objects.collections.List ArrayToList(Object[] array) {
        anywheresoftware.b4a.objects.collections.List list = new anywheresoftware.b4a.objects.collections.List();
        list.Initialize();
        for (Object o : array)
            list.Add(o);
        return list;
    }

    public static anywheresoftware.b4a.objects.collections.Map createMap(Object[] keyValuePairs) {
        anywheresoftware.b4a.objects.collections.Map map = new anywheresoftware.b4a.objects.collections.Map();
        map.Initialize();
        for (int i = 0; i + 1 < keyValuePairs.length; i += 2)
            map.Put(keyValuePairs[i], keyValuePairs[i + 1]);
        return map;
    }

    public static LayoutValues GetDeviceLayoutValues(BA ba) {
        DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
        LayoutValues lv = new LayoutValues();
        lv.Scale = dm.density;
        lv.Width = dm.widthPixels;
        lv.Height = dm.heightPixels;
        return lv;
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws IOException {
        CanvasWrapper.BitmapWrapper bw = new CanvasWrapper.BitmapWrapper();
        bw.Initialize(dir, fileName);
        return bw;
    }

    // ---- activities, services and receivers ----

    private static Context context(BA ba) {
        return ba != null && ba.context != null ? ba.context : BA.applicationContext;
    }

    public static void StartActivity(BA ba, Object activity) {
        Context ctx = context(ba);
        Intent intent = activity instanceof Intent ? (Intent) activity : new Intent(ctx, (Class<?>) activity);
        if (!(ctx instanceof android.app.Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    /** Starts a service module, or sends a broadcast to a receiver module. */
    public static void StartService(BA ba, Object module) {
        Context ctx = context(ba);
        Class<?> cls = (Class<?>) module;
        if (BroadcastReceiver.class.isAssignableFrom(cls))
            ctx.sendBroadcast(new Intent(ctx, cls));
        else
            ctx.startService(new Intent(ctx, cls));
    }

    /** The broadcast that starts a module at a set time: to the receiver itself, or to a service's _BR receiver. */
    private static PendingIntent scheduled(Context ctx, Class<?> cls) {
        Class<?> receiver = cls;
        if (!BroadcastReceiver.class.isAssignableFrom(cls)) {
            try {
                receiver = Class.forName(cls.getName() + "$" + cls.getSimpleName() + "_BR");
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
        }
        return PendingIntent.getBroadcast(ctx, 1, new Intent(ctx, receiver),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public static void StartServiceAtExact(BA ba, Object module, long time, boolean duringSleep) {
        Context ctx = context(ba);
        AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        am.setExactAndAllowWhileIdle(duringSleep ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC, time,
                scheduled(ctx, (Class<?>) module));
    }

    public static void CancelScheduledService(BA ba, Object module) {
        Context ctx = context(ba);
        ((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE)).cancel(scheduled(ctx, (Class<?>) module));
    }

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    // ---- holders reached as Common.X.member ----

    public static class File {
        /**
         * Only the internal and asset folders and a few read/write calls are here. B4A's File also
         * offers DirRootExternal, Delete, Copy and ListFiles, among others.
         */
        public static String getDirInternal() {
            return BA.applicationContext.getFilesDir().getAbsolutePath();
        }

        public static String getDirAssets() {
            return "AssetsDir";
        }

        public static InputStream open(String dir, String fileName) throws IOException {
            if (dir.equals(getDirAssets()))
                return BA.applicationContext.getAssets().open(fileName);
            return new FileInputStream(new java.io.File(dir, fileName));
        }

        public static boolean Exists(String dir, String fileName) {
            if (!dir.equals(getDirAssets()))
                return new java.io.File(dir, fileName).exists();
            try (InputStream in = open(dir, fileName)) {
                return true;
            } catch (IOException e) {
                return false;
            }
        }

        public static anywheresoftware.b4a.objects.collections.Map ReadMap(String dir, String fileName) throws IOException {
            Properties p = new Properties();
            try (InputStream in = open(dir, fileName)) {
                p.load(new java.io.InputStreamReader(in, StandardCharsets.UTF_8));
            }
            anywheresoftware.b4a.objects.collections.Map map = new anywheresoftware.b4a.objects.collections.Map();
            map.Initialize();
            for (String key : p.stringPropertyNames())
                map.Put(key, p.getProperty(key));
            return map;
        }

        public static void WriteMap(String dir, String fileName, anywheresoftware.b4a.objects.collections.Map map)
                throws IOException {
            Properties p = new Properties();
            for (java.util.Map.Entry<?, ?> e : ((java.util.Map<?, ?>) map.getObject()).entrySet()) {
                p.setProperty(String.valueOf(e.getKey()), BA.ObjectToString(e.getValue()));
            }
            try (OutputStream out = new FileOutputStream(new java.io.File(dir, fileName))) {
                p.store(new java.io.OutputStreamWriter(out, StandardCharsets.UTF_8), null);
            }
        }

        public static String ReadString(String dir, String fileName) throws IOException {
            try (InputStream in = open(dir, fileName)) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }

        public static void WriteString(String dir, String fileName, String text) throws IOException {
            try (OutputStream out = new FileOutputStream(new java.io.File(dir, fileName))) {
                out.write(text.getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    public static final BitHolder Bit = new BitHolder();
    public static final ApplicationHolder Application = new ApplicationHolder();

    /**
     * Only And, Or and UnsignedShiftRight are here. B4A's Bit also has Xor, Not, ShiftLeft and
     * ShiftRight.
     */
    public static class BitHolder {
        public int And(int a, int b) {
            return a & b;
        }

        public int Or(int a, int b) {
            return a | b;
        }

        public int UnsignedShiftRight(int value, int shift) {
            return value >>> shift;
        }
    }

    public static class Typeface {
        /**
         * Only DEFAULT, DEFAULT_BOLD and FONTAWESOME are here. B4A's Typeface also has SERIF,
         * MONOSPACE, MATERIALICONS and LoadFromAssets.
         */
        public static final android.graphics.Typeface DEFAULT = android.graphics.Typeface.DEFAULT;
        public static final android.graphics.Typeface DEFAULT_BOLD = android.graphics.Typeface.DEFAULT_BOLD;
        private static android.graphics.Typeface fontAwesome;

        public static android.graphics.Typeface getFONTAWESOME() {
            if (fontAwesome == null)
                fontAwesome = android.graphics.Typeface.createFromAsset(BA.applicationContext.getAssets(), "fontawesome.ttf");
            return fontAwesome;
        }
    }

    public static class Regex {
        public static String[] Split(String pattern, String text) {
            return java.util.regex.Pattern.compile(pattern).split(text);
        }
    }

    public static class ApplicationHolder {
        public String getPackageName() {
            return BA.applicationContext.getPackageName();
        }
    }
}
