/*
 * Holder that cannot be instantiated; registerAllExtensions does nothing with the registry it is
 * given.
 */
package com.google.type;

import com.google.protobuf.ExtensionRegistryLite;

public final class MoneyProto {
    private MoneyProto() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistry) {
    }
}
