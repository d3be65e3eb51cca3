/*
 * Method or constructor annotation whose one string must be given at each use, with default
 * class-file retention.
 */
package app.annotations4;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface CallableValue {
    String value();
}
