package app.nullness;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TypeUseLocation;

import rb.fy2b_2;
import rb.fy3c_2;

/**
 * Bounded type-use qualifier annotation.
 * <p>
 * Applied to type-use and type-parameter locations in Java code.
 * Restricts qualifier applicability to explicit upper and lower bounds.
 * </p>
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@fy2b_2(NullLiteralType.class)
@fy3c_2({TypeUseLocation.EXPLICIT_LOWER_BOUND, TypeUseLocation.EXPLICIT_UPPER_BOUND})
public @interface BoundedTypeUse {
}
