/*
 * Wraps the views of the public_bannerpager layout so callers get typed references instead of
 * looking up ids themselves. Either inflate overload builds the view tree and hands it to bind.
 * bind resolves each required child id in a fixed order and stops at the first absent one with a
 * NullPointerException naming that id. On success the private constructor stores every view in a
 * final field, so a binding never holds a partial set. The root is a YYRelativeLayout, reachable
 * through getRoot and also as bannerLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;
import com.evveza.adreader.view.AlphaAnimImageView;
import com.evveza.adreader.view.YYRelativeLayout;

public final class BannerPagerBinding implements ViewBinding {
    /**
     * Same object as bannerLayout, because bind passes the cast root view for both.
     */
    @NonNull
    private final YYRelativeLayout root;

    @NonNull
    public final AppCompatTextView bookShelfBannerTopScore;

    /**
     * Not looked up by id: bind casts the root view itself, so this field and getRoot() return the
     * same instance.
     */
    @NonNull
    public final YYRelativeLayout bannerLayout;

    @NonNull
    public final ImageView ivBangdan;

    @NonNull
    public final AlphaAnimImageView ivBookPic;

    @NonNull
    public final ImageView ivFire;

    @NonNull
    public final ImageView ivTag;

    @NonNull
    public final RelativeLayout rlBookPic;

    @NonNull
    public final AppCompatTextView secondLevelClassTv;

    @NonNull
    public final AppCompatTextView tvBangdan;

    @NonNull
    public final AppCompatTextView tvBookName;

    @NonNull
    public final AppCompatTextView tvIntro;

    /**
     * Private, so instances only come out of bind after every lookup has succeeded; the arguments
     * are stored as given.
     */
    private BannerPagerBinding(@NonNull YYRelativeLayout rootView,
                               @NonNull AppCompatTextView bookShelfBannerTopScore,
                               @NonNull YYRelativeLayout bannerLayout, @NonNull ImageView ivBangdan,
                               @NonNull AlphaAnimImageView ivBookPic, @NonNull ImageView ivFire,
                               @NonNull ImageView ivTag, @NonNull RelativeLayout rlBookPic,
                               @NonNull AppCompatTextView secondLevelClassTv,
                               @NonNull AppCompatTextView tvBangdan,
                               @NonNull AppCompatTextView tvBookName,
                               @NonNull AppCompatTextView tvIntro) {
        this.root = rootView;
        this.bookShelfBannerTopScore = bookShelfBannerTopScore;
        this.bannerLayout = bannerLayout;
        this.ivBangdan = ivBangdan;
        this.ivBookPic = ivBookPic;
        this.ivFire = ivFire;
        this.ivTag = ivTag;
        this.rlBookPic = rlBookPic;
        this.secondLevelClassTv = secondLevelClassTv;
        this.tvBangdan = tvBangdan;
        this.tvBookName = tvBookName;
        this.tvIntro = tvIntro;
    }

    @Override
    @NonNull
    public YYRelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static BannerPagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the new tree gets no parent layout params and is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BannerPagerBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given to the inflater only so it can build layout params. Passing false
        // keeps the return value the inflated root. With true, the inflater would return the
        // parent instead, and bind would then cast and search the wrong view.
        View root = inflater.inflate(R.layout.public_bannerpager, parent, false);
        // When attachToParent is true the parent must be non-null, because addView is called on it
        // without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BannerPagerBinding bind(@NonNull View rootView) {
        // Breaks out of the block with the id of the first missing view.
        int id;
        // Each lookup assigns id before searching, so after a break id names the lookup that
        // failed. On success the return inside the block means the message code below is never
        // reached.
        missingId: {
            // Lookups run in this order and only the first absent id is reported: if both iv_fire
            // and tv_intro were absent, the message would name iv_fire alone.
            id = R.id.book_shelf_banner_top_score;
            AppCompatTextView bookShelfBannerTopScore = ViewBindings.findChildViewById(rootView, id);
            if (bookShelfBannerTopScore == null) {
                break missingId;
            }

            // The cast comes after the first lookup. A root of another type therefore fails with
            // ClassCastException only once book_shelf_banner_top_score has been found.
            YYRelativeLayout bannerLayout = (YYRelativeLayout) rootView;

            id = R.id.iv_bangdan;
            ImageView ivBangdan = ViewBindings.findChildViewById(rootView, id);
            if (ivBangdan == null) {
                break missingId;
            }

            id = R.id.iv_book_pic;
            AlphaAnimImageView ivBookPic = ViewBindings.findChildViewById(rootView, id);
            if (ivBookPic == null) {
                break missingId;
            }

            id = R.id.iv_fire;
            ImageView ivFire = ViewBindings.findChildViewById(rootView, id);
            if (ivFire == null) {
                break missingId;
            }

            id = R.id.iv_tag;
            ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
            if (ivTag == null) {
                break missingId;
            }

            id = R.id.rl_book_pic;
            RelativeLayout rlBookPic = ViewBindings.findChildViewById(rootView, id);
            if (rlBookPic == null) {
                break missingId;
            }

            id = R.id.second_level_class_tv;
            AppCompatTextView secondLevelClassTv = ViewBindings.findChildViewById(rootView, id);
            if (secondLevelClassTv == null) {
                break missingId;
            }

            id = R.id.tv_bangdan;
            AppCompatTextView tvBangdan = ViewBindings.findChildViewById(rootView, id);
            if (tvBangdan == null) {
                break missingId;
            }

            id = R.id.tv_book_name;
            AppCompatTextView tvBookName = ViewBindings.findChildViewById(rootView, id);
            if (tvBookName == null) {
                break missingId;
            }

            id = R.id.tv_intro;
            AppCompatTextView tvIntro = ViewBindings.findChildViewById(rootView, id);
            if (tvIntro == null) {
                break missingId;
            }

            return new BannerPagerBinding((YYRelativeLayout) rootView, bookShelfBannerTopScore,
                    bannerLayout, ivBangdan, ivBookPic, ivFire, ivTag, rlBookPic, secondLevelClassTv,
                    tvBangdan, tvBookName, tvIntro);
        }
        // getResourceName returns the package:type/entry form, so the message reads like "Missing
        // required view with ID: <package>:id/iv_tag".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
