/*
 * Static holder whose registration method leaves the given extension registry unchanged.
 */
package com.google.firestore.v1;

public final class z {
  private z() {}
  public static void fy0a(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
}
