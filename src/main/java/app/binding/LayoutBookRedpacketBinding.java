/*
 * Binds the red-packet layout inside a ConstraintLayout. It holds two YYImageView images for
 * background and icon, a plain mask view and a number text view. Inflate hands the new root to
 * bind, which checks the four ids in order before constructing. Field names are shorter than the
 * ids they come from; for example, redPacketBg is found under chapter_end_red_packet_bg.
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
import com.evveza.common.ui.YYImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutBookRedpacketBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final YYImageView redPacketBg;

    @NonNull
    public final YYImageView redPacketIcon;

    /**
     * A plain View with no widget type; bind only confirms that it exists.
     */
    @NonNull
    public final View redPacketMask;

    @NonNull
    public final AppCompatTextView redPacketNumber;

    private LayoutBookRedpacketBinding(@NonNull ConstraintLayout rootView,
            @NonNull YYImageView redPacketBg, @NonNull YYImageView redPacketIcon,
            @NonNull View redPacketMask, @NonNull AppCompatTextView redPacketNumber) {
        this.rootView = rootView;
        this.redPacketBg = redPacketBg;
        this.redPacketIcon = redPacketIcon;
        this.redPacketMask = redPacketMask;
        this.redPacketNumber = redPacketNumber;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBookRedpacketBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so nothing is attached and the caller decides where the root goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBookRedpacketBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_book_redpacket, parent, false);
        // Attaching happens after inflation, never inside it; a null parent together with true
        // fails here with NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBookRedpacketBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The id differs from the field name, so searching the layout for redPacketBg will not
            // find this view.
            id = R.id.chapter_end_red_packet_bg;
            YYImageView redPacketBg = ViewBindings.findChildViewById(rootView, id);
            if (redPacketBg == null) {
                break missingId;
            }

            id = R.id.chapter_end_red_packet_icon;
            YYImageView redPacketIcon = ViewBindings.findChildViewById(rootView, id);
            if (redPacketIcon == null) {
                break missingId;
            }

            id = R.id.chapter_end_red_packet_mask;
            View redPacketMask = ViewBindings.findChildViewById(rootView, id);
            if (redPacketMask == null) {
                break missingId;
            }

            id = R.id.chapter_end_red_packet_number;
            AppCompatTextView redPacketNumber = ViewBindings.findChildViewById(rootView, id);
            if (redPacketNumber == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout; a different root type throws
            // ClassCastException here.
            return new LayoutBookRedpacketBinding((ConstraintLayout) rootView, redPacketBg,
                    redPacketIcon, redPacketMask, redPacketNumber);
        }
        // Only the first id found missing is reported, since the block is left at the first null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
