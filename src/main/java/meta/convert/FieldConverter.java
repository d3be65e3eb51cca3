/*
 * Copies a reflected Field's name, type, modifiers and annotations into a FieldInfo, keeping the
 * Field itself.
 */
package meta.convert;

import java.lang.reflect.Field;
import java.util.Arrays;

import marker.HandlerMarker;
import metamodel.FieldInfo;

@HandlerMarker
public class FieldConverter implements com.github.houbb.heaven.support.handler.IHandler<Field, FieldInfo> {
    @Override
    public FieldInfo handle(Field field) {
        FieldInfo model = new FieldInfo();
        model.setField(field);
        model.setName(field.getName());
        // The descriptor is set to the same value as the name.
        model.setDescriptor(field.getName());
        model.setType(field.getType());
        // Arrays.asList gives a fixed-size list backed by the annotations array.
        model.setAnnotations(Arrays.asList(field.getAnnotations()));
        model.setModifiers(field.getModifiers());
        return model;
    }
}
