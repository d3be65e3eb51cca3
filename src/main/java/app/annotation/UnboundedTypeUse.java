/*
 * Top qualifier of the hierarchy shared with ConversionCategories, TagMarker, TextMarker and
 * BoundedTypeUse. @DefaultQualifierInHierarchy applies it wherever no qualifier is written, and
 * @InvisibleQualifier keeps it out of the checker's printed types.
 */
package app.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TypeUseLocation;

import org.checkerframework.framework.qual.TargetLocations;
import org.checkerframework.framework.qual.InvisibleQualifier;
import org.checkerframework.framework.qual.SubtypeOf;
import org.checkerframework.framework.qual.DefaultQualifierInHierarchy;

/**
 * Its own supertype list is empty, while ConversionCategories, TagMarker and TextMarker name it in
 * theirs.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@SubtypeOf(value = {})
@TargetLocations({
        // It may be written explicitly only on the lower and upper bounds of type variables and
        // wildcards; everywhere else it comes in only as the default.
        TypeUseLocation.EXPLICIT_LOWER_BOUND,
        TypeUseLocation.EXPLICIT_UPPER_BOUND
})
@DefaultQualifierInHierarchy
@InvisibleQualifier
public @interface UnboundedTypeUse {
}
