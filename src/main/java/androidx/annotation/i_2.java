package androidx.annotation;

/** Holds a single empty method. */
public final class i_2 {

  /**
   * Calling this has no effect; the method has no body.
   */
  public static void fy0a() {}
}
