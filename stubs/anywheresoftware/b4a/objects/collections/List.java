// Stand-in for the B4A runtime's List collection (anywheresoftware.b4a.objects.collections.List).
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;

@SuppressWarnings({"rawtypes", "unchecked"})
public class List extends AbsObjectWrapper<java.util.List> implements BA.IterableList {
    static final Comparator<Object> ORDER = (a, b) -> a instanceof Number && b instanceof Number
            ? Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue())
            : String.valueOf(a).compareTo(String.valueOf(b));

    public void Initialize() { setObject(new ArrayList()); }
    public void Add(Object o) { getObject().add(o); }
    public void AddAll(List l) { getObject().addAll(l.getObject()); }
    public Object Get(int i) { return getObject().get(i); }
    public int getSize() { return getObject().size(); }
    public void Clear() { getObject().clear(); }
    public int IndexOf(Object o) { return getObject().indexOf(o); }

    public void Sort(boolean ascending) { getObject().sort(ascending ? ORDER : ORDER.reversed()); }

    public void SortType(String fieldName, boolean ascending) {
        Comparator<Object> c = Comparator.comparing(o -> {
            try {
                Field f = o.getClass().getField(fieldName);
                return f.get(o);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }, ORDER);
        getObject().sort(ascending ? c : c.reversed());
    }
}
