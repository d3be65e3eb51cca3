/*
 * Binds a popup layout whose root is a CardView holding a plain view and two text views, one for
 * about and one for exiting base mode. Bind verifies the three ids in order. It either returns the
 * instance or throws NullPointerException naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.ifnovel.read.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopBaseModeMoreBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * Typed as View, so any view under game_core_line satisfies the lookup.
     */
    @NonNull
    public final View gameCoreLine;

    @NonNull
    public final AppCompatTextView tvAbout;

    @NonNull
    public final AppCompatTextView tvExitBaseMode;

    private PopBaseModeMoreBinding(@NonNull CardView rootView, @NonNull View gameCoreLine,
            @NonNull AppCompatTextView tvAbout, @NonNull AppCompatTextView tvExitBaseMode) {
        this.rootView = rootView;
        this.gameCoreLine = gameCoreLine;
        this.tvAbout = tvAbout;
        this.tvExitBaseMode = tvExitBaseMode;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static PopBaseModeMoreBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a root with no parent; the caller is responsible for attaching or showing it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopBaseModeMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is fixed at false so the returned view is the CardView itself, which
        // bind then casts.
        View root = inflater.inflate(R.layout.pop_base_mode_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopBaseModeMoreBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.game_core_line;
            View gameCoreLine = ViewBindings.findChildViewById(rootView, id);
            if (gameCoreLine == null) {
                break missingId;
            }

            id = R.id.tv_about;
            AppCompatTextView tvAbout = ViewBindings.findChildViewById(rootView, id);
            if (tvAbout == null) {
                break missingId;
            }

            id = R.id.tv_exit_base_mode;
            AppCompatTextView tvExitBaseMode = ViewBindings.findChildViewById(rootView, id);
            if (tvExitBaseMode == null) {
                break missingId;
            }

            return new PopBaseModeMoreBinding((CardView) rootView, gameCoreLine, tvAbout,
                    tvExitBaseMode);
        }
        // id still holds the value set just before the failed lookup, for example tv_about when
        // game_core_line was found but tv_about was not. Its resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
