/*
 * Builds a typed holder for the report form layout, which has a send button, two text inputs and
 * an event spinner under a NestedScrollView root. inflate creates the tree and passes it to bind.
 * bind looks up the four children by ID in a fixed order and stops at the first one that is
 * absent, so every field of a built holder is set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.ifnovel.read.R;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

/**
 * ViewBinding for {@code fragment_facebook_sdk_report}.
 */
public final class FacebookSdkReportBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView root;

    @NonNull
    public final Button sendButton;

    @NonNull
    public final EditText customEventInput;

    @NonNull
    public final EditText resultInput;

    @NonNull
    public final Spinner eventSpinner;

    /**
     * customEventInput and resultInput are both EditText, so the compiler does not check their
     * order. bind passes et_sdk_custom_event first and et_sdk_result second.
     */
    private FacebookSdkReportBinding(@NonNull NestedScrollView root,
                                     @NonNull Button sendButton,
                                     @NonNull EditText customEventInput,
                                     @NonNull EditText resultInput,
                                     @NonNull Spinner eventSpinner) {
        this.root = root;
        this.sendButton = sendButton;
        this.customEventInput = customEventInput;
        this.resultInput = resultInput;
        this.eventSpinner = eventSpinner;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return root;
    }

    @NonNull
    public static FacebookSdkReportBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attach, so the caller adds the root to a container later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FacebookSdkReportBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Passing parent with false lets it provide layout params without attaching the root. A
        // true attachToParent with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_facebook_sdk_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FacebookSdkReportBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it names the missing view. For example, a
        // layout that lacks only spinner_standard_event reports that ID.
        int id;
        // Leaving this block means a required view is missing.
        missingId: {
            id = R.id.btn_sdk_send;
            Button sendButton = ViewBindings.findDescendantById(rootView, id);
            if (sendButton == null) break missingId;

            id = R.id.et_sdk_custom_event;
            EditText customEventInput = ViewBindings.findDescendantById(rootView, id);
            if (customEventInput == null) break missingId;

            id = R.id.et_sdk_result;
            EditText resultInput = ViewBindings.findDescendantById(rootView, id);
            if (resultInput == null) break missingId;

            id = R.id.spinner_standard_event;
            Spinner eventSpinner = ViewBindings.findDescendantById(rootView, id);
            if (eventSpinner == null) break missingId;

            return new FacebookSdkReportBinding(
                (NestedScrollView) rootView,
                sendButton,
                customEventInput,
                resultInput,
                eventSpinner);
        }
        // getResourceName turns the numeric ID into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
