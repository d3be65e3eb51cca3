/*
 * Declares a runtime-retained type annotation for type uses and type parameters, whose
 * meta-annotations name ClassQualifier and ImplicitBoundQualifier in its SupertypesOf list,
 * restrict it to explicit lower and upper bound locations, and tie it to the null literal kind.
 */
package app.ad.qualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.LiteralKind;
import org.checkerframework.framework.qual.TypeUseLocation;

import meta.ApplicableLocations;
import meta.LiteralKinds;
import meta.SupertypesOf;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@SupertypesOf({ClassQualifier.class, ImplicitBoundQualifier.class})
@ApplicableLocations({
    TypeUseLocation.EXPLICIT_LOWER_BOUND,
    TypeUseLocation.EXPLICIT_UPPER_BOUND
})
@LiteralKinds(LiteralKind.NULL)
public @interface AdTypeQualifier {}
