package com.evveza.adreader.ui.main.personal;

import com.evveza.common.base.BaseContractView;

import app.model5.PersonalData;

/**
 * Contract of the personal-centre tab. Two tab versions share it: PersonalFragment takes the data
 * through onPersonalDataLoaded / updateVipDetail, PersonalFragment2 through onDataLoaded /
 * onVipStateChanged; the presenter calls both pairs and each view keeps the pair it uses.
 */
public interface PersonalContract {

    interface PersonalView extends BaseContractView<PersonalPresenter> {

        default void onPersonalDataLoaded(PersonalData data) {
        }

        default void onDataLoaded(PersonalData data) {
        }

        default void updateVipDetail(boolean isVip) {
        }

        default void onVipStateChanged(boolean isVip) {
        }

        /** Called on the HTTP thread; code -1 is a network failure. */
        void loadError(int code, String msg);
    }

    interface PersonalPresenter {

        /** Loads the personal-centre home data. */
        void loadData();

        /** Reloads the VIP (ad-free) state and tells the view. */
        void loadAds();

        /** Gives the view the banner module again, loading the home data when none is kept. */
        void requestBanner();

        /** Drops the request in flight; nothing reaches the view afterwards. */
        void cancel();
    }
}
