package app.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TypeUseLocation;

import rb.ApplicableLocations;
import rb.CheckerMarker;
import rb.DefaultFor;
import rb.QualifierMarker;

/**
 * Its own default list is empty, while ConversionCategories, TagMarker and TextMarker name it in
 * theirs.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@DefaultFor(value = {})
@ApplicableLocations({
        // These are the same explicit bound locations that BoundedTypeUse allows.
        TypeUseLocation.EXPLICIT_LOWER_BOUND,
        TypeUseLocation.EXPLICIT_UPPER_BOUND
})
@QualifierMarker
@CheckerMarker
public @interface UnboundedTypeUse {
}
