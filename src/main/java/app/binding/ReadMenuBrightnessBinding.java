/*
 * Inflates or wraps the reader's brightness menu layout and returns a holder for its
 * RelativeLayout root and five child views. These are two images, a SeekBar, a LinearLayout and a
 * text view. Both inflate overloads call bind. bind finds each child by id in a fixed order and
 * throws on the first one that is missing, naming its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class ReadMenuBrightnessBinding implements ViewBinding {
  /**
   * Private, and exposed through getRoot narrowed to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView brightnessBigImg;

  /**
   * The SeekBar is returned as the layout made it. bind sets no range, progress or listener on it,
   * so callers have to do that themselves.
   */
  @NonNull
  public final SeekBar brightnessProgress;

  @NonNull
  public final ImageView brightnessSmallImg;

  @NonNull
  public final LinearLayout llMenuBright;

  @NonNull
  public final AppCompatTextView systemBrightness;

  private ReadMenuBrightnessBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView brightnessBigImg, @NonNull SeekBar brightnessProgress,
      @NonNull ImageView brightnessSmallImg, @NonNull LinearLayout llMenuBright,
      @NonNull AppCompatTextView systemBrightness) {
    this.rootView = rootView;
    this.brightnessBigImg = brightnessBigImg;
    this.brightnessProgress = brightnessProgress;
    this.brightnessSmallImg = brightnessSmallImg;
    this.llMenuBright = llMenuBright;
    this.systemBrightness = systemBrightness;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadMenuBrightnessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadMenuBrightnessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attach is false so the menu root, not the
    // parent, is returned and bound.
    View root = inflater.inflate(R.layout.read_menu_brightness, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadMenuBrightnessBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.brightness_big_img;
      ImageView brightnessBigImg = ViewBindings.findChildViewById(rootView, id);
      if (brightnessBigImg == null) {
        break missingId;
      }

      id = R.id.brightness_progress;
      // The generic lookup casts to SeekBar on assignment, so a view of another class under
      // brightness_progress throws ClassCastException instead of breaking out.
      SeekBar brightnessProgress = ViewBindings.findChildViewById(rootView, id);
      if (brightnessProgress == null) {
        break missingId;
      }

      id = R.id.brightness_small_img;
      ImageView brightnessSmallImg = ViewBindings.findChildViewById(rootView, id);
      if (brightnessSmallImg == null) {
        break missingId;
      }

      id = R.id.ll_menu_bright;
      LinearLayout llMenuBright = ViewBindings.findChildViewById(rootView, id);
      if (llMenuBright == null) {
        break missingId;
      }

      id = R.id.system_brightness;
      AppCompatTextView systemBrightness = ViewBindings.findChildViewById(rootView, id);
      if (systemBrightness == null) {
        break missingId;
      }

      // Reached only when all five views were found; the root itself must be a RelativeLayout or
      // the cast throws.
      return new ReadMenuBrightnessBinding((RelativeLayout) rootView, brightnessBigImg,
          brightnessProgress, brightnessSmallImg, llMenuBright, systemBrightness);
    }
    // For example, if only system_brightness is missing, the first four lookups succeed and the
    // last breaks, so id holds R.id.system_brightness for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
