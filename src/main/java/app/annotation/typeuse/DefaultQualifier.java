/*
 * Memberless runtime qualifier for type uses and type parameters, carrying a TypeQualifier
 * meta-annotation that names EmptyQualifier.
 */
package app.annotation.typeuse;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import app.annotation.meta.TypeQualifier;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@TypeQualifier(EmptyQualifier.class)
public @interface DefaultQualifier {
}
