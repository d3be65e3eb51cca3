/*
 * Runtime type-use annotation that names TypeQualifier as its parent; BoundedTypeUse in turn names
 * this one as its parent.
 */
package typeannotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import qualifiers.ParentQualifiers;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@ParentQualifiers(TypeQualifier.class)
public @interface TypeUseAnnotation {
}
