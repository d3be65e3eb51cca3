/*
 * Declares one stored int, lastMsgId, with a setter and getter sharing that tag.
 */
package com.evveza.data.conf;

@storage.ClassTag(name = "message_conf")
public interface MessageConf {
    @storage.GetterTag(name = "lastMsgId")
    int getLastMsgId();

    @app.storage.MethodTag(name = "lastMsgId")
    void setLastMsgId(int lastMsgId);
}
