package com.evveza.sea.ad.reader.view.page;

public interface PageFlowListener {
}
