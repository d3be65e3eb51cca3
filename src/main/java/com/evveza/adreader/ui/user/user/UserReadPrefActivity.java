/*
 * Lets the user pick a reading preference of boy, girl or none and save it to the server. launch
 * puts the current choice into the intent as a name string. init reads that string back, wires the
 * three tappable views and preselects the matching Gender. Every tap goes through selectGender,
 * which repaints the options and reveals the right-hand save action once a gender is set. Tapping
 * save posts the choice under the updateSex tag. On success it stores the returned UserInfo, saves
 * the name locally, posts it on the EventBus and closes the screen.
 */
package com.evveza.adreader.ui.user.user;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.ui.base.YYBaseActivity;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.util.Gender;
import com.evveza.adreader.util.ResourceUtils;
import com.evveza.common.YYHandler;
import com.evveza.common.eventbus.BusStringEvent;
import com.evveza.common.http.HttpEngine;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

import store.ReaderConfig;
import app.user.UserInfo;

public class UserReadPrefActivity extends YYBaseActivity {
    /**
     * Intent extra key shared by launch and init; its value is a Gender name string, not the enum
     * itself.
     */
    static final String EXTRA_SEX = "key_coin_sex";
    String initialSex;
    /**
     * Null until a choice is made; while it is null the save action stays hidden and onRightClick
     * returns early.
     */
    Gender gender = null;
    ProgressBar loadingBar;

    private void hideLoading() {
        loadingBar.setVisibility(View.GONE);
    }

    private void onNoneClicked(View view) {
        selectGender(Gender.UNKNOWN);
    }

    private void onBoyClicked(View view) {
        selectGender(Gender.BOY);
    }

    private void onGirlClicked(View view) {
        selectGender(Gender.GIRL);
    }

    private void toastMessage(String message) {
        showToast(message);
    }

    private void saveSex() {
        // Drops any earlier save still pending under the same tag, so repeated taps on save leave
        // only one request in flight; onDestroy cancels by this tag too.
        HttpEngine.getInstance().cancel("updateSex");
        HashMap<String, String> params = new HashMap<>();
        // The chosen name goes both into the URL built by ActionUrl and into the form body.
        params.put("updateSex", gender.getName());

        // Shown here and hidden again by whichever callback runs, failure or response.
        loadingBar.setVisibility(View.VISIBLE);
        ApiEngine.postFormASyncWithTag("updateSex", ActionUrl.getUrl(EvveZaApplication.getContext(), 33, params), params, new ApiListener() {
            @Override
            public void onFailure(int i, String s) {
                hideLoadingOnUi();
                showToastOnUi("网络异常，请检查网络。");
            }

            @Override
            public void onResponse(ApiResponse apiResponse) {
                hideLoadingOnUi();
                // Code 0 closes the screen even when the data does not parse into a UserInfo; in
                // that case nothing is stored or posted.
                if (apiResponse.getCode() == 0) {
                    UserInfo userInfo = AppInfoUtil.toBeanViaJson(apiResponse.getData(), UserInfo.class);
                    if (userInfo != null) {
                        ReaderConfig.INSTANCE.setUserInfo(userInfo);
                        // save sex
                        AppPrefDao.setSexTypeName(gender.getName());

                        // send event
                        EventBus.getDefault().post(new BusStringEvent(1003, gender.getName()));
                    }
                    finish();
                } else {
                    // Any other code keeps the screen open and shows the message the server sent
                    // back.
                    showToastOnUi(apiResponse.getMsg());
                }
            }
        }, true);
    }

    /**
     * Repaints by first setting every option to its unselected look and then switching on only the
     * picked image. The none text gets the same colour in every case, so picking UNKNOWN leaves
     * all three options looking unselected. Picking the current gender again skips the repaint but
     * still reveals save.
     */
    private void selectGender(Gender sex) {
        if (sex == null) {
            return;
        }

        if (gender != sex) {

            noneText.setTextColor(ResourceUtils.getColor(R.color.color_444444));
            boyImage.setBackgroundResource(R.drawable.icon_sex_choose_boy_unselect);
            girlImage.setBackgroundResource(R.drawable.icon_sex_choose_girl_unselect);

            if (sex == Gender.BOY)
                boyImage.setBackgroundResource(R.drawable.icon_sex_choose_boy_select);

            if (sex == Gender.GIRL)
                girlImage.setBackgroundResource(R.drawable.icon_sex_choose_girl_select);

            gender = sex;
        }

        if (gender != null) {
            setRightHidden(false);
        }
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();

        if (gender == null) {
            return;
        }

        // Runs before the request starts, so it happens whether or not the save later succeeds.
        AppInfoUtil.resetNoSex();

        saveSex();
    }

    /**
     * The null check makes this do nothing if it is called before init has found the progress bar.
     */
    void hideLoadingOnUi() {
        if (loadingBar == null) {
            return;
        }

        YYHandler.getInstance().runOnUi(() -> hideLoading());
    }

    public void showToastOnUi(String message) {
        YYHandler.getInstance().runOnUi(() -> toastMessage(message));
    }

    private View headLine;
    private ImageView boyImage;
    private ImageView girlImage;
    private TextView noneText;

    /**
     * A sex string that matches none of the three Gender names opens the screen with nothing
     * selected and save hidden.
     */
    public static void launch(Context context, String sex) {
        Intent intent = new Intent(context, UserReadPrefActivity.class);
        intent.putExtra(EXTRA_SEX, sex);
        context.startActivity(intent);
    }

    @Override
    public int getContentResId() {
        return R.layout.activity_user_read_pref;
    }

    @Override
    public String getTitleName() {
        return "阅读偏好";
    }

    @Override
    public void init() {
        headLine = findViewById(R.id.v_head_line);
        loadingBar = findViewById(R.id.pb_loading);

        initialSex = getIntent().getStringExtra(EXTRA_SEX);

        headLine.setVisibility(View.GONE);

        setRightText("保存");
        // The preselection at the end of init may reveal save again at once.
        setRightHidden(true);

        boyImage = findViewById(R.id.chose_sex_boy_img);
        girlImage = findViewById(R.id.chose_sex_girl_img);
        noneText = findViewById(R.id.chose_sex_none_tv);

        noneText.setOnClickListener(this::onNoneClicked);
        boyImage.setOnClickListener(this::onBoyClicked);
        girlImage.setOnClickListener(this::onGirlClicked);

        // Calling equals on the constant side means a missing extra (null) matches nothing and
        // leaves gender null.
        if (Gender.UNKNOWN.getName().equals(initialSex)) {
            selectGender(Gender.UNKNOWN);
        } else if (Gender.BOY.getName().equals(initialSex)) {
            selectGender(Gender.BOY);
        } else if (Gender.GIRL.getName().equals(initialSex)) {
            selectGender(Gender.GIRL);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Uses the same tag as saveSex, so a save still in progress is cancelled when the screen
        // goes away.
        HttpEngine.getInstance().cancel("updateSex");
    }
}
