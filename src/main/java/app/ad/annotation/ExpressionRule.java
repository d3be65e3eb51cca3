/*
 * Declares a repeatable, inherited conditional postcondition for the TypeLabel qualifier. When the
 * method returns result, each expression in expression gets a TypeLabel whose value comes from
 * map. Repeated uses go into ExpressionRules.
 */
package app.ad.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.ConditionalPostconditionAnnotation;
import org.checkerframework.framework.qual.InheritedAnnotation;
import org.checkerframework.framework.qual.JavaExpression;
import org.checkerframework.framework.qual.QualifierArgument;

@Documented
@Repeatable(ExpressionRule.ExpressionRules.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({
  ElementType.METHOD,
  ElementType.CONSTRUCTOR
})
@ConditionalPostconditionAnnotation(qualifier = TypeLabel.class)
@InheritedAnnotation
public @interface ExpressionRule {

  // Boolean return value on which the TypeLabel facts hold.
  boolean result();

  // QualifierArgument copies these strings into TypeLabel's value element, and JavaExpression has
  // them parsed as Java expressions adapted to each call site.
  @QualifierArgument("value")
  @JavaExpression
  String[] map();

  // 表达式
  String[] expression();

  /**
   * 重复注解声明 {@link ExpressionRule}.
   */
  @Documented
  @Retention(RetentionPolicy.RUNTIME)
  @Target({
    ElementType.METHOD,
    ElementType.CONSTRUCTOR
  })
  @ConditionalPostconditionAnnotation(qualifier = TypeLabel.class)
  @InheritedAnnotation
  public @interface ExpressionRules {
    ExpressionRule[] value();
  }
}
