package com.evveza.adreader.ui.main.bookclassify.viewholder;

import com.evveza.adreader.ui.main.bookclassify.bean.BookClassifyBean;
import com.evveza.adreader.viewHolder.base.BaseRenderObj;

import java.util.List;

public class ClassifyRenderObj extends BaseRenderObj {
    public BookClassifyBean.ClassifyBean classify;
    public List<BookClassifyBean.AdsBean.AdsItemBean> banners;
    public BookClassifyBean.ModuleBean.ModuleTagBean moduleTag;
    public int position;
    public String desc = "";
    public String subTitle = "";
    public boolean selected = false;
    public String title;
    public int moduleType = 0;
    /**
     * Name of the navigation tab this entry belongs to; the page's navigation strip follows it
     * while scrolling. Empty for the banner, which belongs to no tab.
     */
    public String tabName = "";
    /**
     * Colour string such as "#BBC2CE" picked from the page's palette for theme entries.
     */
    public String tagColor;
    /**
     * When true, the banner holder reattaches its adapter on the next render and then resets this
     * to false.
     */
    public boolean adapterDirty = false;

    /**
     * Starts at -1, which is outside any valid index.
     */
    public int selectedIndex = -1;
}
