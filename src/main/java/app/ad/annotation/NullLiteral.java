/*
 * Declares a root qualifier, with no supertypes listed, that the Checker Framework applies by
 * default to Void types and to the null literal. Marker sits beneath it.
 */
package app.ad.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.LiteralKind;

import org.checkerframework.framework.qual.SubtypeOf;
import org.checkerframework.framework.qual.DefaultFor;
import org.checkerframework.framework.qual.QualifierForLiterals;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(
  {
    ElementType.TYPE_USE,
    ElementType.TYPE_PARAMETER
  })
@SubtypeOf({})
@DefaultFor(types = Void.class)
@QualifierForLiterals(LiteralKind.NULL)
public @interface NullLiteral {
}
