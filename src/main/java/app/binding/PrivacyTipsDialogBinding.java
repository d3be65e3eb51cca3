/*
 * Binds a dialog layout with a LinearLayout root and two AppCompatTextView children reached
 * through the cancel and ok IDs. inflate creates the tree and bind finds both children by ID. A
 * binding is returned only when both children exist; otherwise bind throws, so neither field is
 * ever null on a built instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.ifnovel.read.R;

public final class PrivacyTipsDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final AppCompatTextView cancelButton;

    @NonNull
    public final AppCompatTextView okButton;

    private PrivacyTipsDialogBinding(@NonNull LinearLayout root,
            @NonNull AppCompatTextView cancelButton, @NonNull AppCompatTextView okButton) {
        this.root = root;
        this.cancelButton = cancelButton;
        this.okButton = okButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static PrivacyTipsDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrivacyTipsDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching makes the call return the layout root, not the parent, so
        // bind receives the view it expects.
        View root = inflater.inflate(R.layout.dialog_privact_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrivacyTipsDialogBinding bind(@NonNull View rootView) {
        // Each lookup reassigns id first, so after a break id names the missing view. If cancel is
        // absent, the ok lookup never runs and the cancel name is reported.
        int id = R.id.cancel;
        missingId: {
        AppCompatTextView cancelButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (cancelButton == null) {
            break missingId;
        }

        id = R.id.ok;
        AppCompatTextView okButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (okButton == null) {
            break missingId;
        }

        return new PrivacyTipsDialogBinding((LinearLayout) rootView, cancelButton, okButton);
        }
        // Runs only when a lookup found nothing; the resource name makes the exception message
        // readable instead of a raw integer.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
