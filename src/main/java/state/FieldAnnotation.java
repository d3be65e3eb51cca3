package state;

import com.github.houbb.heaven.util.lang.ObjectUtil;
import com.github.houbb.heaven.util.util.Optional;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;

public class FieldAnnotation {

    /**
     * 注解
     */
    private Annotation annotation;

    /**
     * 字段
     */
    private Field field;

    /**
     * 名字
     */
    private String name;

    public Annotation getAnnotation() {
        return annotation;
    }

    /**
     * Returns null when ObjectUtil.isNull(annotation) holds. Otherwise the cast to T is unchecked, so a
     * wrong T fails only where the result is used.
     */
    public <T extends Annotation> T findAnnotation(Class<T> type) {
        if(ObjectUtil.isNull(annotation)){
            return null;
        }
        return (T) annotation;
    }

    /**
     * Setters return this so calls can be chained.
     */
    public FieldAnnotation setAnnotation(Annotation annotation) {
        this.annotation = annotation;
        return this;
    }

    /**
     * Follows the same null rule as findAnnotation.
     */
    public <T extends Annotation> Optional<T> findAnnotationOptional(Class<T> type) {
        return Optional.ofNullable(findAnnotation(type));
    }

    public Field getField() {
        return field;
    }

    public FieldAnnotation setField(Field field) {
        this.field = field;
        return this;
    }

    public String getName() {
        return name;
    }

    public FieldAnnotation setName(String name) {
        this.name = name;
        return this;
    }

}
