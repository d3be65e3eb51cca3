/*
 * Declares a type-use qualifier directly below TypeLabel that may appear only on explicitly
 * written lower or upper bounds. Being an invisible qualifier, it is left out of printed types and
 * checker messages.
 */
package app.ad.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TypeUseLocation;

import org.checkerframework.framework.qual.SubtypeOf;
import org.checkerframework.framework.qual.TargetLocations;
import org.checkerframework.framework.qual.InvisibleQualifier;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({
  ElementType.TYPE_USE,
  ElementType.TYPE_PARAMETER
})
@SubtypeOf(TypeLabel.class)
@TargetLocations({
  TypeUseLocation.EXPLICIT_LOWER_BOUND,
  TypeUseLocation.EXPLICIT_UPPER_BOUND
})
@InvisibleQualifier
public @interface ExplicitBound {
}
