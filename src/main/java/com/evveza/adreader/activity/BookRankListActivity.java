package com.evveza.adreader.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.ui.main.rankListnew.RankListFragment;

/**
 * The rank lists as a screen of their own (activity_book_rank_list), with a back button; the list
 * is the main tab's RankListFragment.
 */
public class BookRankListActivity extends BaseActivity {

    private static final String KEY_SOURCE = "source";

    public static void start(Context context, String source) {
        Intent intent = new Intent(context, BookRankListActivity.class);
        intent.putExtra(KEY_SOURCE, source == null ? "" : source);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_rank_list);
        if (savedInstanceState == null) {
            String source = getIntent().getStringExtra(KEY_SOURCE);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.rl_rank_list, RankListFragment.newInstance(true, source == null ? "" : source))
                    .commit();
        }
    }
}
