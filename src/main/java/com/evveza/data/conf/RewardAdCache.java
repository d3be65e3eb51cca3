/*
 * Declares seventeen stored reward and ad entries, each a setter and getter tied by the same tag
 * name. Fifteen hold strings, counts and times alike, and two hold booleans. By prefix they form
 * the read-screen reward entries, the read-screen text reward entries, the floating free dialog
 * entries and the banner reward entries, plus one read pop ad count.
 */
package com.evveza.data.conf;

@storage.ClassTag(lazy = true, name = "ad_reward_cache")
public interface RewardAdCache {
    /**
     * Three keys differ only slightly: read_screen_reward_exposed_count,
     * read_screen_reward_real_exposed_count and read_screen_reward_real_exposed_ad_count. Each
     * setter pairs with the getter that carries the identical string.
     */
    @app.storage.MethodTag(name = "read_screen_reward_exposed_count")
    void setReadScreenRewardExposedCount(String count);

    /**
     * Boolean, as is read_screen_reward_reach_first_count; every other entry here is a string.
     */
    @app.storage.MethodTag(name = "read_screen_text_reward_first_show_flag")
    void setReadScreenTextRewardFirstShowFlag(boolean flag);

    /**
     * Counts are stored as strings, so raising one means parsing the stored value, adding to it
     * and formatting it back before calling the setter.
     */
    @storage.GetterTag(name = "read_pop_ad_count")
    String getReadPopAdCount();

    @storage.GetterTag(name = "banner_reward_exposed_count")
    String getBannerRewardExposedCount();

    @app.storage.MethodTag(name = "read_screen_reward_first_real_ad_count")
    void setReadScreenRewardFirstRealAdCount(String count);

    /**
     * This key is spelled float_dialog_free, while the exposed-count and time keys for the
     * floating dialog are spelled float_free_dialog; copy the tag exactly.
     */
    @storage.GetterTag(name = "float_dialog_free_finish_count")
    String getFloatDialogFreeFinishCount();

    /**
     * Exposure times are strings too, so comparing one with the current time needs the same format
     * on write and on read.
     */
    @app.storage.MethodTag(name = "float_free_dialog_last_exposed_time")
    void setFloatFreeDialogLastExposedTime(String time);

    @storage.GetterTag(name = "read_screen_reward_first_real_ad_count")
    String getReadScreenRewardFirstRealAdCount();

    @storage.GetterTag(name = "float_free_dialog_exposed_count")
    String getFloatFreeDialogExposedCount();

    @app.storage.MethodTag(name = "read_screen_reward_reach_first_count")
    void setReadScreenRewardReachFirstCount(boolean reached);

    @app.storage.MethodTag(name = "read_screen_reward_real_exposed_count")
    void setReadScreenRewardRealExposedCount(String count);

    @app.storage.MethodTag(name = "float_dialog_free_finish_count")
    void setFloatDialogFreeFinishCount(String count);

    /**
     * The banner entries mirror the floating dialog ones: an exposed count, a finish count and a
     * last exposed time.
     */
    @app.storage.MethodTag(name = "banner_reward_finish_count")
    void setBannerRewardFinishCount(String count);

    @storage.GetterTag(name = "banner_reward_finish_count")
    String getBannerRewardFinishCount();

    @app.storage.MethodTag(name = "read_screen_reward_real_exposed_ad_count")
    void setReadScreenRewardRealExposedAdCount(String count);

    @app.storage.MethodTag(name = "read_screen_reward_last_ad_count")
    void setReadScreenRewardLastAdCount(String count);

    @app.storage.MethodTag(name = "read_screen_reward_first_ad_count")
    void setReadScreenRewardFirstAdCount(String count);

    @storage.GetterTag(name = "read_screen_text_reward_last_exposed_time")
    String getReadScreenTextRewardLastExposedTime();

    @app.storage.MethodTag(name = "read_screen_text_reward_last_exposed_time")
    void setReadScreenTextRewardLastExposedTime(String time);

    @app.storage.MethodTag(name = "read_pop_ad_count")
    void setReadPopAdCount(String count);

    @app.storage.MethodTag(name = "read_screen_reward_finish_count")
    void setReadScreenRewardFinishCount(String count);

    @storage.GetterTag(name = "read_screen_reward_finish_count")
    String getReadScreenRewardFinishCount();

    @app.storage.MethodTag(name = "banner_reward_last_exposed_time")
    void setBannerRewardLastExposedTime(String time);

    @storage.GetterTag(name = "read_screen_reward_exposed_count")
    String getReadScreenRewardExposedCount();

    @storage.GetterTag(name = "read_screen_reward_first_ad_count")
    String getReadScreenRewardFirstAdCount();

    @storage.GetterTag(name = "banner_reward_last_exposed_time")
    String getBannerRewardLastExposedTime();

    @storage.GetterTag(name = "read_screen_reward_real_exposed_ad_count")
    String getReadScreenRewardRealExposedAdCount();

    @storage.GetterTag(name = "read_screen_reward_real_exposed_count")
    String getReadScreenRewardRealExposedCount();

    @storage.GetterTag(name = "read_screen_reward_reach_first_count")
    boolean isReadScreenRewardReachFirstCount();

    @app.storage.MethodTag(name = "float_free_dialog_exposed_count")
    void setFloatFreeDialogExposedCount(String count);

    @app.storage.MethodTag(name = "banner_reward_exposed_count")
    void setBannerRewardExposedCount(String count);

    @storage.GetterTag(name = "read_screen_text_reward_first_show_flag")
    boolean isReadScreenTextRewardFirstShowFlag();

    @storage.GetterTag(name = "read_screen_reward_last_ad_count")
    String getReadScreenRewardLastAdCount();

    @storage.GetterTag(name = "float_free_dialog_last_exposed_time")
    String getFloatFreeDialogLastExposedTime();
}
