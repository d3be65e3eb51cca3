package storage;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the getter of a stored config value: name is its key, defaultInt the value an int getter
 * gives while nothing is stored. Read at run time by the config registry (MultiConfigHub), like
 * l4.GetterTag.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface GetterTag {
    String name();

    int defaultInt() default 0;
}
