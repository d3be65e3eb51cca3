/*
 * Runtime-retained type annotation for type uses and type parameters with an empty SupertypesOf
 * list, ending the chain that ClassQualifier and ImplicitBoundQualifier point to, and placed at
 * local and resource variables.
 */
package app.ad.qualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TypeUseLocation;

import meta.SupertypesOf;
import meta.TypeLocations;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@SupertypesOf({})
@TypeLocations({TypeUseLocation.LOCAL_VARIABLE, TypeUseLocation.RESOURCE_VARIABLE})
public @interface LocalClassQualifier {
    // Defaults to Object.class when not given.
    Class<?> value() default Object.class;
}
