/*
 * Binds the item_book_classify_banner layout, whose ConstraintLayout root holds one required
 * AppCompatImageView reached through bannerImage; inflate creates the layout, and bind checks that
 * the banner_iv child exists before building the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class ItemBookClassifyBannerBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final AppCompatImageView bannerImage;

	private ItemBookClassifyBannerBinding(
			@NonNull ConstraintLayout rootView,
			@NonNull AppCompatImageView bannerImage
	) {
		this.rootView = rootView;
		this.bannerImage = bannerImage;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ItemBookClassifyBannerBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ItemBookClassifyBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		// Inflates without attaching and adds the view afterwards, so bind always receives the
		// layout's own root and not the parent. root must be non-null when attachToRoot is true.
		View rootView = inflater.inflate(R.layout.item_book_classify_banner, root, false);
		if (attachToRoot) {
			root.addView(rootView);
		}
		return bind(rootView);
	}

	@NonNull
	public static ItemBookClassifyBannerBinding bind(@NonNull View rootView) {
		int id;
		// With only one lookup, reaching the throw below always means banner_iv was not found
		// under rootView.
		missingId: {
			id = R.id.banner_iv;
			AppCompatImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
			if (bannerImage == null) {
				break missingId;
			}

			// The root must be a ConstraintLayout, or this cast throws ClassCastException.
			return new ItemBookClassifyBannerBinding((ConstraintLayout) rootView, bannerImage);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
