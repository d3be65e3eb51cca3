package app.ad.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.LiteralKind;
import org.checkerframework.framework.qual.TypeUseLocation;

import rb.SubtypeOf;
import rb.DefaultForLocationsAndTypes;
import rb.DefaultQualifierInHierarchy;
import rb.InvisibleQualifier;
import rb.QualifierForLiterals;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({
  ElementType.TYPE_USE,
  ElementType.TYPE_PARAMETER
})
@SubtypeOf({})
@DefaultForLocationsAndTypes(
  types = Void.class,
  value = TypeUseLocation.LOWER_BOUND
)
@DefaultQualifierInHierarchy
@InvisibleQualifier
@QualifierForLiterals(LiteralKind.NULL)
public @interface LowerBound {
}
