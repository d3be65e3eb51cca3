/*
 * Final class with a private constructor and no other members, so it cannot be instantiated.
 */
package flipMode;

public final class Helpers {

  private Helpers() {}

}
