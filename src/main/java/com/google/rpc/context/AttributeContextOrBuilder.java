/*
 * Read-only view over seven sub-message fields of an attribute context; each getter has a matching
 * has method for testing whether that field is set.
 */
package com.google.rpc.context;

import com.google.protobuf.MessageLiteOrBuilder;

public interface AttributeContextOrBuilder extends MessageLiteOrBuilder {
    AttributeContext.Api getApi();

    /**
     * getAuth and getTime return the Peer type, the same as getPeer.
     */
    AttributeContext.Peer getAuth();

    AttributeContext.Peer getPeer();

    AttributeContext.Request getRequest();

    AttributeContext.Response getResponse();

    AttributeContext.Resource getResource();

    AttributeContext.Peer getTime();

    boolean hasRequest();

    boolean hasResponse();

    boolean hasApi();

    boolean hasAuth();

    boolean hasPeer();

    boolean hasResource();

    boolean hasTime();
}
