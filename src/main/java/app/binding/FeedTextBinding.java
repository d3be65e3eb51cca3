/*
 * View binding for the book store feed text layout: it inflates a constraint layout and holds
 * typed references to its background image and three text views. Both inflate overloads end in
 * bind, which looks up each child by ID in a fixed order and fails on the first one absent, so a
 * built instance always has all four fields set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class FeedTextBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView bgImage;

    @NonNull
    public final AppCompatTextView bookName;

    @NonNull
    public final AppCompatTextView button;

    @NonNull
    public final AppCompatTextView content;

    private FeedTextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgImage,
            @NonNull AppCompatTextView bookName, @NonNull AppCompatTextView button,
            @NonNull AppCompatTextView content) {
        this.root = rootView;
        this.bgImage = bgImage;
        this.bookName = bookName;
        this.button = button;
        this.content = content;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static FeedTextBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeedTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed as false and handled separately so bind receives the inflated
        // root; inflating with true would return the parent instead.
        View root = inflater.inflate(R.layout.fragment_book_store_feed_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedTextBinding bind(@NonNull View rootView) {
        // When a view is missing, id holds the ID that was not found.
        int id;
        // Labeled block: every failed lookup breaks out to the code after it, so the four views
        // are checked in order and only the first absent one is reported.
        missingId: {
            id = R.id.bookstore_feed_text_bg_img;
            ImageView bgImage = ViewBindings.findDescendantById(rootView, id);
            if (bgImage == null) {
                break missingId;
            }

            id = R.id.bookstore_feed_text_book_name;
            AppCompatTextView bookName = ViewBindings.findDescendantById(rootView, id);
            if (bookName == null) {
                break missingId;
            }

            id = R.id.bookstore_feed_text_btn;
            AppCompatTextView button = ViewBindings.findDescendantById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.bookstore_feed_text_content;
            AppCompatTextView content = ViewBindings.findDescendantById(rootView, id);
            if (content == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed; the root cast throws ClassCastException
            // if the layout root is not a ConstraintLayout.
            return new FeedTextBinding((ConstraintLayout) rootView, bgImage, bookName, button,
                    content);
        }
        // getResourceName turns the numeric ID into its readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
