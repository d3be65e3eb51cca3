/*
 * Runtime-retained type-use annotation whose DefaultFor lists LiteralUse; RangeUse in turn lists
 * ElementUse, so the links form a chain.
 */
package typeuse;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import qualifiers.DefaultFor;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@DefaultFor({
        LiteralUse.class
})
public @interface ElementUse {
}
