/*
 * Gives typed access to the nine child views of the fragment_bottom_fullscreen_ad layout, whose
 * ids all carry a read_award prefix, plus its ConstraintLayout root. inflate builds the view tree
 * and passes its root to bind. bind resolves every id in a fixed alphabetical order and either
 * constructs the binding or throws, naming the first id it could not find. An instance holds no
 * state beyond these final references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class FragmentBottomFullscreenAdBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout rootView;

	/**
	 * Typed as plain View, so any view class under read_award_mask satisfies the lookup; only
	 * presence is checked.
	 */
	@NonNull
	public final View maskView;

	@NonNull
	public final ImageView closeImage;

	@NonNull
	public final ImageView bgImage;

	@NonNull
	public final ImageView titleImage;

	@NonNull
	public final AppCompatTextView titleText;

	@NonNull
	public final AppCompatTextView hintText;

	@NonNull
	public final AppCompatTextView goldText;

	/**
	 * The confirm and cancel controls are bound as AppCompatTextView, so the layout must declare
	 * that class or a subclass under both ids.
	 */
	@NonNull
	public final AppCompatTextView confirmButton;

	@NonNull
	public final AppCompatTextView cancelButton;

	/**
	 * Takes the views in bind's lookup order, which is alphabetical by id, not in field order.
	 * With five AppCompatTextView parameters, transposing two arguments would compile without
	 * error but bind the wrong views.
	 */
	private FragmentBottomFullscreenAdBinding(
			@NonNull ConstraintLayout rootView,
			@NonNull ImageView bgImage,
			@NonNull AppCompatTextView cancelButton,
			@NonNull AppCompatTextView confirmButton,
			@NonNull ImageView closeImage,
			@NonNull AppCompatTextView goldText,
			@NonNull AppCompatTextView hintText,
			@NonNull View maskView,
			@NonNull ImageView titleImage,
			@NonNull AppCompatTextView titleText
	) {
		this.rootView = rootView;
		this.maskView = maskView;
		this.closeImage = closeImage;
		this.bgImage = bgImage;
		this.titleImage = titleImage;
		this.titleText = titleText;
		this.hintText = hintText;
		this.goldText = goldText;
		this.confirmButton = confirmButton;
		this.cancelButton = cancelButton;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static FragmentBottomFullscreenAdBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static FragmentBottomFullscreenAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		// Passes root only so the inflater can build layout params, then attaches by hand. root
		// must be non-null whenever attachToRoot is true.
		View rootView = inflater.inflate(R.layout.fragment_bottom_fullscreen_ad, root, false);
		if (attachToRoot) {
			root.addView(rootView);
		}
		return bind(rootView);
	}

	@NonNull
	public static FragmentBottomFullscreenAdBinding bind(@NonNull View rootView) {
		int id;
		// id is updated before each lookup, so a break leaves it pointing at the missing view. If
		// read_award_mask is absent, the exception names that id even when later ids are also
		// missing.
		missingId: {
			id = R.id.read_award_bg;
			ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
			if (bgImage == null) {
				break missingId;
			}

			id = R.id.read_award_btn_cancle;
			AppCompatTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
			if (cancelButton == null) {
				break missingId;
			}

			id = R.id.read_award_btn_confirm;
			AppCompatTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
			if (confirmButton == null) {
				break missingId;
			}

			id = R.id.read_award_closd_img;
			ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
			if (closeImage == null) {
				break missingId;
			}

			id = R.id.read_award_gold_tv;
			AppCompatTextView goldText = ViewBindings.findChildViewById(rootView, id);
			if (goldText == null) {
				break missingId;
			}

			id = R.id.read_award_hint_tv;
			AppCompatTextView hintText = ViewBindings.findChildViewById(rootView, id);
			if (hintText == null) {
				break missingId;
			}

			id = R.id.read_award_mask;
			View maskView = ViewBindings.findChildViewById(rootView, id);
			if (maskView == null) {
				break missingId;
			}

			id = R.id.read_award_title_img;
			ImageView titleImage = ViewBindings.findChildViewById(rootView, id);
			if (titleImage == null) {
				break missingId;
			}

			id = R.id.read_award_title_tv;
			AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
			if (titleText == null) {
				break missingId;
			}

			// The cast requires a ConstraintLayout root; a root of any other class throws
			// ClassCastException.
			return new FragmentBottomFullscreenAdBinding((ConstraintLayout) rootView, bgImage, cancelButton, confirmButton, closeImage, goldText, hintText, maskView, titleImage, titleText);
		}
		// Turns the numeric id left by the failed step into its readable resource name for the
		// exception message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
