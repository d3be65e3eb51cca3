package com.evveza.adreader.ui.read;

import android.os.Bundle;

import com.evveza.adreader.service.api.action.ActionUrl;

/**
 * The coin exchange sheet: the coin exchange page (ActionUrl.URL_COIN_EXC_CONFIG with the
 * exchange type) in a bottom sheet. Types: 1 ad-free time, 2 VIP, 4 listening, 5 offline download.
 * The page reports its result on the event bus (ImmutableTripleEvent: type, state, result), and
 * the screen closes the sheet of the matching type.
 */
public class CoinExchangeDialog extends WebViewBottomSheetDialog implements RefreshableFragment {

    private static final String COIN_TYPE = "coin_type";

    public static CoinExchangeDialog newInstance(int coinType, String from) {
        CoinExchangeDialog dialog = new CoinExchangeDialog();
        Bundle args = new Bundle();
        args.putString(WEBVIEW_URL, ActionUrl.URL_COIN_EXC_CONFIG + coinType);
        args.putString(FROM, from);
        args.putInt(COIN_TYPE, coinType);
        dialog.setArguments(args);
        return dialog;
    }

    /** The exchange type this sheet was opened for; 0 when unknown. */
    public int getCoinType() {
        Bundle args = getArguments();
        return args == null ? 0 : args.getInt(COIN_TYPE, 0);
    }

    /** Loads the exchange page again (e.g. after the coin balance changed). */
    @Override
    public void refresh() {
        if (webViewGroup != null) {
            webViewGroup.reload();
        }
    }
}
