package com.evveza.adreader.ui.record;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.view.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import app.binding.ItemRecordRechargeBinding;
import app.binding.ItemRecordVipBinding;
import app.binding.RecordConsItemBinding;
import app.binding.RecordListBinding;
import app.binding.WithdrawRecordItemBinding;
import app.data.model.ChapterRecord;
import app.data.model.ConsumeRecord;
import app.data.model.RechargeRecord;
import app.data.model.RecordItem0;
import app.data.model.RecordItem4;
import records.RecordItem;

/**
 * One of the user's record lists, paged with pull-to-refresh and load-more: 0 VIP, 1 recharge,
 * 2 consumption (a row opens the book's chapter purchases, type 3), 4 withdraw.
 */
public class RecordListActivity extends BaseActivity implements UserRecordContract.UserRecordView {

    private RecordListBinding binding;
    private UserRecordContract.UserRecordPresenter presenter;
    private final RecordAdapter adapter = new RecordAdapter();
    private int recordType;
    private String bookId;

    public static void startByType(Context context, int type) {
        Intent intent = new Intent(context, RecordListActivity.class);
        intent.putExtra(RecordConstants.KEY_TYPE, type);
        context.startActivity(intent);
    }

    /**
     * The chapter purchases of one book (type 3).
     */
    public static void startByBook(Context context, String bookId, String bookName, int bookState) {
        Intent intent = new Intent(context, RecordListActivity.class);
        intent.putExtra(RecordConstants.KEY_TYPE, RecordConstants.RECORD_TYPE_3);
        intent.putExtra(RecordConstants.KEY_BOOK_ID, bookId);
        intent.putExtra(RecordConstants.KEY_BOOK_NAME, bookName);
        intent.putExtra(RecordConstants.KEY_BOOK_STATE, bookState);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RecordListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        recordType = getIntent().getIntExtra(RecordConstants.KEY_TYPE, RecordConstants.RECORD_TYPE_0);
        bookId = getIntent().getStringExtra(RecordConstants.KEY_BOOK_ID);
        if (TextUtils.isEmpty(bookId)) {
            bookId = RecordConstants.UNSET_ID;
        }
        adapter.type = recordType;

        binding.ivBack.setOnClickListener(v -> finish());
        binding.tvTitle.setText(titleOf(recordType));
        boolean bookList = recordType == RecordConstants.RECORD_TYPE_3;
        binding.gBookname.setVisibility(bookList ? View.VISIBLE : View.GONE);
        if (bookList) {
            binding.tvBookName.setText(getIntent().getStringExtra(RecordConstants.KEY_BOOK_NAME));
        }
        binding.rcRecord.setLayoutManager(new LinearLayoutManager(this));
        binding.rcRecord.setAdapter(adapter);
        binding.rankListRefreshLayout.setOnRefreshListener(layout -> reload());
        binding.rankListRefreshLayout.setOnLoadMoreListener(layout -> loadMore());

        new UserRecordPresenterImpl(this);
        reload();
    }

    private void reload() {
        if (recordType == RecordConstants.RECORD_TYPE_3) {
            presenter.reloadBookRecords(bookId);
        } else {
            presenter.reloadRecords(recordType);
        }
    }

    private void loadMore() {
        if (recordType == RecordConstants.RECORD_TYPE_3) {
            presenter.loadBookRecords(bookId);
        } else {
            presenter.loadMoreRecords(recordType);
        }
    }

    static String titleOf(int type) {
        switch (type) {
            case RecordConstants.RECORD_TYPE_1:
                return "充值记录";
            case RecordConstants.RECORD_TYPE_2:
                return "消费记录";
            case RecordConstants.RECORD_TYPE_3:
                return "消费详情";
            case RecordConstants.RECORD_TYPE_4:
                return "提现记录";
            default:
                return "会员记录";
        }
    }

    @Override
    public void setPresenter(UserRecordContract.UserRecordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showRecords(List<? extends RecordItem> records, boolean isFirst, boolean isLast) {
        runOnUiThread(() -> {
            if (isFinishing() || binding == null) {
                return;
            }
            if (isFirst) {
                adapter.items.clear();
                binding.rankListRefreshLayout.finishRefresh();
            } else {
                binding.rankListRefreshLayout.finishLoadMore();
            }
            if (records != null) {
                adapter.items.addAll(records);
            }
            adapter.notifyDataSetChanged();
            binding.rankListRefreshLayout.setNoMoreData(isLast);
        });
    }

    @Override
    public void showError(int code, String errMsg, int requestRecordType, boolean isFirstPage) {
        runOnUiThread(() -> {
            if (isFinishing() || binding == null) {
                return;
            }
            if (isFirstPage) {
                binding.rankListRefreshLayout.finishRefresh(false);
            } else {
                binding.rankListRefreshLayout.finishLoadMore(false);
            }
            if (!TextUtils.isEmpty(errMsg)) {
                ToastUtil.show(this, errMsg, Toast.LENGTH_SHORT);
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.cancel();
        }
        super.onDestroy();
    }

    static final class RecordHolder extends RecyclerView.ViewHolder {
        final Object binding;

        RecordHolder(View root, Object binding) {
            super(root);
            this.binding = binding;
        }
    }

    final class RecordAdapter extends RecyclerView.Adapter<RecordHolder> {
        final List<RecordItem> items = new ArrayList<>();
        int type;

        @Override
        public int getItemCount() {
            return items.size();
        }

        @NonNull
        @Override
        public RecordHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            switch (type) {
                case RecordConstants.RECORD_TYPE_1: {
                    ItemRecordRechargeBinding b = ItemRecordRechargeBinding.inflate(inflater, parent, false);
                    return new RecordHolder(b.getRoot(), b);
                }
                case RecordConstants.RECORD_TYPE_2: {
                    RecordConsItemBinding b = RecordConsItemBinding.inflate(inflater, parent, false);
                    return new RecordHolder(b.getRoot(), b);
                }
                case RecordConstants.RECORD_TYPE_3:
                case RecordConstants.RECORD_TYPE_4: {
                    WithdrawRecordItemBinding b = WithdrawRecordItemBinding.inflate(inflater, parent, false);
                    return new RecordHolder(b.getRoot(), b);
                }
                default: {
                    ItemRecordVipBinding b = ItemRecordVipBinding.inflate(inflater, parent, false);
                    return new RecordHolder(b.getRoot(), b);
                }
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecordHolder holder, int position) {
            RecordItem item = items.get(position);
            if (holder.binding instanceof ItemRecordVipBinding && item instanceof RecordItem0) {
                ItemRecordVipBinding b = (ItemRecordVipBinding) holder.binding;
                RecordItem0 r = (RecordItem0) item;
                b.title.setText(r.typeDesc);
                b.source.setVisibility(View.GONE);
                b.time.setText(r.createTime);
                b.amount.setText(String.valueOf(r.amount));
            } else if (holder.binding instanceof ItemRecordRechargeBinding && item instanceof RechargeRecord) {
                ItemRecordRechargeBinding b = (ItemRecordRechargeBinding) holder.binding;
                RechargeRecord r = (RechargeRecord) item;
                b.titleText.setText(r.payAmountDesc);
                b.sourceText.setText(r.payPlatDesc);
                b.timeText.setText(r.createTime);
                b.amountText.setText("+" + r.amount);
            } else if (holder.binding instanceof RecordConsItemBinding && item instanceof ConsumeRecord) {
                RecordConsItemBinding b = (RecordConsItemBinding) holder.binding;
                ConsumeRecord r = (ConsumeRecord) item;
                b.tvTitle.setText(r.bookName);
                b.tvTime.setText(r.updateTime);
                b.tvAmount.setText("-" + r.totalCost);
                if (!TextUtils.isEmpty(r.bookPic)) {
                    Glide.with(b.ivCover).load(r.bookPic).into(b.ivCover);
                }
                // A deleted book has no chapter list to open.
                b.ivRightArrow.setVisibility(r.isDel == 1 ? View.GONE : View.VISIBLE);
                b.getRoot().setOnClickListener(r.isDel == 1 ? null : v ->
                        startByBook(v.getContext(), String.valueOf(r.bookId), r.bookName, r.isDel));
            } else if (holder.binding instanceof WithdrawRecordItemBinding) {
                WithdrawRecordItemBinding b = (WithdrawRecordItemBinding) holder.binding;
                if (item instanceof RecordItem4) {
                    RecordItem4 r = (RecordItem4) item;
                    b.title.setText(r.sendTypeDesc);
                    b.time.setText(r.insertTime);
                    b.amount.setText(r.payAmountDesc);
                } else if (item instanceof ChapterRecord) {
                    ChapterRecord r = (ChapterRecord) item;
                    b.title.setText(r.name);
                    b.time.setText(r.createTime);
                    b.amount.setText(r.payTypeDesc);
                }
            }
        }
    }
}
