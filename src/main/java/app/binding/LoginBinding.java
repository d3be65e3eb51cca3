/*
 * Binds the activity_login layout, whose ConstraintLayout root holds a checkbox, two edit fields,
 * a constraint Group, several images, two plain Views, a progress bar and several text views.
 * inflate builds the tree and calls bind. bind resolves all seventeen children in a fixed order
 * and then calls the private constructor, so callers reach every view through a public final
 * field. The first missing child aborts binding with an exception naming it, and no partly filled
 * binding is returned.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class LoginBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final EditText codeEditText;

    @NonNull
    public final EditText phoneEditText;

    /**
     * Group is a constraint-layout helper, but it is looked up by id like any other view and must
     * be present for binding to succeed.
     */
    @NonNull
    public final Group qqWxLoginGroup;

    @NonNull
    public final ImageView appIconImage;

    @NonNull
    public final ImageView codeImage;

    @NonNull
    public final ImageView phoneImage;

    @NonNull
    public final View line1;

    @NonNull
    public final View line2;

    @NonNull
    public final ProgressBar loadingProgressBar;

    @NonNull
    public final ImageView phoneCleanImage;

    @NonNull
    public final AppCompatTextView changeText;

    @NonNull
    public final AppCompatTextView getCodeText;

    @NonNull
    public final AppCompatTextView okText;

    @NonNull
    public final AppCompatTextView qqLoginText;

    @NonNull
    public final AppCompatTextView tip1Text;

    @NonNull
    public final AppCompatTextView wxLoginText;

    /**
     * Only bind calls this, after every argument has been checked non-null. Many parameters share
     * a type, so the argument order at the call site is the only thing keeping each view in its
     * matching field.
     */
    private LoginBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBox,
            @NonNull EditText codeEditText, @NonNull EditText phoneEditText,
            @NonNull Group qqWxLoginGroup, @NonNull ImageView appIconImage,
            @NonNull ImageView codeImage, @NonNull ImageView phoneImage, @NonNull View line1,
            @NonNull View line2, @NonNull ProgressBar loadingProgressBar,
            @NonNull ImageView phoneCleanImage, @NonNull AppCompatTextView changeText,
            @NonNull AppCompatTextView getCodeText, @NonNull AppCompatTextView okText,
            @NonNull AppCompatTextView qqLoginText, @NonNull AppCompatTextView tip1Text,
            @NonNull AppCompatTextView wxLoginText) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.codeEditText = codeEditText;
        this.phoneEditText = phoneEditText;
        this.qqWxLoginGroup = qqWxLoginGroup;
        this.appIconImage = appIconImage;
        this.codeImage = codeImage;
        this.phoneImage = phoneImage;
        this.line1 = line1;
        this.line2 = line2;
        this.loadingProgressBar = loadingProgressBar;
        this.phoneCleanImage = phoneCleanImage;
        this.changeText = changeText;
        this.getCodeText = getCodeText;
        this.okText = okText;
        this.qqLoginText = qqLoginText;
        this.tip1Text = tip1Text;
        this.wxLoginText = wxLoginText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so no layout params come from a container and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Supplying parent with false gives the root layout params derived from parent without
        // attaching it. Attaching here instead would make inflate return the parent, which bind
        // would then search as if it were the layout root.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        // When this flag is true, parent must not be null, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one leaves the block with its id.
        int id;
        missingId: {
            // Lookups run top to bottom, so if several children are absent, only the first one in
            // this order is reported.
            id = R.id.cb_check;
            // The search covers all descendants of rootView. The result is cast to CheckBox at
            // assignment, so a view of another class with this id throws ClassCastException rather
            // than being treated as missing.
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.et_code;
            EditText codeEditText = ViewBindings.findChildViewById(rootView, id);
            if (codeEditText == null) {
                break missingId;
            }

            id = R.id.et_phone;
            EditText phoneEditText = ViewBindings.findChildViewById(rootView, id);
            if (phoneEditText == null) {
                break missingId;
            }

            id = R.id.g_qq_wx_login;
            Group qqWxLoginGroup = ViewBindings.findChildViewById(rootView, id);
            if (qqWxLoginGroup == null) {
                break missingId;
            }

            id = R.id.iv_app_icon;
            ImageView appIconImage = ViewBindings.findChildViewById(rootView, id);
            if (appIconImage == null) {
                break missingId;
            }

            id = R.id.iv_code;
            ImageView codeImage = ViewBindings.findChildViewById(rootView, id);
            if (codeImage == null) {
                break missingId;
            }

            id = R.id.iv_phone;
            ImageView phoneImage = ViewBindings.findChildViewById(rootView, id);
            if (phoneImage == null) {
                break missingId;
            }

            // This id is taken from com.facebook.R rather than the app's own R. The lookup
            // succeeds only if the layout's view carries that same resource id value.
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
            ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (loadingProgressBar == null) {
                break missingId;
            }

            id = R.id.phone_clean;
            ImageView phoneCleanImage = ViewBindings.findChildViewById(rootView, id);
            if (phoneCleanImage == null) {
                break missingId;
            }

            id = R.id.tv_change;
            AppCompatTextView changeText = ViewBindings.findChildViewById(rootView, id);
            if (changeText == null) {
                break missingId;
            }

            id = R.id.tv_get_code;
            AppCompatTextView getCodeText = ViewBindings.findChildViewById(rootView, id);
            if (getCodeText == null) {
                break missingId;
            }

            id = R.id.tv_ok;
            AppCompatTextView okText = ViewBindings.findChildViewById(rootView, id);
            if (okText == null) {
                break missingId;
            }

            id = R.id.tv_qq_login;
            AppCompatTextView qqLoginText = ViewBindings.findChildViewById(rootView, id);
            if (qqLoginText == null) {
                break missingId;
            }

            id = R.id.tv_tip1;
            AppCompatTextView tip1Text = ViewBindings.findChildViewById(rootView, id);
            if (tip1Text == null) {
                break missingId;
            }

            id = R.id.tv_wx_login;
            AppCompatTextView wxLoginText = ViewBindings.findChildViewById(rootView, id);
            if (wxLoginText == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups found a view. The cast requires the layout's
            // top element to be a ConstraintLayout, and the argument order must match the
            // constructor's parameters one for one.
            return new LoginBinding((ConstraintLayout) rootView, checkBox, codeEditText, phoneEditText, qqWxLoginGroup, appIconImage, codeImage, phoneImage, line1, line2, loadingProgressBar, phoneCleanImage, changeText, getCodeText, okText, qqLoginText, tip1Text, wxLoginText);
        }
        // id holds the id of the first child that was not found, and getResourceName expands it to
        // package:type/entry form. An id these resources do not know would raise
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception reports that the layout lacks a required child. Because the constructor
        // never ran, no LoginBinding exists on this path.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
