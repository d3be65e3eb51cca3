/*
 * Declares a repeatable conditional postcondition for methods and constructors. When the call
 * returns the boolean given in result, each expression in expression is NonNull. Overriding
 * methods inherit it, and repeated uses are gathered into ConditionList.
 */
package app.ad.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import app.ad.annotation.NonNull;
import org.checkerframework.framework.qual.ConditionalPostconditionAnnotation;
import org.checkerframework.framework.qual.InheritedAnnotation;

@Documented
@Repeatable(Condition.ConditionList.class)
@Retention(RetentionPolicy.RUNTIME)
@Target(
  {
    ElementType.METHOD,
    ElementType.CONSTRUCTOR
  })
@ConditionalPostconditionAnnotation(qualifier = NonNull.class)
@InheritedAnnotation
public @interface Condition {

  // Return value that triggers the guarantee: with result true, a false return says nothing about
  // the listed expressions.
  boolean result();

  // 表达式
  String[] expression();

  /**
   * 重复注解声明 {@link Condition}.
   */
  @Documented
  @Retention(RetentionPolicy.RUNTIME)
  @Target({
    ElementType.METHOD,
    ElementType.CONSTRUCTOR
  })
  @ConditionalPostconditionAnnotation(qualifier = NonNull.class)
  @InheritedAnnotation
  public @interface ConditionList {
    Condition[] value();
  }
}
