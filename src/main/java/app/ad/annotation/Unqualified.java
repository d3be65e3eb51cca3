/*
 * Declares the polymorphic qualifier of the LowerBound hierarchy; within one signature, every use
 * resolves to the same qualifier chosen from each call's arguments.
 */
package app.ad.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.PolymorphicQualifier;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({
  ElementType.TYPE_USE,
  ElementType.TYPE_PARAMETER
})
@PolymorphicQualifier(LowerBound.class)
public @interface Unqualified {
}
