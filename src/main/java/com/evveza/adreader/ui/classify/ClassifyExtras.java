/*
 * Holds the shared keys and values of the classify screen: intent extra keys written by the
 * ClassifyActivity starters and read in initFromIntent, the filed values the pager adapter
 * switches on, and the page type constants.
 */
package com.evveza.adreader.ui.classify;

public interface ClassifyExtras {

    String KEY_F_ID = "key_f_id";
    String KEY_F_NAME = "key_f_name";

    String KEY_MODULE_ID = "key_module_id";
    String KEY_MODULE_NAME = "key_module_name";
    String KEY_TAG_ID = "key_tag_id";
    String KEY_S_ID = "key_s_id";
    String KEY_S_NAME = "key_s_name";
    String KEY_TAG_NAME = "key_tag_name";
    String KEY_PAGE_TYPE = "key_page_type";
    String KEY_TRACE = "key_trace";
    String KEY_SELECTED = "key_selected";


    /**
     * Values of SecondTabConfig.filed. ClassifyPagerAdapter checks channel, rank and isEnd.
     */
    String FILED_CHANNEL = "channel";
    String FILED_RANK = "rank";
    String FILED_IS_NEW = "isNew";
    String FILED_IS_END = "isEnd";

    int PAGE_TYPE_CLASSIFY = 0;
    int PAGE_TYPE_TAG = 1;


    int FILTER_TYPE_CLASSIFY = 0;
    int FILTER_TYPE_TAG = 1;


}
