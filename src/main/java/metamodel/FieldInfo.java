package metamodel;

import com.github.houbb.heaven.util.util.Optional;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import reflect.MemberInfo;

/**
 * What meta.convert.FieldConverter reads from a reflected field: name, descriptor, type and
 * modifiers (from MemberInfo), the field itself, its annotations, and a value a caller may attach.
 * Ordered by name.
 */
public class FieldInfo extends MemberInfo implements app.reflect.FieldInfo {

    private Field field;
    private List<Annotation> annotations = new ArrayList<>();
    private Object value;

    public void setField(Field field) {
        this.field = field;
    }

    public void setAnnotations(List<Annotation> annotations) {
        this.annotations = annotations == null ? new ArrayList<>() : annotations;
    }

    @Override
    public Object value() {
        return value;
    }

    @Override
    public FieldInfo setValue(Object value) {
        this.value = value;
        return this;
    }

    @Override
    public Field field() {
        return field;
    }

    @Override
    public Optional<Annotation> findAnnotation(Class annotationClass) {
        return Optional.ofNullable(getAnnotation(annotationClass));
    }

    @Override
    public Annotation getAnnotation(Class annotationClass) {
        for (Annotation annotation : annotations) {
            if (annotation.annotationType().equals(annotationClass)) {
                return annotation;
            }
        }
        return null;
    }

    @Override
    public List<Annotation> getAnnotations() {
        return annotations;
    }

    @Override
    public int compareTo(app.reflect.FieldInfo other) {
        String mine = name() == null ? "" : name();
        String theirs = other == null || other.name() == null ? "" : other.name();
        return mine.compareTo(theirs);
    }
}
