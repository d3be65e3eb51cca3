package com.google.firestore.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;

import java.nio.ByteBuffer;

public final class w_2 extends
    GeneratedMessageLite<w_2, w_2.fy9b_2> implements
    x_2 {
  private w_2() {
    fields_ = MapFieldLite.emptyMapField();
  }
  public static final int FIELDS_FIELD_NUMBER = 1;
  private static final class fy8c_2 {
    static final MapEntryLite<String, Value> fy0a =
        com.google.protobuf.MapEntryLite
        .<String, Value>newDefaultInstance(
            com.google.protobuf.WireFormat.FieldType.STRING,
            "",
            com.google.protobuf.WireFormat.FieldType.MESSAGE,
            Value.Mf());
  }
  private com.google.protobuf.MapFieldLite<
      java.lang.String, Value> fields_;
  private com.google.protobuf.MapFieldLite<java.lang.String, Value>
  internalGetFields() {
    return fields_;
  }

  private com.google.protobuf.MapFieldLite<java.lang.String, Value>
  internalGetMutableFields() {
    if (!fields_.isMutable()) {
      fields_ = fields_.mutableCopy();
    }
    return fields_;
  }

  private java.util.Map<java.lang.String, Value>
  getMutableFieldsMap() {
    return internalGetMutableFields();
  }

  /**
   * <code>map&lt;string, Value&gt; fields = 1;</code>
   */
  @java.lang.Override
  public int getFieldsCount() {
    return internalGetFields().size();
  }
  /**
   * <code>map&lt;string, Value&gt; fields = 1;</code>
   */
  @java.lang.Override
  public boolean containsFields(
      java.lang.String key) {
    if (key == null) { throw new NullPointerException(); }
    return internalGetFields().containsKey(key);
  }
  /**
   * Use {@link #getFieldsMap()} instead.
   */
  @java.lang.Override
  @java.lang.Deprecated
  public java.util.Map<java.lang.String, Value> getFields() {
    return getFieldsMap();
  }
  /**
   * <code>map&lt;string, Value&gt; fields = 1;</code>
   */
  @java.lang.Override

  public java.util.Map<java.lang.String, Value> getFieldsMap() {
    return java.util.Collections.unmodifiableMap(
        internalGetFields());
  }
  /**
   * Returns the value mapped to the key, or {@code defaultValue} when absent.
   * <code>map&lt;string, Value&gt; fields = 1;</code>
   */
  @java.lang.Override

  public Value h1(
      java.lang.String key,
      /* nullable */
Value defaultValue) {
    if (key == null) { throw new NullPointerException(); }
    java.util.Map<java.lang.String, Value> map =
        internalGetFields();
    return map.containsKey(key) ? map.get(key) : defaultValue;
  }
  /**
   * <code>map&lt;string, Value&gt; fields = 1;</code>
   */
  @java.lang.Override

  public Value getFieldsOrThrow(
      java.lang.String key) {
    if (key == null) { throw new NullPointerException(); }
    java.util.Map<java.lang.String, Value> map =
        internalGetFields();
    if (!map.containsKey(key)) {
      throw new java.lang.IllegalArgumentException();
    }
    return map.get(key);
  }

  public static w_2 y8(
      ByteString data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static w_2 P9(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static w_2 lf(ByteBuffer data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static w_2 mf(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static w_2 nf(byte[] data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static w_2 of(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static w_2 jf(java.io.InputStream input)
      throws java.io.IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static w_2 kf(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static w_2 l8(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static w_2 r8(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static w_2 Gd(
      CodedInputStream input)
      throws java.io.IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static w_2 if_(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static fy9b_2 x3() {
    return (fy9b_2) DEFAULT_INSTANCE.createBuilder();
  }
  public static fy9b_2 a7(w_2 prototype) {
    return (fy9b_2) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class fy9b_2 extends
      GeneratedMessageLite.Builder<
        w_2, fy9b_2> implements
      x_2 {
    private fy9b_2() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>map&lt;string, Value&gt; fields = 1;</code>
     */
    @java.lang.Override
    public int getFieldsCount() {
      return instance.getFieldsMap().size();
    }
    /**
     * <code>map&lt;string, Value&gt; fields = 1;</code>
     */
    @java.lang.Override
    public boolean containsFields(
        java.lang.String key) {
      if (key == null) { throw new NullPointerException(); }
      return instance.getFieldsMap().containsKey(key);
    }
    /**
     * Use {@link #getFieldsMap()} instead.
     */
    @java.lang.Override
    @java.lang.Deprecated
    public java.util.Map<java.lang.String, Value> getFields() {
      return getFieldsMap();
    }
    /**
     * <code>map&lt;string, Value&gt; fields = 1;</code>
     */
    @java.lang.Override
    public java.util.Map<java.lang.String, Value> getFieldsMap() {
      return java.util.Collections.unmodifiableMap(
          instance.getFieldsMap());
    }
    /**
     * Returns the value mapped to the key, or {@code defaultValue} when absent.
     * <code>map&lt;string, Value&gt; fields = 1;</code>
     */
    @java.lang.Override

    public Value h1(
        java.lang.String key,
        Value defaultValue) {
      if (key == null) { throw new NullPointerException(); }
      java.util.Map<java.lang.String, Value> map =
          instance.getFieldsMap();
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    /**
     * <code>map&lt;string, Value&gt; fields = 1;</code>
     */
    @java.lang.Override

    public Value getFieldsOrThrow(
        java.lang.String key) {
      if (key == null) { throw new NullPointerException(); }
      java.util.Map<java.lang.String, Value> map =
          instance.getFieldsMap();
      if (!map.containsKey(key)) {
        throw new java.lang.IllegalArgumentException();
      }
      return map.get(key);
    }
    /**
     * Removes every entry.
     * <code>map&lt;string, Value&gt; fields = 1;</code>
     */
    public fy9b_2 if_() {
      copyOnWrite();
      instance.getMutableFieldsMap().clear();
      return this;
    }
    /**
     * Removes the entry for the key.
     * <code>map&lt;string, Value&gt; fields = 1;</code>
     */

    public fy9b_2 lf(
        java.lang.String key) {
      if (key == null) { throw new NullPointerException(); }
      copyOnWrite();
      instance.getMutableFieldsMap().remove(key);
      return this;
    }
    /**
     * Maps the key to the value.
     * <code>map&lt;string, Value&gt; fields = 1;</code>
     */
    public fy9b_2 kf(
        java.lang.String key,
        Value value) {
      if (key == null) { throw new NullPointerException(); }
      if (value == null) { throw new NullPointerException(); }
      copyOnWrite();
      instance.getMutableFieldsMap().put(key, value);
      return this;
    }
    /**
     * Copies all given entries in.
     * <code>map&lt;string, Value&gt; fields = 1;</code>
     */

    public fy9b_2 jf(
        java.util.Map<java.lang.String, Value> values) {
      copyOnWrite();
      instance.getMutableFieldsMap().putAll(values);
      return this;
    }
  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new w_2();
      }
      case NEW_BUILDER: {
        return new fy9b_2();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "fields_",
            fy8c_2.fy0a,
          };
          java.lang.String info =
              "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u00012";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<w_2> parser = PARSER;
        if (parser == null) {
          synchronized (w_2.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<w_2>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }

  private static final w_2 DEFAULT_INSTANCE;
  static {
    w_2 instance = new w_2();
    DEFAULT_INSTANCE = instance;
    GeneratedMessageLite.registerDefaultInstance(
      w_2.class, instance);
  }

  public static w_2 Y2() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<w_2> PARSER;

  public static com.google.protobuf.Parser<w_2> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
