package app.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TypeUseLocation;

import org.checkerframework.framework.qual.TargetLocations;
import org.checkerframework.framework.qual.SubtypeOf;
import org.checkerframework.framework.qual.DefaultFor;

/**
 * This is a type-use qualifier retained at runtime. It names the three qualifiers below as its
 * supertypes, and each of them names UnboundedTypeUse in turn.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@SubtypeOf(value = {
        ConversionCategories.class,
        TagMarker.class,
        TextMarker.class
})
@TargetLocations({
        // Explicit use is limited to lower and upper bounds; lower bounds are the default
        // location.
        TypeUseLocation.EXPLICIT_LOWER_BOUND,
        TypeUseLocation.EXPLICIT_UPPER_BOUND
})
@DefaultFor(TypeUseLocation.LOWER_BOUND)
public @interface BoundedTypeUse {
}
