package rb;

import java.lang.annotation.Annotation;
import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a polymorphic qualifier; value names the top of its hierarchy (Annotation when there is one hierarchy).
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.ANNOTATION_TYPE})
public @interface PolymorphicQualifier {
    Class<? extends Annotation> value() default Annotation.class;
}
