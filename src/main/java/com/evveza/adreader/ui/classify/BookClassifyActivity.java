/*
 * Hosts a classification screen for a classify id and trace key passed as intent extras, with a
 * back button and a night-mode mask. On first creation it adds the fragment built by
 * ClassifyFactory to the root container; after recreation the fragment manager restores it, so no
 * second copy is added. Each resume reapplies the mask and navigation-bar color from the current
 * read settings.
 */
package com.evveza.adreader.ui.classify;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.ui.ClassifyFactory;

import com.gyf.immersionbar.ImmersionBar;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.ui.main.bookclassify.BookClassifyFragment;
import com.evveza.adreader.ui.read.ReadStateManager;

public class BookClassifyActivity extends BaseActivity {

    private static final String CLASSIFY_ID_EXTRA = "CLASSIFY_ID";

    private static final String TRACE_KEY_EXTRA = "CLASSIFY_TRACE_KEY";

    /**
     * Both values travel as string extras that onCreate reads back under the same keys.
     */
    public static void start(Activity activity, String classifyId, String traceKey) {
        Intent intent = new Intent(activity, BookClassifyActivity.class);
        intent.putExtra(CLASSIFY_ID_EXTRA, classifyId);
        intent.putExtra(TRACE_KEY_EXTRA, traceKey);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_book_classify);

        ImmersionBar.with(this).reset().transparentBar().fullScreen(false).init();

        // Empty strings are used only when there are no extras at all; a bundle lacking either key
        // yields null from getString.
        String classifyId = "";
        String traceKey = "";
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            classifyId = extras.getString(CLASSIFY_ID_EXTRA);
            traceKey = extras.getString(TRACE_KEY_EXTRA);
        }
        if (savedInstanceState == null) {
            Fragment fragment = ClassifyFactory.createClassifyFragment(classifyId, traceKey, true);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Tagged with BookClassifyFragment's class name, whatever concrete fragment the
            // factory returns.
            transaction.add(R.id.book_classify_root, fragment, BookClassifyFragment.class.getName());
            transaction.commit();
        }

        findViewById(R.id.book_classify_back).setOnClickListener(this::onBackClick);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Errors while reading settings are printed and leave the mask and bar color as they were.
        try {
            ReadSettingInfo readSettings = ReadStateManager.getInstance().getReadSettings();
            // Missing settings count as day mode, hiding the mask and using a white navigation
            // bar.
            if (readSettings != null && readSettings.isNight()) {
                findViewById(R.id.book_classify_mask).setVisibility(View.VISIBLE);
                setNavigationBarColorRes(R.color.readMenu);
            } else {
                findViewById(R.id.book_classify_mask).setVisibility(View.GONE);
                setNavigationBarColorRes(R.color.color_white);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    private void setNavigationBarColorRes(int color) {
        getWindow().setNavigationBarColor(getResources().getColor(color));
    }
}
