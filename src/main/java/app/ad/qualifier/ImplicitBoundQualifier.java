/*
 * Runtime-retained type annotation with no elements, listed as a supertype by AdTypeQualifier and
 * itself listing LocalClassQualifier, whose TypeLocations cover implicit upper and lower bounds
 * and exception parameters, and which also carries QualifierMarker.
 */
package app.ad.qualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TypeUseLocation;

import meta.QualifierMarker;
import meta.SupertypesOf;
import meta.TypeLocations;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@SupertypesOf({LocalClassQualifier.class})
@TypeLocations({
    TypeUseLocation.IMPLICIT_UPPER_BOUND,
    TypeUseLocation.IMPLICIT_LOWER_BOUND,
    TypeUseLocation.EXCEPTION_PARAMETER
})
@QualifierMarker
public @interface ImplicitBoundQualifier {}
