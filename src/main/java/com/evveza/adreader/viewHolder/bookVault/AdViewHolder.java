package com.evveza.adreader.viewHolder.bookVault;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.bookVault.BookVaultBean;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.util.http.ImageLoader;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;

import java.util.List;
import java.util.Map;

/**
 * The banner row at the top of a book vault channel page: up to three banners (one big, two
 * small), each an image that opens its jumpUrl. Banners come as JSON objects (Gson maps).
 */
public class AdViewHolder extends BaseViewHolder {

    private final ImageView[] images = new ImageView[3];
    private String trace = "";

    public AdViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    public void setTrace(String trace) {
        this.trace = trace == null ? "" : trace;
    }

    @Override
    public void instantiateUI(View view, Activity activity) {
        super.instantiateUI(view, activity);
        images[0] = view.findViewById(R.id.iv_ad_pic_big);
        images[1] = view.findViewById(R.id.iv_ad_pic_left);
        images[2] = view.findViewById(R.id.iv_ad_pic_right);
    }

    @Override
    public void renderView(Object object, ViewHolderListener listener) {
        super.renderView(object, listener);
        List<Object> banners = object instanceof BookVaultBean.ItemsBean.AdsBean
                ? ((BookVaultBean.ItemsBean.AdsBean) object).getBanList() : null;
        for (int i = 0; i < images.length; i++) {
            ImageView image = images[i];
            if (image == null) {
                continue;
            }
            Object banner = banners != null && i < banners.size() ? banners.get(i) : null;
            String imageUrl = field(banner, "imageUrl");
            String jumpUrl = field(banner, "jumpUrl");
            if (TextUtils.isEmpty(imageUrl)) {
                image.setVisibility(View.GONE);
                image.setOnClickListener(null);
                continue;
            }
            image.setVisibility(View.VISIBLE);
            ImageLoader.loadImageWithDefault(image, imageUrl);
            String title = field(banner, "displayName");
            image.setOnClickListener(v -> AppInfoUtil.openUrl(activity, jumpUrl, title, trace));
        }
    }

    private static String field(Object banner, String key) {
        if (!(banner instanceof Map)) {
            return null;
        }
        Object value = ((Map<?, ?>) banner).get(key);
        return value == null ? null : String.valueOf(value);
    }
}
