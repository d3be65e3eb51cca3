/*
 * Gives typed access to the views of the popwindow_book_shelf_more layout, whose root is a
 * CardView: two image views, three text views and two plain views. inflate creates the tree,
 * optionally adds it to a parent and passes it to bind. bind looks up seven ids in a fixed order.
 * It either returns a fully populated binding that never changes, or throws an exception naming
 * the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class BookShelfMorePopupBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;
    @NonNull
    public final AppCompatImageView gameCoreIcon;
    @NonNull
    public final View coreLine;
    @NonNull
    public final AppCompatTextView coreText;
    @NonNull
    public final AppCompatTextView shelfText;
    @NonNull
    public final AppCompatImageView redSpotIcon;
    @NonNull
    public final View switchLine;
    @NonNull
    public final AppCompatTextView switchText;

    /**
     * Only bind calls this private constructor, so every instance holds non-null views that all
     * come from one tree.
     */
    private BookShelfMorePopupBinding(@NonNull CardView cardView, @NonNull AppCompatImageView gameCoreIcon, @NonNull View coreLine, @NonNull AppCompatTextView coreText, @NonNull AppCompatTextView shelfText, @NonNull AppCompatImageView redSpotIcon, @NonNull View switchLine, @NonNull AppCompatTextView switchText) {
        this.rootView = cardView;
        this.gameCoreIcon = gameCoreIcon;
        this.coreLine = coreLine;
        this.coreText = coreText;
        this.shelfText = shelfText;
        this.redSpotIcon = redSpotIcon;
        this.switchLine = switchLine;
        this.switchText = switchText;
    }

    @NonNull
    public static BookShelfMorePopupBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with a null parent and no attachment. Without a parent, the
        // root's layout_ attributes get no params object and are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookShelfMorePopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is done by hand after inflation rather than through the inflater, because the
        // inflater then returns the inflated root itself, not the parent, and that root can go
        // straight to bind.
        View view = inflater.inflate(R.layout.popwindow_book_shelf_more, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static BookShelfMorePopupBinding bind(@NonNull View rootView) {
        // Lookups run from game_core_iv to switch_tv. If, say, red_spot_iv is absent, the four
        // earlier views are found, viewId becomes red_spot_iv, and control falls through to the
        // throw without searching switch_line or switch_tv.
        int viewId = R.id.game_core_iv;
        AppCompatImageView gameCoreIcon = ViewBindings.findChildViewById(rootView, viewId);
        if (gameCoreIcon != null) {
            viewId = R.id.game_core_line;
            View coreLine = ViewBindings.findChildViewById(rootView, viewId);
            if (coreLine != null) {
                viewId = R.id.game_core_tv;
                AppCompatTextView coreText = ViewBindings.findChildViewById(rootView, viewId);
                if (coreText != null) {
                    viewId = R.id.manager_book_shelf_tv;
                    AppCompatTextView shelfText = ViewBindings.findChildViewById(rootView, viewId);
                    if (shelfText != null) {
                        viewId = R.id.red_spot_iv;
                        AppCompatImageView redSpotIcon = ViewBindings.findChildViewById(rootView, viewId);
                        if (redSpotIcon != null) {
                            viewId = R.id.switch_line;
                            View switchLine = ViewBindings.findChildViewById(rootView, viewId);
                            if (switchLine != null) {
                                viewId = R.id.switch_tv;
                                AppCompatTextView switchText = ViewBindings.findChildViewById(rootView, viewId);
                                if (switchText != null) {
                                    // The cast runs last, so a root that is not a CardView shows
                                    // up as ClassCastException, not as the missing-view message.
                                    return new BookShelfMorePopupBinding((CardView) rootView, gameCoreIcon, coreLine, coreText, shelfText, redSpotIcon, switchLine, switchText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the int id into its full package:type/entry name for the message.
        // An id unknown to these resources would make it throw NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }
}
