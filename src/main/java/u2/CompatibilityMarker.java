/*
 * Class-retained marker annotation without members for types, methods, constructors and fields,
 * itself tagged with the compatibility annotation.
 */
package u2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.METHOD, ElementType.CONSTRUCTOR, ElementType.FIELD})
@CompatibleApi
public @interface CompatibilityMarker {
}
