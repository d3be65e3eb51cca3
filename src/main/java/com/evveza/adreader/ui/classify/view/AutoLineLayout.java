/*
 * Shows category tags as wrapped rows of selectable text views and tracks which tags are selected.
 * setTags keeps the tag list and the caller's selection map, and refresh or setState rebuild the
 * children through layoutTags, which estimates widths to decide how many tags fit within maxLines.
 * onMeasure stores a Bounds for every child in childBounds and onLayout places children from that
 * table, so layout depends on a prior measure pass. The shared selection map goes from tag id
 * string to position string: id 0 is an "all" tag that excludes the others, and at most three tags
 * can be selected at once.
 */
package com.evveza.adreader.ui.classify.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evveza.adreader.R;
import com.evveza.adreader.ui.main.bookclassify.bean.BookClassifyBean;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.util.cache.DeviceCache;

import annotation.LintSuppress;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AutoLineLayout extends LinearLayout {
    /**
     * When maxLines equals this value, layoutTags builds a view for every tag with no width
     * checks.
     */
    public static final int UNLIMITED_LINES = -1;
    int maxLines = UNLIMITED_LINES;
    /**
     * Each of these two flags makes its onExposure report happen at most once per instance; the
     * unlimited and expand cases share the first flag.
     */
    boolean exposureReported;
    boolean moreExposureReported;
    int itemSpacing;
    int itemMargin;
    /**
     * Captured from the first layout that runs while floatMark is false, then passed as the count
     * in limited-line exposure reports.
     */
    private int initialTagCount;
    ArrayList<TextView> tagViews = new ArrayList<>();
    /**
     * Map supplied by the caller through setTags and changed in place here; keys are tag ids as
     * strings, values are view positions as strings.
     */
    HashMap<String, String> selectedTags;
    /**
     * Width reserved at the end of the last allowed line for a "more" control drawn outside this
     * view.
     */
    int moreWidth;
    OnTagListener listener;
    private List<BookClassifyBean.SecondTabConfig.TagBean> tags;
    int tagPaddingLeft, tagPaddingRight;
    int layoutMode;
    static final int MODE_EXPAND = 0;
    static final int MODE_COLLAPSE = 1;
    /**
     * While set, exposure is not reported and initialTagCount is not captured.
     */
    private boolean floatMark;


    /**
     * Maps each child view to the Bounds computed in onMeasure; onLayout skips any child that has
     * no entry.
     */
    Hashtable childBounds = new Hashtable();
    int childLeft;
    int childRight;
    int lineTop;
    int contentHeight;

    /**
     * The two int arguments are ignored and no attributes are read, so this starts in expand mode
     * (the int default 0) with unlimited lines and zero spacing and padding.
     */
    public AutoLineLayout(Context context, int i, int j) {
        super(context);
    }

    public AutoLineLayout(Context context) {
        super(context);
    }

    /**
     * Defaults are unlimited lines and collapse mode. Side padding is fixed at 10dp, matching the
     * padding createTagView applies.
     */
    public AutoLineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.AutoLineLayout);
        maxLines = attributes.getInt(R.styleable.AutoLineLayout_lineMaxLines, UNLIMITED_LINES);
        layoutMode = attributes.getInt(R.styleable.AutoLineLayout_lineLayoutMode, MODE_COLLAPSE);
        itemSpacing = attributes.getDimensionPixelOffset(R.styleable.AutoLineLayout_lineItemSpacing, 0);
        itemMargin = attributes.getDimensionPixelOffset(R.styleable.AutoLineLayout_lineItemMargin, 0);
        attributes.recycle();
        tagPaddingLeft = AppInfoUtil.dpToPx(10);
        tagPaddingRight = AppInfoUtil.dpToPx(10);
    }

    /**
     * Set by createTagView for the tag whose id is 0; choosing any other tag clears its selected
     * state.
     */
    TextView allTagView;

    @LintSuppress("ResourceType")
    private TextView createTagView(int index, BookClassifyBean.SecondTabConfig.TagBean tag) {
        TextView textView = new TextView(getContext());
        textView.setText(tag.name);
        LayoutParams layoutParam = new LayoutParams(LayoutParams.WRAP_CONTENT, AppInfoUtil.dpToPx(25));
        layoutParam.topMargin = AppInfoUtil.dpToPx(16);
        textView.setLayoutParams(layoutParam);
        int paddingH = AppInfoUtil.dpToPx(10);
        textView.setPadding(paddingH, AppInfoUtil.dpToPx(4), paddingH, AppInfoUtil.dpToPx(4));
        textView.setTextColor(getResources().getColorStateList(R.drawable.selector_classify_rank_tag_color));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setBackgroundResource(R.drawable.selector_classify_rank_tag_bg);
        textView.setTag(String.valueOf(index));
        textView.setOnClickListener(this::onTagClick);
        if (tag.id == 0) {
            allTagView = textView;
        }
        if (selectedTags.containsKey(String.valueOf(tag.id))) {
            textView.setSelected(true);
        }
        return textView;
    }

    /**
     * Unlimited lines report (true, total view count), expand mode reports (true,
     * initialTagCount), and collapse mode reports (false, initialTagCount). Example: collapsing
     * and then expanding sends each report once, and later toggles send nothing.
     */
    private void reportExposure() {
        if (listener == null || tagViews == null || tagViews.size() == 0 || floatMark) {
            return;
        }
        if (maxLines == UNLIMITED_LINES) {
            if (!exposureReported) {
                listener.onExposure(true, tagViews.size());
                exposureReported = true;
            }
        } else {
            if (layoutMode == MODE_EXPAND) {
                if (!exposureReported) {
                    listener.onExposure(true, initialTagCount);
                    exposureReported = true;
                }
            } else {
                if (!moreExposureReported) {
                    listener.onExposure(false, initialTagCount);
                    moreExposureReported = true;
                }
            }
        }
    }

    private void onTagClick(View view) {
        selectTag(view.getTag().toString());
    }

    /**
     * The listener hears every click before any selection rule applies, including clicks that are
     * then rejected.
     */
    private void selectTag(String position) {
        int index = Integer.parseInt(position);
        if (listener != null) {
            listener.onTagSelected(index, layoutMode == MODE_EXPAND);
        }
        String id = String.valueOf(tags.get(index).id);
        if ("0".equals(id)) {
            // Tapping "all" while it is already selected changes nothing and sends no
            // onSelectionChanged.
            if (allTagView.isSelected()) {
                if (selectedTags.size() > 1) {

                } else {

                }
                return;
            } else {
                allTagView.setSelected(true);
                Iterator iterator = selectedTags.entrySet().iterator();
                while (iterator.hasNext()) {
                    Object objValue = ((Map.Entry<?, ?>) iterator.next()).getValue();
                    int i = Integer.parseInt(objValue.toString());
                    // Stored positions can point past the views built in collapse mode, so only
                    // existing views are deselected.
                    if (i < tagViews.size()) {
                        tagViews.get(i).setSelected(false);
                    }
                }
                selectedTags.clear();
            }
            selectedTags.put("0", position);
        } else {
            // The last remaining selection cannot be removed by tapping it.
            if (selectedTags.containsKey(id)) {
                if (selectedTags.size() == 1) {
                    return;
                }
                tagViews.get(index).setSelected(false);
                selectedTags.remove(id);
            } else {
                // Three tags are already selected, so a fourth is refused with a toast. Example:
                // {3:"2", 5:"4", 7:"6"} rejects any new tag.
                if (selectedTags.size() > 2) {
                    if (listener != null) {
                        listener.showToast(getContext().getString(R.string.classify_tag_limit_notice));
                    }
                    return;
                }
                allTagView.setSelected(false);
                selectedTags.remove("0");
                tagViews.get(index).setSelected(true);
                selectedTags.put(id, position);
            }
        }
        if (listener != null) {
            listener.onSelectionChanged(selectedTags);
        }
    }

    /**
     * Returns true only when the views were rebuilt. The list is compared by identity, so passing
     * the same instance again only swaps in the map and reapplies selected states, while null or a
     * one-tag list hides the view.
     */
    public boolean setTags(List<BookClassifyBean.SecondTabConfig.TagBean> tags, HashMap selectedTags) {
        if (tags != null && this.tags == tags) {
            this.selectedTags = selectedTags;
            restoreSelection(selectedTags);
            return false;
        } else if (tags == null || tags.size() == 1) {
            setVisibility(GONE);
            return false;
        } else {
            setVisibility(VISIBLE);
            this.selectedTags = selectedTags;
            this.tags = tags;
            refresh();
        }
        return true;
    }

    public AutoLineLayout setListener(OnTagListener listener) {
        this.listener = listener;
        return this;
    }

    public AutoLineLayout setMoreWidth(int moreWidth) {
        this.moreWidth = moreWidth;
        return this;
    }

    public AutoLineLayout setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        return this;
    }

    /**
     * Available width is taken as the screen width minus 28dp, not this view's size. Each tag's
     * width is estimated as its rounded text width plus spacing, margin and both paddings.
     */
    public void layoutTags() {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.getLayoutParams();
        int width = DeviceCache.getInstanceWithAppContext().getDisplayMetrics().widthPixels - AppInfoUtil.dpToPx(28);
        int lineCount = 1;
        int widthSum = 0;
        for (int i = 0; i < tags.size(); i++) {
            TextView view = createTagView(i, tags.get(i));
            if (maxLines == UNLIMITED_LINES) {
                tagViews.add(view);
            } else {
                int itemWidth = (int) (view.getPaint().measureText(view.getText().toString()) + 0.5f +
                        itemSpacing + itemMargin + tagPaddingLeft + tagPaddingRight);
                if (layoutMode == MODE_COLLAPSE) {
                    widthSum += (itemWidth);
                    if (widthSum > width) {
                        lineCount += 1;
                        widthSum = itemWidth;
                    } else {
                        if ((widthSum + moreWidth) > width) {
                            if (lineCount >= maxLines) {
                                break;
                            }
                        }
                    }
                    if (lineCount > maxLines) {
                        break;
                    }
                    tagViews.add(view);
                } else {
                    widthSum += (itemWidth);
                    if (widthSum > width) {
                        lineCount += 1;
                        widthSum = itemWidth;
                    }
                    tagViews.add(view);
                    // The placeholder has no view tag, so restoreSelection leaves it alone.
                    if (i == tags.size() - 1) {
                        // Invisible placeholder so the last line leaves room for the "more" button
                        if ((widthSum + moreWidth) > width) {
                            TextView more = new TextView(getContext());
                            LayoutParams layoutParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                            more.setLayoutParams(layoutParam);
                            int paddingH = AppInfoUtil.dpToPx(10);
                            more.setPadding(paddingH, AppInfoUtil.dpToPx(4), paddingH, AppInfoUtil.dpToPx(4));
                            more.setEnabled(false);
                            more.setVisibility(INVISIBLE);
                            tagViews.add(more);
                        }
                    }
                }
            }
        }
        if (initialTagCount == 0 && !floatMark) {
            initialTagCount = tagViews.size();
        }
        // Distance is always 0 here. With UNLIMITED_LINES the check 1 >= -1 holds, so the callback
        // fires on every layout.
        if (lineCount >= maxLines && listener != null) {
            listener.onTagsLaid(layoutMode == MODE_EXPAND, 0);
        }
    }

    /**
     * Rebuilds every child from tags and then applies the default: with nothing selected, the
     * "all" view is selected and stored as "0" with position "0".
     */
    public void refresh() {
        childBounds.clear();
        tagViews.clear();
        layoutTags();
        removeAllViews();
        for (View v : tagViews) {
            addView(v);
        }
        if (selectedTags.size() == 0) {
            if (allTagView != null) {
                allTagView.setSelected(true);
                selectedTags.put("0", "0");
            }
        }
        reportExposure();
    }

    /**
     * The first pass sets each view's selected state by whether its position string appears among
     * the map values. Views with no view tag, such as the placeholder, are skipped. The second
     * pass re-marks positions held in the field map that are below the last view index.
     */
    public void restoreSelection(HashMap selectedTags) {
        if (tagViews == null) return;
        Iterator iterator = tagViews.iterator();
        while (iterator.hasNext()) {
            View child = (View) iterator.next();
            Object objTag = child.getTag();
            if (objTag != null) {
                if (selectedTags.containsValue(objTag.toString())) {
                    child.setSelected(true);
                } else {
                    child.setSelected(false);
                }
            }
        }
        for (Object obj : this.selectedTags.entrySet()) {
            Object objValue = ((Map.Entry<?, ?>) obj).getValue();
            int i = Integer.parseInt(objValue.toString());
            if (i < tagViews.size() - 1) {
                tagViews.get(i).setSelected(true);
            }
        }
    }

    /**
     * Only stores values; they take effect on the next refresh or setState.
     */
    public void setConfig(int moreWidth, int maxLines, OnTagListener listener) {
        this.listener = listener;
        this.moreWidth = moreWidth;
        this.maxLines = maxLines;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int childCount = this.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = this.getChildAt(i);
            Bounds bounds = (Bounds) childBounds.get(child);
            if (bounds != null) {
                child.layout(bounds.left, bounds.top, bounds.right, bounds.bottom);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int childCount = this.getChildCount();
        childLeft = (0);
        childRight = (0);
        lineTop = (0);
        contentHeight = (0);
        int widthSum = 0, lineLeft = 0, lineTop = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            LinearLayout.LayoutParams layoutParam = (LayoutParams) child.getLayoutParams();
            child.measure(0, 0);
            int itemWidth = child.getMeasuredWidth() + itemSpacing + itemMargin;
            int height = child.getMeasuredHeight();
            widthSum += itemWidth;
            Bounds bounds = new Bounds();
            childLeft = (computeLeft(i - lineLeft, i));
            childRight = (childLeft + child.getMeasuredWidth());
            // Wrap to a new line when the row is full
            if (widthSum >= width) {
                lineLeft = i;
                widthSum = itemWidth;
                childLeft = (itemSpacing);
                childRight = (childLeft + child.getMeasuredWidth());
                this.lineTop = lineTop + height + layoutParam.topMargin;
            }
            // This becomes the child's bottom coordinate and, after the last child, the measured
            // height.
            contentHeight = (this.lineTop + child.getMeasuredHeight() + layoutParam.bottomMargin);
            lineTop = this.lineTop;

            bounds.left = (childLeft);
            bounds.top = (lineTop);
            bounds.right = (childRight);
            bounds.bottom = (contentHeight);
            childBounds.put(child, bounds);
        }
        setMeasuredDimension(width, contentHeight);
    }

    public void setFloatMark(boolean floatMark) {
        this.floatMark = floatMark;
    }

    /**
     * Same rebuild as refresh but without the default "all" selection. Switching mode also
     * switches which exposure flag applies.
     */
    public void setState(boolean isExpand) {
        layoutMode = isExpand ? MODE_EXPAND : MODE_COLLAPSE;
        childBounds.clear();
        tagViews.clear();
        layoutTags();
        removeAllViews();
        for (View v : tagViews) {
            addView(v);
        }
        invalidate();
        reportExposure();
    }


    // Left edge of the child at index, given the number of children before it on the same line
    public int computeLeft(int count, int index) {
        // Walks back count children. Example: padding 0, spacing 8, margin 4, widths 100:
        // computeLeft(2,5) = 8 + 112 + 112 = 232.
        if (count > 0) {
            int realIndex = index - 1;
            return computeLeft(count - 1, realIndex) + this.getChildAt(realIndex).getMeasuredWidth() + this.itemSpacing + this.itemMargin;
        } else {
            return this.getPaddingLeft() + this.itemSpacing;
        }
    }

    /**
     * Absolute edge coordinates within this view; bottom is a coordinate, not a height.
     */
    private static class Bounds {
        int top;
        int bottom;
        int left;
        int right;
    }

    public interface OnTagListener {
        /**
         * Called on every tag click before the selection rules run.
         */
        void onTagSelected(int index, boolean isExpand);

        void onTagsLaid(boolean isExpand, int distance);

        /**
         * Receives the live selection map, not a snapshot.
         */
        void onSelectionChanged(HashMap selectedTags);

        void onExposure(boolean isExpand, int displayCount);

        void showToast(String msg);
    }

    /**
     * createTagView and the placeholder set their own params, so this 0x0 default applies only to
     * children added without params.
     */
    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(0, 0);
    }
}
