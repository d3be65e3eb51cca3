package com.evveza.sea.ad.reader.handle.pop;

public class PopAdTaskFactory {
}
