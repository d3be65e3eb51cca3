package com.evveza.adreader.ui.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.ui.search.adapter.HotSearchAdapter;
import com.evveza.adreader.ui.search.associate.SearchAssociateFragment;
import com.evveza.adreader.ui.search.result.SearchResultFragment;
import com.evveza.adreader.ui.search.viewmodel.SearchViewModel;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.library.adapter.base.BaseQuickAdapter;
import com.evveza.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import app.binding.ActivitySearchPageBinding;
import app.model3.SearchResponse;

/**
 * The search screen: a search box, the stored search history and the server's hot words; typing
 * shows suggestions (SearchAssociateFragment) and submitting shows results (SearchResultFragment),
 * both in search_container over the start page.
 */
public class SearchPageActivity extends BaseActivity
        implements SearchAssociateFragment.AssociateListener, SearchResultFragment.SearchKeywordProvider {

    public static final String EXTRA_KEYWORD = "search_keyword";
    public static final String EXTRA_TRACE = "search_trace";

    private static final String TAG_ASSOCIATE = "search_associate";
    private static final String TAG_RESULT = "search_result";

    /** Kotlin-style companion, so callers can write {@code SearchPageActivity.Companion.start(...)}. */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /**
         * Opens the search screen. A non-empty keyword is searched at once; trace is passed on to
         * the fragments for reporting.
         */
        public void start(Context context, String keyword, String trace) {
            if (context == null) return;
            Intent intent = new Intent(context, SearchPageActivity.class);
            intent.putExtra(EXTRA_KEYWORD, keyword == null ? "" : keyword);
            intent.putExtra(EXTRA_TRACE, trace == null ? "" : trace);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    private ActivitySearchPageBinding binding;
    private String trace = "";
    private final HotSearchAdapter hotSearchAdapter = new HotSearchAdapter();
    private final HistoryAdapter historyAdapter = new HistoryAdapter();
    /** Set while the box text is changed by code, so the watcher does not open suggestions. */
    private boolean settingText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySearchPageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent intent = getIntent();
        String keyword = intent.getStringExtra(EXTRA_KEYWORD);
        String t = intent.getStringExtra(EXTRA_TRACE);
        trace = t == null ? "" : t;

        binding.backIv.setOnClickListener(v -> onBackPressed());
        binding.searchClearIv.setOnClickListener(v -> {
            binding.searchEt.setText("");
            showStartPage();
        });
        binding.searchTv.setOnClickListener(v -> submit(currentText()));
        binding.historyDeleteIv.setOnClickListener(v -> {
            AppPrefDao.clearUserSearchHistory();
            loadHistory();
        });
        binding.searchEt.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN)) {
                submit(currentText());
                return true;
            }
            return false;
        });
        binding.searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString().trim();
                binding.searchClearIv.setVisibility(text.isEmpty() ? View.GONE : View.VISIBLE);
                if (settingText) return;
                if (text.isEmpty()) {
                    showStartPage();
                } else {
                    showAssociate(text);
                }
            }
        });

        binding.searchHistoryRv.setLayoutManager(new FlexBoxLayoutMaxLinesManager(this));
        binding.searchHistoryRv.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener((adapter, view, position) -> submit(historyAdapter.getItem(position)));

        binding.hotSearchRv.setLayoutManager(new FlexBoxLayoutMaxLinesManager(this));
        binding.hotSearchRv.setAdapter(hotSearchAdapter);
        hotSearchAdapter.setOnItemClickListener((adapter, view, position) -> {
            SearchResponse.SearchData.HotWord.HotWordItem item = hotSearchAdapter.getItem(position);
            if (!TextUtils.isEmpty(item.getJumpUrl())) {
                AppInfoUtil.openUrl(this, item.getJumpUrl(), "", trace);
            } else {
                submit(!TextUtils.isEmpty(item.getName()) ? item.getName() : item.getDisplayName());
            }
        });

        SearchViewModel viewModel = new ViewModelProvider(this).get(SearchViewModel.class);
        viewModel.getSearchResult().observe(this, this::showHotWords);
        viewModel.fetchSearchData();

        loadHistory();
        showStartPage();
        if (!TextUtils.isEmpty(keyword)) {
            submit(keyword);
        }
    }

    private String currentText() {
        Editable text = binding.searchEt.getText();
        return text == null ? "" : text.toString().trim();
    }

    private void showHotWords(SearchResponse.SearchData data) {
        List<SearchResponse.SearchData.HotWord.HotWordItem> items = null;
        if (data != null && data.getSearchHotWord() != null) {
            items = data.getSearchHotWord().getList();
            if (!TextUtils.isEmpty(data.getSearchHotWord().getDisplayName())) {
                binding.hotSearchTv.setText(data.getSearchHotWord().getDisplayName());
            }
        }
        boolean empty = items == null || items.isEmpty();
        binding.hotSearchTv.setVisibility(empty ? View.GONE : View.VISIBLE);
        binding.hotSearchRv.setVisibility(empty ? View.GONE : View.VISIBLE);
        hotSearchAdapter.setList(empty ? new ArrayList<>() : items);
    }

    private void loadHistory() {
        List<String> words = new ArrayList<>();
        for (String word : AppPrefDao.getUserSearchHistoryArray()) {
            if (!TextUtils.isEmpty(word)) words.add(word);
        }
        historyAdapter.setList(words);
        binding.searchHistoryGroup.setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** Runs a search: stores the keyword in history and shows the result list. */
    private void submit(String keyword) {
        if (TextUtils.isEmpty(keyword)) return;
        keyword = keyword.trim();
        if (keyword.isEmpty()) return;
        settingText = true;
        binding.searchEt.setText(keyword);
        binding.searchEt.setSelection(keyword.length());
        settingText = false;
        hideKeyboard();
        AppPrefDao.addUserSearchHistory(keyword);
        loadHistory();

        removeFragment(TAG_ASSOCIATE);
        SearchResultFragment result = (SearchResultFragment) getSupportFragmentManager().findFragmentByTag(TAG_RESULT);
        binding.searchContainer.setVisibility(View.VISIBLE);
        if (result == null) {
            result = SearchResultFragment.newInstance(trace);
            result.setKeyword(keyword);
            result.setKeywordProvider(this);
            result.setClearListener(this::hideKeyboard);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.search_container, result, TAG_RESULT)
                    .commitNowAllowingStateLoss();
        } else {
            result.setKeyword(keyword);
            result.setKeywordProvider(this);
            result.reloadSearch(true, 0);
        }
    }

    private void showAssociate(String text) {
        removeFragment(TAG_RESULT);
        binding.searchContainer.setVisibility(View.VISIBLE);
        SearchAssociateFragment associate = (SearchAssociateFragment) getSupportFragmentManager().findFragmentByTag(TAG_ASSOCIATE);
        if (associate == null) {
            associate = SearchAssociateFragment.newInstance(text, trace);
            associate.setScrollListener(this::hideKeyboard);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.search_container, associate, TAG_ASSOCIATE)
                    .commitNowAllowingStateLoss();
        } else {
            associate.startSearch(text);
        }
    }

    /** Back to the start page (history and hot words). */
    private void showStartPage() {
        removeFragment(TAG_ASSOCIATE);
        removeFragment(TAG_RESULT);
        binding.searchContainer.setVisibility(View.GONE);
    }

    private void removeFragment(String tag) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commitNowAllowingStateLoss();
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(binding.searchEt.getWindowToken(), 0);
        }
    }

    @Override
    public void onBackPressed() {
        if (binding != null && binding.searchContainer.getVisibility() == View.VISIBLE) {
            settingText = true;
            binding.searchEt.setText("");
            settingText = false;
            showStartPage();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onAssociateItemClick(int bookId, String title) {
        if (!TextUtils.isEmpty(title)) {
            AppPrefDao.addUserSearchHistory(title);
            loadHistory();
        }
    }

    @Override
    public String getKeyword() {
        return currentText();
    }

    /** History keywords as chips (item_search_history: a single text view). */
    private static class HistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        HistoryAdapter() {
            super(R.layout.item_search_history);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, String item) {
            if (holder.itemView instanceof TextView) {
                ((TextView) holder.itemView).setText(item);
            }
        }
    }
}
