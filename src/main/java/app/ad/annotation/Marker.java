/*
 * Declares a type-use qualifier just below NullLiteral that acts as the monotonic form of NonNull.
 * Once a location of this type is refined to NonNull, it must stay NonNull.
 */
package app.ad.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import app.ad.annotation.NonNull;
import org.checkerframework.framework.qual.SubtypeOf;
import org.checkerframework.framework.qual.MonotonicQualifier;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE_USE)
@SubtypeOf(NullLiteral.class)
@MonotonicQualifier(NonNull.class)
public @interface Marker {
}
