/*
 * IHandler from Method to MethodInfo whose handle returns null for every method given.
 */
package meta.convert;

import java.lang.reflect.Method;

import marker.HandlerMarker;
import app.reflect.MethodInfo;

@HandlerMarker
public class MethodConverter implements com.github.houbb.heaven.support.handler.IHandler<Method, MethodInfo> {
    @Override
    public MethodInfo handle(Method method) {
        return null;
    }
}
