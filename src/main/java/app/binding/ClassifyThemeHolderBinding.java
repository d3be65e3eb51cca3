/*
 * Keeps the nine child views of the module_view_holder_classify_content_theme_new layout as final
 * fields: three cover images, a title, three recommendation texts and two plain views. A holder
 * can then set them without searching the tree each time. The static inflate methods create the
 * tree and defer to bind, which checks each id in turn and throws on the first one that is absent.
 * Otherwise the constructor stores all nine, and the binding never changes afterwards.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;
import com.evveza.adreader.view.YYRelativeLayout;

public final class ClassifyThemeHolderBinding implements ViewBinding {
    @NonNull
    private final YYRelativeLayout rootView;
    @NonNull
    public final ImageView centerCover;
    @NonNull
    public final ImageView leftCover;
    @NonNull
    public final AppCompatTextView leftTitle;
    @NonNull
    public final ImageView rightCover;
    @NonNull
    public final AppCompatTextView recommendOneText;
    @NonNull
    public final View recommendThreeLine;
    @NonNull
    public final AppCompatTextView recommendThreeText;
    @NonNull
    public final View recommendTwoLine;
    @NonNull
    public final AppCompatTextView recommendTwoText;

    /**
     * Arguments are positional, and several share a type: three ImageView, four AppCompatTextView
     * and two View. Swapping two of the same type still compiles, so keep this list aligned with
     * the order bind passes them in when adding a view.
     */
    private ClassifyThemeHolderBinding(@NonNull YYRelativeLayout rootView, @NonNull ImageView centerCover, @NonNull ImageView leftCover, @NonNull AppCompatTextView leftTitle, @NonNull ImageView rightCover, @NonNull AppCompatTextView recommendOneText, @NonNull View recommendThreeLine, @NonNull AppCompatTextView recommendThreeText, @NonNull View recommendTwoLine, @NonNull AppCompatTextView recommendTwoText) {
        this.rootView = rootView;
        this.centerCover = centerCover;
        this.leftCover = leftCover;
        this.leftTitle = leftTitle;
        this.rightCover = rightCover;
        this.recommendOneText = recommendOneText;
        this.recommendThreeLine = recommendThreeLine;
        this.recommendThreeText = recommendThreeText;
        this.recommendTwoLine = recommendTwoLine;
        this.recommendTwoText = recommendTwoText;
    }

    @NonNull
    public static ClassifyThemeHolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClassifyThemeHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is consulted only for layout params, so the item gets the parent's params
        // type whether or not it is attached. With attachToParent true, a null parent fails at
        // addView.
        View view = inflater.inflate(R.layout.module_view_holder_classify_content_theme_new, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ClassifyThemeHolderBinding bind(@NonNull View rootView) {
        // Nine nested checks run, one per required view. The first null leaves viewId pointing at
        // that view and skips all later lookups. For example, if recommend_three_line is missing,
        // the five views before it are found, and recommend_three_tv, recommend_two_line and
        // recommend_two_tv are never searched.
        int viewId = R.id.classify_content_theme_center_cover;
        ImageView centerCover = ViewBindings.findChildViewById(rootView, viewId);
        if (centerCover != null) {
            viewId = R.id.classify_content_theme_left_cover;
            ImageView leftCover = ViewBindings.findChildViewById(rootView, viewId);
            if (leftCover != null) {
                viewId = R.id.classify_content_theme_left_title;
                AppCompatTextView leftTitle = ViewBindings.findChildViewById(rootView, viewId);
                if (leftTitle != null) {
                    viewId = R.id.classify_content_theme_right_cover;
                    ImageView rightCover = ViewBindings.findChildViewById(rootView, viewId);
                    if (rightCover != null) {
                        viewId = R.id.recommend_one_tv;
                        AppCompatTextView recommendOneText = ViewBindings.findChildViewById(rootView, viewId);
                        if (recommendOneText != null) {
                            viewId = R.id.recommend_three_line;
                            View recommendThreeLine = ViewBindings.findChildViewById(rootView, viewId);
                            if (recommendThreeLine != null) {
                                viewId = R.id.recommend_three_tv;
                                AppCompatTextView recommendThreeText = ViewBindings.findChildViewById(rootView, viewId);
                                if (recommendThreeText != null) {
                                    viewId = R.id.recommend_two_line;
                                    View recommendTwoLine = ViewBindings.findChildViewById(rootView, viewId);
                                    if (recommendTwoLine != null) {
                                        viewId = R.id.recommend_two_tv;
                                        AppCompatTextView recommendTwoText = ViewBindings.findChildViewById(rootView, viewId);
                                        if (recommendTwoText != null) {
                                            // Reached only when all nine lookups are non-null. The
                                            // root cast happens here, after the lookups, so a root
                                            // of the wrong type throws ClassCastException instead
                                            // of the missing-view error.
                                            return new ClassifyThemeHolderBinding((YYRelativeLayout) rootView, centerCover, leftCover, leftTitle, rightCover, recommendOneText, recommendThreeLine, recommendThreeText, recommendTwoLine, recommendTwoText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message carries the resource name rather than the raw int, so the log identifies the
        // view directly.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public YYRelativeLayout getRoot() {
        // Returns the same YYRelativeLayout instance that bind cast. Nothing else is stored for
        // the root.
        return rootView;
    }
}
