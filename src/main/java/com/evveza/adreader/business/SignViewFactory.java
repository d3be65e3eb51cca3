/*
 * Creates the view the ad SDK shows for sign-in responses. Each call builds a new
 * BookScreenSignView marked as opened from a page. When the response is SignData, it is passed to
 * the view in a Bundle under the key "sign_data".
 */
package com.evveza.adreader.business;

import android.content.Context;
import android.os.Bundle;

import com.evveza.adreader.ui.main.welfare.screent.BookScreenSignView;
import com.evveza.sea.ad.bean.sign.SignData;
import com.evveza.sea.api.response.ApiResponse;
import com.evveza.sea.local.view.AdView;
import com.evveza.sea.local.view.ViewFactory;

public class SignViewFactory implements ViewFactory {
    @Override
    public AdView createView(Context mContext, com.evveza.sea.api.response.AdResponse apiResponse) {
        BookScreenSignView bookScreenSignView = new BookScreenSignView(mContext);
        bookScreenSignView.setFromPage(true);
        // Other response types still get the view, just with no arguments set.
        if (apiResponse instanceof SignData) {
            SignData signData = (SignData) apiResponse;
            Bundle bundle = new Bundle();
            bundle.putSerializable("sign_data", signData);
            bookScreenSignView.setArguments(bundle);
        }
        return bookScreenSignView;
    }
}
