/*
 * Method or constructor annotation naming a required replacement string, with optional lists of
 * imports and static imports; no @Retention, so it is kept in class files only.
 */
package app.annotations4;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Documented
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface ReplacementHint {
    String replacement();

    String[] imports() default {};

    String[] staticImports() default {};
}
