package app.nullness;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TypeUseLocation;

import rb.fy3c_2;
import rb.fysv_2;

/**
 * Retained at runtime and usable on type uses and type parameters.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@fy3c_2({TypeUseLocation.RECEIVER, TypeUseLocation.RETURN})
@fysv_2
public @interface ReturnNonNull {
}
