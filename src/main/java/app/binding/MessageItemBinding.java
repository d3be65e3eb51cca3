/*
 * Holds typed references to the seven views of a message list item: two ImageViews and five
 * AppCompatTextViews inside a ConstraintLayout root. Both inflate overloads funnel into bind. bind
 * checks each child in field order from banner to title and constructs the binding only after all
 * seven are found. Because the fields are final and set once, an instance stays tied to the one
 * root it was bound to.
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

public final class MessageItemBinding implements ViewBinding {
  /**
   * The view that bind was given, exposed only through getRoot, which narrows the ViewBinding
   * return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageMsgBanner;

  @NonNull
  public final ImageView imageMsgIcon;

  @NonNull
  public final AppCompatTextView tvMsgContent;

  @NonNull
  public final AppCompatTextView tvMsgDetail;

  @NonNull
  public final AppCompatTextView tvMsgName;

  @NonNull
  public final AppCompatTextView tvMsgTime;

  @NonNull
  public final AppCompatTextView tvMsgTitle;

  private MessageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageMsgBanner, @NonNull ImageView imageMsgIcon,
      @NonNull AppCompatTextView tvMsgContent, @NonNull AppCompatTextView tvMsgDetail,
      @NonNull AppCompatTextView tvMsgName, @NonNull AppCompatTextView tvMsgTime,
      @NonNull AppCompatTextView tvMsgTitle) {
    this.rootView = rootView;
    this.imageMsgBanner = imageMsgBanner;
    this.imageMsgIcon = imageMsgIcon;
    this.tvMsgContent = tvMsgContent;
    this.tvMsgDetail = tvMsgDetail;
    this.tvMsgName = tvMsgName;
    this.tvMsgTime = tvMsgTime;
    this.tvMsgTitle = tvMsgTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while passing false for attach keeps the parent's layout params on the
    // root but leaves attachment to the check that follows.
    View root = inflater.inflate(R.layout.holder_message_item, parent, false);
    // Only reached when attachToParent is true, where a null parent would throw on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing the exception names the
      // earliest one, here the banner.
      id = R.id.image_msg_banner;
      ImageView imageMsgBanner = ViewBindings.findChildViewById(rootView, id);
      if (imageMsgBanner == null) {
        break missingId;
      }

      id = R.id.image_msg_icon;
      ImageView imageMsgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageMsgIcon == null) {
        break missingId;
      }

      id = R.id.tv_msg_content;
      AppCompatTextView tvMsgContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgContent == null) {
        break missingId;
      }

      id = R.id.tv_msg_detail;
      AppCompatTextView tvMsgDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgDetail == null) {
        break missingId;
      }

      id = R.id.tv_msg_name;
      AppCompatTextView tvMsgName = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgName == null) {
        break missingId;
      }

      id = R.id.tv_msg_time;
      AppCompatTextView tvMsgTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgTime == null) {
        break missingId;
      }

      id = R.id.tv_msg_title;
      AppCompatTextView tvMsgTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgTitle == null) {
        break missingId;
      }

      // Every argument is non-null at this point. The cast fails with ClassCastException if the
      // root is not a ConstraintLayout.
      return new MessageItemBinding((ConstraintLayout) rootView, imageMsgBanner, imageMsgIcon,
          tvMsgContent, tvMsgDetail, tvMsgName, tvMsgTime, tvMsgTitle);
    }
    // id holds the ID of the lookup that failed. For example, a layout lacking tv_msg_time but
    // having the five earlier views reports tv_msg_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
