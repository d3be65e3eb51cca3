/*
 * Shows a vertical column of rank tabs beside a container that holds one RankListFragment per tab,
 * and keeps a short indicator line level with the selected tab. The host must call setItemData
 * before the view is created, since onCreateView builds the radio buttons from items, and
 * onLazyLoad then builds the child fragments once, guarded by fragmentsLoaded. A tab's position is
 * the shared key: button ids and indexes into items, fragments and radioButtons all use it, while
 * selectedIndex and scrollOffset together set the indicator's top margin. Tab shows and clicks are
 * reported through BiStoreEngine with the trackId built in onCreate, and a loading dialog and a
 * no-network layout cover the empty and offline cases.
 */
package com.evveza.adreader.ui.main.rankList.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.fragment.bookVault.BookVaultPageClassifyFragment;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.util.AppUtils;
import com.evveza.adreader.view.dlg.LoadingDialog;
import com.evveza.common.base.BasePageFragment;
import com.evveza.common.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.bean.BookClassifyResponse;
import app.bean.ClassifyOption;

/**
 * 排行榜列表fragment
 */
public class RankListItemFragment extends BasePageFragment implements NestedScrollView.OnScrollChangeListener {
    private int channelId = -1;
    private RadioGroup radioGroup;
    private NestedScrollView scrollView;
    private FrameLayout container;
    private LoadingDialog progressDialog = null;
    private boolean progressShowing = false;
    /**
     * Id read from the "classifyID" argument in onCreate and restored in onViewStateRestored; it
     * stays -1 when no arguments were given.
     */
    private boolean loadPending = false;
    private BaseActivity activity;
    private View rootView;
    // 无网络情况
    private RelativeLayout noNetLayout;
    // 说明文字
    private TextView actionIntroText;
    private boolean classifyTab = false;
    /**
     * Filled in items order by setFragmentListInfo, so fragments.get(i) belongs to items.get(i)
     * and to the button with id i.
     */
    private List<BasePageFragment> fragments = new ArrayList<>();
    private List<RadioButton> radioButtons = new ArrayList<>();
    /**
     * Index of the tab whose fragment is in the container; it is only changed by
     * changeSelectedFragment and feeds the indicator margin.
     */
    private int selectedIndex = 0;
    /**
     * Last vertical scroll of the tab column in pixels, subtracted from the indicator margin so
     * the line moves with the buttons.
     */
    private int scrollOffset = 0;
    private TextView noNetText;
    private List<BookClassifyResponse.TopNav.NavRank> items;
    private int position;
    private View redLine;
    private ClassifyOption callback;
    private String trackId;
    private boolean statEnabled;
    /**
     * Set after the first pass of setFragmentListInfo, so later calls only report shows and do not
     * add duplicate fragments.
     */
    private boolean fragmentsLoaded;

    /**
     * Swaps the fragment at index into fl_container and records it as selected, then returns that
     * fragment's rank id or classify id. An index at or past the fragment count changes nothing
     * and returns 0.
     */
    private int changeSelectedFragment(int index) {
        if (fragments != null && fragments.size() > index) {
            BasePageFragment fragment = fragments.get(index);
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.fl_container, fragment, "TAG" + index);
            fragmentTransaction.commit();
            selectedIndex = index;

            if (fragment instanceof RankListFragment) {
                return ((RankListFragment) fragment).getRankId();
            } else {
                return ((BookVaultPageClassifyFragment) fragment).getClassifyId();
            }
        }

        return 0;
    }

    /**
     * The Bundle keys here must match the ones onCreate reads back.
     */
    public static RankListItemFragment newInstance(int classifyId, String sourceId, int tap_type) {
        RankListItemFragment articleFragment = new RankListItemFragment();
        Bundle bd = new Bundle();
        bd.putInt("classifyID", classifyId);
        bd.putInt("tap_type", tap_type);
        bd.putString("sourceId", sourceId);
        articleFragment.setArguments(bd);
        return articleFragment;
    }

    private void requestFinish() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Returns early until onCreateView has set noNetLayout, so it needs the view and items from
     * setItemData. Each call reports one "show" per item when stats are on, but fragments are
     * created only on the first call.
     */
    private void setFragmentListInfo() {
        if (noNetLayout == null)
            return;

                if (items != null) {
                    scrollView.setVisibility(View.VISIBLE);
                    if (items != null && items.size() > 0) {
                        redLine.setVisibility(View.VISIBLE);
                        // Defaults to 0, so the first fragment is shown when no item has choice 1;
                        // when several do, the last one wins.
                        int index = 0;
                        for (int i = 0; i < items.size(); i++) {
                            if (statEnabled && !TextUtils.isEmpty(trackId)) {
                                BiStoreEngine.getInstance().addBiData("44-1-4", "show", BiStoreEngine.getInstance().buildTrackingMap(items.get(i).rankId, trackId, ""));
                            }
                            if (!fragmentsLoaded) {
                                RankListFragment fragment = RankListFragment.newInstance(trackId, items.get(i).rankId);
                                fragment.setPageParams(callback);

                                fragments.add(fragment);

                                if (items.get(i).choice == 1) {
                                    changeSelectedFragment(i);
                                    setRadioButtonStyle(i);

                                    try {
                                        // Wrapped because radioButtons can be shorter than items
                                        // if the buttons were built before items were set.
                                        radioButtons.get(i).setChecked(true);
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                    index = i;
                                }
                            }
                        }

                        // Commits fragments.get(index) again under the tag "TAG0", repeating the
                        // replace that changeSelectedFragment made for the chosen item; with no
                        // choice the first fragment is shown and selectedIndex keeps its default
                        // of 0.
                        if (!fragmentsLoaded) {
                            container = rootView.findViewById(R.id.fl_container);
                            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                            fragmentTransaction.replace(R.id.fl_container, fragments.get(index), "TAG" + 0);
                            fragmentTransaction.commit();
                        }
                        fragmentsLoaded = true;
                    }
                }
    }

    // 设置radioButton的样式
    private void setRadioBtnAttribute(final RadioButton button, String title, final int id) {
        if (button == null) {
            return;
        }
            // Only id 0 starts bold, which matches addRadioButton checking the first button.
            if (id == 0) {
                button.setTextAppearance(R.style.txt_bold);
            } else {
                button.setTextAppearance(R.style.txt_normal);
            }
        button.setBackgroundResource(R.drawable.radio_group_selector);
        button.setTextColor(activity.getResources().getColorStateList(R.color.color_radiobutton));
        button.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The view id equals the tab's position. It is also the fallback click id when no tab
        // matches.
        button.setId(id);
        button.setText(title);
        button.setGravity(Gravity.CENTER);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the tab as a non-classify tab unless its label contains 分类.
                classifyTab = !button.getText().toString().contains("分类");
                int classifyId = id;
                List<String> radioGroupList =getRadioGroupList();
                if (radioGroupList != null && radioGroupList.size() > 0) {
                    for (int i = 0; i < radioGroupList.size(); i++) {
                        // Tabs are matched by their position, which is the button id.
                        if (i == id) {
                            int selectId = changeSelectedFragment(i);
                            if (items != null && items.size() > i) {
                                classifyId = items.get(i).rankId;
                            } else {
                                classifyId = selectId;
                            }

                            setRadioButtonStyle(i);
                            break;
                        }
                    }
                }

                // An id of -1 is reported as 0.
                if (classifyId == -1) {
                    classifyId = 0;
                }
                BiStoreEngine.getInstance().addBiData("44-1-4", "click", BiStoreEngine.getInstance().buildTrackingMap(classifyId, trackId, ""));
            }
        });

        // 59 dp is the row height that the indicator math in setRadioButtonStyle and
        // onScrollChange multiplies by the tab index.
        button.setLayoutParams(new LinearLayout.LayoutParams(
                AppUtils.dpToPx(activity, 80.0F), AppUtils.dpToPx(activity, 59.0F)));
    }

    /**
     * Bolds the checked tab and moves the indicator. For index 2 with no scroll the top margin is
     * dpToPx(2 * 59 + 19), that is 137 dp; an index at or past the button count does nothing.
     */
    private void setRadioButtonStyle(int checkedIndex) {
        if (radioButtons != null && radioButtons.size() > checkedIndex) {
            for (int i = 0; i < radioButtons.size(); i++) {
                if (i == checkedIndex) {
                    radioButtons.get(i).setTextAppearance(R.style.txt_bold);
                } else {
                    radioButtons.get(i).setTextAppearance(R.style.txt_normal);
                }
            }

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(AppUtils.dpToPx(activity, 2.0F), AppUtils.dpToPx(activity, 24.0F));
            int margin = AppUtils.dpToPx(activity, checkedIndex * 59 + 19) - scrollOffset;
            layoutParams.setMargins(0, margin, 0, 0);
            redLine.setLayoutParams(layoutParams);
        }
    }

    // 添加radioButton
    public void addRadioButton(RadioGroup radioGroup) {
        // 将list中的tab名加入到Radio按钮中
        List<String> radioGroupList =getRadioGroupList();
        if (activity != null && radioGroupList != null) {
            // Clears the check state and the radioButtons list, but views already in the group are
            // not removed.
            radioGroup.clearCheck();
            radioButtons.clear();
            int buttonId = 0;
            for (String str : radioGroupList) {
                RadioButton button = new RadioButton(activity);
                setRadioBtnAttribute(button, str, buttonId);
                radioGroup.addView(button);
                // radioButton的尺寸
                button.setLayoutParams(new LinearLayout.LayoutParams(
                        AppUtils.dpToPx(activity, 80.0F),
                        AppUtils.dpToPx(activity, 59.0F)));
                if (buttonId == 0) {
                    button.setChecked(true);
                }
                buttonId++;
                radioButtons.add(button);
            }
        }
    }

    /**
     * The no-network text shows only when offline with a non-null but empty items list; a null
     * list leaves the layout hidden. progressShowing is reset so showProgressDialog can open a new
     * dialog.
     */
    public void closeProgressDlg() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        try {
            if (!Util.Network.isConnected()) {
                if (items != null && items.size() == 0) {
                    noNetText.setText(R.string.error_no_network);
                    noNetLayout.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        progressShowing = false;
    }

    public void getBookVaultData() {
        // With items present this only dismisses the dialog. When offline with no items, the error
        // layout appears after 200 ms. When online with an empty list, the dialog is dismissed;
        // when items is null, nothing happens.
        if (items != null && items.size() > 0) {
            requestFinish();
        } else {
            if (!Util.Network.isConnected()) {
                // 延迟显示无网络布局
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the thread whose Looper created the Handler, 200 ms later.
                        noNetLayout.setVisibility(View.VISIBLE);
                        requestFinish();
                    }
                }, 200);
            } else if (items != null) {
                requestFinish();
            }
        }
    }

    public int getChannelId() {
        return channelId;
    }

    public void getChannelInfo() {
        getBookVaultData();
    }

    /**
     * Labels follow items order and names longer than five characters keep only their first five,
     * so "ABCDEFG" becomes "ABCDE". An empty or null items gives an empty list.
     */
    public List<String> getRadioGroupList() {
        List<String> list = new ArrayList<>();
        if (items != null && items.size() > 0 ) {

            for (int i = 0; i < items.size(); i++) {
                String tab = items.get(i).rankName;
                if (tab.length() > 5) {
                    tab= tab.substring(0, 5);
                }
                list.add(tab);
            }
        }
        return list;
    }

    public int getClassifyId() {
        return channelId;
    }

    /**
     * Reports one "show" event per item when enabled and trackId is set; disabling only stops
     * later reports.
     */
    public void setStatEnabled(boolean enabled) {
        statEnabled = enabled;
        if (items != null)
        for (BookClassifyResponse.TopNav.NavRank item: items) {
            if (statEnabled && !TextUtils.isEmpty(trackId)) {
                BiStoreEngine.getInstance().addBiData("44-1-4", "show", BiStoreEngine.getInstance().buildTrackingMap(item.rankId, trackId, ""));
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Any Activity is cast to BaseActivity, so a host that is not a BaseActivity throws
        // ClassCastException here.
        if (context instanceof Activity) {
            this.activity = (BaseActivity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            channelId = arguments.getInt("classifyID");
            String sourceId = arguments.getString("sourceId");
            int tap_type = arguments.getInt("tap_type");
            // The tab type is sent as a string under "type" in the tracking parameters.
            HashMap<String, String> param = new HashMap<String, String>() {{
                put("type", "" + tap_type);
            }};
            trackId = BiStoreEngine.getInstance().buildEventUrl(sourceId, "44-1-3", "" + channelId, param);
        }
    }

    @Nullable
    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Reuses the view built earlier and detaches it from its old parent, since a view can have
        // only one parent; the buttons and listeners from the first build stay as they were.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }
        rootView = inflater.inflate(R.layout.rank_list_fragment_item, null);
        scrollView = (NestedScrollView) rootView.findViewById(R.id.scroll_left);
        scrollView.setOnScrollChangeListener(this);
        radioGroup = (RadioGroup) rootView.findViewById(R.id.rg_left);
        // Builds the tabs now, so items must already be set or the column stays empty.
        addRadioButton(radioGroup);
        noNetLayout = rootView.findViewById(R.id.view_no_net_layout);
        noNetText = rootView.findViewById(R.id.view_no_net_error);
        actionIntroText = rootView.findViewById(R.id.tv_action_intro);
        redLine = rootView.findViewById(R.id.red_line);
        // Tapping the no-network layout hides it, shows a new loading dialog and repeats the data
        // check.
        noNetLayout.setOnClickListener(v -> {
            noNetLayout.setVisibility(View.GONE);
            progressDialog = new LoadingDialog(activity, 0);
            progressDialog.requestShow();
            getChannelInfo();
        });

        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    protected void onLazyLoad() {
        try {
            // Failures while building tabs and fragments are printed and ignored, leaving the page
            // partly built.
            setFragmentListInfo();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only channelId is saved; items, fragments and the selected tab are not.
        outState.putInt("channelId", this.channelId);
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        scrollOffset = scrollY;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(AppUtils.dpToPx(activity, 2.0F), AppUtils.dpToPx(activity, 24.0F));
        // Uses an offset of 29 dp where setRadioButtonStyle uses 19. For selectedIndex 1 scrolled
        // by 30 px the margin is dpToPx(88) - 30.
        int margin = AppUtils.dpToPx(activity, selectedIndex * 59 + 29) - scrollOffset;
        layoutParams.setMargins(0, margin, 0, 0);
        redLine.setLayoutParams(layoutParams);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // Falls back to 0, not -1, when the saved key is missing.
            this.channelId = savedInstanceState.getInt("channelId", 0);
        }
    }

    /**
     * Stores references only; tabs and fragments are built later from items in onCreateView and
     * onLazyLoad.
     */
    public void setItemData(List<BookClassifyResponse.TopNav.NavRank> items, int position, ClassifyOption callback) {
        this.items = items;
        this.position = position;
        this.callback = callback;
    }

    /** The nav id this page was given by setItemData (kept in position). */
    public int getNavId() {
        return position;
    }

    public void refreshPageItemFragment() {
        // Refreshes only the currently selected child fragment.
        if (fragments != null && fragments.size() > selectedIndex) {
            fragments.get(selectedIndex).refreshPage();
        }
    }

    public void selectedPageFragment() {
        getChannelInfo();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    public void showProgressDialog() {
        if (getActivity() == null)
            return;
        try {
            // Shows at most one dialog, and only while items is still null; closeProgressDlg
            // clears the flag.
            if (items == null && !progressShowing) {
                progressShowing = true;
                progressDialog = new LoadingDialog(getActivity(), 0);
                progressDialog.requestShow();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
