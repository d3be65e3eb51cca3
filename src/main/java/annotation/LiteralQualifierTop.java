/*
 * Declares a runtime-retained type-use annotation with no members, carrying QualifierMarker,
 * CheckerMarker and an empty DefaultFor list; LiteralTypeQualifier names it in its own DefaultFor.
 */
package annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import qualifier.DefaultFor;
import qualifier.QualifierMarker;
import qualifier.CheckerMarker;

@QualifierMarker
@CheckerMarker
@DefaultFor({})
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface LiteralQualifierTop {}
