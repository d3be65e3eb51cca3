package meta.convert;

import marker.HandlerMarker;
import metamodel.TypeInfo;

@HandlerMarker
public class ClassConverter implements com.github.houbb.heaven.support.handler.fy9b_2<Class, TypeInfo> {
    @Override
    public TypeInfo fy0a(Class clazz) {
        // Returns null for every class, so callers must handle null.
        return null;
    }
}
