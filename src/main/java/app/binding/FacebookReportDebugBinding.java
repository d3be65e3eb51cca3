/*
 * Gives typed access to the two tab buttons and the container of the
 * activity_facebook_report_debug layout, whose top view is a LinearLayout. inflate builds the tree
 * and delegates to bind. bind checks the three children in order and then calls the private
 * constructor, so a returned binding always has all fields set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class FacebookReportDebugBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button tabPixelButton;

    @NonNull
    public final Button tabSdkButton;

    @NonNull
    public final FrameLayout facebookReportContainer;

    private FacebookReportDebugBinding(@NonNull LinearLayout rootView,
            @NonNull Button tabPixelButton, @NonNull Button tabSdkButton,
            @NonNull FrameLayout facebookReportContainer) {
        this.rootView = rootView;
        this.tabPixelButton = tabPixelButton;
        this.tabSdkButton = tabSdkButton;
        this.facebookReportContainer = facebookReportContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FacebookReportDebugBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FacebookReportDebugBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so layout params can be derived. Attaching happens separately
        // below, so that bind receives the layout root rather than the parent.
        View root = inflater.inflate(R.layout.activity_facebook_report_debug, parent, false);
        // attachToParent set to true with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FacebookReportDebugBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one leaves the block with its id.
        int id;
        missingId: {
            id = R.id.btn_tab_pixel;
            Button tabPixelButton = ViewBindings.findChildViewById(rootView, id);
            if (tabPixelButton == null) {
                break missingId;
            }

            id = R.id.btn_tab_sdk;
            Button tabSdkButton = ViewBindings.findChildViewById(rootView, id);
            if (tabSdkButton == null) {
                break missingId;
            }

            id = R.id.container_facebook_report;
            FrameLayout facebookReportContainer = ViewBindings.findChildViewById(rootView, id);
            if (facebookReportContainer == null) {
                break missingId;
            }

            // All three lookups succeeded at this point. The cast throws ClassCastException if the
            // layout's top view is not a LinearLayout.
            return new FacebookReportDebugBinding((LinearLayout) rootView, tabPixelButton,
                    tabSdkButton, facebookReportContainer);
        }
        // Resolves whichever of the three ids was last assigned, which is the first one found
        // missing, into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
