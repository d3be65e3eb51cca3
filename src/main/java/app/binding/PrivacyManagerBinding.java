/*
 * Binds the privacy settings screen layout to typed fields: three ConstraintLayouts, two plain
 * views and nine text views named in calendar, phone and storage sets of three. inflate builds the
 * tree from the layout resource, optionally attaches it, and hands the root to bind. bind requires
 * all fourteen children, looking them up in the same order as the fields are declared. It throws a
 * NullPointerException naming the first id not found, and the root must be a ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ifnovel.read.R;

public final class PrivacyManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCalendar;

  @NonNull
  public final ConstraintLayout clPhone;

  @NonNull
  public final ConstraintLayout clStorage;

  /**
   * Its id comes from another package's resource class, not this app's R; both the lookup and the
   * error message use that id as it is.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final AppCompatTextView tvCalendar;

  @NonNull
  public final AppCompatTextView tvCalendarDes;

  @NonNull
  public final AppCompatTextView tvCalendarSet;

  @NonNull
  public final AppCompatTextView tvPhone;

  @NonNull
  public final AppCompatTextView tvPhoneDes;

  @NonNull
  public final AppCompatTextView tvPhoneSet;

  @NonNull
  public final AppCompatTextView tvStorage;

  @NonNull
  public final AppCompatTextView tvStorageDes;

  @NonNull
  public final AppCompatTextView tvStorageSet;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private PrivacyManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCalendar, @NonNull ConstraintLayout clPhone,
      @NonNull ConstraintLayout clStorage, @NonNull View line, @NonNull View line1,
      @NonNull AppCompatTextView tvCalendar, @NonNull AppCompatTextView tvCalendarDes,
      @NonNull AppCompatTextView tvCalendarSet, @NonNull AppCompatTextView tvPhone,
      @NonNull AppCompatTextView tvPhoneDes, @NonNull AppCompatTextView tvPhoneSet,
      @NonNull AppCompatTextView tvStorage, @NonNull AppCompatTextView tvStorageDes,
      @NonNull AppCompatTextView tvStorageSet) {
    this.rootView = rootView;
    this.clCalendar = clCalendar;
    this.clPhone = clPhone;
    this.clStorage = clStorage;
    this.line = line;
    this.line1 = line1;
    this.tvCalendar = tvCalendar;
    this.tvCalendarDes = tvCalendarDes;
    this.tvCalendarSet = tvCalendarSet;
    this.tvPhone = tvPhone;
    this.tvPhoneDes = tvPhoneDes;
    this.tvPhoneSet = tvPhoneSet;
    this.tvStorage = tvStorage;
    this.tvStorageDes = tvStorageDes;
    this.tvStorageSet = tvStorageSet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // An attach flag of false keeps the returned view the screen's own root, which bind casts to
    // ConstraintLayout; attaching happens through addView.
    View root = inflater.inflate(R.layout.activity_privacy_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyManagerBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    // Lookups run in declaration order, so with cl_phone and tv_storage both missing the error
    // reports cl_phone, the earlier of the two.
    missingId: {
      id = R.id.cl_calendar;
      ConstraintLayout clCalendar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cl_calendar);
      if (clCalendar == null) {
        break missingId;
      }

      id = R.id.cl_phone;
      ConstraintLayout clPhone = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cl_phone);
      if (clPhone == null) {
        break missingId;
      }

      id = R.id.cl_storage;
      ConstraintLayout clStorage = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cl_storage);
      if (clStorage == null) {
        break missingId;
      }

      // Both the recorded id and the lookup use the other package's id, so a failure here reports
      // that package's resource name for line.
      id = com.evveza.data.R.id.line;
      // Plain View with no cast, so any view type under this id is accepted.
      View line = ViewBindings.findChildViewById(rootView, com.evveza.data.R.id.line);
      if (line == null) {
        break missingId;
      }

      id = R.id.line_1;
      // Also untyped; line_1 is this app's own id, unlike the one above.
      View line1 = ViewBindings.findChildViewById(rootView, R.id.line_1);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.tv_calendar;
      // From here on the text views are cast to AppCompatTextView; a plain TextView under one of
      // these ids would throw ClassCastException rather than the missing-view error.
      AppCompatTextView tvCalendar = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_calendar);
      if (tvCalendar == null) {
        break missingId;
      }

      id = R.id.tv_calendar_des;
      AppCompatTextView tvCalendarDes = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_calendar_des);
      if (tvCalendarDes == null) {
        break missingId;
      }

      id = R.id.tv_calendar_set;
      AppCompatTextView tvCalendarSet = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_calendar_set);
      if (tvCalendarSet == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      AppCompatTextView tvPhone = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_phone);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_phone_des;
      AppCompatTextView tvPhoneDes = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_phone_des);
      if (tvPhoneDes == null) {
        break missingId;
      }

      id = R.id.tv_phone_set;
      AppCompatTextView tvPhoneSet = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_phone_set);
      if (tvPhoneSet == null) {
        break missingId;
      }

      id = R.id.tv_storage;
      AppCompatTextView tvStorage = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_storage);
      if (tvStorage == null) {
        break missingId;
      }

      id = R.id.tv_storage_des;
      AppCompatTextView tvStorageDes = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_storage_des);
      if (tvStorageDes == null) {
        break missingId;
      }

      id = R.id.tv_storage_set;
      AppCompatTextView tvStorageSet = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_storage_set);
      if (tvStorageSet == null) {
        break missingId;
      }

      // Built only once all fourteen lookups have succeeded, so every public field is non-null as
      // annotated.
      return new PrivacyManagerBinding((ConstraintLayout) rootView, clCalendar, clPhone, clStorage,
          line, line1, tvCalendar, tvCalendarDes, tvCalendarSet, tvPhone, tvPhoneDes, tvPhoneSet,
          tvStorage, tvStorageDes, tvStorageSet);
    }
    // getResourceName returns the package:id/entry form, so a missing storage description yields a
    // message ending in id/tv_storage_des.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
