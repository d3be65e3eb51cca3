/*
 * Binds the module_fragment_main_personal2 layout to 29 typed child views plus its FrameLayout
 * root. The inflate overloads create the tree without attaching it, optionally add it to a parent,
 * and then call bind. bind looks up each child by id in a fixed order and throws on the first one
 * absent. Only when all are present does it cast the root and call the private constructor.
 * Callers therefore get either a complete object with every public field set, or an exception
 * naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;
import com.evveza.adreader.view.PersonListCellView;
import com.evveza.adreader.view.YYImageView;
import com.evveza.library.refresh.layout.YYRefreshLayout;

public final class PersonalFragmentBinding implements ViewBinding {
  /**
   * The FrameLayout that bind cast rootView to; getRoot returns this same instance on every call.
   */
  @NonNull
  private final FrameLayout root;

  /**
   * Every public field below is final and set once in the constructor from a lookup that bind has
   * already checked against null, so reading them needs no null checks. Because they are final,
   * they are not updated if views in the tree are later replaced.
   */
  @NonNull
  public final AppCompatTextView accountManagerTv;

  @NonNull
  public final AppCompatTextView cacheSizeTv;

  @NonNull
  public final AppCompatTextView clearCacheTv;

  @NonNull
  public final AppCompatTextView nightModeTv;

  /**
   * The four PersonListCellView fields need that class or a subclass at their ids; any other view
   * there makes the typed assignment in bind throw ClassCastException.
   */
  @NonNull
  public final PersonListCellView personCellAbout;

  @NonNull
  public final PersonListCellView personCellAgreement;

  @NonNull
  public final PersonListCellView personCellFeedBack;

  /**
   * Typed as AppCompatImageView even though it shares the person_cell prefix with the
   * PersonListCellView fields, so its id must hold an image view.
   */
  @NonNull
  public final AppCompatImageView personCellOpenClose;

  @NonNull
  public final PersonListCellView personCellPrivacy;

  @NonNull
  public final AppCompatTextView personGotoLoginTv;

  @NonNull
  public final AppCompatTextView personLoginUName;

  @NonNull
  public final AppCompatImageView personLoginUPhoto;

  @NonNull
  public final FrameLayout personUserInfo;

  @NonNull
  public final AppCompatTextView personUserMyAccount;

  @NonNull
  public final AppCompatTextView personUserPrefTvRight;

  /**
   * Both floating views are YYImageView while the group sharing the prefix is a FrameLayout. Each
   * is looked up on its own, so finding the group says nothing about whether its inner views were
   * found.
   */
  @NonNull
  public final YYImageView personalFloatingClose;

  @NonNull
  public final YYImageView personalFloatingIcon;

  @NonNull
  public final FrameLayout personalFloatingIconGroup;

  @NonNull
  public final YYRefreshLayout personalScrollviewRefreshLayout;

  @NonNull
  public final AppCompatTextView readDefaultLanguage;

  @NonNull
  public final AppCompatImageView readDefaultLanguageClose;

  @NonNull
  public final AppCompatTextView readPreferenceTv;

  @NonNull
  public final AppCompatTextView tvVipTagAd;

  @NonNull
  public final AppCompatTextView tvVipTagListen;

  /**
   * Typed as the androidx ConstraintLayout, so the view at vip_bg_v must be that class or a
   * subclass.
   */
  @NonNull
  public final ConstraintLayout vipBgV;

  @NonNull
  public final AppCompatTextView vipDetailTv;

  @NonNull
  public final AppCompatTextView vipOptTv;

  @NonNull
  public final AppCompatImageView vipStateIv;

  /**
   * Despite its suffix, this is typed and cast as AppCompatTextView, so the view at vip_tag_iv
   * must be a text view of that class or a subclass.
   */
  @NonNull
  public final AppCompatTextView vipTagIv;

  /**
   * The only caller is bind, which supplies all 29 children in field order. Many adjacent
   * parameters share a type, so swapping two arguments would still compile and silently bind the
   * wrong views.
   */
  private PersonalFragmentBinding(@NonNull FrameLayout root,
      @NonNull AppCompatTextView accountManagerTv, @NonNull AppCompatTextView cacheSizeTv,
      @NonNull AppCompatTextView clearCacheTv, @NonNull AppCompatTextView nightModeTv,
      @NonNull PersonListCellView personCellAbout,
      @NonNull PersonListCellView personCellAgreement,
      @NonNull PersonListCellView personCellFeedBack,
      @NonNull AppCompatImageView personCellOpenClose,
      @NonNull PersonListCellView personCellPrivacy,
      @NonNull AppCompatTextView personGotoLoginTv,
      @NonNull AppCompatTextView personLoginUName,
      @NonNull AppCompatImageView personLoginUPhoto, @NonNull FrameLayout personUserInfo,
      @NonNull AppCompatTextView personUserMyAccount,
      @NonNull AppCompatTextView personUserPrefTvRight,
      @NonNull YYImageView personalFloatingClose, @NonNull YYImageView personalFloatingIcon,
      @NonNull FrameLayout personalFloatingIconGroup,
      @NonNull YYRefreshLayout personalScrollviewRefreshLayout,
      @NonNull AppCompatTextView readDefaultLanguage,
      @NonNull AppCompatImageView readDefaultLanguageClose,
      @NonNull AppCompatTextView readPreferenceTv, @NonNull AppCompatTextView tvVipTagAd,
      @NonNull AppCompatTextView tvVipTagListen, @NonNull ConstraintLayout vipBgV,
      @NonNull AppCompatTextView vipDetailTv, @NonNull AppCompatTextView vipOptTv,
      @NonNull AppCompatImageView vipStateIv, @NonNull AppCompatTextView vipTagIv) {
    this.root = root;
    this.accountManagerTv = accountManagerTv;
    this.cacheSizeTv = cacheSizeTv;
    this.clearCacheTv = clearCacheTv;
    this.nightModeTv = nightModeTv;
    this.personCellAbout = personCellAbout;
    this.personCellAgreement = personCellAgreement;
    this.personCellFeedBack = personCellFeedBack;
    this.personCellOpenClose = personCellOpenClose;
    this.personCellPrivacy = personCellPrivacy;
    this.personGotoLoginTv = personGotoLoginTv;
    this.personLoginUName = personLoginUName;
    this.personLoginUPhoto = personLoginUPhoto;
    this.personUserInfo = personUserInfo;
    this.personUserMyAccount = personUserMyAccount;
    this.personUserPrefTvRight = personUserPrefTvRight;
    this.personalFloatingClose = personalFloatingClose;
    this.personalFloatingIcon = personalFloatingIcon;
    this.personalFloatingIconGroup = personalFloatingIconGroup;
    this.personalScrollviewRefreshLayout = personalScrollviewRefreshLayout;
    this.readDefaultLanguage = readDefaultLanguage;
    this.readDefaultLanguageClose = readDefaultLanguageClose;
    this.readPreferenceTv = readPreferenceTv;
    this.tvVipTagAd = tvVipTagAd;
    this.tvVipTagListen = tvVipTagListen;
    this.vipBgV = vipBgV;
    this.vipDetailTv = vipDetailTv;
    this.vipOptTv = vipOptTv;
    this.vipStateIv = vipStateIv;
    this.vipTagIv = vipTagIv;
  }

  /**
   * Narrows ViewBinding's getRoot return type to FrameLayout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static PersonalFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attachment give a detached root whose layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root that bind expects, not the
    // parent. Passing the parent still lets it shape the root's layout params before the manual
    // addView.
    View root = inflater.inflate(R.layout.module_fragment_main_personal2, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalFragmentBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    // The checks run in the order listed, which is alphabetical by id, and stop at the first
    // failure. If both cache_size_tv and vip_opt_tv are absent, only cache_size_tv is reported.
    missingId: {
      // The search covers descendants of rootView at any depth, but not rootView itself. If an id
      // occurs more than once in the tree, the first match found is the one bound.
      id = R.id.account_manager_tv;
      AppCompatTextView accountManagerTv = ViewBindings.findChildViewById(rootView, id);
      if (accountManagerTv == null) {
        break missingId;
      }

      id = R.id.cache_size_tv;
      AppCompatTextView cacheSizeTv = ViewBindings.findChildViewById(rootView, id);
      if (cacheSizeTv == null) {
        break missingId;
      }

      id = R.id.clear_cache_tv;
      AppCompatTextView clearCacheTv = ViewBindings.findChildViewById(rootView, id);
      if (clearCacheTv == null) {
        break missingId;
      }

      id = R.id.night_mode_tv;
      AppCompatTextView nightModeTv = ViewBindings.findChildViewById(rootView, id);
      if (nightModeTv == null) {
        break missingId;
      }

      id = R.id.person_cell_about;
      PersonListCellView personCellAbout = ViewBindings.findChildViewById(rootView, id);
      if (personCellAbout == null) {
        break missingId;
      }

      id = R.id.person_cell_agreement;
      PersonListCellView personCellAgreement = ViewBindings.findChildViewById(rootView, id);
      if (personCellAgreement == null) {
        break missingId;
      }

      id = R.id.person_cell_feed_back;
      PersonListCellView personCellFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (personCellFeedBack == null) {
        break missingId;
      }

      id = R.id.person_cell_open_close;
      AppCompatImageView personCellOpenClose = ViewBindings.findChildViewById(rootView, id);
      if (personCellOpenClose == null) {
        break missingId;
      }

      // Worked case: if only person_cell_privacy were absent, the eight lookups before it succeed,
      // the break fires here, and the exception names person_cell_privacy.
      id = R.id.person_cell_privacy;
      PersonListCellView personCellPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (personCellPrivacy == null) {
        break missingId;
      }

      id = R.id.person_goto_login_tv;
      AppCompatTextView personGotoLoginTv = ViewBindings.findChildViewById(rootView, id);
      if (personGotoLoginTv == null) {
        break missingId;
      }

      id = R.id.person_login_u_name;
      AppCompatTextView personLoginUName = ViewBindings.findChildViewById(rootView, id);
      if (personLoginUName == null) {
        break missingId;
      }

      id = R.id.person_login_u_photo;
      AppCompatImageView personLoginUPhoto = ViewBindings.findChildViewById(rootView, id);
      if (personLoginUPhoto == null) {
        break missingId;
      }

      id = R.id.person_user_info;
      FrameLayout personUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (personUserInfo == null) {
        break missingId;
      }

      id = R.id.person_user_my_account;
      AppCompatTextView personUserMyAccount = ViewBindings.findChildViewById(rootView, id);
      if (personUserMyAccount == null) {
        break missingId;
      }

      id = R.id.person_user_pref_tv_right;
      AppCompatTextView personUserPrefTvRight = ViewBindings.findChildViewById(rootView, id);
      if (personUserPrefTvRight == null) {
        break missingId;
      }

      id = R.id.personal_floating_close;
      YYImageView personalFloatingClose = ViewBindings.findChildViewById(rootView, id);
      if (personalFloatingClose == null) {
        break missingId;
      }

      id = R.id.personal_floating_icon;
      YYImageView personalFloatingIcon = ViewBindings.findChildViewById(rootView, id);
      if (personalFloatingIcon == null) {
        break missingId;
      }

      id = R.id.personal_floating_icon_group;
      FrameLayout personalFloatingIconGroup = ViewBindings.findChildViewById(rootView, id);
      if (personalFloatingIconGroup == null) {
        break missingId;
      }

      id = R.id.personal_scrollview_refreshLayout;
      YYRefreshLayout personalScrollviewRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (personalScrollviewRefreshLayout == null) {
        break missingId;
      }

      id = R.id.read_default_language;
      AppCompatTextView readDefaultLanguage = ViewBindings.findChildViewById(rootView, id);
      if (readDefaultLanguage == null) {
        break missingId;
      }

      id = R.id.read_default_language_close;
      AppCompatImageView readDefaultLanguageClose = ViewBindings.findChildViewById(rootView, id);
      if (readDefaultLanguageClose == null) {
        break missingId;
      }

      id = R.id.read_preference_tv;
      AppCompatTextView readPreferenceTv = ViewBindings.findChildViewById(rootView, id);
      if (readPreferenceTv == null) {
        break missingId;
      }

      id = R.id.tv_vip_tag_ad;
      AppCompatTextView tvVipTagAd = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTagAd == null) {
        break missingId;
      }

      id = R.id.tv_vip_tag_listen;
      AppCompatTextView tvVipTagListen = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTagListen == null) {
        break missingId;
      }

      id = R.id.vip_bg_v;
      ConstraintLayout vipBgV = ViewBindings.findChildViewById(rootView, id);
      if (vipBgV == null) {
        break missingId;
      }

      id = R.id.vip_detail_tv;
      AppCompatTextView vipDetailTv = ViewBindings.findChildViewById(rootView, id);
      if (vipDetailTv == null) {
        break missingId;
      }

      id = R.id.vip_opt_tv;
      AppCompatTextView vipOptTv = ViewBindings.findChildViewById(rootView, id);
      if (vipOptTv == null) {
        break missingId;
      }

      id = R.id.vip_state_iv;
      AppCompatImageView vipStateIv = ViewBindings.findChildViewById(rootView, id);
      if (vipStateIv == null) {
        break missingId;
      }

      id = R.id.vip_tag_iv;
      AppCompatTextView vipTagIv = ViewBindings.findChildViewById(rootView, id);
      if (vipTagIv == null) {
        break missingId;
      }

      // The argument order mirrors the constructor parameters. The FrameLayout cast runs only
      // after all 29 lookups succeed, so a wrong root type surfaces as ClassCastException rather
      // than the missing-view error.
      return new PersonalFragmentBinding((FrameLayout) rootView, accountManagerTv, cacheSizeTv,
          clearCacheTv, nightModeTv, personCellAbout, personCellAgreement, personCellFeedBack,
          personCellOpenClose, personCellPrivacy, personGotoLoginTv, personLoginUName,
          personLoginUPhoto, personUserInfo, personUserMyAccount, personUserPrefTvRight,
          personalFloatingClose, personalFloatingIcon, personalFloatingIconGroup,
          personalScrollviewRefreshLayout, readDefaultLanguage, readDefaultLanguageClose,
          readPreferenceTv, tvVipTagAd, tvVipTagListen, vipBgV, vipDetailTv, vipOptTv, vipStateIv,
          vipTagIv);
    }
    // Reached only through a break, with id holding the failed lookup's id. getResourceName yields
    // a package-qualified name for the message, such as one ending in id/vip_opt_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
