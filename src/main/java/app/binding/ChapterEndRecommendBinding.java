/*
 * Binds a layout whose top element is itself a RecommendBookView, so no child lookup is needed.
 * bind checks the root for null, casts it, and exposes the same object twice: once as getRoot and
 * once as bookView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.ifnovel.read.R;
import com.evveza.adreader.ui.read.readPage.recommend.view.RecommendBookView;

/** View binding for {@code read_chapter_end_book_recommend_view.xml}. */
public final class ChapterEndRecommendBinding implements ViewBinding {
  @NonNull
  private final RecommendBookView root;

  @NonNull
  public final RecommendBookView bookView;

  private ChapterEndRecommendBinding(@NonNull RecommendBookView root,
      @NonNull RecommendBookView bookView) {
    this.root = root;
    this.bookView = bookView;
  }

  @Override
  @NonNull
  public RecommendBookView getRoot() {
    return root;
  }

  @NonNull
  public static ChapterEndRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChapterEndRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind always receives the layout's own root. With
    // attachToParent true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.read_chapter_end_book_recommend_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChapterEndRecommendBinding bind(@NonNull View rootView) {
    // Fails early with a named message instead of at the casts below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecommendBookView bookView = (RecommendBookView) rootView;

    // Both fields hold the same object. A root of any other type throws a ClassCastException at
    // the casts, since this path has no missing-ID report.
    return new ChapterEndRecommendBinding((RecommendBookView) rootView, bookView);
  }
}
