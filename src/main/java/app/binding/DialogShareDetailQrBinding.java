/*
 * Binds the share dialog's view tree to typed fields, so callers can reach the cover, the QR
 * image, the text views and the five share targets (each an image plus a caption) without repeated
 * lookups. Either inflate overload inflates the layout and passes the root to bind. bind resolves
 * every required child by id in a fixed order. It then either builds the binding or throws an
 * exception that names the first id it could not find. Every field is final and non-null once
 * built, and container and getRoot() hand back the same root object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;
import com.evveza.adreader.view.BookCoverWithTagView;

public final class DialogShareDetailQrBinding implements ViewBinding {
  /**
   * Exposed only through getRoot(). It is the same object as the public container field, because
   * bind passes the cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BookCoverWithTagView bookCover;

  @NonNull
  public final ConstraintLayout contentView;

  /**
   * Not looked up by id: bind fills it with the root view itself, so anything done to container is
   * done to the root.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final AppCompatImageView qrCode;

  @NonNull
  public final AppCompatImageView sharePen;

  @NonNull
  public final View line;

  @NonNull
  public final View nightMask;

  @NonNull
  public final CardView scrollCard;

  @NonNull
  public final AppCompatTextView bookAuthor;

  @NonNull
  public final AppCompatTextView bookName;

  @NonNull
  public final AppCompatTextView chapter;

  @NonNull
  public final AppCompatTextView close;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView share;

  @NonNull
  public final ImageView sharePhoneAlbum;

  @NonNull
  public final AppCompatTextView sharePhoneAlbumText;

  @NonNull
  public final ImageView shareQqFriend;

  @NonNull
  public final AppCompatTextView shareQqFriendText;

  @NonNull
  public final ImageView shareQqZone;

  @NonNull
  public final AppCompatTextView shareQqZoneText;

  @NonNull
  public final ImageView shareWxFriend;

  @NonNull
  public final AppCompatTextView shareWxFriendText;

  @NonNull
  public final ImageView shareWxZone;

  @NonNull
  public final AppCompatTextView shareWxZoneText;

  @NonNull
  public final AppCompatTextView tips;

  @NonNull
  public final View bottomBg;

  /**
   * Private, so bind is the only way to create an instance. It stores views that bind has already
   * checked. The argument order must match the call at the end of bind, since several parameters
   * share a type and a swap would still compile.
   */
  private DialogShareDetailQrBinding(@NonNull ConstraintLayout rootView,
      @NonNull BookCoverWithTagView bookCover, @NonNull ConstraintLayout contentView,
      @NonNull ConstraintLayout container, @NonNull AppCompatImageView logo,
      @NonNull AppCompatImageView qrCode, @NonNull AppCompatImageView sharePen, @NonNull View line,
      @NonNull View nightMask, @NonNull CardView scrollCard, @NonNull AppCompatTextView bookAuthor,
      @NonNull AppCompatTextView bookName, @NonNull AppCompatTextView chapter,
      @NonNull AppCompatTextView close, @NonNull AppCompatTextView name,
      @NonNull AppCompatTextView share, @NonNull ImageView sharePhoneAlbum,
      @NonNull AppCompatTextView sharePhoneAlbumText, @NonNull ImageView shareQqFriend,
      @NonNull AppCompatTextView shareQqFriendText, @NonNull ImageView shareQqZone,
      @NonNull AppCompatTextView shareQqZoneText, @NonNull ImageView shareWxFriend,
      @NonNull AppCompatTextView shareWxFriendText, @NonNull ImageView shareWxZone,
      @NonNull AppCompatTextView shareWxZoneText, @NonNull AppCompatTextView tips,
      @NonNull View bottomBg) {
    this.rootView = rootView;
    this.bookCover = bookCover;
    this.contentView = contentView;
    this.container = container;
    this.logo = logo;
    this.qrCode = qrCode;
    this.sharePen = sharePen;
    this.line = line;
    this.nightMask = nightMask;
    this.scrollCard = scrollCard;
    this.bookAuthor = bookAuthor;
    this.bookName = bookName;
    this.chapter = chapter;
    this.close = close;
    this.name = name;
    this.share = share;
    this.sharePhoneAlbum = sharePhoneAlbum;
    this.sharePhoneAlbumText = sharePhoneAlbumText;
    this.shareQqFriend = shareQqFriend;
    this.shareQqFriendText = shareQqFriendText;
    this.shareQqZone = shareQqZone;
    this.shareQqZoneText = shareQqZoneText;
    this.shareWxFriend = shareWxFriend;
    this.shareWxFriendText = shareWxFriendText;
    this.shareWxZone = shareWxZone;
    this.shareWxZoneText = shareWxZoneText;
    this.tips = tips;
    this.bottomBg = bottomBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root's layout_ attributes therefore produce no layout params and
   * nothing is attached, so the caller must add getRoot() to a parent or window itself.
   */
  @NonNull
  public static DialogShareDetailQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareDetailQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the view afterwards. The parent only
    // supplies layout params for the root during inflation.
    View root = inflater.inflate(R.layout.dialog_share_detail_qr, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareDetailQrBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. After an early break it still names the view that
    // was missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below. Reaching the
    // return inside it means all twenty-six lookups succeeded.
    missingId: {
      id = R.id.bt_cover;
      // findChildViewById searches the root's children and their subtrees, not the root itself.
      // The result is cast to the declared type, so a view with this id but another class fails
      // with ClassCastException here instead of reaching the null check.
      BookCoverWithTagView bookCover = ViewBindings.findChildViewById(rootView, id);
      if (bookCover == null) {
        break missingId;
      }

      id = R.id.cl_content_view;
      ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      // The root cannot be found by findChildViewById, which skips the root, so it is cast
      // directly. A top element that is not a ConstraintLayout throws ClassCastException at this
      // point.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv_logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.iv_qr;
      AppCompatImageView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.iv_share_pen;
      AppCompatImageView sharePen = ViewBindings.findChildViewById(rootView, id);
      if (sharePen == null) {
        break missingId;
      }

      // Unlike the other ids, this one comes from another package's R class. The view must still
      // sit under this root.
      id = com.evveza.data.R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.night_mask;
      View nightMask = ViewBindings.findChildViewById(rootView, id);
      if (nightMask == null) {
        break missingId;
      }

      id = R.id.ns_scroll;
      CardView scrollCard = ViewBindings.findChildViewById(rootView, id);
      if (scrollCard == null) {
        break missingId;
      }

      id = R.id.tv_book_author;
      AppCompatTextView bookAuthor = ViewBindings.findChildViewById(rootView, id);
      if (bookAuthor == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      AppCompatTextView bookName = ViewBindings.findChildViewById(rootView, id);
      if (bookName == null) {
        break missingId;
      }

      id = R.id.tv_chapter;
      AppCompatTextView chapter = ViewBindings.findChildViewById(rootView, id);
      if (chapter == null) {
        break missingId;
      }

      id = R.id.tv_close;
      AppCompatTextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_share;
      AppCompatTextView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.tv_share_phone_album;
      ImageView sharePhoneAlbum = ViewBindings.findChildViewById(rootView, id);
      if (sharePhoneAlbum == null) {
        break missingId;
      }

      id = R.id.tv_share_phone_album_tv;
      AppCompatTextView sharePhoneAlbumText = ViewBindings.findChildViewById(rootView, id);
      if (sharePhoneAlbumText == null) {
        break missingId;
      }

      id = R.id.tv_share_qq_friend;
      ImageView shareQqFriend = ViewBindings.findChildViewById(rootView, id);
      if (shareQqFriend == null) {
        break missingId;
      }

      id = R.id.tv_share_qq_friend_tv;
      AppCompatTextView shareQqFriendText = ViewBindings.findChildViewById(rootView, id);
      if (shareQqFriendText == null) {
        break missingId;
      }

      id = R.id.tv_share_qq_zone;
      ImageView shareQqZone = ViewBindings.findChildViewById(rootView, id);
      if (shareQqZone == null) {
        break missingId;
      }

      id = R.id.tv_share_qq_zone_tv;
      AppCompatTextView shareQqZoneText = ViewBindings.findChildViewById(rootView, id);
      if (shareQqZoneText == null) {
        break missingId;
      }

      id = R.id.tv_share_wx_friend;
      ImageView shareWxFriend = ViewBindings.findChildViewById(rootView, id);
      if (shareWxFriend == null) {
        break missingId;
      }

      id = R.id.tv_share_wx_friend_TV;
      AppCompatTextView shareWxFriendText = ViewBindings.findChildViewById(rootView, id);
      if (shareWxFriendText == null) {
        break missingId;
      }

      id = R.id.tv_share_wx_zone;
      ImageView shareWxZone = ViewBindings.findChildViewById(rootView, id);
      if (shareWxZone == null) {
        break missingId;
      }

      id = R.id.tv_share_wx_zone_tv;
      AppCompatTextView shareWxZoneText = ViewBindings.findChildViewById(rootView, id);
      if (shareWxZoneText == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      AppCompatTextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.v_bottom_bg;
      View bottomBg = ViewBindings.findChildViewById(rootView, id);
      if (bottomBg == null) {
        break missingId;
      }

      // rootView is passed twice: once as the private root and once as container.
      return new DialogShareDetailQrBinding((ConstraintLayout) rootView, bookCover, contentView,
          container, logo, qrCode, sharePen, line, nightMask, scrollCard, bookAuthor, bookName,
          chapter, close, name, share, sharePhoneAlbum, sharePhoneAlbumText, shareQqFriend,
          shareQqFriendText, shareQqZone, shareQqZoneText, shareWxFriend, shareWxFriendText,
          shareWxZone, shareWxZoneText, tips, bottomBg);
    }
    // Runs only after a break. For example, if both iv_logo and iv_qr are absent, the checks stop
    // at iv_logo, and the message ends with that id's full resource name in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
