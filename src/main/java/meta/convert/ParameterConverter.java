/*
 * IHandler typed Class to ParameterInfo, with handle returning null for any class.
 */
package meta.convert;

import marker.HandlerMarker;
import app.reflect.ParameterInfo;

@HandlerMarker
public class ParameterConverter implements com.github.houbb.heaven.support.handler.IHandler<Class, ParameterInfo> {
    @Override
    public ParameterInfo handle(Class clazz) {
        return null;
    }
}
