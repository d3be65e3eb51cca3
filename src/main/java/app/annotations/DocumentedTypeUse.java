/*
 * Documented qualifier for any type use or type parameter, visible at runtime and tied to
 * TypeUseQualifier through the TypeQualifier meta-annotation.
 */
package app.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import meta.TypeQualifier;

@Documented
@TypeQualifier(TypeUseQualifier.class)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface DocumentedTypeUse {

}
