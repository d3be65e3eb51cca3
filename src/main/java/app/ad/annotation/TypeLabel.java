package app.ad.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import rb.fy2b_2;
import rb.fyor_2;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({
  // Allowed on any type use, including generic type parameter declarations.
  ElementType.TYPE_USE,
  ElementType.TYPE_PARAMETER
})
@fy2b_2(LowerBound.class)
public @interface TypeLabel {

  @fyor_2
  String[] value();
}
