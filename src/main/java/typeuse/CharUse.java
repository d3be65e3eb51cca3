/*
 * Runtime-retained type-use annotation, tagged for char and Character types through CharKind and
 * CharKindList, which carry identical arguments. Its DefaultFor meta-annotation lists EmptyUse.
 */
package typeuse;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TypeKind;

import qualifiers.CharKind;
import qualifiers.CharKindList;
import qualifiers.DefaultFor;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@CharKind(typeKinds = TypeKind.CHAR, types = Character.class)
@DefaultFor(EmptyUse.class)
@CharKindList(typeKinds = TypeKind.CHAR, types = Character.class)
public @interface CharUse {
}
