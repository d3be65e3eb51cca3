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

    /**
     * Registers the ad's views with the partner: the container, the media view, a call-to-action
     * view, the lists of views that take interaction, clicks and extra reporting, and the listener
     * of the ad's events. An ad without partner binding has nothing to register.
     */
    default void bindInteractionViews(android.view.View container, android.view.View mediaView,
            android.view.View actionView, java.util.List<android.view.View> interactionViews,
            java.util.List<android.view.View> clickViews, java.util.List<android.view.View> extraViews,
            com.evveza.sea.ad.base.response.base.AdCallback listener) {
    }

    /** The user closed the ad. */
    default void onAdClose() {
    }

    /**
     * The user asked for the reward video offered in place of the ad (all three names are that
     * request); an ad without such an offer does nothing.
     */
    default void performReward() {
    }

    default void onRewardClick() {
        performReward();
    }

    default void claimReward() {
        performReward();
    }

    default String getIconUrl() {
        return "";
    }

    default String getLogoUrl() {
        return "";
    }

    default String getBrand() {
        return "";
    }

    default String getLogoImageUrl() {
        return "";
    }

    /** The partner's own media view (video); null when the ad shows only images. */
    default android.view.View getView(android.content.Context context) {
        return null;
    }

    default android.graphics.Bitmap createLogo(android.content.Context context) {
        return null;
    }

    default android.view.View createCloseView(android.content.Context context) {
        return null;
    }

    default boolean isFullScreen() {
        return false;
    }

    /** True when the creative is to be centred in its frame rather than filling it. */
    default boolean isCentered() {
        return false;
    }

    /** How the close button shows: 0 shows it at once. */
    default int getCloseMode() {
        return 0;
    }

    default int getCloseType() {
        return getCloseMode();
    }

    default int getCloseButtonMode() {
        return getCloseMode();
    }

    default boolean needsAppPermission() {
        return false;
    }

    /** The download details of an app ad: the ad's info. */
    default ad.core.AdInfo getDownloadInfo() {
        return getAdInfo();
    }

    default int getIconResId() {
        return 0;
    }

    /** The first of the ad's image URLs; empty when it has none. */
    default String getImageUrl() {
        List<String> urls = getImageUrls();
        return urls == null || urls.isEmpty() ? "" : urls.get(0);
    }

    /** The layout the ad asks to be shown in; 0 leaves it to the view. */
    default int getLayoutId() {
        return 0;
    }

    default int getStyleId() {
        return 0;
    }

    /** The creative's size in pixels; 0 when unknown. */
    default int getWidth() {
        return 0;
    }

    default int getHeight() {
        return 0;
    }

    /** True when the partner draws the ad itself (no own views to fill). */
    default boolean isSelfRendering() {
        return false;
    }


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

    default String getDisplayDescription() {
        return getDescription();
    }

    default List<String> getImageUrls() {
        return Collections.emptyList();
    }
}
