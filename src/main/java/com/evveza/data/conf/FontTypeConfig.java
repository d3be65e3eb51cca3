package com.evveza.data.conf;

import storage.ClassTag;

/**
 * Another name of ReadSettingConf (the reader's font type), kept in the same table.
 */
@ClassTag(name = "ReadSettingConf", lazy = true)
public interface FontTypeConfig extends ReadSettingConf {
}
