package com.evveza.adreader.ui.main.personal;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.service.api.UserApi;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.common.http.HttpEngine;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

import java.util.HashMap;

import app.model5.PersonalData;

/**
 * Loads the personal-centre home (ActionUrl 58) and the VIP state for either personal tab. The
 * constructor hands itself to the view through setPresenter.
 */
public class PersonalPresenterImpl implements PersonalContract.PersonalPresenter {

    static final String REQUEST_TAG = "personal_home";

    private PersonalContract.PersonalView view;
    private volatile PersonalData lastData;
    private volatile boolean loading;

    public PersonalPresenterImpl(PersonalContract.PersonalView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadData() {
        loading = true;
        HashMap<String, String> params = new HashMap<>();
        String url = ActionUrl.getUrl(EvveZaApplication.getContext(), 58, params);
        ApiEngine.postFormASyncWithTag(REQUEST_TAG, url, params, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                loading = false;
                PersonalContract.PersonalView v = view;
                if (v == null) {
                    return;
                }
                PersonalData data = response.getCode() == 0 && response.getData() != null
                        ? AppInfoUtil.fromJson(response.getData(), PersonalData.class) : null;
                if (data == null) {
                    v.loadError(response.getCode(), response.getMsg());
                    return;
                }
                lastData = data;
                v.onPersonalDataLoaded(data);
                v.onDataLoaded(data);
                notifyVip(v, isVip(data));
            }

            @Override
            public void onFailure(int code, String msg) {
                loading = false;
                PersonalContract.PersonalView v = view;
                if (v != null) {
                    v.loadError(code, msg);
                }
            }
        }, true);
    }

    /**
     * VIP per the home data (read VIP status 2), else the stored VIP record.
     */
    static boolean isVip(PersonalData data) {
        PersonalData.VipStatus status = data == null ? null
                : data.vipStatus != null ? data.vipStatus : data.ads;
        if (status != null) {
            return status.readVipStatus == 2;
        }
        return AppPrefDao.isVipActive();
    }

    private static void notifyVip(PersonalContract.PersonalView v, boolean isVip) {
        v.updateVipDetail(isVip);
        v.onVipStateChanged(isVip);
    }

    @Override
    public void loadAds() {
        UserApi.instance().getUserVipInfo(EvveZaApplication.getContext(), 0, (code, data) -> {
            PersonalContract.PersonalView v = view;
            if (v != null && code == 0) {
                // getUserVipInfo has stored the new end time by now.
                notifyVip(v, AppPrefDao.isVipActive());
            }
        });
    }

    @Override
    public void requestBanner() {
        PersonalData data = lastData;
        PersonalContract.PersonalView v = view;
        if (data == null) {
            if (!loading) {
                loadData();
            }
        } else if (v != null) {
            v.onDataLoaded(data);
        }
    }

    @Override
    public void cancel() {
        view = null;
        HttpEngine.getInstance().cancel(REQUEST_TAG);
    }
}
