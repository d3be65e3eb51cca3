/*
 * Runtime-retained type annotation for type uses and type parameters that carries a Class value
 * and lists LocalClassQualifier in SupertypesOf, while AdTypeQualifier in turn lists this one.
 */
package app.ad.qualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import meta.SupertypesOf;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@SupertypesOf({LocalClassQualifier.class})
public @interface ClassQualifier {
    // Omitting the element gives Object.class.
    Class<?> value() default Object.class;
}
