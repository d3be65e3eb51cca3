/*
 * Holder that cannot be instantiated; its extension registration hook is empty, so the given
 * registry is left unchanged.
 */
package com.google.rpc.context;

import com.google.protobuf.ExtensionRegistryLite;

public final class AttributeContextProto {
    private AttributeContextProto() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistry) {
    }
}
