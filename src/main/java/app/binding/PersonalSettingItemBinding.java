/*
 * Inflates one personal setting row layout and binds its RelativeLayout root with six required
 * children: an arrow ImageView, name and state text views, and three plain Views. bind looks the
 * children up below the root in declaration order and throws a NullPointerException naming the
 * first missing id. The private constructor runs only after every lookup succeeds, so each public
 * final field is non-null for the binding's whole life.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.ifnovel.read.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the static XML layout `R.layout.item_personal_setting`.
 */
public final class PersonalSettingItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final AppCompatTextView tvItemName;

    @NonNull
    public final AppCompatTextView tvItemState;

    /**
     * This field and the two below it are plain Views, so their ids match any view class. Only the
     * arrow and the two text views restrict the class of the view they accept.
     */
    @NonNull
    public final View viewItemLine;

    @NonNull
    public final View viewItemSpace;

    @NonNull
    public final View viewRedDot;

    private PersonalSettingItemBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivArrow,
            @NonNull AppCompatTextView tvItemName,
            @NonNull AppCompatTextView tvItemState,
            @NonNull View viewItemLine,
            @NonNull View viewItemSpace,
            @NonNull View viewRedDot) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.tvItemName = tvItemName;
        this.tvItemState = tvItemState;
        this.viewItemLine = viewItemLine;
        this.viewItemSpace = viewItemSpace;
        this.viewRedDot = viewRedDot;
    }

    /**
     * Covariant override returning the RelativeLayout root, so callers avoid a cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PersonalSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root without LayoutParams from its layout attributes until it
        // is added to a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonalSettingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false. Attaching is a separate addView that throws if parent is
        // null while attachToParent is true.
        View root = inflater.inflate(R.layout.item_personal_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PersonalSettingItemBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so a failure names the exact view just searched. For
        // example, if view_item_space is missing, the first four lookups pass, the fifth throws
        // naming view_item_space, and view_red_dot is never looked up.
        int id;

        id = R.id.iv_arrow;
        // The generic lookup result is cast on assignment, so a non-ImageView carrying iv_arrow
        // throws ClassCastException here.
        ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
        if (ivArrow == null) {
            return missingId(rootView, id);
        }

        id = R.id.tv_item_name;
        AppCompatTextView tvItemName = ViewBindings.findChildViewById(rootView, id);
        if (tvItemName == null) {
            return missingId(rootView, id);
        }

        id = R.id.tv_item_state;
        AppCompatTextView tvItemState = ViewBindings.findChildViewById(rootView, id);
        if (tvItemState == null) {
            return missingId(rootView, id);
        }

        id = R.id.view_item_line;
        View viewItemLine = ViewBindings.findChildViewById(rootView, id);
        if (viewItemLine == null) {
            return missingId(rootView, id);
        }

        id = R.id.view_item_space;
        View viewItemSpace = ViewBindings.findChildViewById(rootView, id);
        if (viewItemSpace == null) {
            return missingId(rootView, id);
        }

        id = R.id.view_red_dot;
        View viewRedDot = ViewBindings.findChildViewById(rootView, id);
        if (viewRedDot == null) {
            return missingId(rootView, id);
        }

        // The cast throws ClassCastException if the layout root is not a RelativeLayout.
        return new PersonalSettingItemBinding((RelativeLayout) rootView, ivArrow, tvItemName, tvItemState, viewItemLine, viewItemSpace, viewRedDot);
    }

    @NonNull
    private static PersonalSettingItemBinding missingId(@NonNull View rootView, int missingId) {
        final String missingIdName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
