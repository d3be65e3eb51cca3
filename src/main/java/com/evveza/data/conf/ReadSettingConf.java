/*
 * Declares the lazily loaded ReadSettingConf store holding one font type, which reads as 0 when
 * never set.
 */
package com.evveza.data.conf;

import storage.ClassTag;
import storage.GetterTag;
import app.storage.MethodTag;

@ClassTag(name = "ReadSettingConf", lazy = true)
public interface ReadSettingConf {

    @GetterTag(name = "FontType", defaultInt = 0)
    int getFontType();

    @MethodTag(name = "FontType")
    void setFontType(int type);

}
