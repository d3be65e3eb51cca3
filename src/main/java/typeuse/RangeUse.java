/*
 * Type-use annotation that gives explicit lower and upper bounds, such as those written with
 * extends or super, as its ApplicableLocations. Its DefaultFor lists ElementUse.
 */
package typeuse;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TypeUseLocation;

import qualifiers.ApplicableLocations;
import qualifiers.DefaultFor;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@DefaultFor({
        ElementUse.class
})
@ApplicableLocations(value = {
        TypeUseLocation.EXPLICIT_LOWER_BOUND,
        TypeUseLocation.EXPLICIT_UPPER_BOUND
})
public @interface RangeUse {}
