/*
 * An image view that logs show and click events using a stored key, position, source and parameter
 * map. setTrackParams fills these values, and setTrackParamsAndShow also logs a show immediately.
 * Clicks set through the ViewClickListener overload log a click and then pass the event URL built
 * by getClickTrackUrl to the caller. Every show and click is reported again each time, and nothing
 * is logged while the key is empty.
 */
package com.evveza.adreader.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.evveza.adreader.service.db.BiStoreEngine;

import java.util.HashMap;
import java.util.Map;

public class YYImageView extends AppCompatImageView {

    private String eventKey;
    private int position;
    private String source;
    private HashMap<String, String> trackParams;

    /**
     * The empty key keeps reportShow and getClickTrackUrl silent until setTrackParams supplies
     * one.
     */
    public YYImageView(Context context, @Nullable AttributeSet attrs) {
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
        // Merges into the held map: earlier keys persist unless overwritten, and a null map is
        // ignored.
        if (trackParams != null) this.trackParams.putAll(trackParams);
    }

    public void setTrackParamsAndShow(String eventKey, int position, String source, Map<String, String> trackParams) {
        setTrackParams(eventKey, position, source, trackParams);
        reportShow();
    }


    public String getClickTrackUrl() {
        // No key means an empty string and no logged click.
        if (TextUtils.isEmpty(eventKey)) return "";

        // 记录数据
        BiStoreEngine.getInstance().addBiData(eventKey, "click", BiStoreEngine.getInstance().buildQueryMap(position, source, trackParams));

        // 生成url地址
        return BiStoreEngine.getInstance().buildEventUrl(source, eventKey, position + "", trackParams);
    }

    public void reportShow() {
        // A show is logged on every call that has a key, so repeated calls log repeated shows.
        if (TextUtils.isEmpty(eventKey)) {
            return;
        }
        // 记录数据
        BiStoreEngine.getInstance().addBiData(eventKey, "show", BiStoreEngine.getInstance().buildQueryMap(position, source, trackParams));
    }

    /**
     * Re-arms the click/show monitoring before the icon appears again. This view keeps no
     * once-only report state (every reportShow and every click reports), so nothing is cleared.
     */
    public void reset() {
    }

    public void setOnClickListener(ViewClickListener listener) {
        // The single-argument lambda binds to View's OnClickListener, replacing any earlier click
        // listener on this view.
        setOnClickListener(view -> onClickInternal(listener, view));
    }

    private void onClickInternal(ViewClickListener listener, View view) {
        String trackUrl = getClickTrackUrl();
        listener.onViewClick(view, trackUrl);
    }
}
