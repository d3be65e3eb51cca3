/*
 * Binds a reading guide layout that contains four included step layouts under one RelativeLayout.
 * For each step, bind first finds the container view by id and then passes it to that step's own
 * binding class. As a result, each step's binding is built before the next step is looked up. The
 * root is exposed twice, through getRoot and through the layout field, which refer to the same
 * object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ifnovel.read.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReadGuideBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Holds another binding object rather than a View; the step's container view is reached
     * through it.
     */
    @NonNull
    public final ReadGuideStepFourBinding guideStepFour;

    @NonNull
    public final GuideStepOneBinding guideStepOne;

    @NonNull
    public final GuideStepThreeBinding guideStepThree;

    @NonNull
    public final ReadGuideStepTwoBinding guideStepTwo;

    /**
     * Same object as rootView, assigned from the cast root in bind.
     */
    @NonNull
    public final RelativeLayout layout;

    private ReadGuideBinding(@NonNull RelativeLayout rootView,
            @NonNull ReadGuideStepFourBinding guideStepFour,
            @NonNull GuideStepOneBinding guideStepOne,
            @NonNull GuideStepThreeBinding guideStepThree,
            @NonNull ReadGuideStepTwoBinding guideStepTwo, @NonNull RelativeLayout layout) {
        this.rootView = rootView;
        this.guideStepFour = guideStepFour;
        this.guideStepOne = guideStepOne;
        this.guideStepThree = guideStepThree;
        this.guideStepTwo = guideStepTwo;
        this.layout = layout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReadGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReadGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.read_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReadGuideBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in the order four, one, three, two, which is the alphabetical order of
            // the ids rather than the step order.
            id = R.id.guide_step_four;
            View guideStepFour = ViewBindings.findChildViewById(rootView, id);
            if (guideStepFour == null) {
                break missingId;
            }
            // Any exception thrown by the nested bind is not caught here, so it leaves this method
            // directly instead of going through the missingId path below.
            ReadGuideStepFourBinding binding_guideStepFour = ReadGuideStepFourBinding.bind(guideStepFour);

            id = R.id.guide_step_one;
            View guideStepOne = ViewBindings.findChildViewById(rootView, id);
            if (guideStepOne == null) {
                break missingId;
            }
            GuideStepOneBinding binding_guideStepOne = GuideStepOneBinding.bind(guideStepOne);

            id = R.id.guide_step_three;
            View guideStepThree = ViewBindings.findChildViewById(rootView, id);
            if (guideStepThree == null) {
                break missingId;
            }
            GuideStepThreeBinding binding_guideStepThree = GuideStepThreeBinding.bind(guideStepThree);

            id = R.id.guide_step_two;
            View guideStepTwo = ViewBindings.findChildViewById(rootView, id);
            if (guideStepTwo == null) {
                break missingId;
            }
            ReadGuideStepTwoBinding binding_guideStepTwo = ReadGuideStepTwoBinding.bind(guideStepTwo);

            // The root itself becomes the layout field, so no lookup or null check is needed for
            // it.
            RelativeLayout layout = (RelativeLayout) rootView;

            return new ReadGuideBinding((RelativeLayout) rootView, binding_guideStepFour, binding_guideStepOne, binding_guideStepThree, binding_guideStepTwo, layout);
        }
        // Only the four step container ids can be named here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
