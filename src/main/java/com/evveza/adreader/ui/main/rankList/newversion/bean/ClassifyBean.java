package com.evveza.adreader.ui.main.rankList.newversion.bean;

import java.io.Serializable;

/**
 * The channel (classify) a top-level rank tab stands for, e.g. "Male" or "Female".
 */
public class ClassifyBean implements Serializable {

    public int id;

    public String name;
}
