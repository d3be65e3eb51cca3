// Stand-in for TopOn's ATCustomContentInfo (com.anythink.core.api, TopOn/AnyThink SDK): one entry offered to the content review.
package com.anythink.core.api;

import java.util.Map;

public class ATCustomContentInfo {
    private final String content;
    private final double price;
    private final Map<String, Object> extra;

    public ATCustomContentInfo(String content, Map<String, Object> extra) {
        this.content = content;
        this.price = 0;
        this.extra = extra;
    }

    public ATCustomContentInfo(double price, Map<String, Object> extra) {
        this.content = null;
        this.price = price;
        this.extra = extra;
    }

    public String getContent() {
        return content;
    }

    public double getPrice() {
        return price;
    }

    public Map<String, Object> getExtra() {
        return extra;
    }
}
