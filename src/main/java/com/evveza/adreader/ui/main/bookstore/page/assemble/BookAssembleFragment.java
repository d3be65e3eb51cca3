/*
 * Shows one bookstore channel by placing a BookstoreAssembleFragment child in the layout, with a
 * title bar, a search button and a closable floating icon. onViewCreated reads the channel id and
 * title from the arguments that newInstance built. It stops early when the id is missing or not
 * positive; otherwise it creates the loading dialog, which the child shows and hides through a
 * ProgressView callback. Each time the page becomes visible, through onResume or onHiddenChanged,
 * it reports a channel show event and calls showFloatingIcon. The iconLoaded and iconClosed flags
 * keep the icon from loading twice or reappearing after the user closes it.
 */
package com.evveza.adreader.ui.main.bookstore.page.assemble;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.evveza.adreader.R;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.ui.main.ProgressView;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.util.cache.TabConfigManager;
import com.evveza.adreader.util.http.ImageLoader;
import com.evveza.adreader.view.YYImageView;
import com.evveza.adreader.view.dlg.LoadingDialog;
import com.evveza.common.base.YYBasePageFragment;
import com.evveza.common.ui.recycle.inter.OnTimeClickListener;

import java.util.HashMap;

/**
 * Channel page that hosts a BookstoreAssembleFragment child for one channel id. It also has a
 * title bar, a search entry and an optional floating icon driven by TabConfigManager's
 * tabConfig.bookStoreTab.
 */
public class BookAssembleFragment extends YYBasePageFragment {

    /**
     * Set once showFloatingIcon has loaded the image and made the group visible, so later visits
     * only report a show.
     */
    private boolean iconLoaded;
    /**
     * Set by the close button; after that, showFloatingIcon does nothing for this fragment
     * instance.
     */
    private boolean iconClosed;
    private YYImageView floatingIcon;
    private ViewGroup floatingIconGroup;
    private LoadingDialog loadingDialog;
    /**
     * Read from the "id" argument in onViewCreated; it stays 0 when the arguments are missing, and
     * reportChannelShow then sends "0".
     */
    private int channelId;

    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected int getResId() {
        return R.layout.fragment_book_assemble;
    }

    /**
     * Runs only at the end of onViewCreated, so with missing arguments or a non-positive id
     * floatingIcon stays null, which showFloatingIcon checks for.
     */
    private void initFloatingIcons() {
        floatingIconGroup = mRootView.findViewById(R.id.book_rank_floating_icon_group);
        floatingIcon = mRootView.findViewById(R.id.book_rank_floating_icon);
        floatingIcon.setTrackParams("30-7-1", 2, "", new HashMap<>());
        // The image loads here only when the tab config is present; making the group visible is
        // left to showFloatingIcon.
        if (TabConfigManager.getInstance().tabConfig != null && TabConfigManager.getInstance().tabConfig.bookStoreTab != null) {
            ImageLoader.loadImageDefault(getActivity(), TabConfigManager.getInstance().tabConfig.bookStoreTab.imageUrl, floatingIcon);
        }
        floatingIcon.setOnClickListener(this::onFloatingIconClick);
        YYImageView closeIcon = mRootView.findViewById(R.id.book_rank_floating_close);
        closeIcon.setTrackParams("30-7-2", 2, "30-14-1", new HashMap<>());
        // The close icon is captured so its click track URL can be fetched when it is tapped.
        closeIcon.setOnClickListener((view) -> onFloatingCloseClick(closeIcon, view));
    }

    private void onFloatingIconClick(View view) {
        // The jump target lives in the tab config, so a click does nothing if that config is null
        // at click time.
        if (getActivity() == null || TabConfigManager.getInstance().tabConfig == null || TabConfigManager.getInstance().tabConfig.bookStoreTab == null) {
            return;
        }
        String url = floatingIcon.getClickTrackUrl();
        AppInfoUtil.openUrl(getActivity(), TabConfigManager.getInstance().tabConfig.bookStoreTab.jumpUrl,
                "", url);
    }

    /**
     * Hides the icon and its close button together; nothing makes them visible again, because
     * iconClosed blocks showFloatingIcon.
     */
    private void onFloatingCloseClick(YYImageView closeIcon, View view) {
        iconClosed = true;
        closeIcon.getClickTrackUrl();
        floatingIconGroup.setVisibility(View.GONE);
    }

    /**
     * Empty; setup happens in onViewCreated instead.
     */
    @Override
    protected void onLazyLoad() {

    }

    /**
     * Stores the channel id under "id" and the title under "title", the keys onViewCreated reads
     * back.
     */
    public static BookAssembleFragment newInstance(int channId, String title) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", channId);
        bundle.putString("title", title);
        BookAssembleFragment fragment = new BookAssembleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void reportChannelShow() {
        HashMap<String, String> map = new HashMap<>();
        map.put("channelId", String.valueOf(channelId));
        BiStoreEngine.getInstance().addBiData("30-14-1", "show",
                BiStoreEngine.getInstance().buildQueryMap(0, "", map));
    }

    /**
     * Requires all of these: not hidden, a tab config with a bookStoreTab, an attached activity,
     * not closed by the user, and initFloatingIcons already run. reportShow fires on every call
     * that qualifies, but the image load and the visibility change happen only the first time.
     */
    private void showFloatingIcon() {
        if (!isHidden() && TabConfigManager.getInstance().tabConfig != null && TabConfigManager.getInstance().tabConfig.bookStoreTab != null &&
                getActivity() != null && !iconClosed && floatingIcon != null) {
            floatingIcon.reportShow();
            if (!iconLoaded) {
                ImageLoader.loadImageDefault(getActivity(), TabConfigManager.getInstance().tabConfig.bookStoreTab.imageUrl, floatingIcon);
                floatingIconGroup.setVisibility(View.VISIBLE);
                iconLoaded = true;
            }
        }
    }

    private void showLoadingDialog() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.requestShow();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Without an activity, both the icon update and the show report are skipped.
        if (getActivity() == null) {
            return;
        }
        if (!hidden) {
            showFloatingIcon();
            reportChannelShow();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // When resumed while hidden nothing is reported; onHiddenChanged(false) reports once the
        // page is shown.
        if (!isHidden()){
            reportChannelShow();
            showFloatingIcon();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        channelId = bundle.getInt("id");
        // A zero or negative id leaves the title, child fragment, search and floating icon unset,
        // so the page stays empty.
        if (channelId <= 0) {
            return;
        }
        TextView titleView = view.findViewById(R.id.book_assemble_title);
        String title = bundle.getString("title");
        // A null or empty title keeps whatever text the layout gives the title view.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        // The dialog is shown before the child exists; the child later dismisses it through
        // hideProDialog.
        loadingDialog = new LoadingDialog(getActivity(), 0);
        showLoadingDialog();
        BookstoreAssembleFragment fragment = BookstoreAssembleFragment.Companion.newInstance(channelId,
                "30-14-1", 3);
        fragment.setProgressDlgListener(new ProgressView() {
            @Override
            public void hideProDialog() {
                dismissLoadingDialog();
            }

            @Override
            public void showProDialog() {
                showLoadingDialog();
            }
        });
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.book_assemble_fragment, fragment);
        // commitAllowingStateLoss lets the transaction go through even after state has been saved,
        // and the transaction may be lost on restore.
        transaction.commitAllowingStateLoss();

        // Logs a click event before opening the search screen by its app URL.
        view.findViewById(R.id.book_assemble_search).setOnClickListener(new OnTimeClickListener() {
            @Override
            public void onTimeClick(View v) {
                BiStoreEngine.getInstance().addBiData("44-1-1", "click",
                        BiStoreEngine.getInstance().buildQueryMap(0, "30-14-1", new HashMap<>()));
                AppInfoUtil.openUrl(getActivity(), "evveza://bookStore/search/", "",
                        "44-1-1");
            }
        });
        initFloatingIcons();
    }
}
