/*
 * Documented, class-retained marker for types and methods, annotated with itself, with two boolean
 * flags that both default to false.
 */
package u2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.METHOD})
@CompatibleApi
public @interface CompatibleApi {

    boolean serializable() default false;

    boolean emulated() default false;
}
