/*
 * IHandler from Class to TypeInfo whose handle returns null for every input.
 */
package meta.convert;

import marker.HandlerMarker;
import app.reflect.TypeInfo;

@HandlerMarker
public class ClassConverter implements com.github.houbb.heaven.support.handler.IHandler<Class, TypeInfo> {
    @Override
    public TypeInfo handle(Class clazz) {
        return null;
    }
}
