/*
 * Class annotation kept at runtime for reflection, with lazy defaulting to false and name
 * defaulting to "DEFAULT_TABLE".
 */
package app.storage;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface Table {
    boolean lazy() default false;

    String name() default "DEFAULT_TABLE";
}
