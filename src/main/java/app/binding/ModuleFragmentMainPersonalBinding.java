/*
 * Turns the module_fragment_main_personal layout into one object that holds typed references to
 * its views. inflate() builds the view tree with LayoutInflater, optionally adds it to a parent,
 * and passes the tree to bind(). bind() can also be called directly on a tree inflated elsewhere.
 * bind() resolves each id beneath the root in one fixed order and casts each result to its
 * declared type. It then either passes them all to the private constructor or throws
 * NullPointerException naming the first id it could not find. Every field is final and set once,
 * so the references never change, although the views they point to can still be changed by
 * callers.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.ifnovel.read.R;
import com.evveza.adreader.view.PersonListCellView;
import com.evveza.adreader.view.PersonListLineView;
import com.evveza.adreader.view.PersonalMatrixCellView;
import com.evveza.adreader.view.YYImageView;
import com.evveza.adreader.view.banner.BannerIndicator;
import com.evveza.adreader.view.banner.BannerPager;
import com.evveza.library.refresh.layout.YYRefreshLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the module_fragment_main_personal layout. It holds one final reference per required
 * view. bind() is the only place that creates one, and it returns only after every lookup has
 * succeeded, so every public field is non-null from then on.
 */
public final class ModuleFragmentMainPersonalBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot(). It is the view passed to bind(), cast to
   * ConstraintLayout, so the layout's top-level element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Typed as plain View, so bind() stores whatever view carries account_bg_v without a cast. Any
   * view class in the layout satisfies it, and callers get only View methods on it.
   */
  @NonNull
  public final View accountBgV;

  /**
   * A ConstraintLayout Group. Setting its visibility applies to the views it references, so hiding
   * this hides those views too, even though they are bound separately.
   */
  @NonNull
  public final Group accountGroup;

  /**
   * At runtime the view under account_manager_tv must be an AppCompatTextView or a subclass.
   * Replacing the layout element with a view of another class breaks binding even though the id
   * still exists.
   */
  @NonNull
  public final AppCompatTextView accountManagerTv;

  /**
   * Typed as ImageView, the base class of AppCompatImageView, so this field accepts either class.
   * Fields typed AppCompatImageView, such as personCellOpenClose, reject a plain ImageView.
   */
  @NonNull
  public final ImageView adBottomClosePerson;

  /**
   * Public and final. Callers can change this container's children, visibility or listeners, but
   * they cannot point the field at another view.
   */
  @NonNull
  public final RelativeLayout adBottomGroupPerson;

  @NonNull
  public final ImageView adBottomIconPerson;

  @NonNull
  public final ImageView adBottomShadowPerson;

  /**
   * Declared as FrameLayout, so any layout class standing in for it must extend FrameLayout. The
   * field name maps one to one onto the id ad_container_bookshelf_floating_icon_person.
   */
  @NonNull
  public final FrameLayout adContainerBookshelfFloatingIconPerson;

  @NonNull
  public final View bannerLineV;

  @NonNull
  public final View bottomV;

  @NonNull
  public final AppCompatTextView cacheSizeTv;

  @NonNull
  public final AppCompatTextView clearCacheTv;

  @NonNull
  public final View gameLineV;

  @NonNull
  public final View headBgV;

  @NonNull
  public final ImageView ivBoxClose;

  @NonNull
  public final ImageView ivTreasureBox;

  /**
   * Unlike line2Text, which is declared next to it, this view's id is resolved in bind() from a
   * library's R class rather than the app's, so the two line fields do not share an id source.
   */
  @NonNull
  public final AppCompatTextView line1Text;

  @NonNull
  public final AppCompatTextView line2Text;

  @NonNull
  public final AppCompatTextView nightModeTv;

  @NonNull
  public final RelativeLayout personBanner;

  /**
   * bind() looks up the pager and personBannerPagerBi separately and never connects them. Any link
   * between pager and indicator has to be set up by the caller.
   */
  @NonNull
  public final BannerPager personBannerPager;

  @NonNull
  public final BannerIndicator personBannerPagerBi;

  @NonNull
  public final PersonListCellView personCellAbout;

  @NonNull
  public final PersonListCellView personCellFeedBack;

  @NonNull
  public final AppCompatImageView personCellOpenClose;

  @NonNull
  public final RelativeLayout personCellUserPush;

  @NonNull
  public final AppCompatTextView personCellUserPushDes;

  @NonNull
  public final AppCompatTextView personCellUserPushTip;

  @NonNull
  public final AppCompatTextView personCellUserPushTitle;

  @NonNull
  public final AppCompatImageView personCellUserRecom;

  @NonNull
  public final AppCompatTextView personGotoLoginTv;

  /**
   * Fields are declared in alphabetical order of name, which is also the order of the lookups in
   * bind(). That is why Five comes before Four and Zero comes last. The order says nothing about
   * on-screen position.
   */
  @NonNull
  public final PersonListLineView personListFiveV;

  @NonNull
  public final PersonListLineView personListFourV;

  @NonNull
  public final PersonListLineView personListOneV;

  /**
   * Bound through its own id, person_list_one_v0, separate from person_list_one_v. Both are
   * required, so removing either one from the layout breaks binding.
   */
  @NonNull
  public final PersonListLineView personListOneV0;

  @NonNull
  public final PersonListLineView personListSixV;

  @NonNull
  public final PersonListLineView personListThreeV;

  @NonNull
  public final PersonListLineView personListTwoV;

  @NonNull
  public final PersonListLineView personListZeroV;

  @NonNull
  public final AppCompatTextView personLoginUName;

  @NonNull
  public final AppCompatImageView personLoginUPhoto;

  @NonNull
  public final AppCompatTextView personLoginUReadAllTime;

  @NonNull
  public final AppCompatTextView personLoginUReadTime;

  /**
   * Cast to the androidx CardView class. A card of any other class under person_rec fails binding.
   */
  @NonNull
  public final CardView personRec;

  @NonNull
  public final LinearLayout personRec0;

  @NonNull
  public final LinearLayout personRec1;

  /**
   * The first of eight PersonalMatrixCellView fields, personRecAd0 through personRecAd7, each
   * bound from its own id. There is no array, so code that walks them as a set must list all eight
   * itself.
   */
  @NonNull
  public final PersonalMatrixCellView personRecAd0;

  @NonNull
  public final PersonalMatrixCellView personRecAd1;

  @NonNull
  public final PersonalMatrixCellView personRecAd2;

  @NonNull
  public final PersonalMatrixCellView personRecAd3;

  @NonNull
  public final PersonalMatrixCellView personRecAd4;

  @NonNull
  public final PersonalMatrixCellView personRecAd5;

  @NonNull
  public final PersonalMatrixCellView personRecAd6;

  @NonNull
  public final PersonalMatrixCellView personRecAd7;

  @NonNull
  public final AppCompatTextView personRecMore;

  @NonNull
  public final CardView personRecOther;

  @NonNull
  public final LinearLayout personRecOtherLayout;

  @NonNull
  public final AppCompatTextView personRecTitle;

  @NonNull
  public final AppCompatTextView personUserAccount;

  @NonNull
  public final AppCompatTextView personUserGold;

  @NonNull
  public final AppCompatTextView personUserGoldUnit;

  @NonNull
  public final AppCompatTextView personUserHistory;

  @NonNull
  public final AppCompatTextView personUserInfo;

  @NonNull
  public final AppCompatTextView personUserPrefTvRight;

  @NonNull
  public final AppCompatTextView personUserTx;

  @NonNull
  public final AppCompatTextView personUserWelfare;

  @NonNull
  public final AppCompatTextView personUserYyGold;

  @NonNull
  public final AppCompatTextView personUserYyGoldUnit;

  /**
   * This YYImageView is the imported class, not the one vipTagIv uses. personalFloatingIcon below
   * uses the same imported class.
   */
  @NonNull
  public final YYImageView personalFloatingClose;

  @NonNull
  public final YYImageView personalFloatingIcon;

  @NonNull
  public final FrameLayout personalFloatingIconGroup;

  /**
   * Bound from the id personal_scrollview_refreshLayout. Its mixed case must be kept exactly when
   * the layout or bind() is edited, because R ids are case-sensitive Java identifiers.
   */
  @NonNull
  public final YYRefreshLayout personalScrollviewRefreshLayout;

  @NonNull
  public final FrameLayout personalTopView;

  @NonNull
  public final AppCompatTextView personalityCustomTv;

  @NonNull
  public final AppCompatTextView readDefaultLanguage;

  @NonNull
  public final AppCompatImageView readDefaultLanguageClose;

  /**
   * The only PersonListLineView outside the personList run. It is looked up after
   * readDefaultLanguageClose, which keeps the alphabetical order.
   */
  @NonNull
  public final PersonListLineView readDefaultLanguageV;

  @NonNull
  public final AppCompatTextView readPreferenceTv;

  /**
   * A ConstraintLayout Group. Visibility set here overrides the visibility of each view it
   * references.
   */
  @NonNull
  public final Group readTimeGroup;

  /**
   * Another plain View, like accountBgV, bannerLineV and gameLineV, so bind() stores it without a
   * cast.
   */
  @NonNull
  public final View recOtherLineV;

  /**
   * rlTreasureBox, ivTreasureBox, ivBoxClose and tvTreasureBoxNotice are separate fields. bind()
   * does not check that the other three sit inside rlTreasureBox. It checks only that each id
   * exists somewhere below the root with the right class.
   */
  @NonNull
  public final RelativeLayout rlTreasureBox;

  /**
   * Looked up by R.id.root_cl below the root view. This is a separate field from rootLayout, and a
   * layout whose root lacks that id fails binding.
   */
  @NonNull
  public final ConstraintLayout rootCl;

  @NonNull
  public final AppCompatTextView tvTreasureBoxNotice;

  @NonNull
  public final AppCompatTextView tvVipTagAd;

  @NonNull
  public final AppCompatTextView tvVipTagListen;

  @NonNull
  public final View userOptLineV;

  @NonNull
  public final View vipBgV;

  /**
   * vipCardBgIv, vipLabelIv and vipStateIv are all typed AppCompatImageView, so each of them
   * rejects a plain ImageView in the layout.
   */
  @NonNull
  public final AppCompatImageView vipCardBgIv;

  @NonNull
  public final AppCompatTextView vipDetailTv;

  /**
   * A ConstraintLayout Group. Toggling it shows or hides all the views it references together.
   */
  @NonNull
  public final Group vipGroup;

  @NonNull
  public final AppCompatImageView vipLabelIv;

  @NonNull
  public final AppCompatTextView vipOptTv;

  @NonNull
  public final AppCompatImageView vipStateIv;

  /**
   * Fully qualified because this YYImageView comes from com.evveza.common.ui, not from the
   * imported com.evveza.adreader.view.YYImageView. The two names would clash, and swapping the
   * types breaks the cast in bind().
   */
  @NonNull
  public final com.evveza.common.ui.YYImageView vipTagIv;

  /**
   * Private and unchecked. It only stores what bind() has already looked up and null-checked, so
   * any new view needs a parameter here, a field, and a lookup in bind(), all in matching order.
   */
  private ModuleFragmentMainPersonalBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull View accountBgV, @NonNull Group accountGroup,
      @NonNull AppCompatTextView accountManagerTv, @NonNull ImageView adBottomClosePerson,
      @NonNull RelativeLayout adBottomGroupPerson, @NonNull ImageView adBottomIconPerson,
      @NonNull ImageView adBottomShadowPerson,
      @NonNull FrameLayout adContainerBookshelfFloatingIconPerson, @NonNull View bannerLineV,
      @NonNull View bottomV, @NonNull AppCompatTextView cacheSizeTv,
      @NonNull AppCompatTextView clearCacheTv, @NonNull View gameLineV, @NonNull View headBgV,
      @NonNull ImageView ivBoxClose, @NonNull ImageView ivTreasureBox,
      @NonNull AppCompatTextView line1Text, @NonNull AppCompatTextView line2Text,
      @NonNull AppCompatTextView nightModeTv, @NonNull RelativeLayout personBanner,
      @NonNull BannerPager personBannerPager, @NonNull BannerIndicator personBannerPagerBi,
      @NonNull PersonListCellView personCellAbout, @NonNull PersonListCellView personCellFeedBack,
      @NonNull AppCompatImageView personCellOpenClose, @NonNull RelativeLayout personCellUserPush,
      @NonNull AppCompatTextView personCellUserPushDes,
      @NonNull AppCompatTextView personCellUserPushTip,
      @NonNull AppCompatTextView personCellUserPushTitle,
      @NonNull AppCompatImageView personCellUserRecom, @NonNull AppCompatTextView personGotoLoginTv,
      @NonNull PersonListLineView personListFiveV, @NonNull PersonListLineView personListFourV,
      @NonNull PersonListLineView personListOneV, @NonNull PersonListLineView personListOneV0,
      @NonNull PersonListLineView personListSixV, @NonNull PersonListLineView personListThreeV,
      @NonNull PersonListLineView personListTwoV, @NonNull PersonListLineView personListZeroV,
      @NonNull AppCompatTextView personLoginUName, @NonNull AppCompatImageView personLoginUPhoto,
      @NonNull AppCompatTextView personLoginUReadAllTime,
      @NonNull AppCompatTextView personLoginUReadTime, @NonNull CardView personRec,
      @NonNull LinearLayout personRec0, @NonNull LinearLayout personRec1,
      @NonNull PersonalMatrixCellView personRecAd0, @NonNull PersonalMatrixCellView personRecAd1,
      @NonNull PersonalMatrixCellView personRecAd2, @NonNull PersonalMatrixCellView personRecAd3,
      @NonNull PersonalMatrixCellView personRecAd4, @NonNull PersonalMatrixCellView personRecAd5,
      @NonNull PersonalMatrixCellView personRecAd6, @NonNull PersonalMatrixCellView personRecAd7,
      @NonNull AppCompatTextView personRecMore, @NonNull CardView personRecOther,
      @NonNull LinearLayout personRecOtherLayout, @NonNull AppCompatTextView personRecTitle,
      @NonNull AppCompatTextView personUserAccount, @NonNull AppCompatTextView personUserGold,
      @NonNull AppCompatTextView personUserGoldUnit, @NonNull AppCompatTextView personUserHistory,
      @NonNull AppCompatTextView personUserInfo, @NonNull AppCompatTextView personUserPrefTvRight,
      @NonNull AppCompatTextView personUserTx, @NonNull AppCompatTextView personUserWelfare,
      @NonNull AppCompatTextView personUserYyGold, @NonNull AppCompatTextView personUserYyGoldUnit,
      @NonNull YYImageView personalFloatingClose, @NonNull YYImageView personalFloatingIcon,
      @NonNull FrameLayout personalFloatingIconGroup,
      @NonNull YYRefreshLayout personalScrollviewRefreshLayout,
      @NonNull FrameLayout personalTopView, @NonNull AppCompatTextView personalityCustomTv,
      @NonNull AppCompatTextView readDefaultLanguage,
      @NonNull AppCompatImageView readDefaultLanguageClose,
      @NonNull PersonListLineView readDefaultLanguageV,
      @NonNull AppCompatTextView readPreferenceTv, @NonNull Group readTimeGroup,
      @NonNull View recOtherLineV, @NonNull RelativeLayout rlTreasureBox,
      @NonNull ConstraintLayout rootCl, @NonNull AppCompatTextView tvTreasureBoxNotice,
      @NonNull AppCompatTextView tvVipTagAd, @NonNull AppCompatTextView tvVipTagListen,
      @NonNull View userOptLineV, @NonNull View vipBgV, @NonNull AppCompatImageView vipCardBgIv,
      @NonNull AppCompatTextView vipDetailTv, @NonNull Group vipGroup,
      @NonNull AppCompatImageView vipLabelIv, @NonNull AppCompatTextView vipOptTv,
      @NonNull AppCompatImageView vipStateIv,
      @NonNull com.evveza.common.ui.YYImageView vipTagIv) {
    // Each final field must be assigned exactly once here, and javac rejects a new field left
    // unassigned. That does not catch arguments in the wrong position: passing personListFourV
    // where personListFiveV is expected compiles, because both are PersonListLineView.
    this.rootLayout = rootLayout;
    this.accountBgV = accountBgV;
    this.accountGroup = accountGroup;
    this.accountManagerTv = accountManagerTv;
    this.adBottomClosePerson = adBottomClosePerson;
    this.adBottomGroupPerson = adBottomGroupPerson;
    this.adBottomIconPerson = adBottomIconPerson;
    this.adBottomShadowPerson = adBottomShadowPerson;
    this.adContainerBookshelfFloatingIconPerson = adContainerBookshelfFloatingIconPerson;
    this.bannerLineV = bannerLineV;
    this.bottomV = bottomV;
    this.cacheSizeTv = cacheSizeTv;
    this.clearCacheTv = clearCacheTv;
    this.gameLineV = gameLineV;
    this.headBgV = headBgV;
    this.ivBoxClose = ivBoxClose;
    this.ivTreasureBox = ivTreasureBox;
    this.line1Text = line1Text;
    this.line2Text = line2Text;
    this.nightModeTv = nightModeTv;
    this.personBanner = personBanner;
    this.personBannerPager = personBannerPager;
    this.personBannerPagerBi = personBannerPagerBi;
    this.personCellAbout = personCellAbout;
    this.personCellFeedBack = personCellFeedBack;
    this.personCellOpenClose = personCellOpenClose;
    this.personCellUserPush = personCellUserPush;
    this.personCellUserPushDes = personCellUserPushDes;
    this.personCellUserPushTip = personCellUserPushTip;
    this.personCellUserPushTitle = personCellUserPushTitle;
    this.personCellUserRecom = personCellUserRecom;
    this.personGotoLoginTv = personGotoLoginTv;
    this.personListFiveV = personListFiveV;
    this.personListFourV = personListFourV;
    this.personListOneV = personListOneV;
    this.personListOneV0 = personListOneV0;
    this.personListSixV = personListSixV;
    this.personListThreeV = personListThreeV;
    this.personListTwoV = personListTwoV;
    this.personListZeroV = personListZeroV;
    this.personLoginUName = personLoginUName;
    this.personLoginUPhoto = personLoginUPhoto;
    this.personLoginUReadAllTime = personLoginUReadAllTime;
    this.personLoginUReadTime = personLoginUReadTime;
    this.personRec = personRec;
    this.personRec0 = personRec0;
    this.personRec1 = personRec1;
    this.personRecAd0 = personRecAd0;
    this.personRecAd1 = personRecAd1;
    this.personRecAd2 = personRecAd2;
    this.personRecAd3 = personRecAd3;
    this.personRecAd4 = personRecAd4;
    this.personRecAd5 = personRecAd5;
    this.personRecAd6 = personRecAd6;
    this.personRecAd7 = personRecAd7;
    this.personRecMore = personRecMore;
    this.personRecOther = personRecOther;
    this.personRecOtherLayout = personRecOtherLayout;
    this.personRecTitle = personRecTitle;
    this.personUserAccount = personUserAccount;
    this.personUserGold = personUserGold;
    this.personUserGoldUnit = personUserGoldUnit;
    this.personUserHistory = personUserHistory;
    this.personUserInfo = personUserInfo;
    this.personUserPrefTvRight = personUserPrefTvRight;
    this.personUserTx = personUserTx;
    this.personUserWelfare = personUserWelfare;
    this.personUserYyGold = personUserYyGold;
    this.personUserYyGoldUnit = personUserYyGoldUnit;
    this.personalFloatingClose = personalFloatingClose;
    this.personalFloatingIcon = personalFloatingIcon;
    this.personalFloatingIconGroup = personalFloatingIconGroup;
    this.personalScrollviewRefreshLayout = personalScrollviewRefreshLayout;
    this.personalTopView = personalTopView;
    this.personalityCustomTv = personalityCustomTv;
    this.readDefaultLanguage = readDefaultLanguage;
    this.readDefaultLanguageClose = readDefaultLanguageClose;
    this.readDefaultLanguageV = readDefaultLanguageV;
    this.readPreferenceTv = readPreferenceTv;
    this.readTimeGroup = readTimeGroup;
    this.recOtherLineV = recOtherLineV;
    this.rlTreasureBox = rlTreasureBox;
    // rootCl is stored beside rootLayout, not in place of it, and getRoot() ignores this field.
    this.rootCl = rootCl;
    this.tvTreasureBoxNotice = tvTreasureBoxNotice;
    this.tvVipTagAd = tvVipTagAd;
    this.tvVipTagListen = tvVipTagListen;
    this.userOptLineV = userOptLineV;
    this.vipBgV = vipBgV;
    this.vipCardBgIv = vipCardBgIv;
    this.vipDetailTv = vipDetailTv;
    this.vipGroup = vipGroup;
    this.vipLabelIv = vipLabelIv;
    this.vipOptTv = vipOptTv;
    this.vipStateIv = vipStateIv;
    // After this last assignment the object is complete. No method reassigns a field afterwards,
    // so every holder of the binding sees the same references for its whole lifetime.
    this.vipTagIv = vipTagIv;
  }

  /**
   * Returns the inflated layout root, not the inner rootCl view. This is the view a caller adds to
   * a hierarchy or returns from a fragment.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored reference on each call. Nothing is looked up or inflated again, so
    // repeated calls yield the same instance.
    return rootLayout;
  }

  /**
   * Inflates without a parent. With no parent, LayoutInflater ignores the root element's layout_*
   * attributes, so a caller that needs them must use the three-argument form.
   */
  @NonNull
  public static ModuleFragmentMainPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the parent.addView branch of the
    // three-argument form never runs on this path.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally adds it to parent, then binds it. If attachToParent is true,
   * parent must be non-null, because parent.addView is called directly and a null parent throws
   * there.
   */
  @NonNull
  public static ModuleFragmentMainPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attachment. LayoutInflater returns the parent instead of
    // the new view when asked to attach, and bind() needs the layout's own root. Passing parent
    // still lets the root's layout_* attributes be turned into layout params for that parent.
    View root = inflater.inflate(R.layout.module_fragment_main_personal, parent, false);
    // Attaching is done by hand, after inflation, so root stays the inflated view whichever way
    // attachToParent is set.
    if (attachToParent) {
      // Single-argument addView appends root as parent's last child. Root already carries layout
      // params built from parent during inflation, so those are the params used.
      parent.addView(root);
    }
    // If a required view is missing, this throws after the view may already have been added to
    // parent. It is not removed again.
    return bind(root);
  }

  /**
   * Looks up every required view under rootView in a fixed order and stops at the first lookup
   * that yields null. In that case it throws NullPointerException naming the missing id. Otherwise
   * it builds the binding with rootView cast to ConstraintLayout as the root.
   */
  @NonNull
  public static ModuleFragmentMainPersonalBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup in progress. After a break it names exactly the view that
    // was not found, which the error message after the block relies on.
    int id;
    // Labeled block. Every failed check jumps past the return to the shared error path, so the
    // exception is built in one place instead of once per view.
    missingId: {
      // Each step assigns id first, then looks up the view, then breaks on null. Keep that order
      // in new steps, or the error will report the previous view's id.
      id = R.id.account_bg_v;
      // Plain View results need no cast. Typed results are cast straight away, so a view of the
      // wrong class fails with ClassCastException at its own step rather than with the
      // missing-view error.
      View accountBgV = ViewBindings.findChildViewById(rootView, id);
      // findChildViewById searches the children of rootView in order and returns the first match.
      // rootView's own id is never compared. A rootView that is not a ViewGroup yields null here,
      // so binding then fails on this first step.
      if (accountBgV == null) {
        // Leaves the whole labeled block, so every local declared inside it goes out of scope and
        // only id reaches the error path. The label shares the name missingId with the String
        // declared after the block, which Java allows because labels and variables live in
        // separate namespaces.
        break missingId;
      }

      id = R.id.account_group;
      // A Group is a View placed in the tree, so the same search finds it. The views it controls
      // are still bound through their own fields.
      Group accountGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (accountGroup == null) {
        break missingId;
      }

      id = R.id.account_manager_tv;
      AppCompatTextView accountManagerTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      // Worked case: suppose account_bg_v and account_group exist but account_manager_tv does not.
      // The first two steps pass, id becomes R.id.account_manager_tv, this check breaks, and the
      // thrown message ends with id/account_manager_tv.
      if (accountManagerTv == null) {
        break missingId;
      }

      id = R.id.ad_bottom_close_person;
      // The cast runs before the null check, but casting null succeeds in Java. A missing view
      // therefore still reaches the break rather than throwing at the cast.
      ImageView adBottomClosePerson = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (adBottomClosePerson == null) {
        break missingId;
      }

      id = R.id.ad_bottom_group_person;
      RelativeLayout adBottomGroupPerson = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (adBottomGroupPerson == null) {
        break missingId;
      }

      id = R.id.ad_bottom_icon_person;
      ImageView adBottomIconPerson = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (adBottomIconPerson == null) {
        break missingId;
      }

      id = R.id.ad_bottom_shadow_person;
      ImageView adBottomShadowPerson = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (adBottomShadowPerson == null) {
        break missingId;
      }

      id = R.id.ad_container_bookshelf_floating_icon_person;
      FrameLayout adContainerBookshelfFloatingIconPerson = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (adContainerBookshelfFloatingIconPerson == null) {
        break missingId;
      }

      id = R.id.banner_line_v;
      // No cast is needed for a plain View, because findChildViewById is generic in its return
      // type and the declared variable type fixes it.
      View bannerLineV = ViewBindings.findChildViewById(rootView, id);
      if (bannerLineV == null) {
        break missingId;
      }

      id = R.id.bottom_v;
      View bottomV = ViewBindings.findChildViewById(rootView, id);
      if (bottomV == null) {
        break missingId;
      }

      id = R.id.cache_size_tv;
      AppCompatTextView cacheSizeTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (cacheSizeTv == null) {
        break missingId;
      }

      id = R.id.clear_cache_tv;
      AppCompatTextView clearCacheTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (clearCacheTv == null) {
        break missingId;
      }

      id = R.id.game_line_v;
      View gameLineV = ViewBindings.findChildViewById(rootView, id);
      if (gameLineV == null) {
        break missingId;
      }

      id = R.id.head_bg_v;
      View headBgV = ViewBindings.findChildViewById(rootView, id);
      if (headBgV == null) {
        break missingId;
      }

      id = R.id.iv_box_close;
      // If two descendants share iv_box_close, the first one found in child order is bound and the
      // other is ignored. Duplicate ids do not cause an error.
      ImageView ivBoxClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBoxClose == null) {
        break missingId;
      }

      id = R.id.iv_treasure_box;
      ImageView ivTreasureBox = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTreasureBox == null) {
        break missingId;
      }

      // This id is taken from com.facebook.R rather than the app's R. The lookup succeeds only if
      // the layout's line1 view carries that same id value.
      id = com.facebook.R.id.line1;
      AppCompatTextView line1Text = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (line1Text == null) {
        break missingId;
      }

      // Back to the app's R for line2, so line1Text and line2Text resolve their ids from two
      // different R classes. A change to either id source affects only one of the pair.
      id = R.id.line2;
      AppCompatTextView line2Text = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (line2Text == null) {
        break missingId;
      }

      id = R.id.night_mode_tv;
      AppCompatTextView nightModeTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (nightModeTv == null) {
        break missingId;
      }

      id = R.id.person_banner;
      RelativeLayout personBanner = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (personBanner == null) {
        break missingId;
      }

      id = R.id.person_banner_pager;
      // BannerPager and BannerIndicator are custom classes. The layout elements must be these
      // classes or subclasses for both casts to pass.
      BannerPager personBannerPager = (BannerPager) ViewBindings.findChildViewById(rootView, id);
      if (personBannerPager == null) {
        break missingId;
      }

      id = R.id.person_banner_pager_bi;
      BannerIndicator personBannerPagerBi = (BannerIndicator) ViewBindings.findChildViewById(rootView, id);
      if (personBannerPagerBi == null) {
        break missingId;
      }

      id = R.id.person_cell_about;
      PersonListCellView personCellAbout = (PersonListCellView) ViewBindings.findChildViewById(rootView, id);
      if (personCellAbout == null) {
        break missingId;
      }

      id = R.id.person_cell_feed_back;
      PersonListCellView personCellFeedBack = (PersonListCellView) ViewBindings.findChildViewById(rootView, id);
      if (personCellFeedBack == null) {
        break missingId;
      }

      id = R.id.person_cell_open_close;
      AppCompatImageView personCellOpenClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (personCellOpenClose == null) {
        break missingId;
      }

      id = R.id.person_cell_user_push;
      RelativeLayout personCellUserPush = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (personCellUserPush == null) {
        break missingId;
      }

      id = R.id.person_cell_user_push_des;
      AppCompatTextView personCellUserPushDes = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (personCellUserPushDes == null) {
        break missingId;
      }

      id = R.id.person_cell_user_push_tip;
      AppCompatTextView personCellUserPushTip = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (personCellUserPushTip == null) {
        break missingId;
      }

      id = R.id.person_cell_user_push_title;
      AppCompatTextView personCellUserPushTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (personCellUserPushTitle == null) {
        break missingId;
      }

      id = R.id.person_cell_user_recom;
      AppCompatImageView personCellUserRecom = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (personCellUserRecom == null) {
        break missingId;
      }

      id = R.id.person_goto_login_tv;
      AppCompatTextView personGotoLoginTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (personGotoLoginTv == null) {
        break missingId;
      }

      id = R.id.person_list_five_v;
      // Lookups follow alphabetical field order, not layout order. A missing person_list_four_v is
      // therefore reported before a missing person_list_one_v, whatever their places on screen.
      PersonListLineView personListFiveV = (PersonListLineView) ViewBindings.findChildViewById(rootView, id);
      if (personListFiveV == null) {
        break missingId;
      }

      id = R.id.person_list_four_v;
      PersonListLineView personListFourV = (PersonListLineView) ViewBindings.findChildViewById(rootView, id);
      if (personListFourV == null) {
        break missingId;
      }

      id = R.id.person_list_one_v;
      PersonListLineView personListOneV = (PersonListLineView) ViewBindings.findChildViewById(rootView, id);
      if (personListOneV == null) {
        break missingId;
      }

      id = R.id.person_list_one_v0;
      // person_list_one_v0 is checked right after person_list_one_v, by name order.
      // person_list_zero_v is checked only near the end of the list-line run.
      PersonListLineView personListOneV0 = (PersonListLineView) ViewBindings.findChildViewById(rootView, id);
      if (personListOneV0 == null) {
        break missingId;
      }

      id = R.id.person_list_six_v;
      PersonListLineView personListSixV = (PersonListLineView) ViewBindings.findChildViewById(rootView, id);
      if (personListSixV == null) {
        break missingId;
      }

      id = R.id.person_list_three_v;
      PersonListLineView personListThreeV = (PersonListLineView) ViewBindings.findChildViewById(rootView, id);
      if (personListThreeV == null) {
        break missingId;
      }

      id = R.id.person_list_two_v;
      PersonListLineView personListTwoV = (PersonListLineView) ViewBindings.findChildViewById(rootView, id);
      if (personListTwoV == null) {
        break missingId;
      }

      id = R.id.person_list_zero_v;
      PersonListLineView personListZeroV = (PersonListLineView) ViewBindings.findChildViewById(rootView, id);
      if (personListZeroV == null) {
        break missingId;
      }

      id = R.id.person_login_u_name;
      AppCompatTextView personLoginUName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (personLoginUName == null) {
        break missingId;
      }

      id = R.id.person_login_u_photo;
      AppCompatImageView personLoginUPhoto = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (personLoginUPhoto == null) {
        break missingId;
      }

      id = R.id.person_login_u_read_all_time;
      AppCompatTextView personLoginUReadAllTime = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (personLoginUReadAllTime == null) {
        break missingId;
      }

      id = R.id.person_login_u_read_time;
      AppCompatTextView personLoginUReadTime = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (personLoginUReadTime == null) {
        break missingId;
      }

      id = R.id.person_rec;
      CardView personRec = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (personRec == null) {
        break missingId;
      }

      id = R.id.person_rec_0;
      LinearLayout personRec0 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (personRec0 == null) {
        break missingId;
      }

      id = R.id.person_rec_1;
      LinearLayout personRec1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (personRec1 == null) {
        break missingId;
      }

      id = R.id.person_rec_ad0;
      // Worked case for the ad0 to ad7 run: suppose the layout defines person_rec_ad0 to
      // person_rec_ad5 only. Six steps pass, the seventh sets id to person_rec_ad6 and breaks, and
      // the message names person_rec_ad6. ad7 is never checked.
      PersonalMatrixCellView personRecAd0 = (PersonalMatrixCellView) ViewBindings.findChildViewById(rootView, id);
      if (personRecAd0 == null) {
        break missingId;
      }

      id = R.id.person_rec_ad1;
      PersonalMatrixCellView personRecAd1 = (PersonalMatrixCellView) ViewBindings.findChildViewById(rootView, id);
      if (personRecAd1 == null) {
        break missingId;
      }

      id = R.id.person_rec_ad2;
      PersonalMatrixCellView personRecAd2 = (PersonalMatrixCellView) ViewBindings.findChildViewById(rootView, id);
      if (personRecAd2 == null) {
        break missingId;
      }

      id = R.id.person_rec_ad3;
      PersonalMatrixCellView personRecAd3 = (PersonalMatrixCellView) ViewBindings.findChildViewById(rootView, id);
      if (personRecAd3 == null) {
        break missingId;
      }

      id = R.id.person_rec_ad4;
      PersonalMatrixCellView personRecAd4 = (PersonalMatrixCellView) ViewBindings.findChildViewById(rootView, id);
      if (personRecAd4 == null) {
        break missingId;
      }

      id = R.id.person_rec_ad5;
      PersonalMatrixCellView personRecAd5 = (PersonalMatrixCellView) ViewBindings.findChildViewById(rootView, id);
      if (personRecAd5 == null) {
        break missingId;
      }

      id = R.id.person_rec_ad6;
      PersonalMatrixCellView personRecAd6 = (PersonalMatrixCellView) ViewBindings.findChildViewById(rootView, id);
      if (personRecAd6 == null) {
        break missingId;
      }

      id = R.id.person_rec_ad7;
      PersonalMatrixCellView personRecAd7 = (PersonalMatrixCellView) ViewBindings.findChildViewById(rootView, id);
      if (personRecAd7 == null) {
        break missingId;
      }

      id = R.id.person_rec_more;
      AppCompatTextView personRecMore = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (personRecMore == null) {
        break missingId;
      }

      id = R.id.person_rec_other;
      CardView personRecOther = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (personRecOther == null) {
        break missingId;
      }

      id = R.id.person_rec_other_layout;
      LinearLayout personRecOtherLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (personRecOtherLayout == null) {
        break missingId;
      }

      id = R.id.person_rec_title;
      AppCompatTextView personRecTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (personRecTitle == null) {
        break missingId;
      }

      id = R.id.person_user_account;
      AppCompatTextView personUserAccount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (personUserAccount == null) {
        break missingId;
      }

      id = R.id.person_user_gold;
      AppCompatTextView personUserGold = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (personUserGold == null) {
        break missingId;
      }

      id = R.id.person_user_gold_unit;
      AppCompatTextView personUserGoldUnit = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (personUserGoldUnit == null) {
        break missingId;
      }

      id = R.id.person_user_history;
      AppCompatTextView personUserHistory = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (personUserHistory == null) {
        break missingId;
      }

      id = R.id.person_user_info;
      AppCompatTextView personUserInfo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (personUserInfo == null) {
        break missingId;
      }

      id = R.id.person_user_pref_tv_right;
      AppCompatTextView personUserPrefTvRight = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (personUserPrefTvRight == null) {
        break missingId;
      }

      id = R.id.person_user_tx;
      AppCompatTextView personUserTx = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (personUserTx == null) {
        break missingId;
      }

      id = R.id.person_user_welfare;
      AppCompatTextView personUserWelfare = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (personUserWelfare == null) {
        break missingId;
      }

      id = R.id.person_user_yy_gold;
      AppCompatTextView personUserYyGold = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (personUserYyGold == null) {
        break missingId;
      }

      id = R.id.person_user_yy_gold_unit;
      AppCompatTextView personUserYyGoldUnit = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (personUserYyGoldUnit == null) {
        break missingId;
      }

      id = R.id.personal_floating_close;
      // Cast to the imported YYImageView. The vipTagIv step later casts to a class with the same
      // simple name from another package, so these two lookups cannot share a type.
      YYImageView personalFloatingClose = (YYImageView) ViewBindings.findChildViewById(rootView, id);
      if (personalFloatingClose == null) {
        break missingId;
      }

      id = R.id.personal_floating_icon;
      YYImageView personalFloatingIcon = (YYImageView) ViewBindings.findChildViewById(rootView, id);
      if (personalFloatingIcon == null) {
        break missingId;
      }

      id = R.id.personal_floating_icon_group;
      FrameLayout personalFloatingIconGroup = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (personalFloatingIconGroup == null) {
        break missingId;
      }

      id = R.id.personal_scrollview_refreshLayout;
      // The id keeps its mixed-case spelling, refreshLayout. A rename in the layout must be copied
      // here exactly, or this line no longer compiles.
      YYRefreshLayout personalScrollviewRefreshLayout = (YYRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (personalScrollviewRefreshLayout == null) {
        break missingId;
      }

      id = R.id.personal_top_view;
      FrameLayout personalTopView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (personalTopView == null) {
        break missingId;
      }

      id = R.id.personality_custom_tv;
      AppCompatTextView personalityCustomTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (personalityCustomTv == null) {
        break missingId;
      }

      id = R.id.read_default_language;
      AppCompatTextView readDefaultLanguage = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (readDefaultLanguage == null) {
        break missingId;
      }

      id = R.id.read_default_language_close;
      AppCompatImageView readDefaultLanguageClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (readDefaultLanguageClose == null) {
        break missingId;
      }

      id = R.id.read_default_language_v;
      PersonListLineView readDefaultLanguageV = (PersonListLineView) ViewBindings.findChildViewById(rootView, id);
      if (readDefaultLanguageV == null) {
        break missingId;
      }

      id = R.id.read_preference_tv;
      AppCompatTextView readPreferenceTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (readPreferenceTv == null) {
        break missingId;
      }

      id = R.id.read_time_group;
      // readTimeGroup is found like any other view. Its visibility is neither read nor set during
      // binding, so the views it references keep whatever state inflation gave them.
      Group readTimeGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (readTimeGroup == null) {
        break missingId;
      }

      id = R.id.rec_other_line_v;
      View recOtherLineV = ViewBindings.findChildViewById(rootView, id);
      if (recOtherLineV == null) {
        break missingId;
      }

      id = R.id.rl_treasure_box;
      RelativeLayout rlTreasureBox = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTreasureBox == null) {
        break missingId;
      }

      id = R.id.root_cl;
      // The root_cl match must be a descendant of rootView. Because findChildViewById never
      // compares rootView's own id, root_cl set only on the root element would not satisfy this
      // step.
      ConstraintLayout rootCl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rootCl == null) {
        break missingId;
      }

      id = R.id.tv_treasure_box_notice;
      AppCompatTextView tvTreasureBoxNotice = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTreasureBoxNotice == null) {
        break missingId;
      }

      id = R.id.tv_vip_tag_ad;
      AppCompatTextView tvVipTagAd = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVipTagAd == null) {
        break missingId;
      }

      id = R.id.tv_vip_tag_listen;
      AppCompatTextView tvVipTagListen = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVipTagListen == null) {
        break missingId;
      }

      id = R.id.user_opt_line_v;
      View userOptLineV = ViewBindings.findChildViewById(rootView, id);
      if (userOptLineV == null) {
        break missingId;
      }

      id = R.id.vip_bg_v;
      // vip_bg_v is bound as a plain View. Any class used for it in the layout passes, as long as
      // the id is present below the root.
      View vipBgV = ViewBindings.findChildViewById(rootView, id);
      if (vipBgV == null) {
        break missingId;
      }

      id = R.id.vip_card_bg_iv;
      AppCompatImageView vipCardBgIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (vipCardBgIv == null) {
        break missingId;
      }

      id = R.id.vip_detail_tv;
      AppCompatTextView vipDetailTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (vipDetailTv == null) {
        break missingId;
      }

      id = R.id.vip_group;
      // The last of three Group lookups, after account_group and read_time_group. All three are
      // bound and left unchanged here.
      Group vipGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (vipGroup == null) {
        break missingId;
      }

      id = R.id.vip_label_iv;
      AppCompatImageView vipLabelIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (vipLabelIv == null) {
        break missingId;
      }

      id = R.id.vip_opt_tv;
      AppCompatTextView vipOptTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (vipOptTv == null) {
        break missingId;
      }

      id = R.id.vip_state_iv;
      AppCompatImageView vipStateIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (vipStateIv == null) {
        // A view of the wrong class at vip_state_iv throws ClassCastException at its cast, before
        // the vipTagIv step runs.
        break missingId;
      }

      // The last required lookup. When several views are missing, only the first in this sequence
      // is reported, because checks run top to bottom and stop at the first null.
      id = R.id.vip_tag_iv;
      com.evveza.common.ui.YYImageView vipTagIv =
          (com.evveza.common.ui.YYImageView) ViewBindings.findChildViewById(rootView, id);
      // A break at this last check still discards every view found so far. Nothing partial is
      // returned, so a caller either gets a full binding or an exception.
      if (vipTagIv == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The root cast happens here, after all
      // lookups, so a non-ConstraintLayout root still passes the id checks and then fails with
      // ClassCastException.
      return new ModuleFragmentMainPersonalBinding((ConstraintLayout) rootView, accountBgV,
          accountGroup, accountManagerTv, adBottomClosePerson, adBottomGroupPerson,
          adBottomIconPerson, adBottomShadowPerson, adContainerBookshelfFloatingIconPerson,
          bannerLineV, bottomV, cacheSizeTv, clearCacheTv, gameLineV, headBgV, ivBoxClose,
          ivTreasureBox, line1Text, line2Text, nightModeTv, personBanner, personBannerPager,
          personBannerPagerBi, personCellAbout, personCellFeedBack, personCellOpenClose,
          personCellUserPush, personCellUserPushDes, personCellUserPushTip,
          personCellUserPushTitle, personCellUserRecom, personGotoLoginTv, personListFiveV,
          personListFourV, personListOneV, personListOneV0, personListSixV, personListThreeV,
          personListTwoV, personListZeroV, personLoginUName, personLoginUPhoto,
          personLoginUReadAllTime, personLoginUReadTime, personRec, personRec0, personRec1,
          personRecAd0, personRecAd1, personRecAd2, personRecAd3, personRecAd4, personRecAd5,
          personRecAd6, personRecAd7, personRecMore, personRecOther, personRecOtherLayout,
          personRecTitle, personUserAccount, personUserGold, personUserGoldUnit, personUserHistory,
          personUserInfo, personUserPrefTvRight, personUserTx, personUserWelfare,
          personUserYyGold, personUserYyGoldUnit, personalFloatingClose, personalFloatingIcon,
          personalFloatingIconGroup, personalScrollviewRefreshLayout, personalTopView,
          personalityCustomTv, readDefaultLanguage, readDefaultLanguageClose, readDefaultLanguageV,
          readPreferenceTv, readTimeGroup, recOtherLineV, rlTreasureBox, rootCl,
          tvTreasureBoxNotice, tvVipTagAd, tvVipTagListen, userOptLineV, vipBgV, vipCardBgIv,
          vipDetailTv, vipGroup, vipLabelIv, vipOptTv, vipStateIv, vipTagIv);
    }
    // Only reached through a break, with id set to the failed lookup. getResourceName returns the
    // full "package:type/entry" name, so the message reads like "...:id/account_bg_v". If id is
    // not a known resource, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException, not a more specific type, so code that catches the
    // binding failure must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
