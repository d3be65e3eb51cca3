/*
 * Runtime-readable hint for classes and annotation types, with a message element that has a
 * default; @Inherited lets subclasses of a marked class report it too.
 */
package app.annotations4;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/*
 *******************
 * 表示应该使用真实实例
 */
@Documented
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.ANNOTATION_TYPE})
public @interface RealInstanceHint {
    String value() default "Create a real instance instead";
}
