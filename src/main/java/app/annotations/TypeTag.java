/*
 * Runtime qualifier for type uses and type parameters that holds a list of strings. It is flagged
 * as a qualifier marker and declared as the default for TypeUseQualifier at exception parameters
 * and upper bounds.
 */
package app.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TypeUseLocation;

import meta.DefaultFor;
import meta.QualifierMarker;
import meta.TypeUseLocations;

@DefaultFor(TypeUseQualifier.class)
@TypeUseLocations({TypeUseLocation.EXCEPTION_PARAMETER, TypeUseLocation.UPPER_BOUND})
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@QualifierMarker
public @interface TypeTag {


    String[] value() default {};
}
