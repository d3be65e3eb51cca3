package com.evveza.adreader.ui.read;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.common.base.YYBottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.binding.PermissionBottomSheetBinding;
import app.binding.ViewHolderPermissionBinding;
import app.model6.ItemModel;

/**
 * Bottom sheet listing the permissions an app asks for (title and description per row), loaded
 * from the given url through PermissionPresenter. Shown under the tag "POP_READ_PERMISSION".
 */
public class ReadPermissionDialog extends YYBottomSheetDialogFragment implements ReadPermissionContract.View2 {
    public static final String TAG = "POP_READ_PERMISSION";
    private static final String KEY_URL = "key_url";

    private ReadPermissionContract.Presenter presenter;
    private final List<ItemModel> items = new ArrayList<>();
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    public static ReadPermissionDialog newInstance(String url) {
        ReadPermissionDialog dialog = new ReadPermissionDialog();
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PermissionBottomSheetBinding binding = PermissionBottomSheetBinding.inflate(inflater, container, false);
        binding.permissionClose.setOnClickListener(v -> dismissDialog());
        binding.permissionMask.setOnClickListener(v -> dismissDialog());
        binding.permissionRecyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ViewHolderPermissionBinding row = ViewHolderPermissionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(row.getRoot()) {
                };
                holder.itemView.setTag(row);
                return holder;
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ViewHolderPermissionBinding row = (ViewHolderPermissionBinding) holder.itemView.getTag();
                ItemModel item = items.get(position);
                row.permissionTitle.setText(item.title);
                row.permissionDesc.setText(item.desc);
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        };
        binding.permissionRecyclerView.setAdapter(adapter);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        new PermissionPresenter(this);
        String url = getArguments() != null ? getArguments().getString(KEY_URL) : null;
        if (url != null && !url.isEmpty()) {
            presenter.loadPermissionInfo(requireContext(), url);
        }
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void setPresenter(ReadPermissionContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showPermissionInfo(HashMap<String, ItemModel> permissionMap) {
        items.clear();
        if (permissionMap != null) {
            items.addAll(permissionMap.values());
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadError(int code, String msg) {
        items.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
