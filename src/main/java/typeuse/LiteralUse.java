/*
 * Runtime-retained type-use annotation whose DefaultFor lists CharUse and LiteralParentUse, and
 * which names the int, long and char literal kinds through LiteralKinds.
 */
package typeuse;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.LiteralKind;

import qualifiers.DefaultFor;
import qualifiers.LiteralKinds;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@DefaultFor({CharUse.class, LiteralParentUse.class})
@LiteralKinds({LiteralKind.INT, LiteralKind.LONG, LiteralKind.CHAR})
public @interface LiteralUse {}
