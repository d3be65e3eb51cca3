/*
 * Inflates the two-slot special item layout and exposes its left and right FrameLayout containers
 * and their ImageViews. bind looks up the four views below the root in a fixed order: left
 * container, right container, left picture, right picture. It stops at the first absent view by
 * throwing from missingId. The LinearLayout root is cast and the binding built only after all four
 * are found, so a returned binding holds no null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ifnovel.read.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the static XML layout `R.layout.fragment_book_store_item_type_special_two`.
 */
public final class BookStoreItemTypeSpecialTwoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout specialContainLeft;

    @NonNull
    public final FrameLayout specialContainRight;

    @NonNull
    public final ImageView specialLeftPic;

    @NonNull
    public final ImageView specialRightPic;

    /**
     * Private, so instances come only from bind after every lookup has succeeded.
     */
    private BookStoreItemTypeSpecialTwoBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout specialContainLeft,
            @NonNull FrameLayout specialContainRight,
            @NonNull ImageView specialLeftPic,
            @NonNull ImageView specialRightPic) {
        this.rootView = rootView;
        this.specialContainLeft = specialContainLeft;
        this.specialContainRight = specialContainRight;
        this.specialLeftPic = specialLeftPic;
        this.specialRightPic = specialRightPic;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookStoreItemTypeSpecialTwoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookStoreItemTypeSpecialTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated detached and then optionally added to parent. Passing
        // attachToParent true with a null parent throws on addView.
        View root = inflater.inflate(R.layout.fragment_book_store_item_type_special_two, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookStoreItemTypeSpecialTwoBinding bind(@NonNull View rootView) {
        // id is reused for each lookup so that every failure branch reports the id it just
        // searched for. For example, if both containers exist but special_left_pic does not, the
        // third check fires, the message names special_left_pic, and special_right_pic is never
        // searched.
        int id;

        id = R.id.item_special_contain_left;
        // The assignment casts the generic result, so a view with this id that is not a
        // FrameLayout throws ClassCastException here, not a missing-id error.
        FrameLayout specialContainLeft = ViewBindings.findChildViewById(rootView, id);
        if (specialContainLeft == null) {
            return missingId(rootView, id);
        }

        id = R.id.item_special_contain_right;
        FrameLayout specialContainRight = ViewBindings.findChildViewById(rootView, id);
        if (specialContainRight == null) {
            return missingId(rootView, id);
        }

        id = R.id.special_left_pic;
        ImageView specialLeftPic = ViewBindings.findChildViewById(rootView, id);
        if (specialLeftPic == null) {
            return missingId(rootView, id);
        }

        id = R.id.special_right_pic;
        ImageView specialRightPic = ViewBindings.findChildViewById(rootView, id);
        if (specialRightPic == null) {
            return missingId(rootView, id);
        }

        // Throws ClassCastException if the layout root is not a LinearLayout.
        return new BookStoreItemTypeSpecialTwoBinding((LinearLayout) rootView, specialContainLeft, specialContainRight, specialLeftPic, specialRightPic);
    }

    @NonNull
    private static BookStoreItemTypeSpecialTwoBinding missingId(@NonNull View rootView, int missingId) {
        final String missingIdName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
