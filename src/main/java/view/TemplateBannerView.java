/*
 * Banner view that places a template-rendered ad inside its container. The base class supplies the
 * layout id from getLayoutId, the templateAd and the container. attachTemplate asks the renderer
 * for a view and adds it at the center of that container.
 */
package view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.evveza.sea.ad.R;
import com.evveza.sea.ad.base.response.template.TemplateRenderer;
import com.evveza.sea.ad.base.view.template.TemplateReadyListener;
import com.evveza.sea.ad.partner.base.views.banner.BannerTemplateBaseView;

public class TemplateBannerView extends BannerTemplateBaseView {

    public TemplateBannerView(Context context, TemplateRenderer templateAd, TemplateReadyListener listener) {
        super(context, templateAd, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_banner_template;
    }

    /**
     * A null view adds nothing. Any exception is only printed, so a failure leaves the container
     * without the ad and reports nothing to the listener.
     */
    @Override
    public void attachTemplate() {
        try {
            View adView = templateAd.createView(getHostContext());
            if (adView != null) {
                // Android forbids adding a view that already has a parent, so the view is first
                // detached from any ViewGroup holding it.
                ViewParent parent = adView.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(adView);
                }
                // Wrap-content size with center gravity keeps the ad at its natural size in the
                // middle of the FrameLayout container.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                );
                layoutParams.gravity = Gravity.CENTER;
                ((ViewGroup) container).addView(adView, layoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void detachTemplate() {

    }

}
