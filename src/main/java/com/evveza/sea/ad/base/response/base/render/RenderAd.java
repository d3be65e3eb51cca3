package com.evveza.sea.ad.base.response.base.render;

import com.evveza.sea.ad.base.response.app.YYAdAppInfo;

import java.util.Collections;
import java.util.List;

/**
 * A loaded ad that is rendered into a view (native, template, splash). It is a loaded ad
 * ({@link adcore.BaseAd}, so it passes for every ad name) with the display state the pools set on it. The defaults describe an
 * ad with nothing to show; {@link RenderAdResponse} keeps the state.
 */
public interface RenderAd extends adcore.BaseAd {

    default boolean isReserved() {
        return false;
    }

    default boolean isShowing() {
        return false;
    }

    default boolean isValid() {
        return false;
    }

    default boolean isSameAs(RenderAd other) {
        return other == this;
    }

    default void discard() {
        destroy();
    }

    default void recycle() {
    }

    default void refreshState() {
    }

    default ad.core.AdInfo getTemplateInfo() {
        return getAdInfo();
    }

    default int getLayout() {
        return 0;
    }

    /** How the ad is shown: 0 renders it alone, any other mode as part of a group. */
    default int getMode() {
        return 0;
    }

    /** True for an ad the partner marks as verified (rendered in its own style); none by default. */
    default boolean isVerified() {
        return false;
    }

    default int getGridIndex() {
        return 0;
    }

    default int getSecondaryPriority() {
        return 0;
    }

    default void setLayout(int layout) {
    }

    default void setShowStyle(int style) {
    }

    default void setDisplayMode(int mode) {
    }

    default void setAdCode(int code) {
    }

    default void setMixIndex(int index) {
    }

    default void setDuration(int duration) {
    }

    default void setShowPendant(int pendant) {
    }

    default void setStatus(int status) {
    }

    default void setRenderStatus(int status) {
        setStatus(status);
    }

    default void setPosition(int position) {
    }

    default void setSortOrder(int order) {
        setPosition(order);
    }

    default void setRenderType(int type) {
    }

    default void setShowMode(int mode) {
    }

    default void setTriggerFlag(int flag) {
    }

    default void setLevelCode(int code) {
    }

    default YYAdAppInfo getAppInfo() {
        return null;
    }

    default String getDesc() {
        return getDescription();
    }

    default String getDescription3() {
        return getDescription();
    }

    default List<String> getImageUrls() {
        return Collections.emptyList();
    }
}
