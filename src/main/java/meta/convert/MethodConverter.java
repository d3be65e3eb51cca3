package meta.convert;

import java.lang.reflect.Method;

import marker.HandlerMarker;
import metamodel.MethodInfo;

@HandlerMarker
public class MethodConverter implements com.github.houbb.heaven.support.handler.fy9b_2<Method, MethodInfo> {
    @Override
    public MethodInfo fy0a(Method method) {
        // Returns null for every method, so callers must handle null.
        return null;
    }
}
