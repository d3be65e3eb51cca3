/*
 * Declares a repeatable, inherited postcondition for methods and constructors. After a normal
 * return, each expression in value is NonNull whatever the result. Repeated uses are collected in
 * LabelList.
 */
package app.ad.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import app.ad.annotation.NonNull;
import org.checkerframework.framework.qual.InheritedAnnotation;
import org.checkerframework.framework.qual.PostconditionAnnotation;

@Documented
@Repeatable(Labels.LabelList.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({
  ElementType.METHOD,
  ElementType.CONSTRUCTOR
})
@InheritedAnnotation
@PostconditionAnnotation(qualifier = NonNull.class)
public @interface Labels {

  // Unlike Condition, this guarantee does not depend on a boolean return value.
  String[] value();

  /**
   * 重复注解声明 {@link Labels}.
   */
  @Documented
  @Retention(RetentionPolicy.RUNTIME)
  @Target({
    ElementType.METHOD,
    ElementType.CONSTRUCTOR
  })
  @InheritedAnnotation
  @PostconditionAnnotation(qualifier = NonNull.class)
  public @interface LabelList {
    Labels[] value();
  }
}
