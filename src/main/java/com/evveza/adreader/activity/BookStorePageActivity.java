package com.evveza.adreader.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.ui.main.bookstore.page.BookStorePageFragment;

/**
 * A single book-store channel as its own screen (activity_book_store_page), opened for teen
 * accounts instead of the main tabs: the app-mode title bar with a quit button over one channel
 * page. Extras: "channelId", "feedPageType", "trace".
 */
public class BookStorePageActivity extends BaseActivity {

    public static final String KEY_CHANNEL_ID = "channelId";
    public static final String KEY_FEED_PAGE_TYPE = "feedPageType";
    public static final String KEY_TRACE = "trace";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_store_page);
        findViewById(R.id.app_mode_title_root).setVisibility(View.VISIBLE);
        findViewById(R.id.normal_title_root).setVisibility(View.GONE);
        TextView quit = findViewById(R.id.app_mode_quit_tv);
        quit.setText("\u9000\u51fa");
        quit.setOnClickListener(v -> finish());
        findViewById(R.id.top_tool_bar_back).setOnClickListener(v -> finish());
        if (savedInstanceState == null) {
            int channelId = getIntent().getIntExtra(KEY_CHANNEL_ID, 0);
            int feedPageType = getIntent().getIntExtra(KEY_FEED_PAGE_TYPE, 0);
            String trace = getIntent().getStringExtra(KEY_TRACE);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.book_store_page_layout,
                            BookStorePageFragment.newInstance(trace == null ? "teen" : trace, channelId, feedPageType, "0"))
                    .commit();
        }
    }
}
