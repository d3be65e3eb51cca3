/*
 * Memberless annotation with default class retention, invisible to runtime reflection.
 */
package app.annotation.rx;

public @interface MarkerAnnotation {
}
