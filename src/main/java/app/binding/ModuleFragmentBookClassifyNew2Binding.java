/*
 * Offers typed access to the module_fragment_book_classify_new2 layout: an AutoViewPager, a
 * MagicIndicator, a FrameLayout tab group, a floating icon group with its close control, a search
 * control, a back image, a rank background and a loading image. inflate creates the layout and
 * passes its root to bind. bind looks up all ten ids in alphabetical order and builds the binding
 * only if each is found. A missing id ends in a NullPointerException naming it, and a view of the
 * wrong class under an id ends in ClassCastException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;
import com.evveza.adreader.view.AutoViewPager;
import com.evveza.adreader.view.YYImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ModuleFragmentBookClassifyNew2Binding implements ViewBinding {
	@NonNull
	private final FrameLayout rootView;

	@NonNull
	public final ImageView backImage;

	/**
	 * This YYImageView comes from com.evveza.adreader.view, not the com.evveza.common.ui class
	 * used by BookStoreRankItemBinding. A view of the other class under these ids fails the cast
	 * in bind.
	 */
	@NonNull
	public final YYImageView floatingClose;

	@NonNull
	public final YYImageView floatingIcon;

	/**
	 * The container view under book_classify_floating_icon_group, bound separately from the icon
	 * and close views that bind also requires.
	 */
	@NonNull
	public final FrameLayout floatingIconGroup;

	@NonNull
	public final ImageView loadingImage;

	@NonNull
	public final MagicIndicator magicIndicator;

	@NonNull
	public final AppCompatImageView rankBackground;

	@NonNull
	public final YYImageView searchButton;

	/**
	 * Bound from book_vault_magic_tab_1 as a FrameLayout, independently of magicIndicator; both
	 * must exist for bind to succeed.
	 */
	@NonNull
	public final FrameLayout tabGroup;

	/**
	 * AutoViewPager comes from the adreader view package, so the layout must use that class or a
	 * subclass under book_classify_view_pager.
	 */
	@NonNull
	public final AutoViewPager viewPager;

	/**
	 * Parameters follow bind's lookup order, not field order. Three YYImageView and two
	 * FrameLayout parameters mean a transposed argument would compile yet attach the wrong view.
	 */
	private ModuleFragmentBookClassifyNew2Binding(
			@NonNull FrameLayout rootView,
			@NonNull YYImageView floatingClose,
			@NonNull YYImageView floatingIcon,
			@NonNull FrameLayout floatingIconGroup,
			@NonNull MagicIndicator magicIndicator,
			@NonNull YYImageView searchButton,
			@NonNull AutoViewPager viewPager,
			@NonNull ImageView backImage,
			@NonNull FrameLayout tabGroup,
			@NonNull AppCompatImageView rankBackground,
			@NonNull ImageView loadingImage
	) {
		this.rootView = rootView;
		this.backImage = backImage;
		this.floatingClose = floatingClose;
		this.floatingIcon = floatingIcon;
		this.floatingIconGroup = floatingIconGroup;
		this.loadingImage = loadingImage;
		this.magicIndicator = magicIndicator;
		this.rankBackground = rankBackground;
		this.searchButton = searchButton;
		this.tabGroup = tabGroup;
		this.viewPager = viewPager;
	}

	@Override
	@NonNull
	public FrameLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ModuleFragmentBookClassifyNew2Binding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ModuleFragmentBookClassifyNew2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		// Inflates without attaching so bind receives the layout root, then adds it to root by
		// hand; root must be non-null when attachToRoot is true.
		View rootView = inflater.inflate(R.layout.module_fragment_book_classify_new2, root, false);
		if (attachToRoot) {
			root.addView(rootView);
		}
		return bind(rootView);
	}

	@NonNull
	public static ModuleFragmentBookClassifyNew2Binding bind(@NonNull View rootView) {
		int id;
		// Setting id before each lookup means a break leaves it on the first missing view. For
		// example, if both book_classify_search and loading_img are absent, only
		// book_classify_search is reported.
		missingId: {
			id = R.id.book_classify_floating_close;
			YYImageView floatingClose = ViewBindings.findChildViewById(rootView, id);
			if (floatingClose == null) {
				break missingId;
			}

			id = R.id.book_classify_floating_icon;
			YYImageView floatingIcon = ViewBindings.findChildViewById(rootView, id);
			if (floatingIcon == null) {
				break missingId;
			}

			id = R.id.book_classify_floating_icon_group;
			FrameLayout floatingIconGroup = ViewBindings.findChildViewById(rootView, id);
			if (floatingIconGroup == null) {
				break missingId;
			}

			id = R.id.book_classify_magic_indicator;
			MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
			if (magicIndicator == null) {
				break missingId;
			}

			id = R.id.book_classify_search;
			YYImageView searchButton = ViewBindings.findChildViewById(rootView, id);
			if (searchButton == null) {
				break missingId;
			}

			id = R.id.book_classify_view_pager;
			AutoViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
			if (viewPager == null) {
				break missingId;
			}

			id = R.id.book_vault_back;
			ImageView backImage = ViewBindings.findChildViewById(rootView, id);
			if (backImage == null) {
				break missingId;
			}

			id = R.id.book_vault_magic_tab_1;
			FrameLayout tabGroup = ViewBindings.findChildViewById(rootView, id);
			if (tabGroup == null) {
				break missingId;
			}

			id = R.id.icon_book_rank_bg;
			AppCompatImageView rankBackground = ViewBindings.findChildViewById(rootView, id);
			if (rankBackground == null) {
				break missingId;
			}

			// The same loading_img id that ModuleActivityBookStoreRankBinding uses, resolved here
			// only within this layout's tree.
			id = R.id.loading_img;
			ImageView loadingImage = ViewBindings.findChildViewById(rootView, id);
			if (loadingImage == null) {
				break missingId;
			}

			// All ten lookups have succeeded here; the cast requires a FrameLayout root.
			return new ModuleFragmentBookClassifyNew2Binding((FrameLayout) rootView, floatingClose, floatingIcon, floatingIconGroup, magicIndicator, searchButton, viewPager, backImage, tabGroup, rankBackground, loadingImage);
		}
		// The message carries the resource name of the id whose lookup broke out of the block
		// above.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
