/*
 * Binds the benefit widget layout: seven child views found by id under a RelativeLayout root.
 * inflate builds the tree from the layout resource, optionally adds it to a parent, then passes
 * the root to bind. bind resolves each id in turn and either returns a binding holding every view
 * or throws for the first id it cannot find. All fields are final, so the binding does not change
 * once built.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class BenefitWidgetBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Bound from R.id.iv_benefit; field names and ids differ throughout, so search by id when
     * editing the layout.
     */
    @NonNull
    public final ImageView benefitIcon;

    @NonNull
    public final LinearLayout benefitContainer;

    @NonNull
    public final AppCompatTextView benefitText;

    /**
     * Bound from R.id.ll_book_container and must be a LinearLayout or a subclass in the layout.
     */
    @NonNull
    public final LinearLayout bookContainer;

    @NonNull
    public final ImageView bookPic;

    @NonNull
    public final AppCompatTextView readHistoryText;

    /**
     * Looked up as an ImageView under R.id.view_separate, so the view with that id in the layout
     * must be an ImageView or a subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final ImageView separator;

    /**
     * Arguments are positional and several share a type (three ImageViews, two LinearLayouts, two
     * text views). The call in bind must keep this order, or views land in the wrong fields
     * without any error. This order also differs from the field declaration order.
     */
    private BenefitWidgetBinding(@NonNull RelativeLayout rootView, @NonNull ImageView benefitIcon,
            @NonNull ImageView bookPic, @NonNull LinearLayout benefitContainer,
            @NonNull LinearLayout bookContainer, @NonNull AppCompatTextView benefitText,
            @NonNull AppCompatTextView readHistoryText, @NonNull ImageView separator) {
        this.rootView = rootView;
        this.benefitIcon = benefitIcon;
        this.bookPic = bookPic;
        this.benefitContainer = benefitContainer;
        this.bookContainer = bookContainer;
        this.benefitText = benefitText;
        this.readHistoryText = readHistoryText;
        this.separator = separator;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BenefitWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BenefitWidgetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against the parent without attaching, so the root gets the parent's layout
        // params and is what bind receives. A true attachToParent with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.app_widget_benefit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BenefitWidgetBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // Ids are checked one at a time in this order, and id is reassigned before each
            // lookup. That way it names the view being sought when the break happens.
            id = R.id.iv_benefit;
            ImageView benefitIcon = ViewBindings.findDescendantById(rootView, id);
            if (benefitIcon == null) {
                break missingId;
            }

            id = R.id.iv_book_pic;
            ImageView bookPic = ViewBindings.findDescendantById(rootView, id);
            if (bookPic == null) {
                break missingId;
            }

            id = R.id.ll_benefit_container;
            LinearLayout benefitContainer = ViewBindings.findDescendantById(rootView, id);
            if (benefitContainer == null) {
                break missingId;
            }

            id = R.id.ll_book_container;
            LinearLayout bookContainer = ViewBindings.findDescendantById(rootView, id);
            if (bookContainer == null) {
                break missingId;
            }

            id = R.id.tv_benefit;
            AppCompatTextView benefitText = ViewBindings.findDescendantById(rootView, id);
            if (benefitText == null) {
                break missingId;
            }

            id = R.id.tv_read_history;
            AppCompatTextView readHistoryText = ViewBindings.findDescendantById(rootView, id);
            if (readHistoryText == null) {
                break missingId;
            }

            id = R.id.view_separate;
            ImageView separator = ViewBindings.findDescendantById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            return new BenefitWidgetBinding((RelativeLayout) rootView, benefitIcon, bookPic,
                    benefitContainer, bookContainer, benefitText, readHistoryText, separator);
        }
        // For example, if iv_book_pic is absent, id still holds R.id.iv_book_pic, and the message
        // reads "Missing required view with ID: <package>:id/iv_book_pic".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
