package com.evveza.adreader.viewHolder.base;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the row objects whose rows report their own show event: the event key, the id it is
 * about, the trace of the page before and extra query values.
 */
public class BaseRenderObj {
    public String biKey = "";
    public int biId;
    public String biPreTrace = "";
    public Map<String, String> biMap = new HashMap<>();

    /** Sets the show event of this row. A null map is kept as an empty one. */
    public void addBiData(String key, int id, String preTrace, Map<String, String> map) {
        this.biKey = key;
        this.biId = id;
        this.biPreTrace = preTrace;
        this.biMap = map == null ? new HashMap<>() : map;
    }
}
