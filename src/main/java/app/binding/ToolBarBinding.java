/*
 * Wraps the tool_bar layout, whose root is a YYRelativeLayout, and holds seven of its children as
 * final fields: the image container, the AnimationTabView, two tool images, the red dot image, and
 * the notice and title texts. inflate produces the tree and passes it to bind, which finds the
 * seven children by id in a fixed sequence. The first null stops the sequence, and the id held at
 * that point goes into the thrown NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;
import com.evveza.adreader.ui.main.widget.AnimationTabView;
import com.evveza.adreader.view.YYRelativeLayout;

public final class ToolBarBinding implements ViewBinding {
    @NonNull
    private final YYRelativeLayout rootView;
    /**
     * Found by id below the root. The root itself is kept private and reached only through
     * getRoot.
     */
    @NonNull
    public final RelativeLayout imageContainer;
    @NonNull
    public final AnimationTabView animatedTabView;
    @NonNull
    public final ImageView toolImage;
    @NonNull
    public final ImageView bigToolImage;
    @NonNull
    public final AppCompatTextView noticeText;
    @NonNull
    public final ImageView redDotImage;
    @NonNull
    public final AppCompatTextView titleText;

    private ToolBarBinding(@NonNull YYRelativeLayout rootView, @NonNull RelativeLayout imageContainer, @NonNull AnimationTabView animatedTabView, @NonNull ImageView toolImage, @NonNull ImageView bigToolImage, @NonNull AppCompatTextView noticeText, @NonNull ImageView redDotImage, @NonNull AppCompatTextView titleText) {
        this.rootView = rootView;
        this.imageContainer = imageContainer;
        this.animatedTabView = animatedTabView;
        this.toolImage = toolImage;
        this.bigToolImage = bigToolImage;
        this.noticeText = noticeText;
        this.redDotImage = redDotImage;
        this.titleText = titleText;
    }

    @NonNull
    public static ToolBarBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to passing a null parent and false. The root's layout_ attributes from the
        // XML are therefore not turned into params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.tool_bar, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ToolBarBinding bind(@NonNull View rootView) {
        // Each lookup is typed by the variable that receives it. A view found under the id but of
        // another class therefore fails here with ClassCastException rather than the missing-view
        // error.
        int viewId = R.id.rl_tab_img;
        RelativeLayout imageContainer = ViewBindings.findChildViewById(rootView, viewId);
        if (imageContainer != null) {
            viewId = R.id.tool_bar_anima_img;
            AnimationTabView animatedTabView = ViewBindings.findChildViewById(rootView, viewId);
            if (animatedTabView != null) {
                viewId = R.id.tool_bar_img;
                ImageView toolImage = ViewBindings.findChildViewById(rootView, viewId);
                if (toolImage != null) {
                    viewId = R.id.tool_bar_img_big;
                    ImageView bigToolImage = ViewBindings.findChildViewById(rootView, viewId);
                    if (bigToolImage != null) {
                        viewId = R.id.tool_bar_notice;
                        AppCompatTextView noticeText = ViewBindings.findChildViewById(rootView, viewId);
                        if (noticeText != null) {
                            viewId = R.id.tool_bar_reddot;
                            ImageView redDotImage = ViewBindings.findChildViewById(rootView, viewId);
                            if (redDotImage != null) {
                                viewId = R.id.tool_bar_title;
                                AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, viewId);
                                if (titleText != null) {
                                    // Reached only after seven successful lookups. For example, if
                                    // tool_bar_reddot were missing, the five views before it would
                                    // be found and tool_bar_title would never be searched.
                                    return new ToolBarBinding((YYRelativeLayout) rootView, imageContainer, animatedTabView, toolImage, bigToolImage, noticeText, redDotImage, titleText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // viewId is assigned before each lookup, so when control leaves the nesting it names the
        // lookup that just failed.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public YYRelativeLayout getRoot() {
        // Returns the stored root without any check. It is the same view that bind was given.
        return rootView;
    }
}
