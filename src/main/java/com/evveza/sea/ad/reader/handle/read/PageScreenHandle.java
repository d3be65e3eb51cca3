package com.evveza.sea.ad.reader.handle.read;

public class PageScreenHandle {
}
