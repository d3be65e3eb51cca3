/*
 * Runtime-retained field marker that is itself annotated with ModifierSpec, naming the FINAL
 * constant of the Error Prone Modifier enum.
 */
package meta;

import com.google.errorprone.annotations.Modifier;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import app.annotations4.ModifierSpec;

@Retention(RetentionPolicy.RUNTIME)
@Target(value = ElementType.FIELD)
@ModifierSpec(modifier = Modifier.FINAL)
public @interface ConstantField {
}
