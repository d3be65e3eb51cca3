/*
 * Runtime-retained annotation for classes, readable by reflection from Java and Kotlin, listing
 * process names.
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
public @interface ProcessChain {

    /**
     * Has no default, so every use must supply an array, which may be empty.
     */
    String[] process();

}
