package com.evveza.sea.ad.base.response.insert;

public interface InsertAdResponse {
}
