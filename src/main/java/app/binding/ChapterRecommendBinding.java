/*
 * Binds the chapter recommendation layout: a RelativeLayout root with a background view and a
 * LinearLayout container. The inflate overloads inflate without attaching, add the root to the
 * parent on request, and pass it to bind. bind finds the background first and the container
 * second, and throws on the first absent id, so every returned binding holds both views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ifnovel.read.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for {@code res/layout/chapter_recom.xml}.
 */
public final class ChapterRecommendBinding implements ViewBinding {
  @NonNull private final RelativeLayout rootView;

  /**
   * Typed as a plain View, so any view class used for the background in the layout satisfies the
   * lookup.
   */
  @NonNull public final View recommendBg;

  @NonNull public final LinearLayout recommendContainer;

  private ChapterRecommendBinding(
      @NonNull RelativeLayout rootView,
      @NonNull View recommendBg,
      @NonNull LinearLayout recommendContainer) {
    this.rootView = rootView;
    this.recommendBg = recommendBg;
    this.recommendContainer = recommendContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChapterRecommendBinding bind(@NonNull View rootView) {
    int id;

    // Checked before the container. If both are missing, the error names iv_recommend_bg.
    id = R.id.iv_recommend_bg;
    View recommendBg = ViewBindings.findChildViewById(rootView, id);
    if (recommendBg == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.ll_recommend_container;
    LinearLayout recommendContainer = ViewBindings.findChildViewById(rootView, id);
    if (recommendContainer == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The RelativeLayout cast comes last, after both children are found.
    return new ChapterRecommendBinding(
        ((RelativeLayout) rootView), recommendBg, recommendContainer);
  }

  @NonNull
  public static ChapterRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, so the returned root is detached and its root layout_
    // attributes are not yet applied.
    return ChapterRecommendBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static ChapterRecommendBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps the returned root equal to the layout's
    // own root, which is what bind expects.
    View root = inflater.inflate(R.layout.chapter_recom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    return ChapterRecommendBinding.bind(root);
  }
}
