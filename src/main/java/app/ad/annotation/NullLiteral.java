package app.ad.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.LiteralKind;

import rb.fy2b_2;
import rb.fybe_2;
import rb.fyx0_2;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(
  {
    ElementType.TYPE_USE,
    ElementType.TYPE_PARAMETER
  })
@fy2b_2({})
@fybe_2(types = Void.class)
@fyx0_2(LiteralKind.NULL)
public @interface NullLiteral {
}
