/*
 * Memberless annotation; with no @Retention or @Target it has class retention and broad
 * applicability.
 */
package u2;

@CompatibleApi
public @interface CompatibilityFlag {
}
