// Stand-in for the B4A runtime's Map collection (anywheresoftware.b4a.objects.collections.Map).
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import java.util.ArrayList;
import java.util.LinkedHashMap;

@SuppressWarnings({"rawtypes", "unchecked"})
public class Map extends AbsObjectWrapper<java.util.Map> {
    public void Initialize() { setObject(new LinkedHashMap()); }
    public void Put(Object key, Object value) { getObject().put(key, value); }
    public Object Get(Object key) { return getObject().get(key); }
    public Object GetDefault(Object key, Object defaultValue) { return getObject().getOrDefault(key, defaultValue); }
    public boolean ContainsKey(Object key) { return getObject().containsKey(key); }

    public BA.IterableList Keys() {
        return AbsObjectWrapper.ConvertToWrapper(new List(), new ArrayList(getObject().keySet()));
    }
}
