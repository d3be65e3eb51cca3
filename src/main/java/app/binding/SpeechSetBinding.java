/*
 * Holds typed references to the views of the speech_set layout so callers can reach them without
 * looking them up themselves. Either inflate method builds the view tree from that layout and
 * passes its root to bind. bind looks up each required child by id, in a fixed order, and only
 * then builds the object through the private constructor. Every reference is final and set once,
 * so a binding stays tied to the one view tree it was built from. If any required child is absent,
 * bind throws rather than returning a partly filled object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.ifnovel.read.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances exist only through bind, called directly or via inflate, because the constructor is
 * private, so every public field is non-null once an instance is returned.
 */
public final class SpeechSetBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the view it is given to RelativeLayout, so the layout's
   * top-level element must be one or the cast throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The eight bdVoice fields are text views found by the ids bd_voice_as through bd_voice_yyjw,
   * and bind looks them up first, in this declared order.
   */
  @NonNull
  public final AppCompatTextView bdVoiceAs;

  @NonNull
  public final AppCompatTextView bdVoiceCp;

  @NonNull
  public final AppCompatTextView bdVoiceF12;

  @NonNull
  public final AppCompatTextView bdVoiceF17;

  @NonNull
  public final AppCompatTextView bdVoiceF7;

  @NonNull
  public final AppCompatTextView bdVoiceF8;

  @NonNull
  public final AppCompatTextView bdVoiceM15;

  @NonNull
  public final AppCompatTextView bdVoiceYyjw;

  /**
   * The only LinearLayout among the children; its lookup sits between the text views above and the
   * run of RelativeLayout fields below.
   */
  @NonNull
  public final LinearLayout llMultiply;

  /**
   * The fields from here through rlTop are each found by their matching rl_ id and must all be
   * present. findChildViewById returns the type the caller asks for, so a view under one of these
   * ids that is not a RelativeLayout fails with ClassCastException when it is assigned in bind.
   */
  @NonNull
  public final RelativeLayout rlBdVoiceSet;

  @NonNull
  public final RelativeLayout rlFirst;

  @NonNull
  public final RelativeLayout rlFiveCircle;

  @NonNull
  public final RelativeLayout rlFourCircle;

  @NonNull
  public final RelativeLayout rlInfo;

  @NonNull
  public final RelativeLayout rlSecondCircle;

  @NonNull
  public final RelativeLayout rlSpeedFive;

  @NonNull
  public final RelativeLayout rlSpeedFour;

  @NonNull
  public final RelativeLayout rlSpeedOne;

  @NonNull
  public final RelativeLayout rlSpeedThree;

  @NonNull
  public final RelativeLayout rlSpeedTwo;

  @NonNull
  public final RelativeLayout rlTextNotice;

  @NonNull
  public final RelativeLayout rlThirdCircle;

  @NonNull
  public final RelativeLayout rlTimeSet;

  /**
   * Found by R.id.rl_top, the same id name the permission dialog binding uses for its topLayout;
   * each binding searches only under the root it is given.
   */
  @NonNull
  public final RelativeLayout rlTop;

  /**
   * The fields from tvBdVoice to the end are text views, and their lookups come last in bind, so a
   * missing one is reported only when every view before it was found.
   */
  @NonNull
  public final AppCompatTextView tvBdVoice;

  /**
   * The five Selected text views are declared in alphabetical order (fifth, first, forth, second,
   * third), not by position, and bind checks them in that same order.
   */
  @NonNull
  public final AppCompatTextView tvFifthSelected;

  @NonNull
  public final AppCompatTextView tvFirstSelected;

  @NonNull
  public final AppCompatTextView tvForthSelected;

  @NonNull
  public final AppCompatTextView tvSecondSelected;

  /**
   * The five speed text views match the five rlSpeed containers above by name, but the binding
   * does not link them; each is found on its own.
   */
  @NonNull
  public final AppCompatTextView tvSpeedFive;

  @NonNull
  public final AppCompatTextView tvSpeedFour;

  @NonNull
  public final AppCompatTextView tvSpeedOne;

  @NonNull
  public final AppCompatTextView tvSpeedThree;

  @NonNull
  public final AppCompatTextView tvSpeedTwo;

  @NonNull
  public final AppCompatTextView tvThirdSelected;

  @NonNull
  public final AppCompatTextView tvTime;

  /**
   * The binding only holds these time text views and sets no value on them.
   */
  @NonNull
  public final AppCompatTextView tvTime15Min;

  @NonNull
  public final AppCompatTextView tvTime30Min;

  @NonNull
  public final AppCompatTextView tvTime60Min;

  @NonNull
  public final AppCompatTextView tvTime90Min;

  @NonNull
  public final AppCompatTextView tvTimeNoLimit;

  /**
   * Stores each view as given and does no checks of its own, because bind has already rejected
   * nulls and, the constructor being private, bind is the only way in.
   */
  private SpeechSetBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatTextView bdVoiceAs,
      @NonNull AppCompatTextView bdVoiceCp, @NonNull AppCompatTextView bdVoiceF12,
      @NonNull AppCompatTextView bdVoiceF17, @NonNull AppCompatTextView bdVoiceF7,
      @NonNull AppCompatTextView bdVoiceF8, @NonNull AppCompatTextView bdVoiceM15,
      @NonNull AppCompatTextView bdVoiceYyjw, @NonNull LinearLayout llMultiply,
      @NonNull RelativeLayout rlBdVoiceSet, @NonNull RelativeLayout rlFirst,
      @NonNull RelativeLayout rlFiveCircle, @NonNull RelativeLayout rlFourCircle,
      @NonNull RelativeLayout rlInfo, @NonNull RelativeLayout rlSecondCircle,
      @NonNull RelativeLayout rlSpeedFive, @NonNull RelativeLayout rlSpeedFour,
      @NonNull RelativeLayout rlSpeedOne, @NonNull RelativeLayout rlSpeedThree,
      @NonNull RelativeLayout rlSpeedTwo, @NonNull RelativeLayout rlTextNotice,
      @NonNull RelativeLayout rlThirdCircle, @NonNull RelativeLayout rlTimeSet,
      @NonNull RelativeLayout rlTop, @NonNull AppCompatTextView tvBdVoice,
      @NonNull AppCompatTextView tvFifthSelected, @NonNull AppCompatTextView tvFirstSelected,
      @NonNull AppCompatTextView tvForthSelected, @NonNull AppCompatTextView tvSecondSelected,
      @NonNull AppCompatTextView tvSpeedFive, @NonNull AppCompatTextView tvSpeedFour,
      @NonNull AppCompatTextView tvSpeedOne, @NonNull AppCompatTextView tvSpeedThree,
      @NonNull AppCompatTextView tvSpeedTwo, @NonNull AppCompatTextView tvThirdSelected,
      @NonNull AppCompatTextView tvTime, @NonNull AppCompatTextView tvTime15Min,
      @NonNull AppCompatTextView tvTime30Min, @NonNull AppCompatTextView tvTime60Min,
      @NonNull AppCompatTextView tvTime90Min, @NonNull AppCompatTextView tvTimeNoLimit) {
    // The root stays in a private field behind getRoot, while the children are exposed as public
    // fields.
    this.rootView = rootView;
    this.bdVoiceAs = bdVoiceAs;
    this.bdVoiceCp = bdVoiceCp;
    this.bdVoiceF12 = bdVoiceF12;
    this.bdVoiceF17 = bdVoiceF17;
    this.bdVoiceF7 = bdVoiceF7;
    this.bdVoiceF8 = bdVoiceF8;
    this.bdVoiceM15 = bdVoiceM15;
    this.bdVoiceYyjw = bdVoiceYyjw;
    this.llMultiply = llMultiply;
    this.rlBdVoiceSet = rlBdVoiceSet;
    this.rlFirst = rlFirst;
    this.rlFiveCircle = rlFiveCircle;
    this.rlFourCircle = rlFourCircle;
    this.rlInfo = rlInfo;
    this.rlSecondCircle = rlSecondCircle;
    this.rlSpeedFive = rlSpeedFive;
    this.rlSpeedFour = rlSpeedFour;
    this.rlSpeedOne = rlSpeedOne;
    this.rlSpeedThree = rlSpeedThree;
    this.rlSpeedTwo = rlSpeedTwo;
    this.rlTextNotice = rlTextNotice;
    this.rlThirdCircle = rlThirdCircle;
    this.rlTimeSet = rlTimeSet;
    this.rlTop = rlTop;
    this.tvBdVoice = tvBdVoice;
    this.tvFifthSelected = tvFifthSelected;
    this.tvFirstSelected = tvFirstSelected;
    this.tvForthSelected = tvForthSelected;
    this.tvSecondSelected = tvSecondSelected;
    this.tvSpeedFive = tvSpeedFive;
    this.tvSpeedFour = tvSpeedFour;
    this.tvSpeedOne = tvSpeedOne;
    this.tvSpeedThree = tvSpeedThree;
    this.tvSpeedTwo = tvSpeedTwo;
    this.tvThirdSelected = tvThirdSelected;
    this.tvTime = tvTime;
    this.tvTime15Min = tvTime15Min;
    this.tvTime30Min = tvTime30Min;
    this.tvTime60Min = tvTime60Min;
    this.tvTime90Min = tvTime90Min;
    this.tvTimeNoLimit = tvTimeNoLimit;
  }

  /**
   * Returns the same root object on every call; this is the view to place in a window or parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller must add getRoot() somewhere itself.
   */
  @NonNull
  public static SpeechSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: attachToParent true needs a non-null parent, since addView is called on it
   * directly.
   */
  @NonNull
  public static SpeechSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params for the root
    // from parent while still returning the inflated root. With true, inflate would return parent,
    // and bind would search from the wrong view.
    View root = inflater.inflate(R.layout.speech_set, parent, false);
    // Attaching by hand after inflating keeps root pointing at the layout's own top view in both
    // cases.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a failed lookup throws with the view already added to parent.
    return bind(root);
  }

  /**
   * Accepts any view already inflated from speech_set. It performs 41 lookups, and the first one
   * that finds nothing ends the search.
   */
  @NonNull
  public static SpeechSetBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found when the block is left early
    int id;
    // Each failed lookup leaves this labeled block via break with id still naming that view. The
    // only normal exit is the return at its end, so the code after the block runs only on failure.
    missingId: {
      id = R.id.bd_voice_as;
      AppCompatTextView bdVoiceAs = ViewBindings.findChildViewById(rootView, id);
      if (bdVoiceAs == null) {
        break missingId;
      }

      id = R.id.bd_voice_cp;
      AppCompatTextView bdVoiceCp = ViewBindings.findChildViewById(rootView, id);
      if (bdVoiceCp == null) {
        break missingId;
      }

      id = R.id.bd_voice_f12;
      AppCompatTextView bdVoiceF12 = ViewBindings.findChildViewById(rootView, id);
      if (bdVoiceF12 == null) {
        break missingId;
      }

      id = R.id.bd_voice_f17;
      AppCompatTextView bdVoiceF17 = ViewBindings.findChildViewById(rootView, id);
      if (bdVoiceF17 == null) {
        break missingId;
      }

      id = R.id.bd_voice_f7;
      AppCompatTextView bdVoiceF7 = ViewBindings.findChildViewById(rootView, id);
      if (bdVoiceF7 == null) {
        break missingId;
      }

      id = R.id.bd_voice_f8;
      AppCompatTextView bdVoiceF8 = ViewBindings.findChildViewById(rootView, id);
      if (bdVoiceF8 == null) {
        break missingId;
      }

      id = R.id.bd_voice_m15;
      AppCompatTextView bdVoiceM15 = ViewBindings.findChildViewById(rootView, id);
      if (bdVoiceM15 == null) {
        break missingId;
      }

      id = R.id.bd_voice_yyjw;
      AppCompatTextView bdVoiceYyjw = ViewBindings.findChildViewById(rootView, id);
      if (bdVoiceYyjw == null) {
        break missingId;
      }

      id = R.id.ll_multiply;
      LinearLayout llMultiply = ViewBindings.findChildViewById(rootView, id);
      if (llMultiply == null) {
        break missingId;
      }

      id = R.id.rl_bd_voice_set;
      RelativeLayout rlBdVoiceSet = ViewBindings.findChildViewById(rootView, id);
      if (rlBdVoiceSet == null) {
        break missingId;
      }

      id = R.id.rl_first;
      RelativeLayout rlFirst = ViewBindings.findChildViewById(rootView, id);
      if (rlFirst == null) {
        break missingId;
      }

      id = R.id.rl_five_circle;
      RelativeLayout rlFiveCircle = ViewBindings.findChildViewById(rootView, id);
      if (rlFiveCircle == null) {
        break missingId;
      }

      id = R.id.rl_four_circle;
      RelativeLayout rlFourCircle = ViewBindings.findChildViewById(rootView, id);
      if (rlFourCircle == null) {
        break missingId;
      }

      // Example: if both rl_info and tv_time are absent, the search stops here, so only rl_info
      // appears in the message; once that is fixed, rebinding reports tv_time.
      id = R.id.rl_info;
      RelativeLayout rlInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlInfo == null) {
        break missingId;
      }

      id = R.id.rl_second_circle;
      RelativeLayout rlSecondCircle = ViewBindings.findChildViewById(rootView, id);
      if (rlSecondCircle == null) {
        break missingId;
      }

      id = R.id.rl_speed_five;
      RelativeLayout rlSpeedFive = ViewBindings.findChildViewById(rootView, id);
      if (rlSpeedFive == null) {
        break missingId;
      }

      id = R.id.rl_speed_four;
      RelativeLayout rlSpeedFour = ViewBindings.findChildViewById(rootView, id);
      if (rlSpeedFour == null) {
        break missingId;
      }

      id = R.id.rl_speed_one;
      RelativeLayout rlSpeedOne = ViewBindings.findChildViewById(rootView, id);
      if (rlSpeedOne == null) {
        break missingId;
      }

      id = R.id.rl_speed_three;
      RelativeLayout rlSpeedThree = ViewBindings.findChildViewById(rootView, id);
      if (rlSpeedThree == null) {
        break missingId;
      }

      id = R.id.rl_speed_two;
      RelativeLayout rlSpeedTwo = ViewBindings.findChildViewById(rootView, id);
      if (rlSpeedTwo == null) {
        break missingId;
      }

      id = R.id.rl_text_notice;
      RelativeLayout rlTextNotice = ViewBindings.findChildViewById(rootView, id);
      if (rlTextNotice == null) {
        break missingId;
      }

      id = R.id.rl_third_circle;
      RelativeLayout rlThirdCircle = ViewBindings.findChildViewById(rootView, id);
      if (rlThirdCircle == null) {
        break missingId;
      }

      id = R.id.rl_time_set;
      RelativeLayout rlTimeSet = ViewBindings.findChildViewById(rootView, id);
      if (rlTimeSet == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_bd_voice;
      AppCompatTextView tvBdVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvBdVoice == null) {
        break missingId;
      }

      id = R.id.tv_fifth_selected;
      AppCompatTextView tvFifthSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvFifthSelected == null) {
        break missingId;
      }

      id = R.id.tv_first_selected;
      AppCompatTextView tvFirstSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstSelected == null) {
        break missingId;
      }

      id = R.id.tv_forth_selected;
      AppCompatTextView tvForthSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvForthSelected == null) {
        break missingId;
      }

      id = R.id.tv_second_selected;
      AppCompatTextView tvSecondSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondSelected == null) {
        break missingId;
      }

      id = R.id.tv_speed_five;
      AppCompatTextView tvSpeedFive = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedFive == null) {
        break missingId;
      }

      id = R.id.tv_speed_four;
      AppCompatTextView tvSpeedFour = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedFour == null) {
        break missingId;
      }

      id = R.id.tv_speed_one;
      AppCompatTextView tvSpeedOne = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedOne == null) {
        break missingId;
      }

      id = R.id.tv_speed_three;
      AppCompatTextView tvSpeedThree = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedThree == null) {
        break missingId;
      }

      id = R.id.tv_speed_two;
      AppCompatTextView tvSpeedTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedTwo == null) {
        break missingId;
      }

      id = R.id.tv_third_selected;
      AppCompatTextView tvThirdSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdSelected == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_15_min;
      AppCompatTextView tvTime15Min = ViewBindings.findChildViewById(rootView, id);
      if (tvTime15Min == null) {
        break missingId;
      }

      id = R.id.tv_time_30_min;
      AppCompatTextView tvTime30Min = ViewBindings.findChildViewById(rootView, id);
      if (tvTime30Min == null) {
        break missingId;
      }

      id = R.id.tv_time_60_min;
      AppCompatTextView tvTime60Min = ViewBindings.findChildViewById(rootView, id);
      if (tvTime60Min == null) {
        break missingId;
      }

      id = R.id.tv_time_90_min;
      AppCompatTextView tvTime90Min = ViewBindings.findChildViewById(rootView, id);
      if (tvTime90Min == null) {
        break missingId;
      }

      id = R.id.tv_time_no_limit;
      AppCompatTextView tvTimeNoLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeNoLimit == null) {
        break missingId;
      }

      // Reached only when all 41 lookups succeeded. The cast needs rootView itself to be a
      // RelativeLayout, even though its children were searched whatever its type.
      return new SpeechSetBinding((RelativeLayout) rootView, bdVoiceAs, bdVoiceCp, bdVoiceF12,
          bdVoiceF17, bdVoiceF7, bdVoiceF8, bdVoiceM15, bdVoiceYyjw, llMultiply, rlBdVoiceSet,
          rlFirst, rlFiveCircle, rlFourCircle, rlInfo, rlSecondCircle, rlSpeedFive, rlSpeedFour,
          rlSpeedOne, rlSpeedThree, rlSpeedTwo, rlTextNotice, rlThirdCircle, rlTimeSet, rlTop,
          tvBdVoice, tvFifthSelected, tvFirstSelected, tvForthSelected, tvSecondSelected,
          tvSpeedFive, tvSpeedFour, tvSpeedOne, tvSpeedThree, tvSpeedTwo, tvThirdSelected, tvTime,
          tvTime15Min, tvTime30Min, tvTime60Min, tvTime90Min, tvTimeNoLimit);
    }
    // getResourceName turns the int id into its package:type/name form for the message, and throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is signalled with NullPointerException; a caller that catches it finds the
    // resource name in getMessage.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
