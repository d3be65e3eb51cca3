/*
 * Shows a bottom-sheet dialog that lists permission items. The items come from one of two places:
 * name and description pairs passed as fragment arguments, or a map that a presenter fetches from
 * a privacy URL. onViewCreated creates PermissionPresenterImpl, which registers itself through
 * setPresenter. It then reads the arguments, builds the RecyclerView, and either starts the
 * request or shows the items taken from the arguments. Network results arrive through showItems or
 * loadError, which move to the UI thread before they touch the shared items list or dismiss the
 * dialog. The adapter reads that same list, so after the list changes a full notifyDataSetChanged
 * follows.
 */
package com.evveza.sea.ad.ui.permission;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.evveza.common.YYUtils;
import com.evveza.common.base.YYBottomSheetDialogFragment;
import com.evveza.sea.ad.AdSdk;
import com.evveza.sea.ad.R;

import app.ui.permission.PermissionViewHolder;
import ui.viewholder.ItemViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PermissionDialogFragment extends YYBottomSheetDialogFragment implements PermissionContract.PermissionView {

    /**
     * Argument key for the privacy URL. When it holds non-empty text, the list is fetched from the
     * network; otherwise every argument entry is read as a permission.
     */
    private static final String PRIVACY_URL_KEY = "privacy_url";
    private PermissionContract.PermissionPresenter presenter;

    /**
     * The adapter's backing list. It is filled in onViewCreated before the adapter exists, or
     * replaced later by refreshItems on the UI thread.
     */
    private final List<model.PermissionItem> items = new ArrayList<>();
    private PermissionAdapter adapter;

    /**
     * Dismisses through the activity's UI thread, so it can be called from any thread. It does
     * nothing once the fragment has no activity.
     */
    private void dismissOnUi() {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(this::dismiss);
    }

    /**
     * Replaces the list with the map's values and drops null items and items with an empty name or
     * desc. For example, a map of three items where one has an empty desc gives two rows. Row
     * order follows HashMap iteration, which is unspecified.
     */
    private void refreshItems(HashMap sourceMap) {
        items.clear();
        for (Map.Entry<String, model.PermissionItem> item : ((HashMap<String, model.PermissionItem>) sourceMap).entrySet()) {
            if (item.getValue() != null
                    && !TextUtils.isEmpty(item.getValue().name)
                    && !TextUtils.isEmpty(item.getValue().desc)) {
                items.add(item.getValue());
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void onCloseClicked(View view) {
        dismissOnUi();
    }

    /**
     * Creates the dialog in network mode: the URL is stored under PRIVACY_URL_KEY and requested in
     * onViewCreated.
     */
    public static PermissionDialogFragment newInstance(String privacyUrl) {
        PermissionDialogFragment fragment = new PermissionDialogFragment();
        Bundle arg = new Bundle();
        arg.putString(PRIVACY_URL_KEY, privacyUrl);
        fragment.setArguments(arg);
        return fragment;
    }

    /**
     * Creates the dialog in local mode: each map entry becomes an argument whose key is the
     * permission name and whose value is its description. A key equal to PRIVACY_URL_KEY with a
     * non-empty value would switch the dialog to network mode and be used as the URL.
     */
    public static PermissionDialogFragment newInstanceWithPermissions(Map<String, String> definedPermissions) {
        PermissionDialogFragment fragment = new PermissionDialogFragment();
        Bundle arg = new Bundle();
        for (Map.Entry<String, String> entry : definedPermissions.entrySet()) {
            arg.putString(entry.getKey(), entry.getValue());
        }
        fragment.setArguments(arg);
        return fragment;
    }

    @lint.LintSuppress("NotifyDataSetChanged")
    @Override
    public void showItems(HashMap<String, model.PermissionItem> items) {
        if (getActivity() == null) {
            return;
        }
        // Refreshes on the UI thread; if the fragment is already detached, the result is dropped.
        getActivity().runOnUiThread(() -> refreshItems(items));
    }

    @Override
    public void loadError(int errorCode, String msg) {
        // Any load failure closes the dialog; the error code and message are not shown.
        dismissOnUi();
    }

    @Override
    public void setPresenter(PermissionContract.PermissionPresenter presenter) {
        // Called from the PermissionPresenterImpl constructor, which runs in onViewCreated.
        this.presenter = presenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set here because it has to be in place before the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.YYAdDialogNotTranslucent);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return View.inflate(getContext(), R.layout.yyad_fragment_bottom_sheet_permission, null);
    }

    @Override
    public void onStart() {
        super.onStart();
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();

        if (dialog == null) {
            return;
        }
        final View view = dialog.getDelegate().findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (view != null && getActivity() != null) {
            // If permission_mask is missing, setVisibility throws. The catch logs the error so
            // that the background and sizing below still run.
            try {
                if (AdSdk.isNightMode()) {
                    view.findViewById(R.id.permission_mask).setVisibility(View.VISIBLE);
                } else {
                    view.findViewById(R.id.permission_mask).setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Clears the container's own background so that only the inflated layout's background
            // is drawn.
            view.setBackgroundColor(Color.TRANSPARENT);
            int actionBarHeight = getResources().getDisplayMetrics().heightPixels - YYUtils.dip2px(AdSdk.getContext(), 108.0F);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = actionBarHeight;
            view.setLayoutParams(layoutParams);

            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(view);
            behavior.setPeekHeight(actionBarHeight);
        }
    }

    @lint.LintSuppress("NotifyDataSetChanged")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Creating the presenter sets the presenter field through setPresenter. It must run before
        // the requestPermissionInfo call below.
        new PermissionPresenterImpl(this);
        try {
            // Status bar and navigation bar colours follow night mode. A failure here is logged
            // and setup continues.
            if (AdSdk.isNightMode()) {
                ImmersionBar.with(this)
                        .statusBarDarkFont(false)
                        .navigationBarColor(R.color.yyad_color_night)
                        .init();
            } else {
                ImmersionBar.with(this)
                        .statusBarDarkFont(true)
                        .navigationBarColor(R.color.yyad_color_white)
                        .init();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // init data
        String privacyUrl = "";
        Bundle arg = getArguments();
        if (arg != null) {
            privacyUrl = arg.getString(PRIVACY_URL_KEY);
            // Each argument key becomes an item name with its value as desc. Unlike refreshItems,
            // this path does not filter out empty descriptions.
            if (TextUtils.isEmpty(privacyUrl)) {
                // 这一部分走进来说明用户自定义权限
                for (String key :
                        arg.keySet()) {
                    model.PermissionItem item = new model.PermissionItem();
                    item.name = key;
                    item.desc = arg.getString(key);
                    items.add(item);
                }
            }
        }

        // init view
        view.findViewById(R.id.permission_close).setOnClickListener(this::onCloseClicked);
        RecyclerView recyclerView = view.findViewById(R.id.permission_recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // 去掉onBindViewHolder刷新时的闪烁
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator != null) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        adapter = new PermissionAdapter();
        recyclerView.setAdapter(adapter);

        // Network mode leaves the list empty until showItems arrives. Local mode has already
        // filled items above, so a refresh is enough.
        if (!TextUtils.isEmpty(privacyUrl)) {
            presenter.requestPermissionInfo(getContext(), privacyUrl);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Reads the fragment's items list directly. All rows use one view type.
     */
    public class PermissionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Each row gets a listener whose methods are empty, so taps and long presses on a row do
         * nothing.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((ItemViewHolder) holder).bind(items.get(position), new ItemViewHolder.ItemClickListener() {
                @Override
                public void onReadBtnClickListener(Object readBtn, String type, Object... params) {
                }

                @Override
                public void onClickListener(Object view, String type, Object... params) {
                }

                @Override
                public void onLongClick(Object view, String type, Object... params) {
                }
            });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // onBindViewHolder casts every holder to ItemViewHolder, so the holder created here
            // must be one.
            FragmentActivity activity = getActivity();
            return new PermissionViewHolder(LayoutInflater.from(activity)
                    .inflate(R.layout.yyad_view_holder_permission, parent, false)
                    , activity);
        }
    }
}
