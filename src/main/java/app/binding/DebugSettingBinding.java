/*
 * Binds the debug settings page to eighteen public typed fields. The page is a scrolling root
 * holding five buttons, a JSON edit field, three image views, three RelativeLayout containers, a
 * seek bar and several text labels. inflate creates the view tree from debug_setting_page, and
 * bind looks up each child by id in declaration order. It returns an instance only when all
 * eighteen lookups succeed and throws on the first missing one. The fields are final and public,
 * so callers work with the views directly; this class only locates them and sets no listeners or
 * values.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeEditText;
import com.ifnovel.read.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DebugSettingBinding implements ViewBinding {
    /**
     * The root is a NestedScrollView; bind casts the passed view to that type, so binding a view
     * whose outermost element differs throws ClassCastException.
     */
    @NonNull
    private final NestedScrollView root;

    @NonNull
    public final ShapeButton btnApplyChange;

    @NonNull
    public final ShapeButton btnClearFull;

    @NonNull
    public final ShapeButton btnDecrease;

    @NonNull
    public final ShapeButton btnFacebookReportDebug;

    @NonNull
    public final ShapeButton btnIncrease;

    @NonNull
    public final ShapeEditText etJson;

    @NonNull
    public final ImageView ivAutoPage;

    @NonNull
    public final ImageView ivSwitchBanner;

    @NonNull
    public final ImageView ivSwitchScreen;

    @NonNull
    public final RelativeLayout rlAutoPage;

    @NonNull
    public final RelativeLayout rlLightContainer;

    @NonNull
    public final RelativeLayout rlScreen;

    /**
     * This class sets no range, value or listener on the seek bar; it and the btnDecrease,
     * btnIncrease and tvSeekBarValue views are handed over untouched, so keeping them consistent
     * is up to the code that uses the binding.
     */
    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final AppCompatTextView tvAutoTitle;

    @NonNull
    public final AppCompatTextView tvBannerTitle;

    @NonNull
    public final AppCompatTextView tvScreenTitle;

    @NonNull
    public final TextView tvSeekBarValue;

    @NonNull
    public final TextView tvTitle;

    private DebugSettingBinding(@NonNull NestedScrollView root,
            @NonNull ShapeButton btnApplyChange, @NonNull ShapeButton btnClearFull,
            @NonNull ShapeButton btnDecrease, @NonNull ShapeButton btnFacebookReportDebug,
            @NonNull ShapeButton btnIncrease, @NonNull ShapeEditText etJson,
            @NonNull ImageView ivAutoPage, @NonNull ImageView ivSwitchBanner,
            @NonNull ImageView ivSwitchScreen, @NonNull RelativeLayout rlAutoPage,
            @NonNull RelativeLayout rlLightContainer, @NonNull RelativeLayout rlScreen,
            @NonNull SeekBar seekBar, @NonNull AppCompatTextView tvAutoTitle,
            @NonNull AppCompatTextView tvBannerTitle, @NonNull AppCompatTextView tvScreenTitle,
            @NonNull TextView tvSeekBarValue, @NonNull TextView tvTitle) {
        this.root = root;
        this.btnApplyChange = btnApplyChange;
        this.btnClearFull = btnClearFull;
        this.btnDecrease = btnDecrease;
        this.btnFacebookReportDebug = btnFacebookReportDebug;
        this.btnIncrease = btnIncrease;
        this.etJson = etJson;
        this.ivAutoPage = ivAutoPage;
        this.ivSwitchBanner = ivSwitchBanner;
        this.ivSwitchScreen = ivSwitchScreen;
        this.rlAutoPage = rlAutoPage;
        this.rlLightContainer = rlLightContainer;
        this.rlScreen = rlScreen;
        this.seekBar = seekBar;
        this.tvAutoTitle = tvAutoTitle;
        this.tvBannerTitle = tvBannerTitle;
        this.tvScreenTitle = tvScreenTitle;
        this.tvSeekBarValue = tvSeekBarValue;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return root;
    }

    @NonNull
    public static DebugSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the page detached and without parent layout params; suitable when the caller
        // places the root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DebugSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and attaching by hand afterward keeps bind working on
        // the page's own root rather than on parent. attachToParent true with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.debug_setting_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DebugSettingBinding bind(@NonNull View rootView) {
        int id;
        // Each step writes id before its lookup, so a break leaves id on the failing view.
        // Example: if tvSeekBarValue is missing, the sixteen lookups before it succeed, id is left
        // as R.id.tvSeekBarValue, and control jumps past the constructor call to the throw.
        missingId: {
            id = R.id.btn_apply_change;
            ShapeButton btnApplyChange = ViewBindings.findChildViewById(rootView, id);
            if (btnApplyChange == null) {
                break missingId;
            }

            id = R.id.btn_clear_full;
            ShapeButton btnClearFull = ViewBindings.findChildViewById(rootView, id);
            if (btnClearFull == null) {
                break missingId;
            }

            // Ids here mix camelCase (btnDecrease, seekBar, tvTitle) and snake_case; each R.id
            // constant takes its name from the layout's android:id spelling, so renaming an id in
            // the layout breaks compilation here until this line matches.
            id = R.id.btnDecrease;
            ShapeButton btnDecrease = ViewBindings.findChildViewById(rootView, id);
            if (btnDecrease == null) {
                break missingId;
            }

            id = R.id.btn_facebook_report_debug;
            ShapeButton btnFacebookReportDebug = ViewBindings.findChildViewById(rootView, id);
            if (btnFacebookReportDebug == null) {
                break missingId;
            }

            id = R.id.btnIncrease;
            ShapeButton btnIncrease = ViewBindings.findChildViewById(rootView, id);
            if (btnIncrease == null) {
                break missingId;
            }

            id = R.id.et_json;
            // The generic lookup casts without a check, so the layout must hold a ShapeEditText,
            // or a subclass, under et_json; a plain EditText there throws ClassCastException at
            // this assignment.
            ShapeEditText etJson = ViewBindings.findChildViewById(rootView, id);
            if (etJson == null) {
                break missingId;
            }

            id = R.id.iv_auto_page;
            ImageView ivAutoPage = ViewBindings.findChildViewById(rootView, id);
            if (ivAutoPage == null) {
                break missingId;
            }

            id = R.id.iv_switch_banner;
            ImageView ivSwitchBanner = ViewBindings.findChildViewById(rootView, id);
            if (ivSwitchBanner == null) {
                break missingId;
            }

            id = R.id.iv_switch_screen;
            ImageView ivSwitchScreen = ViewBindings.findChildViewById(rootView, id);
            if (ivSwitchScreen == null) {
                break missingId;
            }

            id = R.id.rl_auto_page;
            RelativeLayout rlAutoPage = ViewBindings.findChildViewById(rootView, id);
            if (rlAutoPage == null) {
                break missingId;
            }

            id = R.id.rl_light_container;
            RelativeLayout rlLightContainer = ViewBindings.findChildViewById(rootView, id);
            if (rlLightContainer == null) {
                break missingId;
            }

            id = R.id.rl_screen;
            RelativeLayout rlScreen = ViewBindings.findChildViewById(rootView, id);
            if (rlScreen == null) {
                break missingId;
            }

            id = R.id.seekBar;
            SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.tv_auto_title;
            AppCompatTextView tvAutoTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAutoTitle == null) {
                break missingId;
            }

            id = R.id.tv_banner_title;
            AppCompatTextView tvBannerTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvBannerTitle == null) {
                break missingId;
            }

            id = R.id.tv_screen_title;
            AppCompatTextView tvScreenTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvScreenTitle == null) {
                break missingId;
            }

            id = R.id.tvSeekBarValue;
            TextView tvSeekBarValue = ViewBindings.findChildViewById(rootView, id);
            if (tvSeekBarValue == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Argument order must match the constructor's parameters exactly; many neighbours
            // share a type (ShapeButton, ImageView, RelativeLayout, AppCompatTextView), so a swap
            // would compile and silently bind the wrong view.
            return new DebugSettingBinding((NestedScrollView) rootView, btnApplyChange,
                    btnClearFull, btnDecrease, btnFacebookReportDebug, btnIncrease, etJson,
                    ivAutoPage, ivSwitchBanner, ivSwitchScreen, rlAutoPage, rlLightContainer,
                    rlScreen, seekBar, tvAutoTitle, tvBannerTitle, tvScreenTitle, tvSeekBarValue,
                    tvTitle);
        }
        // Builds the message from the last id tried; getResourceName itself throws
        // Resources.NotFoundException if the id is unknown to rootView's resources, which would
        // replace the NullPointerException below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
