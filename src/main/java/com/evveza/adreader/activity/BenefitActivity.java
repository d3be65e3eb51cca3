package com.evveza.adreader.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * The benefit (earn coins / sign-in) H5 page as its own screen; the same host as WebViewActivity,
 * opened on the benefit page with the caller's trace as its source.
 */
public class BenefitActivity extends WebViewActivity {

    public static final String BENEFIT_URL = "https://h5.welfare-app.example/benefit?preload=1";

    /** from: trace of the entry that opened the page (event key or event url). */
    public static void startBenefitActivity(Context context, String from) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, BenefitActivity.class);
        intent.putExtra(KEY_URL, BENEFIT_URL);
        intent.putExtra(KEY_FROM, "benefit");
        intent.putExtra(KEY_TITLE, "");
        intent.putExtra(KEY_TRACE, TextUtils.isEmpty(from) ? "benefit" : from);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the page's source is the entry's trace
        mFrom = getTrace();
    }
}
