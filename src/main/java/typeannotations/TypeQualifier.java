/*
 * Runtime type-use annotation with an empty parent list, carrying QualifierMarker and
 * CheckerMarker; TypeUseAnnotation names it as its parent.
 */
package typeannotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import qualifiers.CheckerMarker;
import qualifiers.ParentQualifiers;
import qualifiers.QualifierMarker;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@ParentQualifiers({})
@QualifierMarker
@CheckerMarker
public @interface TypeQualifier {
}
