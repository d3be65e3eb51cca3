/*
 * Type-use annotation with one optional string value that defaults to empty, so it can also be
 * written with no argument.
 */
package annotations4;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.CLASS)
@Target(value = ElementType.TYPE_USE)
public @interface ValueMarker {
  @StringMarker
  String value() default "";
}
