/*
 * Shows a sign-in panel on the reading screen. The layout is inflated into this view, and the
 * button forwards clicks to BookScreenSignPresenter. Through AdView the view also receives
 * reward-ad callbacks, most of which are posted to this view's message queue before they touch
 * widgets or the presenter. A reward completes the sign-in through the presenter, then tells the
 * optional SignCompleteListener; early closes and refresh requests cancel the reward and show a
 * toast. applyStyle repaints the panel for a theme code and then asks the presenter to refresh.
 */
package com.evveza.adreader.ui.main.welfare.screent;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evveza.adreader.R;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.ui.mvp.YLBaseView;
import com.evveza.common.ui.recycle.inter.OnTimeClickListener;
import com.evveza.sea.local.view.AdView;
import com.evveza.sea.local.view.RewardAdHelper;

public class BookScreenSignView extends YLBaseView<BookScreenSignPresenter> implements AdView {

    /**
     * Optional; when null, nobody is told that a rewarded sign-in has finished.
     */
    SignCompleteListener signCompleteListener;
    ConstraintLayout container;
    ImageView headBgView;
    ImageView headImageView;
    TextView contentText1;
    TextView contentText2;
    ImageView contentImageView;
    Button signButton;

    /**
     * Resource ids picked by applyStyle; they stay 0 until a recognised theme code has been
     * applied.
     */
    int bgColorRes = 0;
    int primaryTextColorRes = 0;
    int buttonTextColorRes = 0;
    int contentImageRes = 0;
    int buttonBgRes = 0;
    int titleBgRes = 0;

    public BookScreenSignView(Context context) {
        super(context);
    }

    public BookScreenSignView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BookScreenSignView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onShow(Activity activity, int type) {
        RewardAdHelper.showAd(this, activity, type);
    }

    @Override
    public void onRefresh() {
        BookScreenSignView view = this;
        // Queued so the presenter call and the toast run on the UI thread. The reward is cancelled
        // with type 0, whatever ad type was shown.
        Runnable task = () -> {
            view.showRetryLater();
        };
        this.post(task);
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public View getView() {
        return this;
    }

    /** Called by RewardAdHelper.showAd with the ad extra; plays the reward video for it. */
    @Override
    public void onShowAd(Activity activity, String id, int type) {
        RewardAdHelper.showRewardAd(this, activity, id, type);
    }

    @Override
    public void onReward(int type) {
        BookScreenSignView view = this;
        // Completion is queued on this view, so the presenter and the listener are reached from
        // the UI thread.
        Runnable task = () -> {
            view.onSignComplete();
        };
        this.post(task);
    }

    @Override
    public void onCancel(int type) {
        // Applies the theme at once on the main thread, or queues it otherwise. The ad type is
        // used directly as the theme code.
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            this.applyStyle(type);
        } else {
            BookScreenSignView view = this;
            Runnable task = () -> {
                view.applyStyleOnUi(type);
            };
            this.post(task);
        }
    }

    @Override
    public void onHide(int type) {
        BookScreenSignView view = this;
        // Runs when the ad is hidden before the reward is earned. The pending reward of that type
        // is cancelled, and the user is told that the watch time was too short.
        Runnable task = () -> {
            view.onDoubleRewardNotReached(type);
        };
        this.post(task);
    }

    private void onDoubleRewardNotReached(int type) {
        this.presenter.cancelReward(type);
        ToastUtil.showToast(this.getContext(), "未达到时长无法获取翻倍奖励，请继续观看", Toast.LENGTH_SHORT);
    }

    private void onSignComplete() {
        // The presenter finishes the sign-in before the listener reacts to it.
        this.presenter.completeSign();
        if(this.signCompleteListener != null) {
            this.signCompleteListener.notifyComplete();
        }

    }

    private void showRetryLater() {
        this.presenter.cancelReward(0);
        com.evveza.adreader.view.ToastUtil.showToast(this.getContext(), "休息一下再试", Toast.LENGTH_SHORT);
    }

    private void applyStyleOnUi(int type) {
        this.applyStyle(type);
    }

    private void applyStyle(int type) {
        // Theme codes map to palettes: 2 and 7 share one, 3 and 1 each have their own, 4 and 8
        // share one, 5 uses the brown drawables and 6 the night ones. Any other code keeps the
        // previous fields.
        if(type != 2 && type != 7) {
            if(type == 3) {
                this.bgColorRes = R.color.color_F6F6F6;
                this.primaryTextColorRes = R.color.color_222222;
                this.buttonTextColorRes = R.color.color_white;
                this.contentImageRes = R.drawable.sign_read_content_img;
                this.buttonBgRes = R.drawable.sign_read_btn;
                this.titleBgRes = R.drawable.sign_read_title_bg;
            } else if(type == 1) {
                this.bgColorRes = R.color.color_E0EDD3;
                this.primaryTextColorRes = R.color.color_262C1F;
                this.buttonTextColorRes = R.color.color_white;
                this.contentImageRes = R.drawable.sign_read_content_img;
                this.buttonBgRes = R.drawable.sign_read_btn;
                this.titleBgRes = R.drawable.sign_read_title_bg;
            } else if(type != 4 && type != 8) {
                if(type == 5) {
                    this.bgColorRes = R.color.color_2E2620;
                    this.primaryTextColorRes = R.color.color_B4A79F;
                    this.buttonTextColorRes = R.color.color_ccc;
                    this.contentImageRes = R.drawable.sign_read_content_img_brown;
                    this.buttonBgRes = R.drawable.sign_read_btn_brown;
                    this.titleBgRes = R.drawable.sign_read_title_bg_brown;
                } else if(type == 6) {
                    this.bgColorRes = R.color.color_222222;
                    this.primaryTextColorRes = R.color.color_707070;
                    this.buttonTextColorRes = R.color.color_666666;
                    this.contentImageRes = R.drawable.sign_read_content_img_night;
                    this.buttonBgRes = R.drawable.sign_read_btn_night;
                    this.titleBgRes = R.drawable.sign_read_title_bg_night;
                }
            } else {
                this.bgColorRes = R.color.color_FFEFED;
                this.primaryTextColorRes = R.color.color_4D1A23;
                this.buttonTextColorRes = R.color.color_white;
                this.contentImageRes = R.drawable.sign_read_content_img;
                this.buttonBgRes = R.drawable.sign_read_btn;
                this.titleBgRes = R.drawable.sign_read_title_bg;
            }
        } else {
            this.bgColorRes = R.color.color_FCF1D8;
            this.primaryTextColorRes = R.color.color_462E0C;
            this.buttonTextColorRes = R.color.color_white;
            this.contentImageRes = R.drawable.sign_read_content_img;
            this.buttonBgRes = R.drawable.sign_read_btn;
            this.titleBgRes = R.drawable.sign_read_title_bg;
        }

        ((GradientDrawable)this.container.getBackground()).setColor(this.getResources().getColor(this.bgColorRes));
        this.contentText1.setTextColor(this.getResources().getColor(this.primaryTextColorRes));
        this.contentText2.setTextColor(this.getResources().getColor(this.primaryTextColorRes));
        this.contentImageView.setImageResource(this.contentImageRes);
        this.signButton.setTextColor(this.getResources().getColor(this.buttonTextColorRes));
        this.signButton.setBackgroundResource(this.buttonBgRes);
        this.headBgView.setImageResource(this.titleBgRes);
        // Skipped while no presenter is set.
        if(this.presenter != null) {
            this.presenter.refreshStyle();
        }

    }

    @Override
    public View onCreateContentView(LayoutInflater inflater) {
        // Inflating with this view as root attaches the layout here and returns this view, so
        // initView finds the ids inside it.
        return inflater.inflate(R.layout.view_book_screen_sign, this);
    }

    @Override
    public void initView(View view) {
        this.container = view.findViewById(R.id.sign_container);
        this.headBgView = view.findViewById(R.id.image_head_bg);
        this.headImageView = view.findViewById(R.id.image_head_img);
        this.contentText1 = view.findViewById(R.id.tv_content1);
        this.contentText2 = view.findViewById(R.id.tv_content2);
        this.contentImageView = view.findViewById(R.id.img_content);
        this.signButton = view.findViewById(R.id.img_btn);
        // The listener is built with 2000L, and each onTimeClick is forwarded to the presenter's
        // onSignClick.
        this.signButton.setOnClickListener(new OnTimeClickListener(2000L) {
            @Override
            public void onTimeClick(View v) {
                BookScreenSignView.this.presenter.onSignClick();
            }
        });
    }

    /**
     * These three methods delegate to the presenter, so it must be set before they are called.
     */
    public void setFromPage(boolean fromPage) {
        this.presenter.setFromPage(fromPage);
    }

    public void setOnSignCompleteListener(SignCompleteListener listener) {
        this.signCompleteListener = listener;
    }

    public int getStyle() {
        return this.presenter.getStyleCode();
    }

    public interface SignCompleteListener {
        void notifyComplete();
    }
}
