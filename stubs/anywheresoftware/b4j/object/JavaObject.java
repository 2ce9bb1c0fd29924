// Stand-in for the B4A JavaObject library (anywheresoftware.b4j.object.JavaObject): reflection on any object.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import java.lang.invoke.MethodType;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;

public class JavaObject extends AbsObjectWrapper<Object> {
    /**
     * Always wraps the activity; JavaObject's InitializeContext wraps the service instead when
     * called from a service module.
     */
    public void InitializeContext(BA ba) { setObject(ba.activity()); }

    public Object RunMethod(String name, Object[] args) throws Exception {
        Object o = getObject();
        if (args == null) args = new Object[0];
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass())
            for (Method m : c.getDeclaredMethods())
                if (m.getName().equals(name) && Modifier.isPublic(m.getModifiers()) && accepts(m.getParameterTypes(), args)) {
                    m.setAccessible(true);
                    return m.invoke(o, args);
                }
        throw new NoSuchMethodException(o.getClass().getName() + "." + name + " with " + args.length + " matching arguments");
    }

    private static boolean accepts(Class<?>[] types, Object[] args) {
        if (types.length != args.length) return false;
        for (int i = 0; i < types.length; i++) {
            Class<?> t = MethodType.methodType(types[i]).wrap().returnType();
            if (args[i] == null ? types[i].isPrimitive() : !t.isInstance(args[i])) return false;
        }
        return true;
    }

    public JavaObject RunMethodJO(String name, Object[] args) throws Exception {
        return AbsObjectWrapper.ConvertToWrapper(new JavaObject(), RunMethod(name, args));
    }

    public Object GetField(String name) throws Exception {
        Field f = getObject().getClass().getField(name);
        f.setAccessible(true);
        return f.get(getObject());
    }

    public Object CreateEvent(BA ba, String interfaceName, String eventName, Object defaultReturn) throws ClassNotFoundException {
        Class<?> c = Class.forName(interfaceName);
        return Proxy.newProxyInstance(c.getClassLoader(), new Class<?>[]{c}, (proxy, m, args) -> {
            if (m.getDeclaringClass() == Object.class) {
                if (m.getName().equals("equals")) return proxy == args[0];
                if (m.getName().equals("hashCode")) return System.identityHashCode(proxy);
                return interfaceName + " proxy for " + eventName;
            }
            Object r = ba.raiseEvent(proxy, eventName + "_event", m.getName(), args);
            return r != null ? r : defaultReturn;
        });
    }
}
