/*
 * Binds the activity_main layout, whose RelativeLayout root carries a fragment container, five
 * ToolBar tab views with tip labels and masks, an OpenBookAnimView, a shaped tool bar and a
 * treasureBoxContainer frame. Construction runs from inflate to bind to the private constructor.
 * bind resolves fifteen children by id in a fixed order and stops at the first absent one,
 * reporting its resource name. All sixteen public references are final and set once, so a binding
 * describes only the tree it was built from and must be rebuilt if that tree is replaced.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.ifnovel.read.R;
import com.evveza.adreader.view.OpenBookAnimView;
import com.evveza.adreader.view.ToolBar;

public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final FrameLayout mainBottomRoot;

    @NonNull
    public final View mainMask;

    /**
     * mainRoot is the same object as rootView; bind fills it by casting the root instead of
     * searching, so it can never trigger the missing-view error.
     */
    @NonNull
    public final RelativeLayout mainRoot;

    @NonNull
    public final ToolBar mainTab0;

    @NonNull
    public final ToolBar mainTab1;

    @NonNull
    public final ToolBar mainTab2;

    @NonNull
    public final ToolBar mainTab3;

    @NonNull
    public final FrameLayout mainTab3Mask;

    @NonNull
    public final AppCompatTextView mainTab3Tip;

    @NonNull
    public final ToolBar mainTab4;

    @NonNull
    public final AppCompatTextView mainTab4Tip;

    @NonNull
    public final OpenBookAnimView openBookAnimView;

    @NonNull
    public final ShapeConstraintLayout toolBar;

    @NonNull
    public final View toolBarBg;

    @NonNull
    public final FrameLayout treasureBoxContainer;

    private ActivityMainBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout fragmentContainer, @NonNull FrameLayout mainBottomRoot,
            @NonNull View mainMask, @NonNull RelativeLayout mainRoot, @NonNull ToolBar mainTab0,
            @NonNull ToolBar mainTab1, @NonNull ToolBar mainTab2, @NonNull ToolBar mainTab3,
            @NonNull FrameLayout mainTab3Mask, @NonNull AppCompatTextView mainTab3Tip,
            @NonNull ToolBar mainTab4, @NonNull AppCompatTextView mainTab4Tip,
            @NonNull OpenBookAnimView openBookAnimView, @NonNull ShapeConstraintLayout toolBar,
            @NonNull View toolBarBg, @NonNull FrameLayout treasureBoxContainer) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.mainBottomRoot = mainBottomRoot;
        this.mainMask = mainMask;
        this.mainRoot = mainRoot;
        this.mainTab0 = mainTab0;
        this.mainTab1 = mainTab1;
        this.mainTab2 = mainTab2;
        this.mainTab3 = mainTab3;
        this.mainTab3Mask = mainTab3Mask;
        this.mainTab3Tip = mainTab3Tip;
        this.mainTab4 = mainTab4;
        this.mainTab4Tip = mainTab4Tip;
        this.openBookAnimView = openBookAnimView;
        this.toolBar = toolBar;
        this.toolBarBg = toolBarBg;
        this.treasureBoxContainer = treasureBoxContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attach set to false, the only combination in which a
        // null parent is allowed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflation keeps root equal to the layout's own RelativeLayout, which bind needs
        // for its casts; attaching by hand afterwards requires parent to be non-null.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.fragment_container;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.main_bottom_root;
            FrameLayout mainBottomRoot = ViewBindings.findChildViewById(rootView, id);
            if (mainBottomRoot == null) {
                break missingId;
            }

            id = R.id.main_mask;
            View mainMask = ViewBindings.findChildViewById(rootView, id);
            if (mainMask == null) {
                break missingId;
            }

            // Uses the root itself by cast rather than by lookup; a root that is not a
            // RelativeLayout throws ClassCastException here, before any tab is searched.
            RelativeLayout mainRoot = (RelativeLayout) rootView;

            id = R.id.main_tab_0;
            ToolBar mainTab0 = ViewBindings.findChildViewById(rootView, id);
            if (mainTab0 == null) {
                break missingId;
            }

            id = R.id.main_tab_1;
            ToolBar mainTab1 = ViewBindings.findChildViewById(rootView, id);
            if (mainTab1 == null) {
                break missingId;
            }

            id = R.id.main_tab_2;
            ToolBar mainTab2 = ViewBindings.findChildViewById(rootView, id);
            if (mainTab2 == null) {
                break missingId;
            }

            id = R.id.main_tab_3;
            ToolBar mainTab3 = ViewBindings.findChildViewById(rootView, id);
            if (mainTab3 == null) {
                break missingId;
            }

            id = R.id.main_tab_3_mask;
            FrameLayout mainTab3Mask = ViewBindings.findChildViewById(rootView, id);
            if (mainTab3Mask == null) {
                break missingId;
            }

            // Lookups run in this fixed order, so when several views are missing only the earliest
            // is reported; with both main_tab_3_mask and main_tab4_tip absent, the message names
            // main_tab_3_mask.
            id = R.id.main_tab3_tip;
            AppCompatTextView mainTab3Tip = ViewBindings.findChildViewById(rootView, id);
            if (mainTab3Tip == null) {
                break missingId;
            }

            id = R.id.main_tab_4;
            ToolBar mainTab4 = ViewBindings.findChildViewById(rootView, id);
            if (mainTab4 == null) {
                break missingId;
            }

            id = R.id.main_tab4_tip;
            AppCompatTextView mainTab4Tip = ViewBindings.findChildViewById(rootView, id);
            if (mainTab4Tip == null) {
                break missingId;
            }

            id = R.id.open_book_anim_view;
            OpenBookAnimView openBookAnimView = ViewBindings.findChildViewById(rootView, id);
            if (openBookAnimView == null) {
                break missingId;
            }

            id = R.id.tool_bar;
            ShapeConstraintLayout toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            id = R.id.tool_bar_bg;
            View toolBarBg = ViewBindings.findChildViewById(rootView, id);
            if (toolBarBg == null) {
                break missingId;
            }

            id = R.id.treasure_box_container;
            FrameLayout treasureBoxContainer = ViewBindings.findChildViewById(rootView, id);
            if (treasureBoxContainer == null) {
                break missingId;
            }

            // The root goes in twice, once cast as rootView and once as mainRoot, so getRoot() and
            // mainRoot return the same view.
            return new ActivityMainBinding((RelativeLayout) rootView, fragmentContainer,
                    mainBottomRoot, mainMask, mainRoot, mainTab0, mainTab1, mainTab2, mainTab3,
                    mainTab3Mask, mainTab3Tip, mainTab4, mainTab4Tip, openBookAnimView, toolBar,
                    toolBarBg, treasureBoxContainer);
        }
        // Reached only through a break, so id is always the id of the lookup that just returned
        // null; getResourceName throws Resources.NotFoundException instead if the root's resources
        // do not know that id.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as a NullPointerException at bind time, before any caller can
        // read a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
