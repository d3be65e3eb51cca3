package app.ad.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import app.ad.annotation.fyfi_2;
import rb.fy2b_2;
import rb.fyps_2;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE_USE)
@fy2b_2(NullLiteral.class)
@fyps_2(fyfi_2.class)
public @interface Marker {
}
