package com.evveza.sea.ad.base.response.base;

/** The network (source) and placement id that actually filled a mediated ad. */
public class AdSourceInfo {
    public String source = "";
    public String placementId = "";
}
