package com.evveza.adreader.ui.read;

import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.transition.ChangeBounds;
import androidx.transition.Fade;
import androidx.transition.TransitionSet;

/**
 * The transition the reader's float coin view runs when it folds to its close icon or opens
 * again: the children move and resize to the new constraints while views that appear or vanish
 * fade, all together over 300 ms.
 */
public class CustomTransition extends TransitionSet {

    public CustomTransition() {
        setOrdering(ORDERING_TOGETHER);
        addTransition(new ChangeBounds());
        addTransition(new Fade());
        setDuration(300L);
        setInterpolator(new AccelerateDecelerateInterpolator());
    }
}
