/*
 * Shows the user's messages as an endlessly scrolling list, fetching pages by form POST and
 * appending each one to a RecyclerView adapter whose load-more module asks for the next page. init
 * wires the adapter, footer and click handlers, and adds a header prompting the user to enable
 * notifications when they are off. It then either starts the first load or shows an offline tip
 * that retries on tap. loadMessages and its callbacks share the page counter and loading flag and
 * update the views inside runOnUi. Tapping a row or its detail link opens the message's jump URL,
 * and display and click events are logged.
 */
package com.evveza.adreader.ui.message;

import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gallatec.multi.MultiConfigHub;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.app.AppBasicInfo;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.ui.base.YYBaseActivity;
import com.evveza.adreader.ui.main.bookstore.page.assemble.LoadMoreFooterView;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.util.cache.AppConfigCache;
import com.evveza.adreader.util.http.ImageLoader;
import com.evveza.common.YYHandler;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.util.Util;
import com.evveza.data.conf.MessageConfig;
import com.evveza.library.adapter.base.BaseQuickAdapter;
import com.evveza.library.adapter.base.module.LoadMoreModule;
import com.evveza.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as the click listener for the notification header, its open button and its close icon.
 */
public class MessageListActivity extends YYBaseActivity implements View.OnClickListener{

    private RecyclerView recyclerView;

    private MessageAdapter adapter;

    private View tipsView;
    private ImageView loadingImage;
    TextView tipsText;

    /**
     * Read from cached app config in init; stays null when the config or its URL block is missing,
     * and the right icon then does nothing.
     */
    private String helpUrl;

    /**
     * Next page to request, starting at 1; it advances only after a page with at least one message
     * arrives, so a failed or empty load asks for the same page again.
     */
    private int page = 1;

    private View notificationView;



    @Override
    protected int getRightIconResId() {
        return R.drawable.verctor_message_service;
    }

    @Override
    protected void onRightClick() {
        BiStoreEngine.getInstance().addBiData("70-1-2", "click", new HashMap<>());

        if (!TextUtils.isEmpty(helpUrl)){
           AppInfoUtil.openFullScreenWebView(getActivity(), helpUrl, "帮助与反馈", "noRefresh", "", "70-1-2");
        }
    }

    /**
     * Shared by row taps and detail-link taps: it checks connectivity first, ignores positions
     * outside the data list, logs the click with the message id, and opens the jump URL only when
     * one is present.
     */
    public void openMessage(int position) {
        if (!Util.Network.isConnected()) {
            showToast("网络异常，请检查网络");
            return;
        }
        if (position < 0 || position >= adapter.getData().size()) {
            return;
        }
        MessageList.Message2 message = adapter.getData().get(position);

        BiStoreEngine.getInstance().addBiData("70-1-7", "click", BiStoreEngine.getInstance()
                .buildQueryMap(0, "70-1-1", new HashMap<String, String>() {
                    {
                        put("userId", AppPrefDao.getUserId());
                        put("msgId", message.messageId + "");
                    }
                }));

        if (!TextUtils.isEmpty(message.getJumpUrl())) {
            AppInfoUtil.openUrl(MessageListActivity.this, message.getJumpUrl(), "", "70-1-7");
        }
    }

    /**
     * Prevents overlapping requests: set before the POST and cleared only inside the failure or
     * response UI callback, so load-more triggers during a request are dropped.
     */
    boolean loading = false;

    public void loadMessages(){

        if (loading){
            return;
        }
        Map<String, String> formBody = new HashMap<>();
        formBody.put("page", String.valueOf(page));

        String url = ActionUrl.getUrl(EvveZaApplication.getContext(), 109, formBody);
        loading = true;
        ApiEngine.postFormASyncWithTag("", url, formBody, new ApiListener() {
            @Override
            public void onFailure(int code, String msg) {

                YYHandler.getInstance().runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        // The full-screen tip appears only when nothing has loaded yet; with rows
                        // already listed, the footer's fail state is shown instead.
                        if (adapter.getData().isEmpty()){
                            tipsView.setVisibility(View.VISIBLE);
                            tipsText.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.error_no_network, null),null,null);
                        }

                        loading = false;
                        adapter.getLoadMoreModule().loadMoreFail();
                        loadingImage.setVisibility(View.GONE);
                        showToast("加载失败");
                    }
                });

            }

            @Override
            public void onResponse(ApiResponse response) {
                // Parsed from the data field without checking the response code; a null result
                // falls into the empty branch below.
                MessageList messageList = AppInfoUtil.toBeanViaJson(response.getData(), MessageList.class);

                // Only the first page's ids are logged as displayed.
                if (messageList != null && page == 1){
                    BiStoreEngine.getInstance().addBiData("70-1-8", "show", BiStoreEngine.getInstance()
                            .buildQueryMap(0, "70-1-1", new HashMap<String, String>() {{
                                put("ids", messageList.messageIds);
                                put("userId", AppPrefDao.getUserId());
                            }}));
                }

                YYHandler.getInstance().runOnUi(() -> {

                    if (messageList != null && messageList.getMessages() != null && !messageList.getMessages().isEmpty()){
                        adapter.getLoadMoreModule().setEnableLoadMore(true);
                        adapter.addData(messageList.getMessages());

                        if (page == 1){
                            // Stores the id of the first entry of page 1 as the last message id in
                            // MessageConfig.
                            MultiConfigHub.instance.getConfig(MessageConfig.class).setLastMsgId(messageList.getMessages().get(0).messageId);
                        }

                        page ++;
                        adapter.getLoadMoreModule().loadMoreComplete();

                        // A page with fewer than 20 entries is treated as the last: 20 entries
                        // leave load-more open for page 2, while 7 entries still advance the page
                        // but end loading.
                        if (messageList.getMessages().size() < 20){
                            adapter.getLoadMoreModule().loadMoreEnd();
                        }

                    }else {
                        // An empty or unparsable page on a blank list shows the no-messages tip
                        // and removes its retry click; on a filled list it only marks the end.
                        if (adapter.getData().isEmpty()){
                            tipsText.setText("暂无消息");
                            tipsText.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_message_empty, null),null,null);
                            tipsView.setVisibility(View.VISIBLE);
                            tipsView.setOnClickListener(null);
                            adapter.getLoadMoreModule().loadMoreComplete();
                        }else{
                            adapter.getLoadMoreModule().loadMoreEnd();
                        }
                    }
                    // Cleared in both branches so the next scroll or retry can start a request.
                    loading = false;
                    loadingImage.setVisibility(View.GONE);
                });

            }
        }, false);

    }

    /**
     * Refreshes the footer before loading; its adapter position is the data size plus one when the
     * notification header is present, so 20 messages with the header gives position 21.
     */
    private void onLoadMore() {
        //加载更多前，先刷新加载更多的item
        adapter.notifyItemChanged( adapter.getData().size() + (adapter.hasHeaderLayout() ? 1 : 0));
        loadMessages();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        openMessage(position);
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position){
        openMessage(position);
    }

    /**
     * Retry path from the offline or error tip: hides the tip, shows the loading animation and
     * requests the same page again.
     */
    private void onTipsClick(View v){
        tipsView.setVisibility(View.GONE);
        loadingImage.setVisibility(View.VISIBLE);
        loadMessages();
    }

    @Override
    public String getTitleName() {
        return "我的消息";
    }

    @Override
    public void init() {

        recyclerView = findViewById(R.id.recycle_view);

        tipsView = findViewById(R.id.tips_v);
        loadingImage = findViewById(R.id.loading_img);
        // The loading animation starts hidden; only a tip retry shows it, and every load outcome
        // hides it again.
        loadingImage.setVisibility(View.GONE);
        tipsText = tipsView.findViewById(R.id.loading_tv);

        adapter = new MessageAdapter();
        LoadMoreFooterView footerView = new LoadMoreFooterView();
        adapter.getLoadMoreModule().setLoadMoreView(footerView);
        // The load-more module calls onLoadMore when the list comes within two items of its end,
        // and also when the first page does not fill the screen.
        adapter.getLoadMoreModule().setOnLoadMoreListener(()->MessageListActivity.this.onLoadMore());
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        adapter.getLoadMoreModule().setPreLoadNumber(2);
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnItemClickListener((baseAdapter, view, position) -> MessageListActivity.this.onItemClick(baseAdapter, view, position));
        // Registers the detail link so taps on it reach onItemChildClick, which opens the same
        // message as a row tap.
        adapter.addChildClickViewIds(R.id.tv_msg_detail);
        adapter.setOnItemChildClickListener((baseAdapter, view, position) -> MessageListActivity.this.onItemChildClick(baseAdapter, view, position));

        // The prompt header is added only when notifications are off at creation; otherwise
        // notificationView stays null, and onResume relies on that.
        if (!AppInfoUtil.isNotificationEnabled(getActivity())) {
            notificationView = View.inflate(this, R.layout.holder_message_notification, null);
            notificationView.setOnClickListener(this);
            View button = notificationView.findViewById(R.id.bt_notify_open);
            button.setOnClickListener(this);
            notificationView.findViewById(R.id.image_notify_cancel).setOnClickListener(this);
            adapter.addHeaderView(notificationView);
            BiStoreEngine.getInstance().addBiData("70-1-3", "show", new HashMap<>());
        }

        setRightIconHidden(false);

        // Starts with an empty list; the empty checks in the load callbacks use it to decide
        // between the full tip and the footer state.
        ArrayList<MessageList.Message2> arrayList = new ArrayList<>();
        adapter.setList(arrayList);
        tipsView.setVisibility(View.GONE);
        // When offline at start, no request is sent, and the tip with the no-network image waits
        // for a tap to retry.
        if (!Util.Network.isConnected()){
            tipsText.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.error_no_network, null),null,null);
            tipsView.setVisibility(View.VISIBLE);
            showToast("加载失败");
        }else {
            loadMessages();
        }

        ImageLoader.loadGifResource(this, R.drawable.page_loading, loadingImage);
        tipsView.setOnClickListener(v -> onTipsClick(v));

        BiStoreEngine.getInstance().addBiData("70-1-1", "show", new HashMap<>());

        AppBasicInfo appBasicInfo = AppConfigCache.getInstance().getAppBasicInfo();
        if (appBasicInfo != null && appBasicInfo.urLs != null){
            helpUrl = appBasicInfo.urLs.helpUrl;
        }

    }

    @Override
    public int getContentResId() {
        return R.layout.activity_message_list;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both the header and its button lead to notification settings, first recording the user's
        // consent under key_user_agree_push.
        if(id == R.id.bt_notify_open || id == R.id.cl_notification_container) {
            DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_user_agree_push", Boolean.TRUE);
            BiStoreEngine.getInstance().addBiData("70-1-4", "click", new HashMap<>());
           AppInfoUtil.openAppPermissionSettings(getActivity(), Settings.ACTION_APP_NOTIFICATION_SETTINGS);

        } else if (id == R.id.image_notify_cancel) {
            BiStoreEngine.getInstance().addBiData("70-1-5", "click", new HashMap<>());

            // Closing removes the header for this screen only; notificationView keeps its
            // reference, so onResume checks hasHeaderLayout before removing.
            adapter.removeHeaderView(notificationView);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // When the user returns from settings with notifications now on, the prompt header is
        // dropped.
        if (notificationView != null && AppInfoUtil.isNotificationEnabled(getActivity())) {
            if (adapter.hasHeaderLayout()) {
                adapter.removeHeaderView(notificationView);
            }
        }
    }

    static class MessageAdapter extends BaseQuickAdapter<MessageList.Message2, BaseViewHolder> implements LoadMoreModule {

        public MessageAdapter(){
            super(R.layout.holder_message_item);
        }
        /**
         * Runs on every bind, including rebinds while scrolling, so the row display event can be
         * logged more than once per message.
         */
        @Override
        protected void convert(@NonNull BaseViewHolder holder, MessageList.Message2 message) {

            BiStoreEngine.getInstance().addBiData("70-1-6", "show", BiStoreEngine.getInstance()
                    .buildQueryMap(0, "70-1-1", new HashMap<String, String>() {{
                        put("userId", AppPrefDao.getUserId());
                        put("msgId", message.messageId+"");
                    }}));

            holder.setText(R.id.tv_msg_name, message.getTypeDesc());
            holder.setText(R.id.tv_msg_time, message.getCreateTime());
            holder.setText(R.id.tv_msg_title, message.getTitle());
            holder.setText(R.id.tv_msg_content, message.getContent());

            ImageView imageView = holder.findView(R.id.image_msg_banner);
            if (imageView != null){
                // The banner is hidden whenever the message has no image URL, so a recycled row
                // never keeps an old image visible.
                if (!TextUtils.isEmpty(message.imageUrl)){
                    imageView.setVisibility(View.VISIBLE);
                    ImageLoader.loadCenterCropRounded(imageView, message.imageUrl, 4);
                }else{
                    imageView.setVisibility(View.GONE);
                }
            }

            // The detail link appears only for messages with a jump URL.
            if (TextUtils.isEmpty(message.jumpUrl)){
                holder.setGone(R.id.tv_msg_detail, true);
            }else{
                holder.setGone(R.id.tv_msg_detail, false);
            }

            imageView = holder.findView(R.id.image_msg_icon);
            if (imageView != null){
                // Types other than 1, 2 and 3 leave the icon unchanged, so a recycled holder keeps
                // its previous icon.
                if (message.type == 1) {
                    imageView.setImageResource(R.mipmap.icon_message_system);
                } else if (message.type == 2) {
                    imageView.setImageResource(R.mipmap.icon_message_book);
                } else if (message.type == 3) {
                    imageView.setImageResource(R.mipmap.icon_message_event);
                }
            }

        }
    }
}
