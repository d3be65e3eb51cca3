/*
 * Receives the result of the reward request started by a click on the red packet and applies it to
 * the owning processor. Both callbacks repost their work onto the processor's views so state
 * changes and toasts run on the UI thread. Success marks the current page claimed, raises
 * dailyCount, shows the got state, posts a bus event and then opens the claim dialog; failure
 * shows the returned message as a toast.
 */
package com.evveza.adreader.ui.read.readPage.recommend.processor;

import android.widget.Toast;

import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.eventbus.BusBooleanEvent;
import com.evveza.common.http.base.NewApiListener;

import org.greenrobot.eventbus.EventBus;

class RedPacketRequestListener implements NewApiListener<Object>{

    final BookRedPacketProcessor processor;

    RedPacketRequestListener(BookRedPacketProcessor processor)
    {
        this.processor = processor;
    }

    private void showToast(String message)
    {
        ToastUtil.show(processor.rootView.getContext(), message, Toast.LENGTH_LONG);
    }

    @Override
    public void onFailure(int code, String message)
    {
        if (processor.rootView != null)
        {
            processor.rootView.post(() -> showToast(message));
        }
    }

    private void onClaimSuccess()
    {
        // Uses the config current when the post runs, not necessarily the page that was clicked.
        processor.claimedAds.put(processor.config.chapterId, processor.config.chapterId);
        processor.dailyCount++;
        processor.redPacketView.setGot(true);
        EventBus.getDefault().post(
                new BusBooleanEvent(1104, Boolean.TRUE));
        processor.claimRedPacket();
    }

    @Override
    public void onSuccess(Object o)
    {
        // Without a view or config nothing is recorded, so the claim is not counted.
        if (!(processor.redPacketView == null || processor.config == null))
        {
            processor.redPacketView.post(() -> onClaimSuccess());
        }
    }
}
