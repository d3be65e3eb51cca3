/*
 * Holds typed references to the views of the fragment_book_store_item_type_rank_single_0 layout,
 * so callers reach them without repeated id lookups. Callers get an instance from one of the
 * inflate methods, which inflate the layout and hand its root to bind, or they call bind directly
 * on a view already inflated from that layout. bind looks up each of the twelve required child
 * views by id and builds the instance only when all of them are found. Otherwise it throws with
 * the resource name of the first id it could not find. All fields are final and set once in the
 * private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;
import com.evveza.common.ui.YYImageView;

public final class BookStoreRankItemBinding implements ViewBinding {
	/**
	 * The layout's top-level view; it is kept private and reached only through getRoot, which
	 * narrows the ViewBinding return type to FrameLayout.
	 */
	@NonNull
	private final FrameLayout rootView;

	@NonNull
	public final ImageView authorIcon;

	@NonNull
	public final ImageView backgroundImage;

	@NonNull
	public final ImageView coverImage;

	@NonNull
	public final RelativeLayout backgroundLayout;

	@NonNull
	public final AppCompatTextView authorText;

	@NonNull
	public final AppCompatTextView infoText;

	@NonNull
	public final AppCompatTextView nameText;

	/**
	 * Bound from the tv_book_rank id but typed as ImageView, so the layout must declare an
	 * ImageView or a subclass under that id.
	 */
	@NonNull
	public final ImageView rankImage;

	@NonNull
	public final AppCompatTextView typeText;

	@NonNull
	public final AppCompatTextView unitText;

	@NonNull
	public final AppCompatTextView hotText;

	/**
	 * Uses the com.evveza.common.ui YYImageView class, so the view under iv_tag must be that class
	 * or a subclass for bind to succeed.
	 */
	@NonNull
	public final YYImageView tagIcon;

	/**
	 * Parameter order differs from field order and follows bind's lookup order. Many parameters
	 * share a type, so swapping two AppCompatTextView arguments in bind would still compile but
	 * wire the wrong views; change both places together.
	 */
	private BookStoreRankItemBinding(
			@NonNull FrameLayout rootView,
			@NonNull ImageView authorIcon,
			@NonNull ImageView backgroundImage,
			@NonNull ImageView coverImage,
			@NonNull YYImageView tagIcon,
			@NonNull RelativeLayout backgroundLayout,
			@NonNull AppCompatTextView authorText,
			@NonNull AppCompatTextView infoText,
			@NonNull AppCompatTextView nameText,
			@NonNull ImageView rankImage,
			@NonNull AppCompatTextView typeText,
			@NonNull AppCompatTextView unitText,
			@NonNull AppCompatTextView hotText
	) {
		this.rootView = rootView;
		this.authorIcon = authorIcon;
		this.backgroundImage = backgroundImage;
		this.coverImage = coverImage;
		this.backgroundLayout = backgroundLayout;
		this.authorText = authorText;
		this.infoText = infoText;
		this.nameText = nameText;
		this.rankImage = rankImage;
		this.typeText = typeText;
		this.unitText = unitText;
		this.hotText = hotText;
		this.tagIcon = tagIcon;
	}

	@Override
	@NonNull
	public FrameLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static BookStoreRankItemBinding inflate(@NonNull LayoutInflater inflater) {
		// Delegates with no parent, so the root gets no layout params from a container and is not
		// attached anywhere.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static BookStoreRankItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		// Always inflates with attachToRoot false and attaches by hand afterwards, so bind
		// receives the layout's own root and not the parent. Passing root still lets the inflater
		// build layout params for that root. When attachToRoot is true, root must be non-null or
		// addView throws NullPointerException.
		View rootView = inflater.inflate(R.layout.fragment_book_store_item_type_rank_single_0, root, false);
		if (attachToRoot) {
			root.addView(rootView);
		}
		return bind(rootView);
	}

	@NonNull
	public static BookStoreRankItemBinding bind(@NonNull View rootView) {
		int id;
		// Each step stores its id before searching, so breaking out of this labeled block leaves
		// id holding the first view that was not found. The lookup order below therefore decides
		// which id is reported when several are missing.
		missingId: {
			id = R.id.iv_author;
			// findChildViewById searches below rootView and casts the result to the declared type.
			// A view of another class under this id throws ClassCastException instead of reaching
			// the null check.
			ImageView authorIcon = ViewBindings.findChildViewById(rootView, id);
			if (authorIcon == null) {
				break missingId;
			}

			id = R.id.iv_background;
			ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
			if (backgroundImage == null) {
				break missingId;
			}

			id = R.id.iv_cover;
			ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
			if (coverImage == null) {
				break missingId;
			}

			id = R.id.iv_tag;
			YYImageView tagIcon = ViewBindings.findChildViewById(rootView, id);
			if (tagIcon == null) {
				break missingId;
			}

			id = R.id.rl_bg;
			RelativeLayout backgroundLayout = ViewBindings.findChildViewById(rootView, id);
			if (backgroundLayout == null) {
				break missingId;
			}

			id = R.id.tv_book_author;
			AppCompatTextView authorText = ViewBindings.findChildViewById(rootView, id);
			if (authorText == null) {
				break missingId;
			}

			id = R.id.tv_book_info;
			AppCompatTextView infoText = ViewBindings.findChildViewById(rootView, id);
			if (infoText == null) {
				break missingId;
			}

			id = R.id.tv_book_name;
			AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
			if (nameText == null) {
				break missingId;
			}

			id = R.id.tv_book_rank;
			ImageView rankImage = ViewBindings.findChildViewById(rootView, id);
			if (rankImage == null) {
				break missingId;
			}

			id = R.id.tv_book_type;
			AppCompatTextView typeText = ViewBindings.findChildViewById(rootView, id);
			if (typeText == null) {
				break missingId;
			}

			id = R.id.tv_book_unit;
			AppCompatTextView unitText = ViewBindings.findChildViewById(rootView, id);
			if (unitText == null) {
				break missingId;
			}

			id = R.id.tv_hot;
			AppCompatTextView hotText = ViewBindings.findChildViewById(rootView, id);
			if (hotText == null) {
				break missingId;
			}

			// Reached only when all twelve lookups succeeded. The cast requires the layout root to
			// be a FrameLayout.
			return new BookStoreRankItemBinding((FrameLayout) rootView, authorIcon, backgroundImage, coverImage, tagIcon, backgroundLayout, authorText, infoText, nameText, rankImage, typeText, unitText, hotText);
		}
		// For example, if iv_cover is absent, id still holds R.id.iv_cover here, and the message
		// ends with that id's full resource name in package:type/entry form.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
