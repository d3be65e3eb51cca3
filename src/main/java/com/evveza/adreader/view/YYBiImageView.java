/*
 * An image view that logs show and click events using a key, position, source and extra parameters
 * that it stores. setTrackParams stores these values, reportShow logs a show event, and
 * getClickTrackUrl logs a click and returns an event URL. An empty or null key turns both reports
 * into no-ops.
 */
package com.evveza.adreader.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.evveza.adreader.service.db.BiStoreEngine;

import java.util.HashMap;
import java.util.Map;

public class YYBiImageView extends AppCompatImageView {

    private String eventKey;
    private int position;
    private String source;
    private HashMap<String, String> trackParams;

    /**
     * The fields start empty, so nothing is logged until setTrackParams supplies a non-empty key.
     */
    public YYBiImageView(Context context, @Nullable AttributeSet attrs) {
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
        // Parameters are merged into the existing map: keys from earlier calls stay unless
        // overwritten, and a null map leaves it unchanged.
        if (trackParams != null) this.trackParams.putAll(trackParams);
    }

    public void setTrackParamsAndShow(String eventKey, int position, String source, Map<String, String> trackParams) {
        setTrackParams(eventKey, position, source, trackParams);
        reportShow();
    }


    public String getClickTrackUrl() {
        // An empty or null key returns an empty string and logs no click.
        if (TextUtils.isEmpty(eventKey)) return "";

        // 记录数据
        BiStoreEngine.getInstance().addBiData(eventKey, "click", BiStoreEngine.getInstance().buildQueryMap(position, source, trackParams));

        // 生成url地址
        return BiStoreEngine.getInstance().buildEventUrl(source, eventKey, position + "", trackParams);
    }

    public void reportShow() {
        // The same empty-key guard applies here, so a show is logged only after a usable key has
        // been set.
        if (TextUtils.isEmpty(eventKey)) {
            return;
        }
        // 记录数据
        BiStoreEngine.getInstance().addBiData(eventKey, "show", BiStoreEngine.getInstance().buildQueryMap(position, source, trackParams));
    }
}
