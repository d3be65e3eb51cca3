package app.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.checker.i18nformatter.qual.I18nConversionCategory;

import org.checkerframework.framework.qual.SubtypeOf;

/**
 * It names UnboundedTypeUse as its supertype. It is retained at runtime on type uses and type
 * parameters.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@SubtypeOf(value = {UnboundedTypeUse.class})
public @interface ConversionCategories {
    // The element has no default, so every use must list categories, although an empty array is
    // legal.
    I18nConversionCategory[] value();
}
