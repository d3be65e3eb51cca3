/*
 * Wraps the read_time_task layout, whose ConstraintLayout root is exposed twice, as getRoot and as
 * the content field. It also holds an image, a RecyclerView and two text views, all found by id.
 * inflate builds the tree and calls bind. bind casts the root first, then checks the four children
 * in order, throwing with the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class ReadTimeTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; both fields refer to the layout's root.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView lookImg;

  @NonNull
  public final RecyclerView lookRecycler;

  @NonNull
  public final AppCompatTextView lookTv;

  @NonNull
  public final AppCompatTextView title;

  private ReadTimeTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull ImageView lookImg,
      @NonNull RecyclerView lookRecycler, @NonNull AppCompatTextView lookTv,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.content = content;
    this.lookImg = lookImg;
    this.lookRecycler = lookRecycler;
    this.lookTv = lookTv;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadTimeTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; the caller adds getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadTimeTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. If attachToParent is true the view is added to
    // parent afterwards, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.read_time_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadTimeTaskBinding bind(@NonNull View rootView) {
    // The root view itself is also exposed as the content layout.
    ConstraintLayout content = (ConstraintLayout) rootView;

    // Because the content cast runs before any lookup, a root of the wrong type fails with
    // ClassCastException even when all four children exist.
    int id;
    missingId: {
      id = R.id.read_time_task_look_img;
      ImageView lookImg = ViewBindings.findDescendantById(rootView, id);
      if (lookImg == null) {
        break missingId;
      }

      id = R.id.read_time_task_look_recycler;
      RecyclerView lookRecycler = ViewBindings.findDescendantById(rootView, id);
      if (lookRecycler == null) {
        break missingId;
      }

      id = R.id.read_time_task_look_tv;
      AppCompatTextView lookTv = ViewBindings.findDescendantById(rootView, id);
      if (lookTv == null) {
        break missingId;
      }

      id = R.id.read_time_task_title;
      AppCompatTextView title = ViewBindings.findDescendantById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is cast a second time here; the first two arguments are the same instance.
      return new ReadTimeTaskBinding((ConstraintLayout) rootView, content, lookImg, lookRecycler,
          lookTv, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
