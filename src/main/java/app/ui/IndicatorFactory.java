/*
 * Builds ready-configured MagicIndicator pieces: title views that recolour as their tab is
 * selected and line indicators under the tabs. Each method creates a new view, applies text size,
 * colours, typeface, gravity or line geometry, and returns it through the library interface, so
 * callers only see IPagerTitleView or IPagerIndicator. Dimensions pass through AppInfoUtil.dpToPx,
 * so they are given in dp and converted to pixels. No state is shared between calls.
 */
package app.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.ifnovel.read.R;
import com.evveza.adreader.ui.main.rankList.newversion.view.ScaleTransitionPagerTitleView;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.util.ResourceUtils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * 指示器工厂 - 创建各种样式的 MagicIndicator 指示器
 * 统一管理 LinePagerIndicator 和 IPagerTitleView 的创建
 */
public class IndicatorFactory {

    /**
     * 创建粗体标题View
     */
    public static IPagerTitleView createBoldTitleView(Context context, String title) {
        // The normal colour comes from the context's resources while the selected colour goes
        // through ResourceUtils, so the two colour resources are looked up by different paths.
        ScaleTransitionPagerTitleView pagerTitleView = new ScaleTransitionPagerTitleView(context, 1f, Gravity.CENTER_VERTICAL);
        pagerTitleView.setNormalColor(context.getResources().getColor(R.color.black666));
        pagerTitleView.setSelectedColor(ResourceUtils.getColor(R.color.color_theme));
        pagerTitleView.setTextSize(18);
        pagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        pagerTitleView.setText(title);
        return pagerTitleView;
    }

    /**
     * 创建线型指示器（随内容宽度）
     */
    public static IPagerIndicator createLineIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // Wrap-content mode lets the line follow the title's content width, so no line width is
        // set; only a 3dp thickness and a 5dp Y offset.
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        indicator.setColors(ResourceUtils.getColor(R.color.color_theme));
        indicator.setLineHeight(AppInfoUtil.dpToPx(3.0f));
        indicator.setYOffset(AppInfoUtil.dpToPx(5.0f));
        return indicator;
    }

    /**
     * 创建精确行宽指示器
     */
    public static IPagerIndicator createExactLineIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // Exact mode draws a fixed 12dp line whatever the title width, so setLineWidth is required
        // here; the 3dp radius rounds its ends.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setColors(ResourceUtils.getColor(R.color.white));
        indicator.setLineWidth(AppInfoUtil.dpToPx(12.0f));
        indicator.setLineHeight(AppInfoUtil.dpToPx(3.0f));
        indicator.setRoundRadius(AppInfoUtil.dpToPx(3.0f));
        indicator.setYOffset(AppInfoUtil.dpToPx(2.0f));
        return indicator;
    }

    /**
     * 创建居中标题View
     */
    public static IPagerTitleView createCenteredTitleView(Context context, String title) {
        // Normal and selected colours are both white, so selecting a tab does not change its
        // colour here.
        ScaleTransitionPagerTitleView pagerTitleView = new ScaleTransitionPagerTitleView(context, 0.9f);
        pagerTitleView.setTextSize(14);
        pagerTitleView.setNormalColor(context.getResources().getColor(R.color.white));
        pagerTitleView.setSelectedColor(ResourceUtils.getColor(R.color.white));
        pagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        pagerTitleView.setText(title);
        pagerTitleView.setGravity(Gravity.CENTER);
        return pagerTitleView;
    }

    /**
     * 创建可调整大小标题View
     */
    public static IPagerTitleView createSizedTitleView(Context context, String title, Boolean isClassifyNewStyle) {
        // Same colours and bold typeface as createBoldTitleView, but the size depends on the flag
        // and the text is centred.
        ScaleTransitionPagerTitleView pagerTitleView = new ScaleTransitionPagerTitleView(context, 1f, Gravity.CENTER_VERTICAL);
        // A null isClassifyNewStyle throws NullPointerException on unboxing; true gives size
        // 18, false gives 16.
        pagerTitleView.setTextSize(isClassifyNewStyle ? 18 : 16);
        pagerTitleView.setNormalColor(context.getResources().getColor(R.color.black666));
        pagerTitleView.setSelectedColor(ResourceUtils.getColor(R.color.color_theme));
        pagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        pagerTitleView.setText(title);
        pagerTitleView.setGravity(Gravity.CENTER);
        return pagerTitleView;
    }

    /**
     * 创建简单线性指示器
     */
    public static IPagerIndicator createInterpolatedIndicator(Context context) {
        // A wrap-content line with no set thickness, so the library default height applies; the
        // accelerating start and decelerating end interpolators (factor 2) move the line's two
        // edges at different rates while paging.
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setColors(context.getResources().getColor(R.color.color_theme));
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        indicator.setYOffset(AppInfoUtil.dpToPx(5.0f));
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        return indicator;
    }

    /**
     * An exact 10dp line with 2dp rounded corners and the same edge interpolators; unlike the
     * other three line builders it sets no Y offset.
     */
    public static IPagerIndicator createInterpolatedExactIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setColors(context.getResources().getColor(R.color.color_theme));
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineWidth(AppInfoUtil.dpToPx(10.0f));
        indicator.setLineHeight(AppInfoUtil.dpToPx(3.0f));
        indicator.setRoundRadius(AppInfoUtil.dpToPx(2.0f));
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        return indicator;
    }

    /**
     * 创建灰色标题View
     */
    public static IPagerTitleView createGrayTitleView(Context context, String title) {
        // Like createCenteredTitleView, but gray when unselected and the theme colour when
        // selected.
        ScaleTransitionPagerTitleView pagerTitleView = new ScaleTransitionPagerTitleView(context, 0.9f);
        pagerTitleView.setNormalColor(context.getResources().getColor(R.color.color_999999));
        pagerTitleView.setSelectedColor(ResourceUtils.getColor(R.color.color_theme));
        pagerTitleView.setTextSize(14);
        pagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        pagerTitleView.setText(title);
        pagerTitleView.setGravity(Gravity.CENTER);
        return pagerTitleView;
    }
}
