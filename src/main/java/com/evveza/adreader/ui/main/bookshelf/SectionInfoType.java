/*
 * Gson type token for SectionConfig, used by the listener to decode the section-info reply data.
 */
package com.evveza.adreader.ui.main.bookshelf;

import com.google.gson.reflect.TypeToken;

import module.SectionConfig;

class SectionInfoType extends TypeToken<SectionConfig> {
    final SectionInfoListener listener;

    SectionInfoType(SectionInfoListener listener) {
        super();
        this.listener = listener;
    }
}
