package meta.convert;

import marker.HandlerMarker;
import metamodel.ConstructorInfo;

@HandlerMarker
public class ClassTypeConverter implements com.github.houbb.heaven.support.handler.fy9b_2<Class, ConstructorInfo> {
    @Override
    public ConstructorInfo fy0a(Class clazz) {
        // Returns null for every class, so callers must handle null.
        return null;
    }
}
