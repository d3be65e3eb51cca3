/*
 * Runtime-retained type-use annotation linked to EmptyUse through TypeQualifier, unlike the
 * DefaultFor links used elsewhere in this package.
 */
package typeuse;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import qualifiers.TypeQualifier;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@TypeQualifier(EmptyUse.class)
public @interface TypeUseMarker {}
