/*
 * Declares a qualifier directly below LowerBound whose value holds Java expressions.
 * ExpressionRule fills that value through its map element.
 */
package app.ad.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.SubtypeOf;
import org.checkerframework.framework.qual.JavaExpression;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({
  ElementType.TYPE_USE,
  ElementType.TYPE_PARAMETER
})
@SubtypeOf(LowerBound.class)
public @interface TypeLabel {

  // These strings are parsed as expressions and adapted to where the type is used.
  @JavaExpression
  String[] value();
}
