// Stand-in for TopOn's ATNativeMaterial (com.anythink.nativead.api, TopOn/AnyThink SDK): the assets of a loaded native ad.
package com.anythink.nativead.api;

import android.graphics.Bitmap;
import android.view.View;

import java.util.List;

public interface ATNativeMaterial {
    String getTitle();

    String getDescriptionText();

    String getCallToActionText();

    String getIconImageUrl();

    String getMainImageUrl();

    List<String> getImageUrlList();

    int getMainImageWidth();

    int getMainImageHeight();

    String getAdChoiceIconUrl();

    String getAdType();

    int getNativeAdInteractionType();

    View getAdMediaView(Object... args);

    View getAdIconView();

    View getAdLogoView();

    Bitmap getAdLogo();
}
