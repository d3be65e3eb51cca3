/*
 * Runtime annotation on classes that carries extra string attributes; Inherited makes a subclass
 * report its superclass's Tags when it has none of its own.
 */
package app.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 *
 * 在类上添加额外属性
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
@Inherited
public @interface Tags {

    String[] value() default {};
}
