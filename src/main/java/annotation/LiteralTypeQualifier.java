/*
 * Declares a runtime-retained type-use annotation whose DefaultFor names LiteralQualifierTop and
 * whose LiteralKinds lists int, long, float, double and boolean literals, leaving out char, string
 * and null kinds.
 */
package annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.LiteralKind;

import qualifier.DefaultFor;
import qualifier.LiteralKinds;

/**
 * 新字面量限定器注解
 */
@DefaultFor(LiteralQualifierTop.class)
@LiteralKinds({
    LiteralKind.INT,
    LiteralKind.LONG,
    LiteralKind.FLOAT,
    LiteralKind.DOUBLE,
    LiteralKind.BOOLEAN
})
@Documented
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface LiteralTypeQualifier {}
