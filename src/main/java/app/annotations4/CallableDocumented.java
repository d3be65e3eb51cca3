/*
 * Element-free marker for methods and constructors, listed in generated Javadoc and kept in class
 * files but not readable reflectively.
 */
package app.annotations4;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface CallableDocumented {
}
