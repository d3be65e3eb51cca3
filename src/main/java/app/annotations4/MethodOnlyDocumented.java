/*
 * Javadoc-listed marker for methods only, with default class-file retention.
 */
package app.annotations4;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.METHOD)
public @interface MethodOnlyDocumented {
}
