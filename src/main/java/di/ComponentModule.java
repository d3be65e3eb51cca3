/*
 * Runtime-visible type annotation that can list module classes and dependency classes, both empty
 * by default. It also nests two element-free type markers, Qualifier and Scope, which reflection
 * can read as well.
 */
package di;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a class as a module.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(value = ElementType.TYPE)
public @interface ComponentModule {

  @Documented
  @Retention(RetentionPolicy.RUNTIME)
  @Target(value = ElementType.TYPE)
  @interface Qualifier {

  }

  @Documented
  @Retention(RetentionPolicy.RUNTIME)
  @Target(value = ElementType.TYPE)
  @interface Scope {

  }

  Class<?>[] modules() default {};

  Class<?>[] dependencies() default {};

}
