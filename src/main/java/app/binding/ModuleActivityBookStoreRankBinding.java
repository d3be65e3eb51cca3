/*
 * Provides typed references to the module_activity_book_store_rank layout: a LinearLayout bar with
 * an image and a text view, a RecyclerView inside a YYRefreshLayout, a FrameLayout with a loading
 * image, and three plain views. inflate builds the layout and forwards its root to bind. bind
 * resolves all ten child ids in order and throws with the name of the first id that is absent. The
 * RelativeLayout root is reachable only through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;
import com.evveza.library.refresh.layout.YYRefreshLayout;

public final class ModuleActivityBookStoreRankBinding implements ViewBinding {
	@NonNull
	private final RelativeLayout rootView;

	@NonNull
	public final AppCompatImageView backButton;

	/**
	 * headLine, maskView and tempView are typed as View, so their lookups check only that the id
	 * exists, not the view's class.
	 */
	@NonNull
	public final View headLine;

	@NonNull
	public final RecyclerView itemList;

	/**
	 * The view under bsr_smart_refreshLayout must be a YYRefreshLayout or a subclass for the typed
	 * lookup in bind to succeed.
	 */
	@NonNull
	public final YYRefreshLayout refreshLayout;

	@NonNull
	public final View tempView;

	@NonNull
	public final LinearLayout toolBar;

	@NonNull
	public final AppCompatTextView titleText;

	@NonNull
	public final ImageView loadingImage;

	@NonNull
	public final FrameLayout loadingRoot;

	@NonNull
	public final View maskView;

	/**
	 * Parameters follow bind's lookup order, not field order. The last three and maskView are all
	 * plain View, so swapping any two of them in the call would compile but bind the wrong views.
	 */
	private ModuleActivityBookStoreRankBinding(
			@NonNull RelativeLayout rootView,
			@NonNull RecyclerView itemList,
			@NonNull YYRefreshLayout refreshLayout,
			@NonNull AppCompatImageView backButton,
			@NonNull AppCompatTextView titleText,
			@NonNull ImageView loadingImage,
			@NonNull FrameLayout loadingRoot,
			@NonNull View maskView,
			@NonNull LinearLayout toolBar,
			@NonNull View headLine,
			@NonNull View tempView
	) {
		this.rootView = rootView;
		this.backButton = backButton;
		this.headLine = headLine;
		this.itemList = itemList;
		this.refreshLayout = refreshLayout;
		this.tempView = tempView;
		this.toolBar = toolBar;
		this.titleText = titleText;
		this.loadingImage = loadingImage;
		this.loadingRoot = loadingRoot;
		this.maskView = maskView;
	}

	@Override
	@NonNull
	public RelativeLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ModuleActivityBookStoreRankBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ModuleActivityBookStoreRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		// Inflates without attaching so bind gets the layout root itself, then attaches by hand.
		// attachToRoot true with a null root throws NullPointerException at addView.
		View rootView = inflater.inflate(R.layout.module_activity_book_store_rank, root, false);
		if (attachToRoot) {
			root.addView(rootView);
		}
		return bind(rootView);
	}

	@NonNull
	public static ModuleActivityBookStoreRankBinding bind(@NonNull View rootView) {
		int id;
		// id is reassigned before each lookup so that a break leaves it naming the first missing
		// view; earlier ids in this order take priority in the error.
		missingId: {
			id = R.id.bsr_item_recyclerview;
			RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
			if (itemList == null) {
				break missingId;
			}

			id = R.id.bsr_smart_refreshLayout;
			YYRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
			if (refreshLayout == null) {
				break missingId;
			}

			id = R.id.bsr_top_tool_bar_back;
			AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
			if (backButton == null) {
				break missingId;
			}

			id = R.id.bsr_top_tool_bar_text;
			AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
			if (titleText == null) {
				break missingId;
			}

			// loading_img is also looked up by ModuleFragmentBookClassifyNew2Binding; each binding
			// resolves it only within its own view tree.
			id = R.id.loading_img;
			ImageView loadingImage = ViewBindings.findChildViewById(rootView, id);
			if (loadingImage == null) {
				break missingId;
			}

			id = R.id.loading_root;
			FrameLayout loadingRoot = ViewBindings.findChildViewById(rootView, id);
			if (loadingRoot == null) {
				break missingId;
			}

			id = R.id.main_mask;
			View maskView = ViewBindings.findChildViewById(rootView, id);
			if (maskView == null) {
				break missingId;
			}

			id = R.id.top_tool_bar;
			LinearLayout toolBar = ViewBindings.findChildViewById(rootView, id);
			if (toolBar == null) {
				break missingId;
			}

			id = R.id.v_head_line;
			View headLine = ViewBindings.findChildViewById(rootView, id);
			if (headLine == null) {
				break missingId;
			}

			id = R.id.view_temp;
			View tempView = ViewBindings.findChildViewById(rootView, id);
			if (tempView == null) {
				break missingId;
			}

			// Reached only after all ten lookups succeed; the cast requires a RelativeLayout root.
			return new ModuleActivityBookStoreRankBinding((RelativeLayout) rootView, itemList, refreshLayout, backButton, titleText, loadingImage, loadingRoot, maskView, toolBar, headLine, tempView);
		}
		// Converts the id that failed into its resource name for the exception message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
