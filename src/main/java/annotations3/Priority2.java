/*
 * Runtime-retained annotation for classes, readable by reflection from Java and Kotlin, carrying
 * one integer priority.
 */
package annotations3;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationTarget;
import kotlin.annotation.MustBeDocumented;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@MustBeDocumented
@kotlin.annotation.Retention
@kotlin.annotation.Target(allowedTargets = AnnotationTarget.CLASS)
public @interface Priority2 {

    /**
     * Reads as 0 when a use gives no value.
     */
    int priority() default 0;
}
