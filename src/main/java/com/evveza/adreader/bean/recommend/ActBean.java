package com.evveza.adreader.bean.recommend;

public class ActBean {
}
