/*
 * Read-only accessors for three booleans, a protobuf Timestamp and which Precondition condition
 * case is set.
 */
package com.google.firestore.v1;

public interface y extends
    com.google.protobuf.MessageLiteOrBuilder {

  boolean L2();
  boolean u1();

  boolean v();
  com.google.protobuf.Timestamp T();

  public Precondition.ConditionTypeCase M3();
}
