package com.evveza.adreader.bean.recommend;

/**
 * The activity a recommendation popup belongs to (sent with its reports).
 */
public class ActBean {

    public int actId;
    public String actName;
}
