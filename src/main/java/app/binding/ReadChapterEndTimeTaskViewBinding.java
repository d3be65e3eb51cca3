/*
 * Wraps the read_chapter_end_time_task_view layout, whose root is itself a ReadTimeTaskView. bind
 * does no descendant lookups. It only casts the root, so both exposed references point to the same
 * object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.ifnovel.read.R;
import com.evveza.adreader.ui.read.readPage.recommend.view.ReadTimeTaskView;

public final class ReadChapterEndTimeTaskViewBinding implements ViewBinding {
  @NonNull
  private final ReadTimeTaskView rootView;

  @NonNull
  public final ReadTimeTaskView timeTaskView;

  private ReadChapterEndTimeTaskViewBinding(@NonNull ReadTimeTaskView rootView,
      @NonNull ReadTimeTaskView timeTaskView) {
    this.rootView = rootView;
    this.timeTaskView = timeTaskView;
  }

  @Override
  @NonNull
  public ReadTimeTaskView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadChapterEndTimeTaskViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadChapterEndTimeTaskViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.read_chapter_end_time_task_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadChapterEndTimeTaskViewBinding bind(@NonNull View rootView) {
    // The null check has to come before the cast, since casting null would quietly give a binding
    // whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // timeTaskView and the private rootView are one instance cast twice, so changes made through
    // either one show through the other and through getRoot.
    ReadTimeTaskView timeTaskView = (ReadTimeTaskView) rootView;

    return new ReadChapterEndTimeTaskViewBinding((ReadTimeTaskView) rootView, timeTaskView);
  }
}
