/*
 * Runtime type-use annotation whose meta-annotations name TypeUseAnnotation as its parent,
 * explicit lower and upper bounds as its applicable locations, and the lower bound as its default
 * location.
 */
package typeannotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TypeUseLocation;

import qualifiers.ApplicableLocations;
import qualifiers.DefaultLocation;
import qualifiers.ParentQualifiers;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@ParentQualifiers(TypeUseAnnotation.class)
@ApplicableLocations({TypeUseLocation.EXPLICIT_LOWER_BOUND, TypeUseLocation.EXPLICIT_UPPER_BOUND})
@DefaultLocation(TypeUseLocation.LOWER_BOUND)
public @interface BoundedTypeUse {
}
