/*
 * Declares a documented, runtime-retained annotation for type uses and type parameters whose
 * TypeQualifier meta-annotation points at NonNullQualifier.
 */
package app.annotation.nullness;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import qualifiers.TypeQualifier;

@Retention(RetentionPolicy.RUNTIME)
@Documented
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@TypeQualifier(NonNullQualifier.class)
public @interface NullableQualifier {
}
