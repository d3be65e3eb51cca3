/*
 * Binds the activity_phone_login layout, whose root is a NightConstraintLayout holding a CheckBox,
 * two EditText fields, four ImageViews, three plain Views, a ProgressBar and four text views.
 * inflate builds the tree, and bind resolves fifteen children by id, breaking out at the first
 * absent one. The root itself is stored twice, as rootView and as nightLayout. Every field is
 * final and set once in the private constructor, so a binding is tied to one inflated tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;
import com.evveza.adreader.view.nightview.NightConstraintLayout;

public final class ActivityPhoneLoginBinding implements ViewBinding {
    @NonNull
    private final NightConstraintLayout rootView;

    @NonNull
    public final CheckBox cbCheck;

    @NonNull
    public final EditText edCode;

    @NonNull
    public final EditText edPhone;

    @NonNull
    public final ImageView imageBack;

    @NonNull
    public final ImageView imageBackground;

    @NonNull
    public final ImageView imageClear;

    @NonNull
    public final ImageView imageText;

    @NonNull
    public final View line1;

    @NonNull
    public final View line2;

    @NonNull
    public final ProgressBar pbLoading;

    @NonNull
    public final AppCompatTextView textTitle;

    @NonNull
    public final AppCompatTextView tvCode;

    @NonNull
    public final AppCompatTextView tvLogin;

    @NonNull
    public final AppCompatTextView tvTip1;

    /**
     * nightLayout is the root view itself, not a child; it and getRoot() return the same object.
     */
    @NonNull
    public final NightConstraintLayout nightLayout;

    @NonNull
    public final View viewTitleBack;

    private ActivityPhoneLoginBinding(@NonNull NightConstraintLayout rootView,
            @NonNull CheckBox cbCheck, @NonNull EditText edCode, @NonNull EditText edPhone,
            @NonNull ImageView imageBack, @NonNull ImageView imageBackground,
            @NonNull ImageView imageClear, @NonNull ImageView imageText, @NonNull View line1,
            @NonNull View line2, @NonNull ProgressBar pbLoading, @NonNull AppCompatTextView textTitle,
            @NonNull AppCompatTextView tvCode, @NonNull AppCompatTextView tvLogin,
            @NonNull AppCompatTextView tvTip1, @NonNull NightConstraintLayout nightLayout,
            @NonNull View viewTitleBack) {
        this.rootView = rootView;
        this.cbCheck = cbCheck;
        this.edCode = edCode;
        this.edPhone = edPhone;
        this.imageBack = imageBack;
        this.imageBackground = imageBackground;
        this.imageClear = imageClear;
        this.imageText = imageText;
        this.line1 = line1;
        this.line2 = line2;
        this.pbLoading = pbLoading;
        this.textTitle = textTitle;
        this.tvCode = tvCode;
        this.tvLogin = tvLogin;
        this.tvTip1 = tvTip1;
        this.nightLayout = nightLayout;
        this.viewTitleBack = viewTitleBack;
    }

    @Override
    @NonNull
    public NightConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): no container params and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false keeps root as the NightConstraintLayout that bind
        // casts; attaching is done separately and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_phone_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPhoneLoginBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // Checks run in constructor-argument order, so when several views are absent the first
            // one in this sequence is the one reported.
            id = R.id.cb_check;
            CheckBox cbCheck = ViewBindings.findChildViewById(rootView, id);
            if (cbCheck == null) {
                break missingId;
            }

            id = R.id.ed_code;
            EditText edCode = ViewBindings.findChildViewById(rootView, id);
            if (edCode == null) {
                break missingId;
            }

            id = R.id.ed_phone;
            EditText edPhone = ViewBindings.findChildViewById(rootView, id);
            if (edPhone == null) {
                break missingId;
            }

            id = R.id.image_back;
            ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
            if (imageBack == null) {
                break missingId;
            }

            id = R.id.image_background;
            ImageView imageBackground = ViewBindings.findChildViewById(rootView, id);
            if (imageBackground == null) {
                break missingId;
            }

            id = R.id.image_clear;
            ImageView imageClear = ViewBindings.findChildViewById(rootView, id);
            if (imageClear == null) {
                break missingId;
            }

            id = R.id.image_text;
            ImageView imageText = ViewBindings.findChildViewById(rootView, id);
            if (imageText == null) {
                break missingId;
            }

            // This id comes from an R class other than the app's, while line2 below uses the app's
            // own R; the lookup matches only a child whose id equals this constant's value,
            // otherwise bind reports it as missing.
            id = com.facebook.R.id.line1;
            View line1 = ViewBindings.findChildViewById(rootView, id);
            if (line1 == null) {
                break missingId;
            }

            id = R.id.line2;
            View line2 = ViewBindings.findChildViewById(rootView, id);
            if (line2 == null) {
                break missingId;
            }

            id = R.id.pb_loading;
            ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
            if (pbLoading == null) {
                break missingId;
            }

            id = R.id.text_title;
            AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            id = R.id.tv_code;
            AppCompatTextView tvCode = ViewBindings.findChildViewById(rootView, id);
            if (tvCode == null) {
                break missingId;
            }

            id = R.id.tv_login;
            AppCompatTextView tvLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvLogin == null) {
                break missingId;
            }

            id = R.id.tv_tip1;
            AppCompatTextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
            if (tvTip1 == null) {
                break missingId;
            }

            // Taken by cast, not by lookup, between tv_tip1 and view_title_back; a root of another
            // type throws ClassCastException here, but only after the first fourteen lookups
            // succeed.
            NightConstraintLayout nightLayout = (NightConstraintLayout) rootView;

            id = R.id.view_title_back;
            View viewTitleBack = ViewBindings.findChildViewById(rootView, id);
            if (viewTitleBack == null) {
                break missingId;
            }

            // The root appears both as the first argument and as the second-to-last, once as
            // rootView and once as nightLayout.
            return new ActivityPhoneLoginBinding((NightConstraintLayout) rootView, cbCheck, edCode,
                    edPhone, imageBack, imageBackground, imageClear, imageText, line1, line2,
                    pbLoading, textTitle, tvCode, tvLogin, tvTip1, nightLayout, viewTitleBack);
        }
        // Example: with everything present except pb_loading, the break leaves id at
        // R.id.pb_loading, and the message is the fixed prefix followed by that id's
        // package:id/pb_loading name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
