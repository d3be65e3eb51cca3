/*
 * Binds the activity_new_user_raffle layout, whose RelativeLayout root contains a BannerPager, a
 * NewUserRaffleView with a RaffleButtonView, a back image, a mask, two RelativeLayout rows, a
 * NestedScrollView and two text views. inflate builds the tree, and bind checks ten required
 * children in alphabetical id order, constructing the binding only when every one is found. The
 * fields are final and public, so callers read the views directly and never get null from them.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;
import com.evveza.adreader.view.NewUserReffle.NewUserRaffleView;
import com.evveza.adreader.view.NewUserReffle.RaffleButtonView;
import com.evveza.adreader.view.banner.BannerPager;

public final class ActivityNewUserRaffleBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final BannerPager bpLines;

    @NonNull
    public final RaffleButtonView btnAction;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final View listMask;

    @NonNull
    public final NewUserRaffleView raffleView;

    @NonNull
    public final RelativeLayout rlRaffleRecord;

    @NonNull
    public final RelativeLayout rlTitle;

    /**
     * slMain is a descendant found by id, not the root; getRoot still returns the RelativeLayout.
     */
    @NonNull
    public final NestedScrollView slMain;

    @NonNull
    public final AppCompatTextView tvRuler;

    @NonNull
    public final AppCompatTextView tvTitle;

    private ActivityNewUserRaffleBinding(@NonNull RelativeLayout rootView,
            @NonNull BannerPager bpLines, @NonNull RaffleButtonView btnAction,
            @NonNull ImageView ivBack, @NonNull View listMask,
            @NonNull NewUserRaffleView raffleView, @NonNull RelativeLayout rlRaffleRecord,
            @NonNull RelativeLayout rlTitle, @NonNull NestedScrollView slMain,
            @NonNull AppCompatTextView tvRuler, @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.bpLines = bpLines;
        this.btnAction = btnAction;
        this.ivBack = ivBack;
        this.listMask = listMask;
        this.raffleView = raffleView;
        this.rlRaffleRecord = rlRaffleRecord;
        this.rlTitle = rlTitle;
        this.slMain = slMain;
        this.tvRuler = tvRuler;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNewUserRaffleBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no container supplies layout params and nothing is attached; the
        // caller attaches getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNewUserRaffleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is false even when attaching, so root is always the layout root that
        // bind expects; the attach step below runs by hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_new_user_raffle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNewUserRaffleBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // Example: a layout lacking only tv_title passes nine checks, then leaves the block
            // with id set to R.id.tv_title, so the error names tv_title.
            id = R.id.bp_lines;
            BannerPager bpLines = ViewBindings.findChildViewById(rootView, id);
            if (bpLines == null) {
                break missingId;
            }

            id = R.id.btn_action;
            RaffleButtonView btnAction = ViewBindings.findChildViewById(rootView, id);
            if (btnAction == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.list_mask;
            View listMask = ViewBindings.findChildViewById(rootView, id);
            if (listMask == null) {
                break missingId;
            }

            id = R.id.raffle_view;
            NewUserRaffleView raffleView = ViewBindings.findChildViewById(rootView, id);
            if (raffleView == null) {
                break missingId;
            }

            id = R.id.rl_raffle_record;
            RelativeLayout rlRaffleRecord = ViewBindings.findChildViewById(rootView, id);
            if (rlRaffleRecord == null) {
                break missingId;
            }

            id = R.id.rl_title;
            RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }

            id = R.id.sl_main;
            NestedScrollView slMain = ViewBindings.findChildViewById(rootView, id);
            if (slMain == null) {
                break missingId;
            }

            id = R.id.tv_ruler;
            AppCompatTextView tvRuler = ViewBindings.findChildViewById(rootView, id);
            if (tvRuler == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all ten lookups returned non-null; the RelativeLayout cast then
            // throws ClassCastException for a root of another type.
            return new ActivityNewUserRaffleBinding((RelativeLayout) rootView, bpLines, btnAction,
                    ivBack, listMask, raffleView, rlRaffleRecord, rlTitle, slMain, tvRuler, tvTitle);
        }
        // id names the view whose lookup broke out of the block; the resource name gives the
        // message a readable package:id/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
