package com.google.longrunning;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Implemented by both fy0a_2 and its builder, so each reads the name.
 */
public interface fy9b_2 extends MessageLiteOrBuilder {

	/**
	 * <code>string name = 1;</code>
	 * @return The name.
	 */
	String getName();
	/**
	 * <code>string name = 1;</code>
	 * @return The bytes for name.
	 */
	com.google.protobuf.ByteString
	getNameBytes();
}
