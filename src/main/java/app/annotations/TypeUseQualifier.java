/*
 * Runtime type-use qualifier that TypeTag and DocumentedTypeUse refer to; its DefaultFor lists no
 * classes.
 */
package app.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import meta.DefaultFor;

@DefaultFor(value = {})
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface TypeUseQualifier {

}
