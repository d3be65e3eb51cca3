/*
 * Memberless runtime qualifier for type uses and type parameters, meta-annotated with
 * QualifierMarker and with DefaultFor naming EmptyQualifier.
 */
package app.annotation.typeuse;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import app.annotation.meta.DefaultFor;
import app.annotation.meta.QualifierMarker;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@DefaultFor(EmptyQualifier.class)
@QualifierMarker
public @interface NullabilityQualifier {
}
