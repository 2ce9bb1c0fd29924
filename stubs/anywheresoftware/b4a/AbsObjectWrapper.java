// Stand-in for the B4A runtime's base of all object wrappers (anywheresoftware.b4a.AbsObjectWrapper).
package anywheresoftware.b4a;

public abstract class AbsObjectWrapper<T> {
    private T object;

    public T getObject() {
        if (object == null)
            throw new RuntimeException("Object should first be initialized (" + getClass().getSimpleName() + ").");
        return object;
    }

    public T getObjectOrNull() {
        return object;
    }

    public void setObject(T object) {
        this.object = object;
    }

    public boolean IsInitialized() {
        return object != null;
    }

    @SuppressWarnings("unchecked")
    public static <W> W ConvertToWrapper(W wrapper, Object raw) {
        ((AbsObjectWrapper<Object>) wrapper).setObject(raw);
        return wrapper;
    }

    /**
     * Plain String.valueOf here; B4A's own prefixes the wrapped class, as (ArrayList) [1, 2].
     */
    @Override
    public String toString() {
        return String.valueOf(object);
    }
}
