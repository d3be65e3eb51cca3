/*
 * Declares a documented, runtime-retained annotation for type uses and type parameters, carrying
 * QualifierMarker and an empty DefaultFor list; NonNullDefault and NullableQualifier both point at
 * it.
 */
package app.annotation.nullness;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import qualifiers.DefaultFor;
import qualifiers.QualifierMarker;

@Retention(RetentionPolicy.RUNTIME)
@Documented
@DefaultFor({})
@QualifierMarker
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface NonNullQualifier {
}
