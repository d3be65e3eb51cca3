/*
 * Source-only meta-annotation for annotation types that holds a list of long values and two
 * boolean switches, none of which reaches class files.
 */
package androidx.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.ANNOTATION_TYPE})
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@kotlin.annotation.Target(allowedTargets = AnnotationTarget.ANNOTATION_CLASS)
public @interface b_2 {

    // Empty by default, so a use may leave it out.
    long[] value() default {};

    boolean flag() default false;

    boolean open() default false;
}
