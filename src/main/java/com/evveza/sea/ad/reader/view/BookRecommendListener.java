package com.evveza.sea.ad.reader.view;

public interface BookRecommendListener {
}
