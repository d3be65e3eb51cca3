/*
 * Deprecated method annotation with a required string-array value, kept in class files only.
 */
package meta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(value = ElementType.METHOD)
@Deprecated
public @interface LegacyMethod {
  String[] value();
}
