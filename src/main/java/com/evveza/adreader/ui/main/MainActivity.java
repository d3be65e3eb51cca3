package com.evveza.adreader.ui.main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.share.ShareDialogFragment;
import com.evveza.adreader.ui.bookdetail.BookDetailActivity;
import com.evveza.adreader.ui.dialogFragment.PushGuideDialogFragment;
import com.evveza.adreader.ui.main.bookclassify.BookClassifyFragment;
import com.evveza.adreader.ui.main.bookstore.BookStoreFragment;
import com.evveza.adreader.ui.user.login2.NewLoginActivity;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.view.ToolBar;
import com.evveza.common.YYLog;
import com.evveza.common.database.DefaultKV;
import com.ifnovel.read.R;

import app.binding.ActivityMainBinding;

/**
 * The main screen: five bottom tabs (bookshelf, bookstore, classify, welfare, personal centre)
 * over one fragment container. A tab's page is created the first time the tab is chosen and kept
 * (hidden) while another tab shows. "evveza://tab/..." links choose a tab.
 */
public class MainActivity extends BaseActivity implements ShareDialogFragment.ShareListener {

    public static final int TAB_BOOKSHELF = 0;
    public static final int TAB_BOOKSTORE = 1;
    public static final int TAB_CLASSIFY = 2;
    public static final int TAB_WELFARE = 3;
    public static final int TAB_PERSONAL = 4;

    /**
     * The page of each tab. They are named, not referenced, so that a tab whose page is not in
     * the build yet shows an empty page instead of keeping the app from starting.
     */
    private static final String[] TAB_PAGES = {
            "com.evveza.adreader.ui.main.bookshelf.BookShelfFragment",
            "com.evveza.adreader.ui.main.bookstore.BookStoreFragment",
            "com.evveza.adreader.ui.main.bookclassify.BookClassifyFragment",
            "com.evveza.adreader.ui.main.welfare.BookWelfareFragment",
            "com.evveza.adreader.ui.main.personal.PersonalFragment",
    };

    /**
     * The path of an "evveza://tab/..." link for each tab.
     */
    private static final String[][] TAB_LINKS = {
            {"bookShelf"}, {"bookStore"}, {"bookClassify", "classify"}, {"bookWelfare"}, {"ucenter"},
    };

    private static final int[] TAB_TITLES = {
            R.string.main_tab_bookshelf, R.string.main_tab_bookstore, R.string.main_tab_classify,
            R.string.main_tab_welfare, R.string.main_tab_personal,
    };

    private static final int[] TAB_ICONS = {
            R.drawable.main_tab_bookshelf, R.drawable.main_tab_bookstore, R.drawable.main_tab_classify,
            R.drawable.main_tab_welfare, R.drawable.main_tab_personal,
    };

    private ActivityMainBinding binding;
    private ToolBar[] tabs;
    private int currentTab = -1;
    private boolean canShowSignDialog = true;

    public static Context getContextOf(MainActivity activity) {
        return activity == null ? EvveZaApplication.getContext() : activity;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        tabs = new ToolBar[]{binding.mainTab0, binding.mainTab1, binding.mainTab2,
                binding.mainTab3, binding.mainTab4};
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i].setTitleRes(TAB_TITLES[i]).setIconRes(TAB_ICONS[i]);
            tabs[i].setOnClickListener(v -> selectTab(index));
        }
        int tab = tabOfLink(getIntent().getData());
        selectTab(tab >= 0 ? tab : MainTabState.getInstance().getTabIndex());
        openLink(getIntent());
        // the push guide asks while notifications are off and the user has not agreed to push
        if (!AppInfoUtil.isNotificationEnabled(this)
                && !DefaultKV.getInstance(this).getValue("key_user_agree_push", false)) {
            new PushGuideDialogFragment().show(getSupportFragmentManager(), "push_guide");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        int tab = tabOfLink(intent.getData());
        if (tab >= 0) {
            selectTab(tab);
        }
        openLink(intent);
    }

    /**
     * What a link or a push names beyond the tab: the channel of the book store or classify tab
     * (evveza://bookStore/chan/3, evveza://tab/classify?id=5), the sign-in of
     * evveza://login/bookWelfare, the book of a push (extras p, the book, and s, its source).
     */
    private void openLink(Intent intent) {
        String book = intent.getStringExtra("p");
        if (!TextUtils.isEmpty(book) && TextUtils.isDigitsOnly(book)) {
            intent.removeExtra("p");
            String source = intent.getStringExtra("s");
            BookDetailActivity.start(this, Integer.parseInt(book), TextUtils.isEmpty(source) ? "push" : source);
        }
        Uri uri = intent.getData();
        int tab = tabOfLink(uri);
        if (tab < 0) {
            return;
        }
        String trace = intent.getStringExtra("trace");
        String name = uri.getPathSegments().get(0);
        String id = AppInfoUtil.linkId(uri, uri.getHost() + "/" + name, "channelId");
        Fragment page = getSupportFragmentManager().findFragmentByTag(tagOf(tab));
        if (!TextUtils.isEmpty(id) && TextUtils.isDigitsOnly(id)) {
            if (page instanceof BookStoreFragment) {
                ((BookStoreFragment) page).selectChannel(Integer.parseInt(id));
            } else if (page instanceof BookClassifyFragment) {
                ((BookClassifyFragment) page).selectChannel(Integer.parseInt(id), trace == null ? "" : trace);
            }
        }
        if ("login".equals(uri.getHost()) && !AppPrefDao.isLoggedIn()) {
            NewLoginActivity.start(this);
        }
    }

    /**
     * The tab a link names, or -1: evveza://tab/name and its tabV2, tabV3 and tabV4 forms, and
     * evveza://bookStore/chan, bookStore/classify, bookStore/bookWelfare and login/bookWelfare.
     */
    public static int tabOfLink(Uri uri) {
        if (uri == null || !"evveza".equals(uri.getScheme()) || uri.getHost() == null
                || uri.getPathSegments().isEmpty()) {
            return -1;
        }
        String host = uri.getHost();
        String name = uri.getPathSegments().get(0);
        if ("bookStore".equals(host) || "login".equals(host)) {
            name = "chan".equals(name) ? "bookStore" : name;
        } else if (!host.matches("tab(V[234])?")) {
            return -1;
        }
        for (int i = 0; i < TAB_LINKS.length; i++) {
            for (String link : TAB_LINKS[i]) {
                if (link.equals(name)) {
                    return i;
                }
            }
        }
        return -1;
    }

    public void selectTab(int index) {
        if (index < 0 || index >= tabs.length) {
            index = TAB_BOOKSHELF;
        }
        if (index == currentTab) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (currentTab >= 0) {
            Fragment shown = fm.findFragmentByTag(tagOf(currentTab));
            if (shown != null) {
                transaction.hide(shown);
            }
        }
        Fragment page = fm.findFragmentByTag(tagOf(index));
        if (page == null) {
            transaction.add(R.id.fragment_container, createPage(index), tagOf(index));
        } else {
            transaction.show(page);
        }
        transaction.commitNowAllowingStateLoss();
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
        currentTab = index;
        MainTabState.getInstance().setTabIndex(index);
    }

    private static String tagOf(int index) {
        return "main_tab_" + index;
    }

    private Fragment createPage(int index) {
        try {
            Fragment page = getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), TAB_PAGES[index]);
            page.setArguments(new Bundle());
            return page;
        } catch (Fragment.InstantiationException e) {
            YYLog.logE("MainActivity", "tab " + index + " has no page yet: " + TAB_PAGES[index]);
            return new Fragment();
        }
    }

    /**
     * Opens the welfare tab, where the treasure box is.
     */
    public void showTreasureBox() {
        selectTab(TAB_WELFARE);
        binding.treasureBoxContainer.setVisibility(View.VISIBLE);
    }

    /**
     * The height left to a page above the bottom bar; with isAdd the bar's height is included.
     */
    public int adjustLayoutHeight(boolean isAdd) {
        int height = binding.getRoot().getHeight();
        return isAdd ? height : height - binding.mainBottomRoot.getHeight();
    }

    public void setRootBackground(int color) {
        binding.getRoot().setBackgroundColor(color);
    }

    /**
     * Back from a benefit page: the welfare page reloads when it shows next.
     */
    public void resumeBenefit() {
        EvveZaApplication.isWelfareNeedRefresh = true;
    }

    public boolean isCanShowSignDialog() {
        return canShowSignDialog && currentTab == TAB_WELFARE;
    }

    /**
     * An ad is loading for a web page: the sign dialog waits until it is done.
     */
    public void notifyAdLoading() {
        canShowSignDialog = false;
    }

    @Override
    public void onDlgClose() {
    }

    /** The share sheet's book opens its detail. */
    @Override
    public void openBookDetail(int bookId) {
        BookDetailActivity.start(this, bookId, "share");
    }
}
