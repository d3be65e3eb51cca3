/*
 * A text view that logs show and click events from its stored key, position, source and
 * parameters. It also dims itself while pressed and passes plain strings through LanguageUtil
 * before displaying them. A ViewClickListener given to the overloaded setOnClickListener first
 * triggers the click log and then receives the view together with the event URL built for it.
 */
package com.evveza.adreader.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.common.util.LanguageUtil;

import java.util.HashMap;
import java.util.Map;

public class YYBiTextView extends AppCompatTextView {

    private String eventKey;
    private int position;
    private String source;
    private HashMap<String, String> trackParams;

    /**
     * Starting with an empty key makes reportShow and getClickTrackUrl no-ops until a key is set.
     */
    public YYBiTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        eventKey = "";
        position = 0;
        source = "";
        trackParams = new HashMap<>();
    }

    public void setTrackParams(String eventKey, int position, String source, Map<String, String> trackParams) {
        this.eventKey = eventKey;
        this.source = source;
        this.position = position;
        // Merges rather than replaces: keys from earlier calls remain unless overwritten, and null
        // adds nothing.
        if (trackParams != null) this.trackParams.putAll(trackParams);
    }

    public void setTrackParamsAndShow(String eventKey, int position, String source, Map<String, String> trackParams) {
        setTrackParams(eventKey, position, source, trackParams);
        reportShow();
    }


    public String getClickTrackUrl() {
        // A null or empty key returns an empty string and logs nothing, so the listener then
        // receives an empty URL.
        if (TextUtils.isEmpty(eventKey)) return "";

        // 记录数据
        BiStoreEngine.getInstance().addBiData(eventKey, "click", BiStoreEngine.getInstance().buildQueryMap(position, source, trackParams));

        // 生成url地址
        return BiStoreEngine.getInstance().buildEventUrl(source, eventKey, position + "", trackParams);
    }

    public void reportShow() {
        if (TextUtils.isEmpty(eventKey)) {
            return;
        }
        // 记录数据
        BiStoreEngine.getInstance().addBiData(eventKey, "show", BiStoreEngine.getInstance().buildQueryMap(position, source, trackParams));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Down and move set alpha to 0.7 as press feedback; any other action, such as up or
        // cancel, restores full opacity.
        switch (event.getAction()) {
            default:
                setAlpha(1F);
                break;
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                setAlpha(0.7F);
                break;
        }
        // Returning the superclass result keeps normal click and long-press handling working.
        return super.onTouchEvent(event);
    }

    public void setOnClickListener(ViewClickListener listener) {
        // The one-argument lambda matches View's OnClickListener, not this two-argument overload,
        // so this call does not recurse.
        setOnClickListener(view -> onClickInternal(listener, view));
    }

    private void onClickInternal(ViewClickListener listener, View view) {
        String trackUrl = getClickTrackUrl();
        listener.onViewClick(view, trackUrl);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // Styled text is passed through untouched so its spans survive; other text is routed
        // through LanguageUtil.getRealStr.
        if (!(text instanceof SpannableStringBuilder) && !(text instanceof SpannedString) && !(text instanceof SpannableString)) {
            super.setText(LanguageUtil.getRealStr((String) text), type);
        } else {
            super.setText(text, type);
        }
    }
}
