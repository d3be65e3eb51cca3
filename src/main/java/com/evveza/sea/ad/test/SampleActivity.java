package com.evveza.sea.ad.test;

public class SampleActivity {
}
