/*
 * Documented type-use and type-parameter qualifier with an empty DefaultFor, whose
 * ApplicableLocations list only explicit lower and upper bounds.
 */
package annotations2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TypeUseLocation;

import qualifier.DefaultFor;
import qualifier.ApplicableLocations;

@Documented
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@DefaultFor({})
@ApplicableLocations({TypeUseLocation.EXPLICIT_LOWER_BOUND, TypeUseLocation.EXPLICIT_UPPER_BOUND})
public @interface TypeUseMarker {
}
