package app.dsl;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.DslMarker;

/**
 * DSL scope restriction marker annotation.
 */
@Retention(RetentionPolicy.RUNTIME)
@DslMarker
public @interface DslScope {
}
