/*
 * Binds the speech timing bottom sheet layout, exposing its ConstraintLayout root and four
 * required children: a FrameLayout, a plain View, a RecyclerView and a title text view. Callers
 * either inflate through one of the two inflate methods or bind an existing root. bind checks the
 * four children in field order and throws, naming the first missing id, instead of returning a
 * partial binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ifnovel.read.R;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

public final class SpeechTimingSheetBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout speechTimingLine;

    /**
     * A plain View; callers that need more than View methods must cast it themselves.
     */
    @NonNull
    public final View speechTimingMask;

    @NonNull
    public final RecyclerView speechTimingRecyc;

    @NonNull
    public final AppCompatTextView speechTimingTitle;

    private SpeechTimingSheetBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout speechTimingLine, @NonNull View speechTimingMask,
            @NonNull RecyclerView speechTimingRecyc,
            @NonNull AppCompatTextView speechTimingTitle) {
        this.rootView = rootView;
        this.speechTimingLine = speechTimingLine;
        this.speechTimingMask = speechTimingMask;
        this.speechTimingRecyc = speechTimingRecyc;
        this.speechTimingTitle = speechTimingTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SpeechTimingSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attach, so the sheet's root is created without parent LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SpeechTimingSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so that the returned view is the sheet root that bind expects; an
        // attached inflate would hand back the parent.
        View root = inflater.inflate(R.layout.fragment_bottom_sheet_speech_timing, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SpeechTimingSheetBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a missing one can be reported by name
        int id;
        // The four lookups run in field order. If speech_timing_mask is absent, the message names
        // it even when later views are also missing, since the block is left at the first null.
        missingId: {
            id = R.id.speech_timing_line;
            FrameLayout speechTimingLine = ViewBindings.findDescendantById(rootView, id);
            if (speechTimingLine == null) {
                break missingId;
            }

            id = R.id.speech_timing_mask;
            View speechTimingMask = ViewBindings.findDescendantById(rootView, id);
            if (speechTimingMask == null) {
                break missingId;
            }

            id = R.id.speech_timing_recyc;
            RecyclerView speechTimingRecyc = ViewBindings.findDescendantById(rootView, id);
            if (speechTimingRecyc == null) {
                break missingId;
            }

            id = R.id.speech_timing_title;
            AppCompatTextView speechTimingTitle = ViewBindings.findDescendantById(rootView, id);
            if (speechTimingTitle == null) {
                break missingId;
            }

            // Casting here requires the layout's top element to be a ConstraintLayout; otherwise
            // ClassCastException follows after all four lookups pass.
            return new SpeechTimingSheetBinding((ConstraintLayout) rootView, speechTimingLine,
                    speechTimingMask, speechTimingRecyc, speechTimingTitle);
        }
        // Reached only through a break; getResourceName turns the stored int id into a readable
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
