/*
 * Shows a single bookstore channel. It asks a BookStorePresenter to load the channel, then either
 * adds a BookStorePageFragment child for the returned feed page or shows a no-network or
 * no-content view. onViewCreated creates the presenter, parses the arguments, wires up the views
 * and calls reloadPage. The presenter answers through loadSuccess, loadErrorNoData or
 * loadErrorNoNet, each of which posts to the UI thread through YYHandler and dismisses the loading
 * dialog. Tapping either error view runs reloadPage again.
 */
package com.evveza.adreader.ui.main.bookstoresingle;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.evveza.adreader.R;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.ui.bookStorePageActivity.BookStoreContract;
import com.evveza.adreader.ui.bookStorePageActivity.BookStorePresenter;
import com.evveza.adreader.ui.main.bookstore.page.BookStorePageFragment;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.view.YYImageView;
import com.evveza.adreader.view.dlg.LoadingDialog;
import com.evveza.common.YYHandler;
import com.evveza.common.base.YYBasePageFragment;

import java.util.HashMap;

import app.feed.BookStoreData;

public class BookStoreSingleFragment extends YYBasePageFragment implements BookStoreContract.View2 {

    /**
     * The channel id is stored as a string and parsed to an int in onViewCreated.
     */
    private static final String CHAN_ID_KEY = "CHAN_ID";
    /**
     * Only the three-argument newInstance sets this, and it always sets it to true; it decides
     * which BookStorePageFragment factory is used.
     */
    private static final String HIDE_SEARCH_KEY = "hide_search";
    /**
     * When true, onViewCreated hides the top bar.
     */
    private static final String CLASSIFY_KEY = "classify";

    private FrameLayout pageGroup;
    private TextView barText;
    private ViewGroup noNetLayout;
    private ViewGroup noContentLayout;
    private LoadingDialog loadingDialog;
    /**
     * Built from the channel id in onViewCreated and used both by the page fragment and by the
     * search icon's tracking.
     */
    private String traceParam;
    private int channelId;
    private boolean hideSearch;
    private boolean classify;

    private BookStoreContract.Presenter presenter;

    private void showLoadingDialog() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.requestShow();
        }
    }

    private void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected int getResId() {
        return R.layout.module_fragment_main_book_store_page;
    }

    /**
     * With hideSearch set, the classify factory is used and receives the classify flag; otherwise
     * newInstance gets a fixed "0".
     */
    private void loadBookPage(int feedPageType) {
        BookStorePageFragment fragment;
        if (hideSearch) {
            fragment = BookStorePageFragment.newClassifyInstance(traceParam, channelId, feedPageType, classify);
        } else {
            fragment = BookStorePageFragment.newInstance(traceParam, channelId, feedPageType, "0");
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.book_store_page_group, fragment, BookStorePageFragment.class.getName());
        transaction.commitAllowingStateLoss();
    }

    /**
     * Each outcome hides the loading dialog and toggles the page group, so content and an error
     * view are not shown together.
     */
    private void showNoContent() {
        hideLoadingDialog();
        noContentLayout.setVisibility(View.VISIBLE);
        pageGroup.setVisibility(View.GONE);
    }

    private void showNoNet() {
        hideLoadingDialog();
        noNetLayout.setVisibility(View.VISIBLE);
        pageGroup.setVisibility(View.GONE);
    }

    /**
     * The bar title and the child's feed page type both come from the loaded data.
     */
    private void showContent(BookStoreData data) {
        hideLoadingDialog();
        pageGroup.setVisibility(View.VISIBLE);
        barText.setText(data.name);
        loadBookPage(data.feedPage);
    }

    /**
     * Opens the search screen by app URL with teqInfo as the last argument, and does nothing once
     * the fragment is detached.
     */
    private void onSearchClick(View view, String teqInfo) {
        if (getActivity() == null) {
            return;
        }
        AppInfoUtil.openUrl(getActivity(), "evveza://bookStore/search/", "", teqInfo);
    }

    private void onNoNetClick(View view) {
        reloadPage();
    }

    private void onNoContentClick(View view) {
        reloadPage();
    }

    /**
     * Both error views are hidden before the request, so a second failure shows only the matching
     * one again. The call depends on presenter already being filled through setPresenter.
     */
    private void reloadPage() {
        noNetLayout.setVisibility(View.GONE);
        noContentLayout.setVisibility(View.GONE);
        showLoadingDialog();
        presenter.loadChannel(channelId);
    }

    /**
     * Sets hide_search to true, so the page child comes from newClassifyInstance.
     */
    public static BookStoreSingleFragment newInstance(String traceInfo, String channId, boolean classify) {
        BookStoreSingleFragment fragment = new BookStoreSingleFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(HIDE_SEARCH_KEY, true);
        bundle.putBoolean(CLASSIFY_KEY, classify);
        bundle.putString(CHAN_ID_KEY, channId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Leaves hide_search and classify unset, so onViewCreated reads both as false: the bar shows
     * and BookStorePageFragment.newInstance is used.
     */
    public static BookStoreSingleFragment newInstance(String channId) {
        BookStoreSingleFragment fragment = new BookStoreSingleFragment();
        Bundle bundle = new Bundle();
        bundle.putString(CHAN_ID_KEY, channId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void loadErrorNoData(int code, String message) {
        if (getActivity() == null) {
            return;
        }
        // The view change is posted to the UI thread through YYHandler instead of running in
        // place.
        YYHandler.getInstance().runOnUi(this::showNoContent);
    }

    @Override
    public void loadErrorNoNet(int code, String message) {
        if (getActivity() == null) {
            return;
        }
        YYHandler.getInstance().runOnUi(this::showNoNet);
    }

    @Override
    public void loadSuccess(BookStoreData data) {
        // Also requires the inherited isAttached flag before a child fragment is added.
        if (getActivity() == null || !isAttached) {
            return;
        }
        YYHandler.getInstance().runOnUi(() -> showContent(data));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // the presenter hands itself back through setPresenter
        new BookStorePresenter(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            String channIdParam = bundle.getString(CHAN_ID_KEY);
            // A null or empty id leaves channelId at 0; a non-numeric string makes parseInt throw
            // NumberFormatException.
            if (!TextUtils.isEmpty(channIdParam)) {
                channelId = Integer.parseInt(channIdParam);
            }
            hideSearch = bundle.getBoolean(HIDE_SEARCH_KEY, false);
            classify = bundle.getBoolean(CLASSIFY_KEY, false);
        }

        loadingDialog = new LoadingDialog(getActivity(), 0);
        // Has to come after channelId is parsed, because the trace embeds it.
        traceParam = BiStoreEngine.getInstance().joinIdentifier("30",
                "30-2-6", "" + channelId);

        // Classify pages hide the whole top bar.
        if (classify) {
            mRootView.findViewById(R.id.book_store_page_bar).setVisibility(View.GONE);
        } else {
            mRootView.findViewById(R.id.book_store_page_bar).setVisibility(View.VISIBLE);
        }
        pageGroup = mRootView.findViewById(R.id.book_store_page_group);
        barText = mRootView.findViewById(R.id.book_store_page_bar_text);
        YYImageView searchView = mRootView.findViewById(R.id.book_store_page_search);
        searchView.setImageResource(R.drawable.vector_search_white);

        searchView.setTrackParamsAndShow("33-10-1",
                0, traceParam, new HashMap<>());
        searchView.setOnClickListener(this::onSearchClick);

        noNetLayout = mRootView.findViewById(R.id.view_no_net_layout);
        noContentLayout = mRootView.findViewById(R.id.view_no_content_layout);

        noNetLayout.setOnClickListener(this::onNoNetClick);
        noContentLayout.setOnClickListener(this::onNoContentClick);
        // The first load starts here and shows the loading dialog until one of the callbacks
        // arrives.
        reloadPage();
    }

    @Override
    public void setPresenter(BookStoreContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Empty; loading starts in onViewCreated instead.
     */
    @Override
    protected void onLazyLoad() {

    }
}
