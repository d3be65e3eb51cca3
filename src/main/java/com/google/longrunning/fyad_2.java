package com.google.longrunning;

/**
 * Implemented by both fy8c_2 and its builder, so each reads the name.
 */
public interface fyad_2 extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>string name = 1;</code>
   * @return The name.
   */
  java.lang.String getName();
  /**
   * <code>string name = 1;</code>
   * @return The bytes for name.
   */
  com.google.protobuf.ByteString
      getNameBytes();
}
