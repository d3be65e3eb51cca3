/*
 * Repeatable runtime annotation for methods that holds one string; when a method carries several,
 * the compiler packs them into the nested Receivers container.
 */
package app.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import meta.DefaultValue;
import meta.MetaMarker;

@Target({ElementType.METHOD})
@MetaMarker
@Retention(RetentionPolicy.RUNTIME)
@Repeatable(Receiver.Receivers.class)
public @interface Receiver {


    // Falls back to "this" when no value is given.
    @DefaultValue
    String value() default "this";

    @Documented
    @Target({ElementType.METHOD})
    @MetaMarker
    @Retention(RetentionPolicy.RUNTIME)
    @interface Receivers {

        Receiver[] value();
    }
}
