/*
 * Wraps the banner_item2 layout and keeps direct references to its cover image and three text
 * views, so callers need no repeated id lookups. inflate builds the view tree and hands it to
 * bind. bind resolves each child by id in a fixed order and fails at once with the missing view's
 * resource name. Once built, the instance never changes.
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

public final class BannerItemBinding2 implements ViewBinding {
    @NonNull
    private final YYRelativeLayout rootView;
    @NonNull
    public final YYRelativeLayout content;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final AppCompatTextView nameText;
    @NonNull
    public final AppCompatTextView introText;
    @NonNull
    public final AppCompatTextView tagsText;

    private BannerItemBinding2(@NonNull YYRelativeLayout rootView, @NonNull YYRelativeLayout content, @NonNull ImageView coverImage, @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView introText, @NonNull AppCompatTextView tagsText) {
        this.rootView = rootView;
        this.content = content;
        this.coverImage = coverImage;
        this.nameText = nameText;
        this.introText = introText;
        this.tagsText = tagsText;
    }

    @NonNull
    public static BannerItemBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BannerItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false while still giving the parent lets the inflater build layout params from
        // the parent's type. Attachment, if requested, happens on the next line, so parent must be
        // non-null when attachToParent is true.
        View view = inflater.inflate(R.layout.banner_item2, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static BannerItemBinding2 bind(@NonNull View rootView) {
        // The root itself serves as content. A root of any other type throws ClassCastException
        // here, before any child lookup runs.
        YYRelativeLayout content = (YYRelativeLayout) rootView;
        int viewId = R.id.iv_book_pic;
        ImageView coverImage = ViewBindings.findChildViewById(rootView, viewId);
        if (coverImage != null) {
            viewId = R.id.tv_book_name;
            AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, viewId);
            if (nameText != null) {
                viewId = R.id.tv_intro;
                AppCompatTextView introText = ViewBindings.findChildViewById(rootView, viewId);
                if (introText != null) {
                    viewId = R.id.tv_tags;
                    AppCompatTextView tagsText = ViewBindings.findChildViewById(rootView, viewId);
                    if (tagsText != null) {
                        return new BannerItemBinding2(content, content, coverImage, nameText, introText, tagsText);
                    }
                }
            }
        }
        // viewId still holds the id of the first lookup that returned null. For example, if
        // tv_intro is absent, the message names tv_intro, and tv_tags is never searched.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public YYRelativeLayout getRoot() {
        return rootView;
    }
}
