/*
 * Wraps the download notification layout so callers reach its icon, progress bar, state image and
 * title through final fields instead of repeated lookups. Both inflate overloads end in bind,
 * which finds each required child by id in a fixed order. It then either builds the instance or
 * throws, naming the first child it could not find. Fields are set once in the private constructor
 * and never reassigned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.ifnovel.read.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ApkDownloadRemoteviewsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView apkDownloadIcon;

    @NonNull
    public final ProgressBar apkDownloadProgress;

    @NonNull
    public final ImageView apkDownloadState;

    @NonNull
    public final AppCompatTextView apkDownloadTitle;

    private ApkDownloadRemoteviewsBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView apkDownloadIcon, @NonNull ProgressBar apkDownloadProgress,
            @NonNull ImageView apkDownloadState, @NonNull AppCompatTextView apkDownloadTitle) {
        this.rootView = rootView;
        this.apkDownloadIcon = apkDownloadIcon;
        this.apkDownloadProgress = apkDownloadProgress;
        this.apkDownloadState = apkDownloadState;
        this.apkDownloadTitle = apkDownloadTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ApkDownloadRemoteviewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ApkDownloadRemoteviewsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; the view is added by hand below, so bind always gets
        // the layout's own root rather than parent. When attachToParent is true, parent must not
        // be null or addView throws.
        View root = inflater.inflate(R.layout.apk_download_remoteviews_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ApkDownloadRemoteviewsBinding bind(@NonNull View rootView) {
        // Tracks the id of the lookup in progress, so after a break it still names the missing
        // child.
        int id;
        missingId: {
            id = R.id.apk_download_remoteviews_icon;
            ImageView apkDownloadIcon = ViewBindings.findChildViewById(rootView, id);
            if (apkDownloadIcon == null) {
                break missingId;
            }

            id = R.id.apk_download_remoteviews_notification_progress;
            ProgressBar apkDownloadProgress = ViewBindings.findChildViewById(rootView, id);
            if (apkDownloadProgress == null) {
                break missingId;
            }

            id = R.id.apk_download_remoteviews_state;
            ImageView apkDownloadState = ViewBindings.findChildViewById(rootView, id);
            if (apkDownloadState == null) {
                break missingId;
            }

            id = R.id.apk_download_remoteviews_title;
            AppCompatTextView apkDownloadTitle = ViewBindings.findChildViewById(rootView, id);
            if (apkDownloadTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a RelativeLayout, even when
            // all four children were found.
            return new ApkDownloadRemoteviewsBinding((RelativeLayout) rootView, apkDownloadIcon,
                    apkDownloadProgress, apkDownloadState, apkDownloadTitle);
        }
        // Reached only by a break: if the icon is found but the progress bar is not, id still
        // holds the progress bar id, and its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
