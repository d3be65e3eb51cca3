package com.evveza.data.conf;

/**
 * Another name of MessageConf (the id of the newest message seen), kept in the same table.
 */
@storage.ClassTag(name = "message_conf")
public interface MsgConfig extends MessageConf {
}
