/*
 * Binds the notification_speech layout, a LinearLayout with two text views and five image views,
 * to typed final fields. inflate builds the view tree, and bind resolves the seven children by ID
 * in field order. If a child is missing, bind throws NullPointerException carrying the resource
 * name of the first missing one. Only a complete set reaches the private constructor, so callers
 * never see a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class NotificationSpeechBinding implements ViewBinding {
    @NonNull
    public final TextView bookName;

    @NonNull
    public final TextView chapterName;

    @NonNull
    public final ImageView speechNotificationBookCover;

    @NonNull
    public final ImageView speechNotificationCloseImg;

    @NonNull
    public final ImageView speechNotificationNextImg;

    @NonNull
    public final ImageView speechNotificationPlayImg;

    @NonNull
    public final ImageView speechNotificationPreviousImg;

    /**
     * Top view of the inflated layout, returned by getRoot. bind casts it to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Private, so bind, after all seven lookups succeed, is the only place a binding is created.
     */
    private NotificationSpeechBinding(@NonNull LinearLayout rootView, @NonNull TextView bookName,
            @NonNull TextView chapterName, @NonNull ImageView speechNotificationBookCover,
            @NonNull ImageView speechNotificationCloseImg,
            @NonNull ImageView speechNotificationNextImg,
            @NonNull ImageView speechNotificationPlayImg,
            @NonNull ImageView speechNotificationPreviousImg) {
        this.rootView = rootView;
        this.bookName = bookName;
        this.chapterName = chapterName;
        this.speechNotificationBookCover = speechNotificationBookCover;
        this.speechNotificationCloseImg = speechNotificationCloseImg;
        this.speechNotificationNextImg = speechNotificationNextImg;
        this.speechNotificationPlayImg = speechNotificationPlayImg;
        this.speechNotificationPreviousImg = speechNotificationPreviousImg;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent, so the root is inflated without container layout params. The caller decides
     * where, or whether, the root is shown.
     */
    @NonNull
    public static NotificationSpeechBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent with a null parent fails at addView, so parent is required in that
     * case.
     */
    @NonNull
    public static NotificationSpeechBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation. parent only shapes the root's layout params here, and
        // adding it is a separate step.
        View root = inflater.inflate(R.layout.notification_speech, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the seven IDs in field order and reports only the first one absent. The IDs after it
     * are not looked up.
     */
    @NonNull
    public static NotificationSpeechBinding bind(@NonNull View rootView) {

        // Holds the last ID tried, so that after a break the exception can name it.
        int id;
        // Falling out of this labeled block, instead of returning from inside it, happens only
        // when a lookup returned null.
        missingId: {
            id = R.id.book_name;
            TextView bookName = ViewBindings.findChildViewById(rootView, id);
            if (bookName == null) {
                break missingId;
            }

            id = R.id.chapter_name;
            TextView chapterName = ViewBindings.findChildViewById(rootView, id);
            if (chapterName == null) {
                break missingId;
            }

            id = R.id.speech_notification_book_cover;
            ImageView speechNotificationBookCover = ViewBindings.findChildViewById(rootView, id);
            if (speechNotificationBookCover == null) {
                break missingId;
            }

            id = R.id.speech_notification_close_img;
            ImageView speechNotificationCloseImg = ViewBindings.findChildViewById(rootView, id);
            if (speechNotificationCloseImg == null) {
                break missingId;
            }

            id = R.id.speech_notification_next_img;
            ImageView speechNotificationNextImg = ViewBindings.findChildViewById(rootView, id);
            if (speechNotificationNextImg == null) {
                break missingId;
            }

            id = R.id.speech_notification_play_img;
            ImageView speechNotificationPlayImg = ViewBindings.findChildViewById(rootView, id);
            if (speechNotificationPlayImg == null) {
                break missingId;
            }

            id = R.id.speech_notification_previous_img;
            ImageView speechNotificationPreviousImg = ViewBindings.findChildViewById(rootView, id);
            if (speechNotificationPreviousImg == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root. Any other top element fails here with
            // ClassCastException after the lookups.
            return new NotificationSpeechBinding((LinearLayout) rootView, bookName, chapterName,
                    speechNotificationBookCover, speechNotificationCloseImg, speechNotificationNextImg,
                    speechNotificationPlayImg, speechNotificationPreviousImg);
        }
        // Maps the integer ID to its resource name for a readable message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
