/*
 * Holder that cannot be instantiated; its extension hook has an empty body and registers nothing.
 */
package com.google.rpc;

import com.google.protobuf.ExtensionRegistryLite;

public final class StatusProto {
    private StatusProto() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistry) {
    }
}
