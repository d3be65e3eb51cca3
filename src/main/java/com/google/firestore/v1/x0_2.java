/*
 * Read-only accessors for a boolean, a protobuf Timestamp and an indexed list of Value items.
 */
package com.google.firestore.v1;

public interface x0_2 extends
    com.google.protobuf.MessageLiteOrBuilder {

  boolean v();
  com.google.protobuf.Timestamp T();

  java.util.List<Value> 
      q3();
  Value Y1(int index);
  int l2();
}
