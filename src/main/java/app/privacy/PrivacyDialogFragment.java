/*
 * Shows a named web page in a bottom sheet with a title bar and a close button. newInstance stores
 * the URL and title in the arguments bundle. onViewCreated reads them back, sets the status and
 * navigation bar colours, fills the title and loads the URL into the web view. onStart, which runs
 * once the dialog exists, sizes the sheet and shows or hides a night-mode mask.
 */
package app.privacy;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.evveza.common.YYUtils;
import com.evveza.common.base.YYBottomSheetDialogFragment;
import com.evveza.common.ui.YYWebView;
import com.evveza.sea.ad.AdEnvironment;
import com.evveza.sea.ad.R;

public class PrivacyDialogFragment extends YYBottomSheetDialogFragment {

    /**
     * Bundle keys shared by newInstance, which writes them, and onViewCreated, which reads them.
     */
    private static final String PRIVACY_URL_KEY = "privacy_url";
    private static final String PRIVACY_NAME_KEY = "privacy_name";

    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * Build the fragment through this factory so the URL and title travel in the arguments bundle,
     * where onViewCreated looks for them.
     */
    public static PrivacyDialogFragment newInstance(String url, String name) {
        PrivacyDialogFragment fragment = new PrivacyDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PRIVACY_URL_KEY, url);
        bundle.putString(PRIVACY_NAME_KEY, name);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the not-translucent dialog theme, which setStyle needs before the dialog is
        // created, so it is called here in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.YYAdDialogNotTranslucent);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the layout's root keeps none of a container's layout params;
        // the bottom sheet container is sized in onStart.
        return View.inflate(getContext(), R.layout.yyad_fragment_bottom_sheet_privacy, null);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The sheet view only exists once the dialog is showing, so sizing waits for onStart, and
        // it returns early when there is no dialog.
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        // The cast needs the dialog to be a BottomSheetDialog, and it throws ClassCastException
        // otherwise.
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
        // Looks up the Material bottom sheet container that wraps the inflated layout.
        View bottomSheetView = bottomSheetDialog.getDelegate()
                .findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (bottomSheetView == null || getActivity() == null) {
            return;
        }

        // If privacy_mask is absent, findViewById returns null and the call throws; the catch
        // keeps that from stopping the sizing below.
        try {
            if (AdEnvironment.isNightMode()) {
                bottomSheetView.findViewById(R.id.privacy_mask).setVisibility(View.VISIBLE);
            } else {
                bottomSheetView.findViewById(R.id.privacy_mask).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Clears the container's background, so the inflated layout's own background is the one
        // that shows.
        bottomSheetView.setBackgroundColor(Color.TRANSPARENT);
        // The sheet fills the screen except for a 108dp gap at the top.
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        // For example, a 2340 px tall screen at density 3 gives 108dp = 324 px, so the sheet is
        // 2016 px tall.
        int dialogHeight = screenHeight - YYUtils.dip2px(AdEnvironment.getContext(), 108f);
        ViewGroup.LayoutParams layoutParams = bottomSheetView.getLayoutParams();
        layoutParams.height = dialogHeight;
        bottomSheetView.setLayoutParams(layoutParams);
        // The peek height matches the full height, so the sheet opens fully shown instead of at a
        // partial height.
        BottomSheetBehavior.from(bottomSheetView).setPeekHeight(dialogHeight);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These stay empty only when there are no arguments; a bundle without the keys can still
        // yield null.
        String privacyUrl = "";
        String privacyName = "";
        Bundle arguments = getArguments();
        if (arguments != null) {
            privacyUrl = arguments.getString(PRIVACY_URL_KEY);
            privacyName = arguments.getString(PRIVACY_NAME_KEY);
        }
        // Night mode gets light status bar icons and a night navigation bar colour, and day mode
        // gets dark icons and white; failures are caught, so the page still loads.
        try {
            if (AdEnvironment.isNightMode()) {
                ImmersionBar.with(this).statusBarDarkFont(false).navigationBarColor(R.color.yyad_color_night).init();
            } else {
                ImmersionBar.with(this).statusBarDarkFont(true).navigationBarColor(R.color.yyad_color_white).init();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        TextView titleText = view.findViewById(R.id.privacy_title);
        titleText.setText(privacyName);

        view.findViewById(R.id.privacy_close).setOnClickListener(this::onCloseClick);
        YYWebView yyWebView = view.findViewById(R.id.privacy_webview);
        // The web view is set up before loadUrl is called.
        yyWebView.init();
        yyWebView.loadUrl(privacyUrl);
    }
}
