/*
 * Element-free marker for constructors and methods, shown in Javadoc; with no @Retention it stays
 * in class files only.
 */
package app.annotations4;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Documented
@Target({ElementType.CONSTRUCTOR, ElementType.METHOD})
public @interface CtorOrMethodDocumented {
}
