/*
 * Shows the daily sign-in panel in one of three layouts, chosen in initView from the presenter's
 * style, and sends button clicks to SignWelfarePresenter. Each style inflates its own ViewStub
 * into styleView and binds only the widgets it uses, so fields that belong to other styles stay
 * null. The view is also the AdView for reward ads: RewardAdHelper receives this view, and its
 * callbacks are posted to the UI thread. There they report to the presenter, show toasts, notify
 * the sign-complete listener, or move styleView between its AdCallback states. The reminder switch
 * shows whether a matching calendar event already exists.
 */
package com.evveza.adreader.ui.main.welfare;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.ui.read.ReadStateManager;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.view.SignStyle3ItemView;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.ui.mvp.YLBaseView;
import com.evveza.common.ui.recycle.inter.OnTimeClickListener;
import com.evveza.common.util.CalendarReminderUtil;
import com.evveza.sea.local.view.AdView;
import com.evveza.sea.local.view.RewardAdHelper;
import callback.AdCallback;

import java.util.ArrayList;
import java.util.List;

public class BookWelfareView extends YLBaseView<SignWelfarePresenter> implements AdView {
    @Override
    public void onShow(Activity activity, int ad) {
        // The helper receives this view and reports back through the AdView callbacks below.
        RewardAdHelper.showAd(this, activity, ad);
    }

    @Override
    public void onHide(int id) {
        // post queues the work on this view's UI thread, so the toast and the presenter call run
        // there from whatever thread the helper reports on. The id is passed to reportRewardShow
        // as the remaining free sign count.
        post(() -> showNotEnoughReadTimeToast(id));
    }

    @Override
    public void onRefresh() {
        // Reports 0 to reportRewardShow before showing the retry toast.
        post(this::showRetryLaterToast);
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onReward(int state) {
        // The state value is ignored; every reward goes down the same completion path.
        post(this::onSignComplete);
    }

    @Override
    public void onCancel(int state) {
        // The state value decides the AdCallback call that styleView gets; see
        // updateStyleForState.
        post(() -> updateStyleForState(state));
    }


    public interface SignCompleteListener {
        void onComplete();
    }

    /**
     * The root of whichever style layout was inflated. Night mode and ad state changes cast it to
     * AdCallback, so each style's layout root must implement that interface.
     */
    View styleView;

    public BookWelfareView(Context context) {
        super(context);
    }

    public BookWelfareView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BookWelfareView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    RecyclerView signRecyclerView;

    ImageView signSwitchImage;
    Button getButton;
    TextView nextTipText;

    /**
     * Optional. When it is null, onSignComplete only tells the presenter.
     */
    SignCompleteListener signCompleteListener;

    // style 1
    SignLineView signLine;
    ImageView todayAwardTypeImage, tomorrowAwardTypeImage;
    TextView todayAwardText, tomorrowAwardText, todayCoinText, tomorrowCoinText,
            todayTitleText,
            signTipText;
    View imageBackground;
    TextView titleText;
    ImageView headImage;
    ImageView nextTips7Image;


    /**
     * Filled only by initStyle1; index 0 to 6 stands for days 1 to 7.
     */
    View[] signContainers = new View[7];
    View[] signStatusImages = new View[7];

    /**
     * Set to true only during init, when a calendar event exists. Nothing in this class sets it
     * back to false.
     */
    boolean signSwitchOn = false;

    /**
     * Holds six items for days 1 to 6; day 7 is shown with the awardBig views instead.
     */
    List<SignStyle3ItemView> style3Items = new ArrayList<>();
    RelativeLayout awardBigContainer;
    TextView awardBigText;
    ImageView alreadyReceivedBigImage;
    ImageView curDayBigImage;
    ImageView topTextImage;

    private void initStyle1(View root) {
        // A ViewStub can be inflated only once, so each init method may run only once per view.
        styleView = ((ViewStub) root.findViewById(R.id.view_style1)).inflate();
        ReadSettingInfo readSettingInfo = ReadStateManager.getInstance().getReadSettings();
        // In night mode, styleView goes to its AdCallback onLoad state right after inflation.
        if (readSettingInfo != null && readSettingInfo.isNight()) {
            ((AdCallback) styleView).onLoad();
        }
        todayAwardTypeImage = styleView.findViewById(R.id.image_today_award_type);
        tomorrowAwardTypeImage = styleView.findViewById(R.id.image_tomorrow_award_type);
        todayAwardText = styleView.findViewById(R.id.text_today_award);
        tomorrowAwardText = styleView.findViewById(R.id.text_tomorrow_award);
        todayCoinText = styleView.findViewById(R.id.text_today_coin);
        tomorrowCoinText = styleView.findViewById(R.id.text_tomorrow_coin);
        todayTitleText = styleView.findViewById(R.id.text_today_title);
        signTipText = styleView.findViewById(R.id.tv_sign_tip);
        imageBackground = styleView.findViewById(R.id.image_background);
        titleText = styleView.findViewById(R.id.text_title);
        headImage = styleView.findViewById(R.id.image_head);
        getButton = styleView.findViewById(R.id.button_get);
        nextTipText = styleView.findViewById(R.id.text_next_tip);
        getButton.setOnClickListener(new OnTimeClickListener(2000) {
            @Override
            public void onTimeClick(View v) {
                presenter.onSignButtonClick();
            }
        });
        signSwitchImage = styleView.findViewById(R.id.image_sign_switch);
        // The open icon is set only when the event exists; otherwise the layout's default drawable
        // stays.
        if (getSignSwitch()) {
            signSwitchImage.setImageResource(R.drawable.vector_welfare_sign_open);
            signSwitchOn = true;
        }
        signLine = styleView.findViewById(R.id.image_sign_line);
        signSwitchImage.setOnClickListener(this::onSwitchClickStyle1);
        signContainers[0] = styleView.findViewById(R.id.ll_sign1);
        signContainers[1] = styleView.findViewById(R.id.ll_sign2);
        signContainers[2] = styleView.findViewById(R.id.ll_sign3);
        signContainers[3] = styleView.findViewById(R.id.ll_sign4);
        signContainers[4] = styleView.findViewById(R.id.ll_sign5);
        signContainers[5] = styleView.findViewById(R.id.ll_sign6);
        signContainers[6] = styleView.findViewById(R.id.ll_sign7);
        signStatusImages[0] = styleView.findViewById(R.id.image_sign_status1);
        signStatusImages[1] = styleView.findViewById(R.id.image_sign_status2);
        signStatusImages[2] = styleView.findViewById(R.id.image_sign_status3);
        signStatusImages[3] = styleView.findViewById(R.id.image_sign_status4);
        signStatusImages[4] = styleView.findViewById(R.id.image_sign_status5);
        signStatusImages[5] = styleView.findViewById(R.id.image_sign_status6);
        signStatusImages[6] = styleView.findViewById(R.id.image_sign_status7);
    }

    private void initStyle2(View root) {
        styleView = ((ViewStub) root.findViewById(R.id.view_style2)).inflate();
        ReadSettingInfo readSettingInfo = ReadStateManager.getInstance().getReadSettings();
        if (readSettingInfo != null && readSettingInfo.isNight()) {
            ((AdCallback) styleView).onLoad();
        }

        signTipText = styleView.findViewById(R.id.tv_sign_tip);
        topTextImage = styleView.findViewById(R.id.iv_top_text);
        getButton = styleView.findViewById(R.id.button_get);
        getButton.setOnClickListener(new OnTimeClickListener(2000) {
            @Override
            public void onTimeClick(View v) {
                presenter.onSignButtonClick();
            }
        });
        signSwitchImage = styleView.findViewById(R.id.image_sign_switch);
        if (getSignSwitch()) {
            signSwitchImage.setImageResource(R.drawable.vector_welfare_sign_open);
            signSwitchOn = true;
        }
        signSwitchImage.setOnClickListener(this::onSwitchClickStyle2);

        signRecyclerView = styleView.findViewById(R.id.sign_recyclerview_style2);
        signRecyclerView.setHasFixedSize(true);
        // Worked example with 4 spans per row: positions 0 to 3 fill row one, and 4 and 5 take one
        // span each in row two. Position 6 takes the last two spans, so seven days fit in two rows
        // with day 7 twice as wide.
        GridLayoutManager gl = new GridLayoutManager(getContext(), 4);
        gl.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position == 6 ? 2 : 1;
            }
        });
        signRecyclerView.setLayoutManager(gl);
    }

    private void initStyle3(View root) {
        styleView = ((ViewStub) root.findViewById(R.id.view_style3)).inflate();

        ReadSettingInfo readSettingInfo = ReadStateManager.getInstance().getReadSettings();
        if (readSettingInfo != null && readSettingInfo.isNight()) {
            ((AdCallback) styleView).onLoad();
        }
        signTipText = styleView.findViewById(R.id.tv_sign_tip);
        topTextImage = styleView.findViewById(R.id.iv_top_text);
        getButton = styleView.findViewById(R.id.button_get);
        getButton.setOnClickListener(new OnTimeClickListener(2000) {
            @Override
            public void onTimeClick(View v) {
                presenter.onSignButtonClick();
            }
        });
        signSwitchImage = styleView.findViewById(R.id.image_sign_switch);
        if (getSignSwitch()) {
            signSwitchImage.setImageResource(R.drawable.vector_welfare_sign_open);
            signSwitchOn = true;
        }
        signSwitchImage.setOnClickListener(this::onSwitchClickStyle3);
        // The order of the adds maps list index 0 to 5 onto days 1 to 6.
        style3Items.add((SignStyle3ItemView) styleView.findViewById(R.id.view_style3_item1));
        style3Items.add((SignStyle3ItemView) styleView.findViewById(R.id.view_style3_item2));
        style3Items.add((SignStyle3ItemView) styleView.findViewById(R.id.view_style3_item3));
        style3Items.add((SignStyle3ItemView) styleView.findViewById(R.id.view_style3_item4));
        style3Items.add((SignStyle3ItemView) styleView.findViewById(R.id.view_style3_item5));
        style3Items.add((SignStyle3ItemView) styleView.findViewById(R.id.view_style3_item6));
        nextTips7Image = styleView.findViewById(R.id.iv_next_tips7);
        awardBigContainer = styleView.findViewById(R.id.rl_award_big_container);
        awardBigText = styleView.findViewById(R.id.tv_award_big);
        alreadyReceivedBigImage = styleView.findViewById(R.id.iv_already_received_big);
        curDayBigImage = styleView.findViewById(R.id.iv_cur_day_big);
    }

    /**
     * All three style handlers pass the switch image's context to the same presenter method.
     */
    private void onSwitchClickStyle1(View view) {
        presenter.onReminderSwitchClick(signSwitchImage.getContext());
    }

    private void onSwitchClickStyle2(View view) {
        presenter.onReminderSwitchClick(signSwitchImage.getContext());
    }

    private void onSwitchClickStyle3(View view) {
        presenter.onReminderSwitchClick(signSwitchImage.getContext());
    }

    private void showNotEnoughReadTimeToast(int remainFreeSign) {
        // The presenter is told before the toast is shown.
        presenter.reportRewardShow(remainFreeSign);
        ToastUtil.showToast(getContext(), "未达到时长无法获取翻倍奖励，请继续观看", Toast.LENGTH_SHORT);
    }

    private void onSignComplete() {
        // The presenter hears about the reward before the listener runs.
        presenter.onRewardGranted();
        if (signCompleteListener != null) {
            signCompleteListener.onComplete();
        }
    }

    private void showRetryLaterToast() {
        presenter.reportRewardShow(0);
        ToastUtil.showToast(getContext(), "休息一下再试", Toast.LENGTH_SHORT);
    }

    private void updateStyleForState(int state) {
        // For example, state 5 gives onFail, state 6 gives onLoad, and any other value, 0
        // included, gives onClose.
        if (state == 5) {
            ((AdCallback) styleView).onFail();
        } else if (state == 6) {
            ((AdCallback) styleView).onLoad();
        } else {
            ((AdCallback) styleView).onClose();
        }
    }

    @Override
    public void onShowAd(Activity activity, String title, int award) {
        RewardAdHelper.showRewardAd(this, activity, title, award);
    }

    /**
     * The sign is taken and today's award doubles by a video: the ad list for this source is
     * asked for, and the video shown through onShowAd.
     */
    void onSignedButtonClick(Activity activity, int source) {
        onShow(activity, source);
    }

    public boolean getSignSwitch() {
        // Returns false when there is no context or READ_CALENDAR is not granted; this method
        // never asks for the permission. Otherwise it returns whether hasCalendarEvent finds an
        // event titled with the app label in 【】 followed by a fixed sign-in phrase.
        boolean isSwitchOpen = false;
        Context context = getContext();
        if (context == null) {
            return isSwitchOpen;
        }
        if (androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
            isSwitchOpen = CalendarReminderUtil.hasCalendarEvent(context, "【" + AppInfoUtil.getAppLabel() + "】每日签到领金币，连续签到翻倍领");
        }
        return isSwitchOpen;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater) {
        // Passing this as the parent attaches the inflated layout to this view, and the returned
        // View is this view itself.
        return inflater.inflate(R.layout.view_book_sign, this);
    }

    public int getStyle() {
        return presenter.getSignWay();
    }

    public void setOnSignCompleteListener(SignCompleteListener listener) {
        signCompleteListener = listener;
    }

    @Override
    public void initView(View root) {
        // Only styles 2 and 3 choose their own layouts; any other value, including 0 and 1, falls
        // through to style 1.
        if (presenter.getStyle() == 2) {
            initStyle2(root);
        } else if (presenter.getStyle() == 3) {
            initStyle3(root);
        } else {
            initStyle1(root);
        }
    }

    /**
     * Passes straight through to the presenter's read mode.
     */
    public void setFromPage(boolean isReadPage) {
        presenter.setReadMode(isReadPage);
    }
}
