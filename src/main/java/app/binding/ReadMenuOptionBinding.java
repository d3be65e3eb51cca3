/*
 * Holds typed references to the controls of the reading menu's options panel: brightness,
 * page-flip modes, font size and typeface, line spacing, skin swatches and option labels. The
 * inflate methods turn the read_menu_option layout into a view tree and pass its root to bind.
 * bind resolves every required child by id, then either builds the holder through the private
 * constructor or throws with the name of the first id it could not find. Once built, every
 * reference is final, so one instance stays tied to the single tree it was bound from. getRoot
 * returns the RelativeLayout that contains all of these views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.evveza.adreader.ui.read.readPage.Skin;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding, so any code that takes a ViewBinding can reach this panel's root through
 * getRoot alone.
 */
public final class ReadMenuOptionBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object that was passed to bind,
   * cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View brightnessLine;

  @NonNull
  public final SeekBar brightnessProgress;

  /**
   * Bound from the id cb_sys_brightness, so this field name does not follow its id as most of the
   * others do.
   */
  @NonNull
  public final CheckBox sysBrightnessCheck;

  @NonNull
  public final AppCompatTextView flipCover;

  @NonNull
  public final AppCompatTextView flipScroll;

  @NonNull
  public final FrameLayout flipScrollFl;

  @NonNull
  public final AppCompatTextView flipSimulation;

  @NonNull
  public final AppCompatTextView flipSlide;

  @NonNull
  public final AppCompatTextView fontSize;

  @NonNull
  public final LinearLayout fontSizeAdd;

  @NonNull
  public final LinearLayout fontSizeDec;

  @NonNull
  public final AppCompatTextView fontSizeTitle;

  @NonNull
  public final LinearLayout fontSizeTypeface;

  @NonNull
  public final AppCompatTextView fontSizeTypefaceTv;

  @NonNull
  public final ImageView ivAutoVipTip;

  @NonNull
  public final ImageView ivFlipScrollVip;

  @NonNull
  public final ImageView ivSizeAdd;

  @NonNull
  public final ImageView ivSizeDec;

  @NonNull
  public final ImageView ivSpaceLarge;

  @NonNull
  public final ImageView ivSpaceMedium;

  @NonNull
  public final ImageView ivSpaceSmall;

  @NonNull
  public final LinearLayout lineSpaceLarge;

  @NonNull
  public final LinearLayout lineSpaceNormal;

  @NonNull
  public final LinearLayout lineSpaceSmall;

  @NonNull
  public final AppCompatTextView lineSpaceTitle;

  @NonNull
  public final LinearLayout llMenuBright;

  @NonNull
  public final LinearLayout llMenuOption;

  /**
   * Skin is a custom view type. bind receives it through the generic lookup, so a view of another
   * class under that id fails with a ClassCastException at assignment rather than returning null.
   */
  @NonNull
  public final Skin skinAngle;

  @NonNull
  public final Skin skinBrown;

  @NonNull
  public final Skin skinGray;

  @NonNull
  public final Skin skinGreen;

  @NonNull
  public final Skin skinNight;

  @NonNull
  public final Skin skinParchment;

  @NonNull
  public final Skin skinPink;

  @NonNull
  public final Skin skinPlumBlossom;

  @NonNull
  public final AppCompatTextView systemBrightness;

  @NonNull
  public final AppCompatTextView tvAutoPage;

  @NonNull
  public final AppCompatTextView tvBrightness;

  @NonNull
  public final AppCompatTextView tvEyeshield;

  @NonNull
  public final AppCompatTextView tvFlipType;

  @NonNull
  public final AppCompatTextView tvMoreOption;

  @NonNull
  public final AppCompatTextView tvTheme;

  @NonNull
  public final View vBottomLine;

  /**
   * Private, and the only caller is bind. Many parameters share the type AppCompatTextView or
   * LinearLayout, so two swapped arguments in bind's call would still compile but wire the wrong
   * views; keep the two orders matched.
   */
  private ReadMenuOptionBinding(@NonNull RelativeLayout rootView, @NonNull View brightnessLine,
      @NonNull SeekBar brightnessProgress, @NonNull CheckBox sysBrightnessCheck,
      @NonNull AppCompatTextView flipCover, @NonNull AppCompatTextView flipScroll,
      @NonNull FrameLayout flipScrollFl, @NonNull AppCompatTextView flipSimulation,
      @NonNull AppCompatTextView flipSlide, @NonNull AppCompatTextView fontSize,
      @NonNull LinearLayout fontSizeAdd, @NonNull LinearLayout fontSizeDec,
      @NonNull AppCompatTextView fontSizeTitle, @NonNull LinearLayout fontSizeTypeface,
      @NonNull AppCompatTextView fontSizeTypefaceTv, @NonNull ImageView ivAutoVipTip,
      @NonNull ImageView ivFlipScrollVip, @NonNull ImageView ivSizeAdd,
      @NonNull ImageView ivSizeDec, @NonNull ImageView ivSpaceLarge,
      @NonNull ImageView ivSpaceMedium, @NonNull ImageView ivSpaceSmall,
      @NonNull LinearLayout lineSpaceLarge, @NonNull LinearLayout lineSpaceNormal,
      @NonNull LinearLayout lineSpaceSmall, @NonNull AppCompatTextView lineSpaceTitle,
      @NonNull LinearLayout llMenuBright, @NonNull LinearLayout llMenuOption,
      @NonNull Skin skinAngle, @NonNull Skin skinBrown, @NonNull Skin skinGray,
      @NonNull Skin skinGreen, @NonNull Skin skinNight, @NonNull Skin skinParchment,
      @NonNull Skin skinPink, @NonNull Skin skinPlumBlossom,
      @NonNull AppCompatTextView systemBrightness, @NonNull AppCompatTextView tvAutoPage,
      @NonNull AppCompatTextView tvBrightness, @NonNull AppCompatTextView tvEyeshield,
      @NonNull AppCompatTextView tvFlipType, @NonNull AppCompatTextView tvMoreOption,
      @NonNull AppCompatTextView tvTheme, @NonNull View vBottomLine) {
    // Each assignment copies the reference that bind found. No view is looked up again after
    // construction.
    this.rootView = rootView;
    this.brightnessLine = brightnessLine;
    this.brightnessProgress = brightnessProgress;
    this.sysBrightnessCheck = sysBrightnessCheck;
    this.flipCover = flipCover;
    this.flipScroll = flipScroll;
    this.flipScrollFl = flipScrollFl;
    this.flipSimulation = flipSimulation;
    this.flipSlide = flipSlide;
    this.fontSize = fontSize;
    this.fontSizeAdd = fontSizeAdd;
    this.fontSizeDec = fontSizeDec;
    this.fontSizeTitle = fontSizeTitle;
    this.fontSizeTypeface = fontSizeTypeface;
    this.fontSizeTypefaceTv = fontSizeTypefaceTv;
    this.ivAutoVipTip = ivAutoVipTip;
    this.ivFlipScrollVip = ivFlipScrollVip;
    this.ivSizeAdd = ivSizeAdd;
    this.ivSizeDec = ivSizeDec;
    this.ivSpaceLarge = ivSpaceLarge;
    this.ivSpaceMedium = ivSpaceMedium;
    this.ivSpaceSmall = ivSpaceSmall;
    this.lineSpaceLarge = lineSpaceLarge;
    this.lineSpaceNormal = lineSpaceNormal;
    this.lineSpaceSmall = lineSpaceSmall;
    this.lineSpaceTitle = lineSpaceTitle;
    this.llMenuBright = llMenuBright;
    this.llMenuOption = llMenuOption;
    this.skinAngle = skinAngle;
    this.skinBrown = skinBrown;
    this.skinGray = skinGray;
    this.skinGreen = skinGreen;
    this.skinNight = skinNight;
    this.skinParchment = skinParchment;
    this.skinPink = skinPink;
    this.skinPlumBlossom = skinPlumBlossom;
    this.systemBrightness = systemBrightness;
    this.tvAutoPage = tvAutoPage;
    this.tvBrightness = tvBrightness;
    this.tvEyeshield = tvEyeshield;
    this.tvFlipType = tvFlipType;
    this.tvMoreOption = tvMoreOption;
    this.tvTheme = tvTheme;
    this.vBottomLine = vBottomLine;
  }

  /**
   * Narrows the interface's View return type to RelativeLayout, so callers can use RelativeLayout
   * methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot derive layout params for the root from a container, so the
   * root's own layout attributes may not apply until the view is added somewhere.
   */
  @NonNull
  public static ReadMenuOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * root.
   */
  @NonNull
  public static ReadMenuOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater does not attach the root itself. When parent is given, it still
    // supplies the LayoutParams type used for the root's layout attributes.
    View root = inflater.inflate(com.ifnovel.read.R.layout.read_menu_option, parent, false);
    // Attaching here, after inflation, lets the same root that was added to parent also be the one
    // handed to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    // Ownership of the fresh tree moves to the returned binding; the inflater keeps no reference
    // to it.
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry all the listed ids and which is itself a
   * RelativeLayout. The lookups search the tree under rootView, and rootView itself is checked as
   * well. Nothing is cached, so each call repeats all the lookups.
   */
  @NonNull
  public static ReadMenuOptionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // The block ends in a return, so control reaches the code after it only through a break. That
    // makes the throw below the single failure path.
    missingId: {
      // id is assigned before each lookup so that, on a break, it still holds the id that failed.
      // Reordering the assignment after the lookup would report the wrong name.
      id = com.ifnovel.read.R.id.brightness_line;
      View brightnessLine = ViewBindings.findChildViewById(rootView, id);
      if (brightnessLine == null) {
        break missingId;
      }

      id = com.ifnovel.read.R.id.brightness_progress;
      SeekBar brightnessProgress = ViewBindings.findChildViewById(rootView, id);
      if (brightnessProgress == null) {
        break missingId;
      }

      id = com.ifnovel.read.R.id.cb_sys_brightness;
      CheckBox sysBrightnessCheck = ViewBindings.findChildViewById(rootView, id);
      if (sysBrightnessCheck == null) {
        break missingId;
      }

      id = com.ifnovel.read.R.id.flip_cover;
      AppCompatTextView flipCover = ViewBindings.findChildViewById(rootView, id);
      if (flipCover == null) {
        break missingId;
      }

      id = com.ifnovel.read.R.id.flip_scroll;
      AppCompatTextView flipScroll = ViewBindings.findChildViewById(rootView, id);
      if (flipScroll == null) {
        break missingId;
      }

      // Example: if a layout variant lacks flip_scroll_fl, the seven lookups before it succeed, id
      // holds flip_scroll_fl, and the message ends with the full resource name of that id.
      id = com.ifnovel.read.R.id.flip_scroll_fl;
      FrameLayout flipScrollFl = ViewBindings.findChildViewById(rootView, id);
      if (flipScrollFl == null) {
        break missingId;
      }

      id = com.ifnovel.read.R.id.flip_simulation;
      AppCompatTextView flipSimulation = ViewBindings.findChildViewById(rootView, id);
      if (flipSimulation == null) {
        break missingId;
      }

      id = com.ifnovel.read.R.id.flip_slide;
      AppCompatTextView flipSlide = ViewBindings.findChildViewById(rootView, id);
      if (flipSlide == null) {
        break missingId;
      }

      id = com.ifnovel.read.R.id.font_size;
      AppCompatTextView fontSize = ViewBindings.findChildViewById(rootView, id);
      if (fontSize == null) {
        break missingId;
      }

      id = com.ifnovel.read.R.id.font_size_add;
      LinearLayout fontSizeAdd = ViewBindings.findChildViewById(rootView, id);
      if (fontSizeAdd == null) {
        break missingId;
      }

      id = com.ifnovel.read.R.id.font_size_dec;
      LinearLayout fontSizeDec = ViewBindings.findChildViewById(rootView, id);
      if (fontSizeDec == null) {
        break missingId;
      }

      id = com.ifnovel.read.R.id.font_size_title;
      AppCompatTextView fontSizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (fontSizeTitle == null) {
        break missingId;
      }

      id = com.ifnovel.read.R.id.font_size_typeface;
      LinearLayout fontSizeTypeface = ViewBindings.findChildViewById(rootView, id);
      if (fontSizeTypeface == null) {
        break missingId;
      }

      id = com.ifnovel.read.R.id.font_size_typeface_tv;
      AppCompatTextView fontSizeTypefaceTv = ViewBindings.findChildViewById(rootView, id);
      if (fontSizeTypefaceTv == null) {
        break missingId;
      }

      id = com.ifnovel.read.R.id.iv_auto_vip_tip;
      ImageView ivAutoVipTip = ViewBindings.findChildViewById(rootView, id);
      if (ivAutoVipTip == null) {
        break missingId;
      }

      id = com.ifnovel.read.R.id.iv_flip_scroll_vip;
      ImageView ivFlipScrollVip = ViewBindings.findChildViewById(rootView, id);
      if (ivFlipScrollVip == null) {
        break missingId;
      }

      id = com.ifnovel.read.R.id.iv_size_add;
      ImageView ivSizeAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivSizeAdd == null) {
        break missingId;
      }

      id = com.ifnovel.read.R.id.iv_size_dec;
      ImageView ivSizeDec = ViewBindings.findChildViewById(rootView, id);
      if (ivSizeDec == null) {
        break missingId;
      }

      id = com.ifnovel.read.R.id.iv_space_large;
      ImageView ivSpaceLarge = ViewBindings.findChildViewById(rootView, id);
      if (ivSpaceLarge == null) {
        break missingId;
      }

      id = com.ifnovel.read.R.id.iv_space_medium;
      ImageView ivSpaceMedium = ViewBindings.findChildViewById(rootView, id);
      if (ivSpaceMedium == null) {
        break missingId;
      }

      id = com.ifnovel.read.R.id.iv_space_small;
      ImageView ivSpaceSmall = ViewBindings.findChildViewById(rootView, id);
      if (ivSpaceSmall == null) {
        break missingId;
      }

      id = com.ifnovel.read.R.id.line_space_large;
      LinearLayout lineSpaceLarge = ViewBindings.findChildViewById(rootView, id);
      if (lineSpaceLarge == null) {
        break missingId;
      }

      id = com.ifnovel.read.R.id.line_space_normal;
      LinearLayout lineSpaceNormal = ViewBindings.findChildViewById(rootView, id);
      if (lineSpaceNormal == null) {
        break missingId;
      }

      id = com.ifnovel.read.R.id.line_space_small;
      LinearLayout lineSpaceSmall = ViewBindings.findChildViewById(rootView, id);
      if (lineSpaceSmall == null) {
        break missingId;
      }

      id = com.ifnovel.read.R.id.line_space_title;
      AppCompatTextView lineSpaceTitle = ViewBindings.findChildViewById(rootView, id);
      if (lineSpaceTitle == null) {
        break missingId;
      }

      id = com.ifnovel.read.R.id.ll_menu_bright;
      LinearLayout llMenuBright = ViewBindings.findChildViewById(rootView, id);
      if (llMenuBright == null) {
        break missingId;
      }

      id = com.ifnovel.read.R.id.ll_menu_option;
      LinearLayout llMenuOption = ViewBindings.findChildViewById(rootView, id);
      if (llMenuOption == null) {
        break missingId;
      }

      // Eight Skin lookups follow in a row. Each fails the same way as the plain views when its id
      // is absent.
      id = com.ifnovel.read.R.id.skin_angle;
      Skin skinAngle = ViewBindings.findChildViewById(rootView, id);
      if (skinAngle == null) {
        break missingId;
      }

      id = com.ifnovel.read.R.id.skin_brown;
      Skin skinBrown = ViewBindings.findChildViewById(rootView, id);
      if (skinBrown == null) {
        break missingId;
      }

      id = com.ifnovel.read.R.id.skin_gray;
      Skin skinGray = ViewBindings.findChildViewById(rootView, id);
      if (skinGray == null) {
        break missingId;
      }

      id = com.ifnovel.read.R.id.skin_green;
      Skin skinGreen = ViewBindings.findChildViewById(rootView, id);
      if (skinGreen == null) {
        break missingId;
      }

      id = com.ifnovel.read.R.id.skin_night;
      Skin skinNight = ViewBindings.findChildViewById(rootView, id);
      if (skinNight == null) {
        break missingId;
      }

      id = com.ifnovel.read.R.id.skin_parchment;
      Skin skinParchment = ViewBindings.findChildViewById(rootView, id);
      if (skinParchment == null) {
        break missingId;
      }

      id = com.ifnovel.read.R.id.skin_pink;
      Skin skinPink = ViewBindings.findChildViewById(rootView, id);
      if (skinPink == null) {
        break missingId;
      }

      id = com.ifnovel.read.R.id.skin_plum_blossom;
      Skin skinPlumBlossom = ViewBindings.findChildViewById(rootView, id);
      if (skinPlumBlossom == null) {
        break missingId;
      }

      id = com.ifnovel.read.R.id.system_brightness;
      AppCompatTextView systemBrightness = ViewBindings.findChildViewById(rootView, id);
      if (systemBrightness == null) {
        break missingId;
      }

      id = com.ifnovel.read.R.id.tv_auto_page;
      AppCompatTextView tvAutoPage = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoPage == null) {
        break missingId;
      }

      id = com.ifnovel.read.R.id.tv_brightness;
      AppCompatTextView tvBrightness = ViewBindings.findChildViewById(rootView, id);
      if (tvBrightness == null) {
        break missingId;
      }

      id = com.ifnovel.read.R.id.tv_eyeshield;
      AppCompatTextView tvEyeshield = ViewBindings.findChildViewById(rootView, id);
      if (tvEyeshield == null) {
        break missingId;
      }

      id = com.ifnovel.read.R.id.tv_flip_type;
      AppCompatTextView tvFlipType = ViewBindings.findChildViewById(rootView, id);
      if (tvFlipType == null) {
        break missingId;
      }

      id = com.ifnovel.read.R.id.tv_more_option;
      AppCompatTextView tvMoreOption = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreOption == null) {
        break missingId;
      }

      id = com.ifnovel.read.R.id.tv_theme;
      AppCompatTextView tvTheme = ViewBindings.findChildViewById(rootView, id);
      if (tvTheme == null) {
        break missingId;
      }

      // The last required lookup. Only after it succeeds has every field a non-null value, which
      // is what the NonNull annotations on the fields promise.
      id = com.ifnovel.read.R.id.v_bottom_line;
      View vBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (vBottomLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a RelativeLayout, for
      // example if the layout's top element is changed. Argument order here must match the
      // constructor's parameter order exactly.
      return new ReadMenuOptionBinding((RelativeLayout) rootView, brightnessLine, brightnessProgress,
          sysBrightnessCheck, flipCover, flipScroll, flipScrollFl, flipSimulation, flipSlide,
          fontSize, fontSizeAdd, fontSizeDec, fontSizeTitle, fontSizeTypeface, fontSizeTypefaceTv,
          ivAutoVipTip, ivFlipScrollVip, ivSizeAdd, ivSizeDec, ivSpaceLarge, ivSpaceMedium,
          ivSpaceSmall, lineSpaceLarge, lineSpaceNormal, lineSpaceSmall, lineSpaceTitle,
          llMenuBright, llMenuOption, skinAngle, skinBrown, skinGray, skinGreen, skinNight,
          skinParchment, skinPink, skinPlumBlossom, systemBrightness, tvAutoPage, tvBrightness,
          tvEyeshield, tvFlipType, tvMoreOption, tvTheme, vBottomLine);
    }
    // getResourceName turns the numeric id into the package:type/entry form, so the message names
    // the view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, keeps bind's NonNull contract: a caller either
    // gets a fully wired binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
