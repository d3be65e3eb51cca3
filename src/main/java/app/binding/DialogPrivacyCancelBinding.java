/*
 * Gives typed access to the views of the dialog_privact_cancle layout: inflate builds the view
 * tree and passes it to bind. bind looks up four required text views under a ConstraintLayout root
 * and returns a binding holding them, or throws naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ifnovel.read.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogPrivacyCancelBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView cancel;

    @NonNull
    public final AppCompatTextView ok;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final AppCompatTextView tvUserAgreement;

    private DialogPrivacyCancelBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView cancel,
            @NonNull AppCompatTextView ok, @NonNull AppCompatTextView tvTitle,
            @NonNull AppCompatTextView tvUserAgreement) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.ok = ok;
        this.tvTitle = tvTitle;
        this.tvUserAgreement = tvUserAgreement;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPrivacyCancelBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add getRoot() to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPrivacyCancelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is passed only so the inflater can build layout parameters for the root;
        // attachment happens in the next step instead.
        View root = inflater.inflate(R.layout.dialog_privact_cancle, parent, false);
        // With attachToParent true, parent must not be null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPrivacyCancelBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it at the id that was not found; if
        // cancel is found but ok is not, id is R.id.ok when the exception is built.
        missingId: {
            id = R.id.cancel;
            AppCompatTextView cancel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.ok;
            AppCompatTextView ok = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (ok == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_user_agreement;
            AppCompatTextView tvUserAgreement = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvUserAgreement == null) {
                break missingId;
            }

            // The cast needs the root itself to be a ConstraintLayout.
            return new DialogPrivacyCancelBinding((ConstraintLayout) rootView, cancel, ok, tvTitle, tvUserAgreement);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
