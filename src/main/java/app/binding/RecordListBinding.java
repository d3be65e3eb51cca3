/*
 * Inflates or wraps a layout with a ConstraintLayout root and ten required children, each exposed
 * as a final field. The children include a constraint Group, a YYRefreshLayout, a RecyclerView,
 * and several text, image and plain views. The two inflate overloads share one path: inflate
 * unattached, optionally add to the parent, then bind. bind resolves the ten ids in a fixed order,
 * stops at the first that yields null and throws with that id's resource name, so a returned
 * instance has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.ifnovel.read.R;
import com.evveza.library.refresh.layout.YYRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecordListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A constraint Group is itself a child view with an id, so it is looked up like any other view
   * and must be present.
   */
  @NonNull
  public final Group gBookname;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final View mainMask;

  /**
   * The field name follows the id rank_list_refreshLayout, not the class name.
   */
  @NonNull
  public final YYRefreshLayout rankListRefreshLayout;

  @NonNull
  public final RecyclerView rcRecord;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final AppCompatTextView tvBookName;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View vBookNameLine;

  @NonNull
  public final View viewTemp;

  private RecordListBinding(@NonNull ConstraintLayout rootView, @NonNull Group gBookname,
      @NonNull AppCompatImageView ivBack, @NonNull View mainMask,
      @NonNull YYRefreshLayout rankListRefreshLayout, @NonNull RecyclerView rcRecord,
      @NonNull RelativeLayout rlTitle, @NonNull AppCompatTextView tvBookName,
      @NonNull AppCompatTextView tvTitle, @NonNull View vBookNameLine, @NonNull View viewTemp) {
    this.rootView = rootView;
    this.gBookname = gBookname;
    this.ivBack = ivBack;
    this.mainMask = mainMask;
    this.rankListRefreshLayout = rankListRefreshLayout;
    this.rcRecord = rcRecord;
    this.rlTitle = rlTitle;
    this.tvBookName = tvBookName;
    this.tvTitle = tvTitle;
    this.vBookNameLine = vBookNameLine;
    this.viewTemp = viewTemp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root carries no layout params from a container until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled after inflation so the return value stays the layout root. A true
    // flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_record_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordListBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.g_bookname;
      Group gBookname = ViewBindings.findChildViewById(rootView, id);
      if (gBookname == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.main_mask;
      View mainMask = ViewBindings.findChildViewById(rootView, id);
      if (mainMask == null) {
        break missingId;
      }

      id = R.id.rank_list_refreshLayout;
      YYRefreshLayout rankListRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (rankListRefreshLayout == null) {
        break missingId;
      }

      id = R.id.rc_record;
      // The lookup only checks that some view with rc_record exists below the root. Its type is
      // enforced by the cast to RecyclerView at this assignment.
      RecyclerView rcRecord = ViewBindings.findChildViewById(rootView, id);
      if (rcRecord == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      // Id names mix styles, with tv_bookName beside v_book_name_line, and each must match the
      // layout exactly since the R fields are generated from them.
      id = R.id.tv_bookName;
      AppCompatTextView tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_book_name_line;
      View vBookNameLine = ViewBindings.findChildViewById(rootView, id);
      if (vBookNameLine == null) {
        break missingId;
      }

      id = R.id.view_temp;
      View viewTemp = ViewBindings.findChildViewById(rootView, id);
      if (viewTemp == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view. If only view_temp were missing, the first
      // nine lookups succeed, id ends as view_temp and the message names it.
      return new RecordListBinding((ConstraintLayout) rootView, gBookname, ivBack, mainMask,
          rankListRefreshLayout, rcRecord, rlTitle, tvBookName, tvTitle, vBookNameLine, viewTemp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
