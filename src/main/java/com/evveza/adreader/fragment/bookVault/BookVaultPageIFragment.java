/*
 * Shows one channel of the book vault as a vertical tab strip on the left and a content pane on
 * the right. The data comes either from setRadioGroupData or from BookSelectedApi, which is asked
 * for the channel's data when the page lazily loads; the first response entry whose id equals
 * channelId supplies the items. From those items, getRadioGroupList builds the tab titles,
 * addRadioButton turns them into RadioButtons, and setFragmentListInfo builds a matching list of
 * child fragments. Clicking a tab, or finding a rank marked with choice 1, swaps that child into
 * fl_container. A red indicator line is moved to the chosen tab and follows the tab strip as it
 * scrolls.
 */
package com.evveza.adreader.fragment.bookVault;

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

import com.google.gson.reflect.TypeToken;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.bookVault.BookVaultBean;
import com.evveza.adreader.service.api.BookSelectedApi;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.util.AppUtils;
import com.evveza.adreader.view.dlg.LoadingDialog;
import com.evveza.common.YYHandler;
import com.evveza.common.base.BasePageFragment;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.util.Util;

import lint.LintSuppress;

import java.util.ArrayList;
import java.util.List;

public class BookVaultPageIFragment extends BasePageFragment implements NestedScrollView.OnScrollChangeListener {
    private final String TAG = BookVaultPageIFragment.class.getSimpleName();
    private View mRootView;
    private BaseActivity mActivity;
    private BookVaultBean.ItemsBean itemsBean;
    private NestedScrollView scrollView;
    private RelativeLayout mNoContentLayout;
    private TextView viewNoContentError;
    private TextView viewActionIntro;
    RadioGroup radiogroup;
    private FrameLayout frameLayout;
    /**
     * Id handed to the classify child fragment; after a successful response it is set to the
     * matching bean's id, which equals channelId.
     */
    private int classify;
    private View mRedLine;
    /**
     * -1 means no channel has been set; onLazyLoad skips its show event in that case, but the
     * request is still sent with "-1".
     */
    private int channelId = -1;
    private LoadingDialog progressDlg = null;
    private boolean isShowProgressDlg = false;
    /**
     * Becomes true only once a successful response has been handled; until then
     * setFragmentListInfo never shows the empty-content layout.
     */
    private boolean isFirstLoad = false;
    /**
     * Tracking trace built in setChannelId and passed to every child fragment and to the click
     * events.
     */
    private String mTrace;

    private boolean isBookListPage = false;
    /**
     * Index 0 is always the classify fragment; indices 1..n are rank-list fragments in the order
     * of rankList.
     */
    private List<BasePageFragment> mFragmentList = new ArrayList<>();
    /**
     * Buttons in the same order as the titles from getRadioGroupList, so index 0 is the "全部分类" tab
     * whenever a classify list exists.
     */
    private List<RadioButton> radioButtonList = new ArrayList<>();
    /**
     * Index into mFragmentList of the child currently shown; onScrollChange uses it to place the
     * indicator.
     */
    private int selectedFragmentIndex = 0;

    /**
     * Last vertical scroll offset of the tab strip, in pixels, subtracted from the indicator's top
     * margin.
     */
    private int scrollViewYPosition = 0;

    /**
     * Replaces the pane's content with the child at position, tagged "TAG" plus the position, and
     * returns that child's rank id or classify id for tracking. The cast in the else branch holds
     * because setFragmentListInfo only adds these two fragment types.
     */
    private int changeSelectedFragment(int position) {
        int codeId = 0;
        BasePageFragment fragment = mFragmentList.get(position);
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_container, fragment, "TAG" + position);
        fragmentTransaction.commit();

        selectedFragmentIndex = position;
        if (fragment instanceof BookVaultPageRankListFragment) {
            codeId = ((BookVaultPageRankListFragment) fragment).getRankId();
        } else {
            codeId = ((BookVaultPageClassifyFragment) fragment).getClassifyId();
        }

        return codeId;
    }

    /**
     * The bundle is empty; the channel, trace and items are supplied afterwards through
     * setChannelId and setRadioGroupData.
     */
    public static BookVaultPageIFragment newInstance() {
        BookVaultPageIFragment fragment = new BookVaultPageIFragment();

        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onScrollChange(final NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        scrollViewYPosition = scrollY;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                AppUtils.dpToPx(mActivity, 2), AppUtils.dpToPx(mActivity, 24));
        layoutParams.setMargins(0, AppUtils.dpToPx(mActivity, 29 + selectedFragmentIndex * 59) - scrollViewYPosition, 0, 0);
        mRedLine.setLayoutParams(layoutParams);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            mActivity = (BaseActivity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @LintSuppress("InflateParams")
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // A root view that already exists is reused after being detached from its old parent, so
        // the tabs and the child fragment survive the view being recreated.
        if (mRootView != null) {
            ViewGroup p = (ViewGroup) mRootView.getParent();
            if (p != null) {
                p.removeView(mRootView);
            }
            return mRootView;
        }
        mRootView = inflater.inflate(R.layout.fragment_book_vault_item, null);

        scrollView = (NestedScrollView) mRootView.findViewById(R.id.scroll_left);
        scrollView.setOnScrollChangeListener(this);
        radiogroup = mRootView.findViewById(R.id.rg_left);
        // Before data arrives itemsBean is usually null, which gives an empty title list and no
        // buttons; the buttons are rebuilt when the response is handled.
        addRadioButton(radiogroup);

        mNoContentLayout = mRootView.findViewById(R.id.view_no_net_layout);
        viewNoContentError = mRootView.findViewById(R.id.view_no_net_error);
        viewActionIntro = mRootView.findViewById(R.id.tv_action_intro);

        mRedLine = mRootView.findViewById(R.id.red_line);

        // Tapping the empty-content layout acts as a retry: it hides the layout, shows a loading
        // dialog and requests the data again.
        mNoContentLayout.setOnClickListener(v -> {
            mNoContentLayout.setVisibility(View.GONE);
            progressDlg = new LoadingDialog(mActivity, 0);
            progressDlg.requestShow();

            getChannelInfo();
        });

        // Builds the child fragments now only if the items were already supplied through
        // setRadioGroupData; otherwise this does nothing until data arrives.
        setFragmentListInfo();

        return mRootView;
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
        // A show event is recorded only once a channel has been set, then loading begins.
        if (channelId != -1) {
            BiStoreEngine.getInstance().addBiData("10-1-1", "show", BiStoreEngine.getInstance().buildTrackingMap(channelId, "10", ""));
        }
        selectedPageFragment();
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
        // The channel id is saved so that onViewStateRestored can restore it after the fragment is
        // recreated.
        outState.putInt("channelId", channelId);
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
            // Falls back to 0, not -1, when the saved state has no channel id.
            channelId = savedInstanceState.getInt("channelId", 0);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    public void refreshPageItemFragment() {
        // The size check keeps the index inside the list, for example when no fragments have been
        // built yet.
        if (mFragmentList != null && mFragmentList.size() > selectedFragmentIndex) {
            mFragmentList.get(selectedFragmentIndex).refreshPage();
        }
    }

    public void selectedPageFragment() {
        getChannelInfo();
    }

    /**
     * Supplying items whose classify list is non-empty makes getBookVaultData skip the network
     * request.
     */
    public void setRadioGroupData(BookVaultBean.ItemsBean data, int classify) {
        this.itemsBean = data;
        this.classify = classify;
    }

    public void setChannelId(String pTrace, int channelId) {
        this.channelId = channelId;
        // Without a parent trace, the trace is just this page's identifier; otherwise it is
        // appended to the parent trace after an underscore.
        if (TextUtils.isEmpty(pTrace)) {
            mTrace = BiStoreEngine.getInstance().joinIdentifier("10", "10-1-1", "" + channelId);
        } else {
            mTrace = pTrace + "_" + BiStoreEngine.getInstance().joinIdentifier("10", "10-1-1", "" + channelId);
        }
    }

    public int getChannelId() {
        return channelId;
    }

    public void getChannelInfo() {
        getBookVaultData();
    }

    /**
     * Shows a loading dialog only while no items exist and none is already showing;
     * closeProgressDlg clears the flag again.
     */
    public void showProgressDialog() {
        if (getActivity() == null) {
            return;
        }

        try {
            if (itemsBean == null && !isShowProgressDlg) {
                isShowProgressDlg = true;
                progressDlg = new LoadingDialog(getActivity(), 0);
                progressDlg.requestShow();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void closeProgressDlg() {
        if (progressDlg != null) {
            progressDlg.dismiss();
        }

        try {
            // When offline and both lists are empty, the no-network message is shown. The catch
            // also covers a null itemsBean or null lists, in which case nothing is shown.
            if (!Util.Network.isConnected() && itemsBean.getRankList().size() == 0
                    && itemsBean.getClassifyList().size() == 0) {
                viewNoContentError.setText(R.string.error_no_network);
                mNoContentLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        isShowProgressDlg = false;
    }

    public void getBookVaultData() {
        // Items that already have categories are reused without a request; only the dialog is
        // dismissed.
        if (itemsBean != null && itemsBean.getClassifyList() != null && itemsBean.getClassifyList().size() > 0) {
            requestFinish();
            return;
        }

        // When offline, the empty-content layout is shown after 200 ms, but the request below is
        // still sent.
        if (!Util.Network.isConnected()) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mNoContentLayout.setVisibility(View.VISIBLE);
                    requestFinish();
                }
            }, 200);
        }

        BookSelectedApi.instance().getBookVaultData("" + channelId, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {

                if (mActivity == null)
                    return;

                if (response.getCode() == 0) {
                    // Parses the response data as a JSON list of BookVaultBean before switching to
                    // the UI thread.
                    List<BookVaultBean> list = AppInfoUtil.toBeanViaJsonType(response.getData(), new TypeToken<List<BookVaultBean>>() {
                    }.getType());

                    // All view changes happen on the UI thread.
                    YYHandler.getInstance().runOnUi(() -> {
                        requestFinish();
                        mNoContentLayout.setVisibility(View.GONE);

                        isFirstLoad = true;
                        for (BookVaultBean bean : list) {
                            // Only the entry whose id matches channelId is used; the others are
                            // ignored.
                            if (channelId == bean.getId()) {
                                itemsBean = bean.getItems();
                                classify = bean.getId();

                                if (radiogroup == null) {
                                    radiogroup = mRootView.findViewById(R.id.rg_left);
                                }


                                // The items came back without categories, so the layout shows a
                                // "no content" message while the tabs are still built for any
                                // ranks.
                                if (itemsBean == null || itemsBean.getClassifyList() == null || itemsBean.getClassifyList().size() == 0) {
                                    mNoContentLayout.setVisibility(View.VISIBLE);
                                    viewNoContentError.setText("暂无内容");
                                }

                                // Clears the old buttons before adding new ones, so repeated
                                // responses do not stack duplicate tabs.
                                radiogroup.removeAllViews();
                                addRadioButton(radiogroup);

                                setFragmentListInfo();
                            }
                        }
                        requestFinish();

                    });


                } else {
                    // For a non-zero response code, existing items stay on screen; the empty
                    // layout appears only if nothing has been loaded.
                    YYHandler.getInstance().runOnUi(() -> {
                        requestFinish();
                        if (itemsBean == null) {
                            mNoContentLayout.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, String desc) {
                if (mActivity == null)
                    return;
                YYHandler.getInstance().runOnUi(() -> {

                    requestFinish();
                    if (itemsBean == null) {
                        mNoContentLayout.setVisibility(View.VISIBLE);
                    }
                });


            }
        });
    }

    /**
     * Dismisses the dialog but, unlike closeProgressDlg, does not reset isShowProgressDlg or check
     * the network.
     */
    private void requestFinish() {
        if (progressDlg != null)
            progressDlg.dismiss();
    }

    /**
     * Rebuilds mFragmentList from itemsBean and shows either the rank marked with choice 1 or the
     * classify fragment by default.
     */
    private void setFragmentListInfo() {
        if (itemsBean != null) {
            scrollView.setVisibility(View.VISIBLE);

            BookVaultPageClassifyFragment pageClassifyFragment = BookVaultPageClassifyFragment.newInstance(mTrace);
            pageClassifyFragment.setChannelId(channelId);
            pageClassifyFragment.setClassifyData(itemsBean);
            pageClassifyFragment.setClassifyId(classify);
            // The new classify fragment is created before the list is cleared, so index 0 always
            // holds the current one.
            mFragmentList.clear();
            mFragmentList.add(pageClassifyFragment);

            //添加分类榜单
            List<BookVaultBean.ItemsBean.RankListBean> rankList = itemsBean.getRankList();
            // The indicator line is made visible only when ranks exist.
            if (rankList != null && rankList.size() > 0) {
                mRedLine.setVisibility(View.VISIBLE);
                for (int i = 0; i < rankList.size(); i++) {
                    BookVaultPageRankListFragment pageRankListFragment = BookVaultPageRankListFragment.newInstance(mTrace);
                    pageRankListFragment.setRankId(rankList.get(i).getId());
                    mFragmentList.add(pageRankListFragment);
                }
            } else {
                try {
                    // Without ranks, the empty layout is shown only after a real response, and
                    // only if there are also no categories.
                    if (isFirstLoad && (null == itemsBean.getClassifyList() || itemsBean.getClassifyList().size() <= 0)) {
                        mNoContentLayout.setVisibility(View.VISIBLE);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            // The first rank with choice 1 at rank index i is preselected as fragment and button i
            // + 1; for example, rank index 2 selects entry 3. The return skips the default commit
            // below.
            if (null != rankList && rankList.size() > 0) {
                for (int i = 0; i < rankList.size(); i++) {
                    if (rankList.get(i).getChoice() == 1) {
                        changeSelectedFragment(i + 1);
                        setRadioButtonStyle(i + 1);
                        try {
                            // The button index assumes the "全部分类" tab sits at index 0; the catch
                            // covers an index outside the button list.
                            radioButtonList.get(i + 1).setChecked(true);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        return;
                    }
                }
            }

            frameLayout = mRootView.findViewById(R.id.fl_container);
            // 动态添加默认的fragment
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            // The default view is the classify fragment, matching the first button that
            // addRadioButton checks.
            fragmentTransaction.replace(R.id.fl_container, pageClassifyFragment, "TAG" + 0);
            fragmentTransaction.commit();
        } else {
            // With no items at all, the empty layout appears only after a response has been
            // handled.
            if (isFirstLoad) {
                mNoContentLayout.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Styles a tab and wires its click. The id is the tab's position in the title list and also
     * becomes its view id; only tab 0 starts bold.
     */
    private void setRadioBtnAttribute(RadioButton codeBtn, String title, int id) {
        if (codeBtn == null) {
            return;
        }

        if (id == 0) {
            codeBtn.setTextAppearance(R.style.txt_bold);
        } else {
            codeBtn.setTextAppearance(R.style.txt_normal);
        }
        codeBtn.setBackgroundResource(R.drawable.radio_group_selector);
        codeBtn.setTextColor(mActivity.getResources().getColorStateList(R.color.color_radiobutton));
        codeBtn.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        codeBtn.setId(id);
        codeBtn.setText(title);
        codeBtn.setGravity(Gravity.CENTER);

        codeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any tab whose title does not contain "分类" is treated as a book-list page.
                isBookListPage = !(codeBtn.getText().toString().contains("分类"));

                int position = id;
                String text = codeBtn.getText().toString();
                List<String> tmpList = getRadioGroupList();


                // Finds the tab's index by its title text, then maps it to a fragment index. When
                // there are no categories the "全部分类" tab is absent, so tab 0 is rank fragment 1.
                // If two titles match, the first one is used.
                if (tmpList != null && tmpList.size() > 0) {
                    for (int i = 0; i < tmpList.size(); i++) {
                        if (tmpList.get(i).equals(text)) {
                            position = i;
                            List<BookVaultBean.ItemsBean.ClassifyListBean> classifyList = itemsBean.getClassifyList();
                            if (classifyList == null || classifyList.size() == 0) {
                                position = i + 1;
                            }
                            // From here on, position holds the returned rank or classify id, not
                            // an index.
                            position = changeSelectedFragment(position);
                            setRadioButtonStyle(i);
                            break;
                        }
                    }
                }

                // An id of -1 is reported as 0.
                if(position == -1){
                    position = 0;
                }

                // Each click records a click event and a show event, both keyed by the selected id
                // and the trace.
                BiStoreEngine.getInstance().addBiData("10-1-2", "click", BiStoreEngine.getInstance().buildTrackingMap(position, mTrace, ""));
                BiStoreEngine.getInstance().addBiData("10-1-3", "show", BiStoreEngine.getInstance().buildTrackingMap(position, mTrace, ""));
            }
        });

        // Each tab is 80 dp wide and 59 dp tall; that 59 dp step is what the indicator margin
        // formula relies on.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(AppUtils.dpToPx(mActivity, 80), AppUtils.dpToPx(mActivity, 59));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(lp);
        codeBtn.setLayoutParams(layoutParams);
    }

    /**
     * Titles in fragment order: "全部分类" when categories exist, then each rank's display name cut to
     * five characters, so "ABCDEFG" becomes "ABCDE". With no items the list is empty.
     */
    public List<String> getRadioGroupList() {
        List<String> list = new ArrayList<>();

        if (null != itemsBean) {
            //添加分类
            List<BookVaultBean.ItemsBean.ClassifyListBean> classifyList = itemsBean.getClassifyList();
            if (classifyList != null && classifyList.size() > 0) {
                list.add("全部分类");
            }

            //添加分类榜单
            List<BookVaultBean.ItemsBean.RankListBean> rankList = itemsBean.getRankList();
            if (rankList != null && rankList.size() > 0) {
                for (int i = 0; i < rankList.size(); i++) {
                    String rankName = rankList.get(i).getDisplayName();
                    if (rankName.length() > 5) {
                        rankName = rankName.substring(0, 5);
                    }
                    list.add(rankName);
                }
            }
        }

        return list;
    }

    public void addRadioButton(RadioGroup organizationRadioGroup) {
        List<String> list = getRadioGroupList();
        // Nothing is added until the fragment is attached, because the buttons need mActivity as
        // their context.
        if (mActivity == null || list == null) {
            return;
        }
        organizationRadioGroup.clearCheck();
        radioButtonList.clear();
        int i = 0;
        for (String title : list) {
            RadioButton radioButton = new RadioButton(mActivity);
            setRadioBtnAttribute(radioButton, title, i++);
            organizationRadioGroup.addView(radioButton);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(AppUtils.dpToPx(mActivity, 80), AppUtils.dpToPx(mActivity, 59));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(lp);
            radioButton.setLayoutParams(layoutParams);
            // The first button is checked, matching the classify fragment that setFragmentListInfo
            // shows by default.
            if (i - 1 == 0) {
                radioButton.setChecked(true);
            }
            radioButtonList.add(radioButton);
        }
    }

    /**
     * Bolds the button at id and moves the indicator to that tab; for id 2 with no scroll the top
     * margin is dpToPx(147). An id outside the button list changes nothing.
     */
    private void setRadioButtonStyle(int id) {
        //修改当前选择的分类榜单
        if (radioButtonList != null && radioButtonList.size() > id) {
            for (int i = 0; i < radioButtonList.size(); i++) {
                if (i == id) {
                    radioButtonList.get(i).setTextAppearance(R.style.txt_bold);
                } else {
                    radioButtonList.get(i).setTextAppearance(R.style.txt_normal);
                }
            }

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    AppUtils.dpToPx(mActivity, 2), AppUtils.dpToPx(mActivity, 24));
            layoutParams.setMargins(0, AppUtils.dpToPx(mActivity, 29 + id * 59) - scrollViewYPosition, 0, 0);
            mRedLine.setLayoutParams(layoutParams);
        }
    }
}
