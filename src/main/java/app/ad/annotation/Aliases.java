/*
 * Declares a repeatable method and constructor annotation that the Checker Framework reads as a
 * precondition. Every expression listed in value must already be NonNull when the call is made.
 * Repeated uses are collected in the nested AliasList, and both annotations are kept at runtime.
 */
package app.ad.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import app.ad.annotation.NonNull;
import org.checkerframework.framework.qual.PreconditionAnnotation;

@Documented
@Repeatable(Aliases.AliasList.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({
  ElementType.METHOD,
  ElementType.CONSTRUCTOR
})
@PreconditionAnnotation(qualifier = NonNull.class)
public @interface Aliases {

  // Expressions the caller must have proven NonNull before calling; an empty array sets no
  // requirement.
  String[] value();

  /**
   * 重复注解声明 {@link Aliases}.
   */
  @Documented
  @Retention(RetentionPolicy.RUNTIME)
  @Target({
    ElementType.METHOD,
    ElementType.CONSTRUCTOR
  })
  @PreconditionAnnotation(qualifier = NonNull.class)
  public @interface AliasList {
    Aliases[] value();
  }
}
