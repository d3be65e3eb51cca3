/*
 * IHandler mapping Class to ConstructorInfo, with handle returning null for any class passed.
 */
package meta.convert;

import marker.HandlerMarker;
import app.reflect.ConstructorInfo;

@HandlerMarker
public class ClassTypeConverter implements com.github.houbb.heaven.support.handler.IHandler<Class, ConstructorInfo> {
    @Override
    public ConstructorInfo handle(Class clazz) {
        return null;
    }
}
