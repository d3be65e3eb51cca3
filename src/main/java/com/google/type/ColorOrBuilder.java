/*
 * Read-only color accessors: red, green and blue as plain floats, and alpha as an optional wrapper
 * checked with hasAlpha.
 */
package com.google.type;

import com.google.protobuf.FloatValue;
import com.google.protobuf.MessageLiteOrBuilder;

public interface ColorOrBuilder extends MessageLiteOrBuilder {
    FloatValue getAlpha();

    float getBlue();

    float getGreen();

    float getRed();

    boolean hasAlpha();
}
