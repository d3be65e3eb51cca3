/*
 * Read-only accessors for a duration's seconds and nanos, each paired with a count getter.
 */
package com.google.type;

import com.google.protobuf.MessageLiteOrBuilder;

public interface DurationOrBuilder extends MessageLiteOrBuilder {
    int getNanos();

    int getNanosCount();

    int getSeconds();

    int getSecondsCount();
}
