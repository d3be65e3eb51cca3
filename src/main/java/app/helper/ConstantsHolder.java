/*
 * Non-instantiable holder with a private constructor and no fields or methods.
 */
package app.helper;

public final class ConstantsHolder {

    private ConstantsHolder() {}
}
