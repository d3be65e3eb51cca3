/*
 * Opens a secondary bookstore screen that hosts one BookStoreFragment built from the parameters
 * passed to start. start packs the parameters into a nested Bundle under BUNDLE_KEY, and
 * initFragment reads that Bundle back. initFragment adds the fragment under a fixed tag, or reuses
 * one the FragmentManager already holds. Each onResume reapplies the night or day look from the
 * current read settings.
 */
package com.evveza.adreader.ui.main.bookstore.second;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.gyf.immersionbar.ImmersionBar;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.ui.main.bookstore.BookStoreFragment;
import com.evveza.adreader.ui.read.ReadStateManager;
import com.evveza.adreader.util.AppInfoUtil;

public class SecondBookStoreActivity extends BaseActivity {
    /**
     * Tag used to find a fragment that was already added, such as one restored after recreation,
     * so it is not added twice.
     */
    final String tag = "SecondBookStoreActivity";
    /**
     * The values travel inside one Bundle stored as a single extra, and
     * BookStoreFragment.newInstance receives that whole Bundle.
     */
    public static void start(Activity activity, String channelIds, String choiceId, String blockPrefer, String trace, int level) {
        Intent intent = new Intent(activity, SecondBookStoreActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("KEY_CHANNEL_IDS", channelIds);
        bundle.putString("KEY_CHOICE_ID", choiceId);
        bundle.putString("KEY_BLOCK_PREFER", blockPrefer);
        bundle.putString("KEY_TRACE", trace);
        bundle.putInt("KEY_LEVEL", level);
        intent.putExtra(BUNDLE_KEY, bundle);
        activity.startActivity(intent);
    }

    private final static String BUNDLE_KEY = "KEY_BUNDLE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_second_book_store);
        ImmersionBar.with(this).transparentStatusBar().init();
        initFragment();
    }

    private void initFragment() {
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra(BUNDLE_KEY);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After a configuration change the manager restores the fragment under this tag, so
        // looking it up first avoids stacking a second copy.
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = BookStoreFragment.newInstance(bundle);
        }
        // A restored fragment is already added, so this transaction runs only for a freshly
        // created one.
        if (!fragment.isAdded()) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.second_book_store_root, fragment, tag);
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        applyNightMode();
    }

    /**
     * Night mode shows a mask view and switches the navigation bar colour; a null settings object
     * counts as day mode. Any exception is printed and the screen keeps its current look.
     */
    public void applyNightMode() {
        try {
            ReadSettingInfo settings = ReadStateManager.getInstance().getReadSettings();
            if (settings != null && settings.isNight()) {
                findViewById(R.id.second_book_store_mask).setVisibility(View.VISIBLE);
                AppInfoUtil.setNavigationBarColor(R.color.readMenu, this);
            } else {
                findViewById(R.id.second_book_store_mask).setVisibility(View.GONE);
                AppInfoUtil.setNavigationBarColor(R.color.color_white, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
