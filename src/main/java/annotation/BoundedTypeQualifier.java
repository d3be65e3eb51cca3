/*
 * Declares a runtime-retained type-use annotation with no members, marked DefaultFor
 * TypeQualifierMarker, ApplicableLocations of explicit lower and upper bounds, and DefaultLocation
 * of LOWER_BOUND.
 */
package annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TypeUseLocation;

import qualifier.ApplicableLocations;
import qualifier.DefaultFor;
import qualifier.DefaultLocation;

/**
 * 新范围限定器注解
 */
@DefaultFor(TypeQualifierMarker.class)
@ApplicableLocations({
    TypeUseLocation.EXPLICIT_LOWER_BOUND,
    TypeUseLocation.EXPLICIT_UPPER_BOUND
})
@DefaultLocation(TypeUseLocation.LOWER_BOUND)
@Documented
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface BoundedTypeQualifier {}
