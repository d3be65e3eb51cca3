package com.evveza.data.conf;

/**
 * No default is declared, unlike LoginConf, and it is not marked lazy.
 */
@l4.fyad_2(name = "message_conf")
public interface MessageConf {
    @l4.fy0a_2(name = "lastMsgId")
    int getLastMsgId();

    @l4.fy8c_2(name = "lastMsgId")
    void setLastMsgId(int lastMsgId);
}
