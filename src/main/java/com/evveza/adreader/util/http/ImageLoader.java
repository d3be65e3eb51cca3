/*
 * Static helpers that start Glide image loads into an ImageView from a URL or a resource id. Most
 * first drop the request when the view, URL, id or context is missing or the hosting activity is
 * destroyed. They then build a request from some of: a crossfade, a decode format from
 * chooseDecodeFormat, a placeholder (default_cover unless one is given), and corner transforms for
 * the rounded variants. The short wrappers pass fixed defaults to a general form, e.g. loadImage
 * passes a null placeholder and loadCenterCropRounded passes createPlaceholder true.
 */
package com.evveza.adreader.util.http;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.evveza.adreader.R;
import com.evveza.adreader.util.DensityUtil;
import com.evveza.common.glide.GlideRoundTransform;
import com.evveza.common.glide.GlideRoundTransformNew;

public class ImageLoader {
    public static DecodeFormat chooseDecodeFormat(String url){
        // A .gif URL keeps full 32-bit colour with alpha; any other URL, including an empty or
        // null one, prefers RGB_565 at half the memory per pixel. endsWith is case-sensitive, so
        // "a.gif" gives ARGB_8888 while "a.GIF" or "a.gif?x=1" give RGB_565.
        return !TextUtils.isEmpty(url) && url.endsWith(".gif") ? DecodeFormat.PREFER_ARGB_8888 : DecodeFormat.PREFER_RGB_565;
    }
    public static void loadWithPlaceholder(ImageView imageView, String url, @DrawableRes int placehold) {
        if (imageView == null || TextUtils.isEmpty(url)) return;
        Context context = imageView.getContext();
        // Glide throws when a load is started for a destroyed activity, so the method returns
        // without loading; the same guard repeats in the methods below.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed()) return;
        }
        // Glide.with(view) ties the request to the lifecycle of the fragment or activity holding
        // the view, so it is paused or cleared with that screen.
        Glide.with(imageView)
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .format(chooseDecodeFormat(url))
                .placeholder(placehold) // 添加占位图
                .into(imageView);
    }

    /**
     * No placeholder here, so the view is blank until the image arrives.
     */
    public static void loadWithCrossFade(ImageView imageView, String url){
        if (imageView == null || TextUtils.isEmpty(url)) return;

        Context context = imageView.getContext();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed()) return;
        }

        Glide.with(imageView)
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .format(chooseDecodeFormat(url))
                .into(imageView);
    }

    public static void loadGifImage(Context context, String url,
                                    final ImageView imageView) {
        if(context == null || TextUtils.isEmpty(url) || imageView == null) return;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed()) return;
        }
        Log.d("SignTag", "loadGifImage: ");
        // Switches the view to a software layer before loading; the setting stays on the view
        // after this call.
        imageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Keeps the downloaded source bytes on disk but bypasses the memory cache, so each call
        // decodes the GIF again from disk or the network.
        Glide.with(context).asGif()
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .skipMemoryCache(true)
                .format(DecodeFormat.PREFER_ARGB_8888)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        Log.d("SignTag", "onLoadFailed: ");
                        // Returning false, here and in onResourceReady, leaves the result to
                        // Glide's default handling, so the listener only logs.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model,
                            Target<GifDrawable> target, DataSource dataSource,
                            boolean isFirstResource) {
                        Log.d("SignTag", "onResourceReady:  ");
                        return false;
                    }
                })
                .into(imageView);
    }
    /**
     * 加载图片的通用
     * */
    public static void loadImage(final Context context,final String url,final ImageView imgView) {
        // Passes a null placeholder, which loadImageWithPlaceholder turns into default_cover.
        loadImageWithPlaceholder(context, url,imgView,null);
    }


    public static void loadImageWithPlaceholder(final Context context,final String url,
                                   final ImageView imgView,@DrawableRes Integer placehold) {
        if (context == null || TextUtils.isEmpty(url) || imgView == null) return;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // Unlike the other methods, this also gives up while the activity is finishing, not
            // only once it is destroyed.
            if (activity.isDestroyed() || activity.isFinishing()) return;
        }

        Glide.with(context)
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .format(chooseDecodeFormat(url))
                .placeholder(placehold != null ? placehold : R.drawable.default_cover)
                .into(imgView);


    }

    public static void loadImageDefault(final Context context, final String url, final ImageView imgView) {
        // Same as loadImage but without the crossfade, so the image replaces the placeholder at
        // once.
        loadImageNoFade(context, url, imgView, null);
    }

    public static void loadImageNoFade(final Context context, final String url, final ImageView imgView, @DrawableRes Integer placehold) {
        if (context == null || TextUtils.isEmpty(url) || imgView == null) return;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed()) return;
        }

        Glide.with(context)
                .load(url)
                .format(chooseDecodeFormat(url))
                .placeholder(placehold != null ? placehold : R.drawable.default_cover)
                .into(imgView);

    }

    public static void loadRoundedImage(final String url, final ImageView imgView, int radius) {

        if (TextUtils.isEmpty(url) || imgView == null) return;
        Context context = imgView.getContext();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed()) return;
        }
        // Priority.HIGH moves this request ahead of normal ones; DiskCacheStrategy.NONE stores
        // neither the download nor the rounded result on disk, so a load that misses the memory
        // cache fetches again. The radius goes to GlideRoundTransform as given, with no dp
        // conversion, unlike the RoundedCorners methods below.
        RequestOptions options = new RequestOptions()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new GlideRoundTransform(radius, false, false));

        Glide.with(context)
                .load(url)
                .format(chooseDecodeFormat(url))
                .placeholder(R.drawable.default_cover)
                .apply(options)
                .into(imgView);
    }

    public static void loadResourceRounded(ImageView imageView, @Nullable @DrawableRes @RawRes Integer resourceId, int radius) {
        if (imageView == null) return;
        Context context = imageView.getContext();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed()) return;
        }
        // The radius is in dp and is converted to pixels first. CenterCrop runs before rounding,
        // so the corners are rounded on the cropped bitmap and land on the view's visible edges.
        RequestOptions requestOptions = new RequestOptions()
                .transform(new CenterCrop(),new RoundedCorners(DensityUtil.dp2px(radius)));

        Glide.with(imageView)
                .load(resourceId)
                .transition(DrawableTransitionOptions.withCrossFade())
                .format(DecodeFormat.PREFER_RGB_565)
                .apply(requestOptions)
                .into(imageView);
    }



    public static void loadCenterCropRounded(ImageView imgView, String url, int radius) {
        // Delegates with createPlaceholder true, so default_cover shows while loading.
        loadCenterCropRoundedOptional(imgView, url, radius, true);
    }

    /**
     * Same as loadCenterCropRounded but with the caller's placeholder in place of default_cover.
     */
    public static void loadCenterCropRoundedWithPlaceholder(ImageView imgView, String url, int radius, int defaultCover) {
        if (imgView == null || TextUtils.isEmpty(url)) return;
        Context context = imgView.getContext();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed()) return;
        }
        RequestOptions requestOptions = new RequestOptions()
                .transform(new CenterCrop(),new RoundedCorners(DensityUtil.dp2px(radius)));

        Glide.with(imgView)
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .format(chooseDecodeFormat(url))
                .placeholder(defaultCover)
                .apply(requestOptions)
                .into(imgView);
    }

    public static void loadCenterCropRoundedOptional(ImageView imgView, String url, int radius, boolean createPlaceholder) {
        if (imgView == null || TextUtils.isEmpty(url)) return;
        Context context = imgView.getContext();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed()) return;
        }
        RequestOptions requestOptions = new RequestOptions()
                .transform(new CenterCrop(),new RoundedCorners(DensityUtil.dp2px(radius)));
        // Without a placeholder Glide clears the view when the load starts, so it stays empty
        // until the image arrives.
        if (createPlaceholder){
            Glide.with(imgView)
                    .load(url)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .format(chooseDecodeFormat(url))
                    .placeholder(R.drawable.default_cover)
                    .apply(requestOptions)
                    .into(imgView);
        }else {
            Glide.with(imgView)
                    .load(url)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .format(chooseDecodeFormat(url))
                    .apply(requestOptions)
                    .into(imgView);
        }
    }

    public static void loadFitCenterRounded(ImageView imgView, String url, int radius) {
        loadFitCenterRoundedOptional(imgView, url, radius, true);
    }

    public static void loadFitCenterRoundedOptional(ImageView imgView, String url, int radius,boolean createPlaceholder) {
        if (imgView == null || TextUtils.isEmpty(url)) return;
        Context context = imgView.getContext();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed()) return;
        }
        // FitCenter scales the whole image into the view without cropping, and the corners of that
        // scaled bitmap are then rounded; when its aspect ratio differs from the view's, the
        // rounded corners sit inside the view, not at its edges.
        RequestOptions requestOptions = new RequestOptions()
                .transform(new FitCenter(),new RoundedCorners(DensityUtil.dp2px(radius)));
        if (createPlaceholder){
            Glide.with(imgView)
                    .load(url)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .format(chooseDecodeFormat(url))
                    .placeholder(R.drawable.default_cover)
                    .apply(requestOptions)
                    .into(imgView);
        }else {
            Glide.with(imgView)
                    .load(url)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .format(chooseDecodeFormat(url))
                    .apply(requestOptions)
                    .into(imgView);
        }
    }

    /**
     * Same request as loadFitCenterRounded, written out in full.
     */
    public static void loadFitCenterRoundedWithPlaceholder(ImageView imgView, String url, int radius) {
        if (imgView == null || TextUtils.isEmpty(url)) return;
        Context context = imgView.getContext();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed()) return;
        }
        RequestOptions requestOptions = new RequestOptions()
                .transform(new FitCenter(),new RoundedCorners(DensityUtil.dp2px(radius)));

        Glide.with(imgView)
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .format(chooseDecodeFormat(url))
                .placeholder(R.drawable.default_cover)
                .apply(requestOptions)
                .into(imgView);
    }
    public static void loadRoundedCover(final Context context, final String url, final ImageView imgView) {

        if (context == null || TextUtils.isEmpty(url) || imgView == null) return;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed()) return;
        }
        // Same options as loadRoundedImage but with a fixed radius of 5.
        RequestOptions options = new RequestOptions()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new GlideRoundTransform(5, false, false));

        Glide.with(context)
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .format(chooseDecodeFormat(url))
                .placeholder(R.drawable.default_cover)
                .apply(options)
                .into(imgView);
    }

    public static void loadRoundedTransform(String url, ImageView imgView, boolean isOneRound, int radius) {

        if (TextUtils.isEmpty(url) || imgView == null) return;
        Context context = imgView.getContext();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed()) return;
        }
        // isOneRound is passed through as GlideRoundTransform's third argument, where
        // loadRoundedImage and loadRoundedCover pass false.
        RequestOptions options = new RequestOptions()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new GlideRoundTransform(radius, false, isOneRound));
        Glide.with(context)
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .format(chooseDecodeFormat(url))
                .placeholder(R.drawable.default_cover)
                .apply(options)
                .into(imgView);
    }

    public static void loadRoundedTransformNew(String url, ImageView imgView, boolean isTopRound, boolean isBottomRound, int radius) {

        if (TextUtils.isEmpty(url) || imgView == null) return;
        Context context = imgView.getContext();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed()) return;
        }
        // The flags go to GlideRoundTransformNew bottom first, then top, the reverse of this
        // method's parameter order.
        RequestOptions options = new RequestOptions()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new GlideRoundTransformNew(radius, isBottomRound, isTopRound));
        Glide.with(context)
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .format(chooseDecodeFormat(url))
                .placeholder(R.drawable.default_cover)
                .apply(options)
                .into(imgView);
    }

    public static void loadGifResource(Context context, @Nullable @DrawableRes @RawRes Integer resourceId, final ImageView imageView) {
        // An id of 0 is never a valid Android resource, so it is rejected along with null.
        if (context == null || resourceId == null || resourceId == 0 || imageView == null) return;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed()) return;
        }
        // asGif makes the load fail, not show a still image, when the resource is not a GIF.
        Glide.with(context).asGif()
                .load(resourceId)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    public static void loadResourceImage(Context context, @Nullable @DrawableRes @RawRes Integer resourceId, final ImageView imageView) {
        if (context == null || resourceId == null || resourceId == 0 || imageView == null) return;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed()) return;
        }
        Glide.with(context)
                .load(resourceId)
                .format(DecodeFormat.PREFER_RGB_565)
                .into(imageView);
    }

    public static void loadImageWithDefault(ImageView imageView, String url) {
        if (imageView == null || TextUtils.isEmpty(url)) return;
        
        Context context = imageView.getContext();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed()) return;
        }
        
        // Same request as loadWithPlaceholder with default_cover as the placeholder.
        Glide.with(imageView)
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .format(chooseDecodeFormat(url))
                .placeholder(R.drawable.default_cover)
                .into(imageView);
    }
}
