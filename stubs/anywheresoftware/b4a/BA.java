// Stand-in for the B4A runtime's BA class (anywheresoftware.b4a.BA): sub lookup, event dispatch and Wait For.
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Locale;

public class BA {
    public static Context applicationContext;
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<>();
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public BA processBA;
    public Context context;
    public final Object owner;
    public final String className;
    public HashMap<String, Method> htSubs;
    public android.app.Service service;
    private static Exception lastException;

    /** A Wait For that has not been answered yet. */
    private static final class Wait {
        final String event;
        final BA ba;
        final ResumableSub rs;
        final Object filter;

        Wait(String event, BA ba, ResumableSub rs, Object filter) {
            this.event = event;
            this.ba = ba;
            this.rs = rs;
            this.filter = filter;
        }
    }

    private static final ArrayList<Wait> waits = new ArrayList<>();
    private static final IdentityHashMap<Object, Object[]> completed = new IdentityHashMap<>();
    private static final HashMap<Integer, IOnActivityResult> pendingResults = new HashMap<>();
    private static int nextRequestCode = 1;

    public BA(Context context, Object unused1, Object unused2, String packageName, String className) {
        this.context = context;
        this.className = className;
        this.owner = moduleClass(context, className);
        if (applicationContext == null)
            applicationContext = context.getApplicationContext();
        anywheresoftware.b4a.keywords.Common.Density = context.getResources().getDisplayMetrics().density;
    }

    public BA(Context context, Object unused1, Object unused2, SharedProcessBA.ModuleType type, String className) {
        this(context, unused1, unused2, context.getPackageName(), className);
    }

    public BA(BA parent, Object owner, HashMap<String, Method> htSubs, String className) {
        this.context = parent == null ? applicationContext : parent.context;
        this.owner = owner;
        this.htSubs = htSubs;
        this.className = className;
    }

    private static Object moduleClass(Context context, String className) {
        try {
            return Class.forName(className, true, context.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** The activity that hosts the app (main), or this BA's own context when that is an activity. */
    public Activity activity() {
        if (context instanceof Activity)
            return (Activity) context;
        try {
            return (Activity) Class.forName(applicationContext.getPackageName() + ".main").getField("mostCurrent").get(null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public static void LogInfo(String text) {
        Log.i("B4A", text);
    }

    public void loadHtSubs(Class<?> cls) {
        htSubs = new HashMap<>();
        for (Method m : cls.getDeclaredMethods()) {
            if (m.getName().startsWith("_") && Modifier.isPublic(m.getModifiers()))
                htSubs.putIfAbsent(m.getName().substring(1).toLowerCase(Locale.ROOT), m);
        }
    }

    public boolean subExists(String sub) {
        return htSubs != null && htSubs.containsKey(sub.toLowerCase(Locale.ROOT));
    }

    /** The BA of a class instance, or the process BA of a module class (null while the module has not started). */
    public static BA findBA(Object target) {
        if (target instanceof BA)
            return (BA) target;
        if (target instanceof B4AClass)
            return ((B4AClass) target).getBA();
        if (target instanceof Class) {
            try {
                Field f = ((Class<?>) target).getDeclaredField("processBA");
                f.setAccessible(true);
                return (BA) f.get(null);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    /**
     * allowDuringPause and throwErrorIfMissingSub are ignored here: events are raised even while
     * paused, and a missing sub returns null. In the B4A runtime, events sent to a paused activity
     * are dropped unless allowed, and a missing sub throws when asked to.
     */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub,
            Object... params) {
        String key = event.toLowerCase(Locale.ROOT);
        Object[] args = params == null ? new Object[0] : params;
        for (Wait w : waits) {
            if (w.event.equals(key) && w.ba.owner == owner && (w.filter == null || w.filter == sender)) {
                waits.remove(w);
                resume(w.rs, w.ba, args);
                return null;
            }
        }
        Object previous = senderHolder.get();
        senderHolder.set(sender);
        try {
            if (owner instanceof SubDelegator) {
                Object r = ((SubDelegator) owner).callSub(key.toUpperCase(Locale.ROOT), sender, args);
                if (r != SubDelegator.SubNotFound)
                    return r;
                senderHolder.set(sender);
            }
            Method m = htSubs == null ? null : htSubs.get(key);
            if (m == null)
                return null;
            return m.invoke(owner instanceof Class ? null : owner, convertArgs(m.getParameterTypes(), args));
        } catch (InvocationTargetException e) {
            throw rethrow(e.getCause());
        } catch (Exception e) {
            throw rethrow(e);
        } finally {
            senderHolder.set(previous);
        }
    }

    /** Raises the event later, from the main looper. */
    public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
        handler.post(() -> raiseEvent(sender, event, params));
    }

    static RuntimeException rethrow(Throwable t) {
        if (t instanceof RuntimeException)
            return (RuntimeException) t;
        if (t instanceof Error)
            throw (Error) t;
        return new RuntimeException(t);
    }

    private static Object[] convertArgs(Class<?>[] types, Object[] args) {
        Object[] out = new Object[types.length];
        for (int i = 0; i < types.length; i++)
            out[i] = convert(i < args.length ? args[i] : null, types[i]);
        return out;
    }

    private static Object convert(Object v, Class<?> t) {
        if (!t.isPrimitive())
            return t == String.class && v != null && !(v instanceof String) ? ObjectToString(v) : v;
        if (t == boolean.class)
            return v != null && ObjectToBoolean(v);
        double d = v == null ? 0 : ObjectToNumber(v);
        if (t == int.class)
            return (int) d;
        if (t == long.class)
            return v instanceof Long ? (Long) v : (long) d;
        if (t == float.class)
            return (float) d;
        if (t == double.class)
            return d;
        if (t == short.class)
            return (short) d;
        if (t == byte.class)
            return (byte) d;
        return (char) d;
    }

    // ---- Wait For, Sleep and resumable subs (used by Common) ----

    static void resume(ResumableSub rs, BA ba, Object[] result) {
        try {
            rs.resume(ba, result);
        } catch (Exception e) {
            throw rethrow(e);
        }
    }

    /** Registers a Wait For. A "complete" that already happened for the filter resumes on the next loop. */
    public static void addWait(String event, BA ba, ResumableSub rs, Object filter) {
        String key = event.toLowerCase(Locale.ROOT);
        if (key.equals("complete") && filter != null) {
            Object[] done = completed.remove(filter);
            if (done == null && filter instanceof AbsObjectWrapper && ((AbsObjectWrapper<?>) filter).getObjectOrNull() != null)
                done = completed.remove(((AbsObjectWrapper<?>) filter).getObjectOrNull());
            if (done != null) {
                final Object[] result = done;
                handler.post(() -> resume(rs, ba, result));
                return;
            }
        }
        // A newer Wait For on the same event and sender takes the place of one never answered (a dialog cancelled).
        waits.removeIf(w -> w.event.equals(key) && w.ba.owner == ba.owner && w.filter == filter);
        waits.add(new Wait(key, ba, rs, filter));
    }

    /** Delivers "complete" to the sub waiting on key (a ResumableSubWrapper or the ResumableSub it wraps), or keeps it. */
    public static void complete(Object key, Object value) {
        Object[] result = new Object[] { value };
        for (Wait w : waits) {
            if (w.event.equals("complete") && w.filter != null && (w.filter == key
                    || (w.filter instanceof AbsObjectWrapper && ((AbsObjectWrapper<?>) w.filter).getObjectOrNull() == key))) {
                waits.remove(w);
                resume(w.rs, w.ba, result);
                return;
            }
        }
        completed.put(key, result);
    }

    // ---- activity results ----

    public void startActivityForResult(IOnActivityResult ion, Intent intent) {
        int code = nextRequestCode++;
        pendingResults.put(code, ion);
        activity().startActivityForResult(intent, code);
    }

    /** Called by main's onActivityResult. */
    public static void onActivityResultStatic(int requestCode, int resultCode, Intent data) {
        IOnActivityResult ion = pendingResults.remove(requestCode);
        if (ion != null)
            ion.ResultArrived(resultCode, data);
    }

    // ---- state kept for the generated code ----

    public void setActivityPaused(boolean paused) {
    }

    public void setLastException(Exception e) {
        lastException = e;
    }

    public static Exception getLastException() {
        return lastException;
    }

    public void runHook(String hook, Object target, Object[] args) {
    }

    // ---- conversions ----

    public static String NumberToString(int value) {
        return Integer.toString(value);
    }

    public static String NumberToString(long value) {
        return Long.toString(value);
    }

    public static String NumberToString(float value) {
        return NumberToString((double) value);
    }

    public static String NumberToString(double value) {
        if (value == Math.rint(value) && Math.abs(value) < 1e15)
            return Long.toString((long) value);
        return Double.toString(value);
    }

    public static String ObjectToString(Object o) {
        if (o instanceof Double || o instanceof Float)
            return NumberToString(((Number) o).doubleValue());
        return String.valueOf(o);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : ObjectToString(o);
    }

    public static double ObjectToNumber(Object o) {
        if (o instanceof Number)
            return ((Number) o).doubleValue();
        if (o instanceof Character)
            return (Character) o;
        return Double.parseDouble(String.valueOf(o).trim());
    }

    public static long ObjectToLongNumber(Object o) {
        if (o instanceof Number && !(o instanceof Double || o instanceof Float))
            return ((Number) o).longValue();
        String s = String.valueOf(o).trim();
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return (long) ObjectToNumber(o);
        }
    }

    public static boolean ObjectToBoolean(Object o) {
        if (o instanceof Boolean)
            return (Boolean) o;
        return "true".equalsIgnoreCase(String.valueOf(o).trim());
    }

    public static String TypeToString(Object o, boolean isClass) {
        StringBuilder sb = new StringBuilder("[");
        for (Field f : o.getClass().getFields()) {
            if (Modifier.isStatic(f.getModifiers()))
                continue;
            try {
                sb.append(sb.length() > 1 ? ", " : "").append(f.getName()).append('=').append(f.get(o));
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return sb.append(']').toString();
    }

    public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) {
        return Enum.valueOf(cls, name);
    }

    public static int switchObjectToInt(Object test, Object... values) {
        for (int i = 0; i < values.length; i++) {
            Object v = values[i];
            if (test instanceof Number && v instanceof Number
                    ? ((Number) test).doubleValue() == ((Number) v).doubleValue()
                    : String.valueOf(test).equals(String.valueOf(v)))
                return i;
        }
        return -1;
    }

    public static boolean fastSubCompare(String s1, String s2) {
        return s1.equals(s2);
    }

    // ---- nested types ----

    public abstract static class ResumableSub {
        public int state;

        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    public interface SubDelegator {
        Object SubNotFound = new Object();

        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    public interface IterableList {
        int getSize();

        Object Get(int index);
    }

    public static class SharedProcessBA {
        public enum ModuleType {
            ACTIVITY, CLASS, SERVICE, RECEIVER
        }
    }
}
