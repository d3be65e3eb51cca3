/*
 * Binds the item_speech_timing layout and exposes its line frame, its text view and the root
 * itself. bind requires both child ids and reuses the cast root as timingContainer, so getRoot and
 * timingContainer return the same ConstraintLayout object. The lookups run line first, then text,
 * and a missing one throws with its resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class ItemSpeechTimingBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final FrameLayout timingLine;

	@NonNull
	public final AppCompatTextView timingText;

	/**
	 * The same object as rootView, so a change made through either reference affects the one view.
	 */
	@NonNull
	public final ConstraintLayout timingContainer;

	private ItemSpeechTimingBinding(
			@NonNull ConstraintLayout rootView,
			@NonNull FrameLayout timingLine,
			@NonNull ConstraintLayout timingContainer,
			@NonNull AppCompatTextView timingText
	) {
		this.rootView = rootView;
		this.timingLine = timingLine;
		this.timingContainer = timingContainer;
		this.timingText = timingText;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ItemSpeechTimingBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ItemSpeechTimingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		View rootView = inflater.inflate(R.layout.item_speech_timing, root, false);
		if (attachToRoot) {
			root.addView(rootView);
		}
		return bind(rootView);
	}

	@NonNull
	public static ItemSpeechTimingBinding bind(@NonNull View rootView) {
		int id;
		missingId: {
			id = R.id.item_speech_timing_line;
			FrameLayout timingLine = ViewBindings.findChildViewById(rootView, id);
			if (timingLine == null) {
				break missingId;
			}

			// The root layout doubles as the timing container
			ConstraintLayout timingContainer = (ConstraintLayout) rootView;

			// The root is cast before this step, so a root that is not a ConstraintLayout throws
			// ClassCastException rather than the missing-id error.
			id = R.id.item_speech_timing_tv;
			AppCompatTextView timingText = ViewBindings.findChildViewById(rootView, id);
			if (timingText == null) {
				break missingId;
			}

			// The same root object fills both the rootView and the timingContainer parameters.
			return new ItemSpeechTimingBinding(timingContainer, timingLine, timingContainer, timingText);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
