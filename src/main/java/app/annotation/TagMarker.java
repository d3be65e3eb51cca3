/*
 * Checker Framework qualifier that holds one string. BoundedTypeUse lists it as a supertype, so it
 * sits between the top and bottom qualifiers of its hierarchy.
 */
package app.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.SubtypeOf;

/**
 * Runtime-retained type-use qualifier that names UnboundedTypeUse as its supertype.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@SubtypeOf(value = {UnboundedTypeUse.class})
public @interface TagMarker {
    // Required because it has no default, and since it is named value it can be written as
    // @TagMarker("...").
    String value();
}
