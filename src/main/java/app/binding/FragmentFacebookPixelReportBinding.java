/*
 * Binds the views of one fragment layout (two buttons, five text fields and a spinner inside a
 * scroll view) to typed, non-null fields. Callers either inflate the layout, optionally adding it
 * to a parent, or pass an already inflated root to bind. bind looks up each required child by id
 * in a fixed order. It builds the binding only when all eight are found, and otherwise throws a
 * NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class FragmentFacebookPixelReportBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind casts the root it is given to this type, so a
   * root of any other class fails with a ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnPixelParse;

  @NonNull
  public final Button btnPixelTest;

  @NonNull
  public final EditText etPixelEventName;

  @NonNull
  public final EditText etPixelId;

  @NonNull
  public final EditText etPixelParseInput;

  @NonNull
  public final EditText etPixelResult;

  @NonNull
  public final EditText etPixelToken;

  @NonNull
  public final Spinner spinnerPixelStandardEvent;

  /**
   * Private so instances come only from bind, after every view has been checked for null.
   */
  private FragmentFacebookPixelReportBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnPixelParse, @NonNull Button btnPixelTest,
      @NonNull EditText etPixelEventName, @NonNull EditText etPixelId,
      @NonNull EditText etPixelParseInput, @NonNull EditText etPixelResult,
      @NonNull EditText etPixelToken, @NonNull Spinner spinnerPixelStandardEvent) {
    this.rootView = rootView;
    this.btnPixelParse = btnPixelParse;
    this.btnPixelTest = btnPixelTest;
    this.etPixelEventName = etPixelEventName;
    this.etPixelId = etPixelId;
    this.etPixelParseInput = etPixelParseInput;
    this.etPixelResult = etPixelResult;
    this.etPixelToken = etPixelToken;
    this.spinnerPixelStandardEvent = spinnerPixelStandardEvent;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFacebookPixelReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFacebookPixelReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root's layout attributes resolve against it; attaching is
    // done separately below because inflating with attach set would return the parent, while bind
    // needs the inflated root itself.
    View root = inflater.inflate(R.layout.fragment_facebook_pixel_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFacebookPixelReportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Because the lookups run in this order, a layout missing several views reports only the
    // earliest one, e.g. a missing parse button hides a missing token field; findChildViewById
    // searches below the root, not the root itself.
    missingId: {
      id = R.id.btn_pixel_parse;
      Button btnPixelParse = ViewBindings.findChildViewById(rootView, id);
      if (btnPixelParse == null) {
        break missingId;
      }

      id = R.id.btn_pixel_test;
      Button btnPixelTest = ViewBindings.findChildViewById(rootView, id);
      if (btnPixelTest == null) {
        break missingId;
      }

      id = R.id.et_pixel_event_name;
      EditText etPixelEventName = ViewBindings.findChildViewById(rootView, id);
      if (etPixelEventName == null) {
        break missingId;
      }

      id = R.id.et_pixel_id;
      EditText etPixelId = ViewBindings.findChildViewById(rootView, id);
      if (etPixelId == null) {
        break missingId;
      }

      id = R.id.et_pixel_parse_input;
      EditText etPixelParseInput = ViewBindings.findChildViewById(rootView, id);
      if (etPixelParseInput == null) {
        break missingId;
      }

      id = R.id.et_pixel_result;
      EditText etPixelResult = ViewBindings.findChildViewById(rootView, id);
      if (etPixelResult == null) {
        break missingId;
      }

      id = R.id.et_pixel_token;
      EditText etPixelToken = ViewBindings.findChildViewById(rootView, id);
      if (etPixelToken == null) {
        break missingId;
      }

      id = R.id.spinner_pixel_standard_event;
      Spinner spinnerPixelStandardEvent = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPixelStandardEvent == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view.
      return new FragmentFacebookPixelReportBinding((NestedScrollView) rootView, btnPixelParse,
          btnPixelTest, etPixelEventName, etPixelId, etPixelParseInput, etPixelResult, etPixelToken,
          spinnerPixelStandardEvent);
    }
    // Turns the numeric id back into its resource name, of the form package:id/entry such as one
    // ending in id/et_pixel_token, so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
