/*
 * Binds the views of the fragment_register_otp layout to typed, non-null fields in the same way as
 * the register-form binding. inflate inflates R.layout.fragment_register_otp and hands the root to
 * bind, which finds each required view by id and builds the instance through the private
 * constructor. The views found include two buttons, six OTP edit texts, six text input layouts,
 * several text views and the included progress view. A missing view stops bind with a
 * NullPointerException naming its id, and a root that is not a CoordinatorLayout fails the cast,
 * so no partly filled binding is returned.
 */
package in.prilador.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import in.prilador.user.R;

/**
 * Built only through inflate or bind, since the constructor is private; all public fields are
 * final and set once.
 */
public final class FragmentRegisterOtpBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button buttonRegister;

  @NonNull
  public final Button buttonResendOTP;

  /**
   * Same object as the root returned by getRoot: bind fills it by casting the root, not by a
   * lookup.
   */
  @NonNull
  public final CoordinatorLayout container;

  /**
   * editTextOTP1 to editTextOTP6 are six separate fields with no array or list over them, so code
   * that handles all of them must name each field.
   */
  @NonNull
  public final TextInputEditText editTextOTP1;

  @NonNull
  public final TextInputEditText editTextOTP2;

  @NonNull
  public final TextInputEditText editTextOTP3;

  @NonNull
  public final TextInputEditText editTextOTP4;

  @NonNull
  public final TextInputEditText editTextOTP5;

  @NonNull
  public final TextInputEditText editTextOTP6;

  /**
   * A nested binding; the loading layout's own views are reached through its fields.
   */
  @NonNull
  public final IncludeLoadingLayoutBinding includeViewProgress;

  @NonNull
  public final TextView otpErrorMessage;

  @NonNull
  public final TextInputLayout textInputLayoutOTP1;

  @NonNull
  public final TextInputLayout textInputLayoutOTP2;

  @NonNull
  public final TextInputLayout textInputLayoutOTP3;

  @NonNull
  public final TextInputLayout textInputLayoutOTP4;

  @NonNull
  public final TextInputLayout textInputLayoutOTP5;

  @NonNull
  public final TextInputLayout textInputLayoutOTP6;

  @NonNull
  public final TextView textViewHeading;

  @NonNull
  public final TextView textViewHeadingMessage;

  @NonNull
  public final TextView textViewOTPNumber;

  @NonNull
  public final TextView textViewResendOTPMessage;

  @NonNull
  public final TextView textViewResendOTPTimer;

  /**
   * Called only from the end of bind once every view has been found. Many parameters share a type,
   * so argument order must match that call exactly.
   */
  private FragmentRegisterOtpBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button buttonRegister, @NonNull Button buttonResendOTP,
      @NonNull CoordinatorLayout container, @NonNull TextInputEditText editTextOTP1,
      @NonNull TextInputEditText editTextOTP2, @NonNull TextInputEditText editTextOTP3,
      @NonNull TextInputEditText editTextOTP4, @NonNull TextInputEditText editTextOTP5,
      @NonNull TextInputEditText editTextOTP6,
      @NonNull IncludeLoadingLayoutBinding includeViewProgress, @NonNull TextView otpErrorMessage,
      @NonNull TextInputLayout textInputLayoutOTP1, @NonNull TextInputLayout textInputLayoutOTP2,
      @NonNull TextInputLayout textInputLayoutOTP3, @NonNull TextInputLayout textInputLayoutOTP4,
      @NonNull TextInputLayout textInputLayoutOTP5, @NonNull TextInputLayout textInputLayoutOTP6,
      @NonNull TextView textViewHeading, @NonNull TextView textViewHeadingMessage,
      @NonNull TextView textViewOTPNumber, @NonNull TextView textViewResendOTPMessage,
      @NonNull TextView textViewResendOTPTimer) {
    this.rootView = rootView;
    this.buttonRegister = buttonRegister;
    this.buttonResendOTP = buttonResendOTP;
    this.container = container;
    this.editTextOTP1 = editTextOTP1;
    this.editTextOTP2 = editTextOTP2;
    this.editTextOTP3 = editTextOTP3;
    this.editTextOTP4 = editTextOTP4;
    this.editTextOTP5 = editTextOTP5;
    this.editTextOTP6 = editTextOTP6;
    this.includeViewProgress = includeViewProgress;
    this.otpErrorMessage = otpErrorMessage;
    this.textInputLayoutOTP1 = textInputLayoutOTP1;
    this.textInputLayoutOTP2 = textInputLayoutOTP2;
    this.textInputLayoutOTP3 = textInputLayoutOTP3;
    this.textInputLayoutOTP4 = textInputLayoutOTP4;
    this.textInputLayoutOTP5 = textInputLayoutOTP5;
    this.textInputLayoutOTP6 = textInputLayoutOTP6;
    this.textViewHeading = textViewHeading;
    this.textViewHeadingMessage = textViewHeadingMessage;
    this.textViewOTPNumber = textViewOTPNumber;
    this.textViewResendOTPMessage = textViewResendOTPMessage;
    this.textViewResendOTPTimer = textViewResendOTPTimer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root detached and without layout params from any parent.
   */
  @NonNull
  public static FragmentRegisterOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that parent only supplies layout params; attaching happens in the
    // explicit addView below.
    View root = inflater.inflate(R.layout.fragment_register_otp, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree that holds these ids. It returns a complete binding or
   * throws, never null.
   */
  @NonNull
  public static FragmentRegisterOtpBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    missingId: {
      // Views are checked in alphabetical order of field name. If buttonResendOTP and
      // textViewResendOTPTimer were both absent, the error would name buttonResendOTP, because the
      // block is left at that first failure.
      id = R.id.buttonRegister;
      Button buttonRegister = ViewBindings.findChildViewById(rootView, id);
      if (buttonRegister == null) {
        break missingId;
      }

      id = R.id.buttonResendOTP;
      Button buttonResendOTP = ViewBindings.findChildViewById(rootView, id);
      if (buttonResendOTP == null) {
        break missingId;
      }

      // Throws ClassCastException, not the missing-view error, when the root is some other view
      // type.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.editTextOTP1;
      TextInputEditText editTextOTP1 = ViewBindings.findChildViewById(rootView, id);
      if (editTextOTP1 == null) {
        break missingId;
      }

      id = R.id.editTextOTP2;
      TextInputEditText editTextOTP2 = ViewBindings.findChildViewById(rootView, id);
      if (editTextOTP2 == null) {
        break missingId;
      }

      id = R.id.editTextOTP3;
      TextInputEditText editTextOTP3 = ViewBindings.findChildViewById(rootView, id);
      if (editTextOTP3 == null) {
        break missingId;
      }

      id = R.id.editTextOTP4;
      TextInputEditText editTextOTP4 = ViewBindings.findChildViewById(rootView, id);
      if (editTextOTP4 == null) {
        break missingId;
      }

      id = R.id.editTextOTP5;
      TextInputEditText editTextOTP5 = ViewBindings.findChildViewById(rootView, id);
      if (editTextOTP5 == null) {
        break missingId;
      }

      id = R.id.editTextOTP6;
      TextInputEditText editTextOTP6 = ViewBindings.findChildViewById(rootView, id);
      if (editTextOTP6 == null) {
        break missingId;
      }

      id = R.id.includeViewProgress;
      View includeViewProgress = ViewBindings.findChildViewById(rootView, id);
      if (includeViewProgress == null) {
        break missingId;
      }
      // The included layout's inner views are looked up by this call, so a view missing there
      // fails inside IncludeLoadingLayoutBinding.
      IncludeLoadingLayoutBinding binding_includeViewProgress = IncludeLoadingLayoutBinding.bind(includeViewProgress);

      id = R.id.otpErrorMessage;
      TextView otpErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (otpErrorMessage == null) {
        break missingId;
      }

      id = R.id.textInputLayoutOTP1;
      TextInputLayout textInputLayoutOTP1 = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutOTP1 == null) {
        break missingId;
      }

      id = R.id.textInputLayoutOTP2;
      TextInputLayout textInputLayoutOTP2 = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutOTP2 == null) {
        break missingId;
      }

      id = R.id.textInputLayoutOTP3;
      TextInputLayout textInputLayoutOTP3 = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutOTP3 == null) {
        break missingId;
      }

      id = R.id.textInputLayoutOTP4;
      TextInputLayout textInputLayoutOTP4 = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutOTP4 == null) {
        break missingId;
      }

      id = R.id.textInputLayoutOTP5;
      TextInputLayout textInputLayoutOTP5 = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutOTP5 == null) {
        break missingId;
      }

      id = R.id.textInputLayoutOTP6;
      TextInputLayout textInputLayoutOTP6 = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutOTP6 == null) {
        break missingId;
      }

      id = R.id.textViewHeading;
      TextView textViewHeading = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeading == null) {
        break missingId;
      }

      id = R.id.textViewHeadingMessage;
      TextView textViewHeadingMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeadingMessage == null) {
        break missingId;
      }

      id = R.id.textViewOTPNumber;
      TextView textViewOTPNumber = ViewBindings.findChildViewById(rootView, id);
      if (textViewOTPNumber == null) {
        break missingId;
      }

      id = R.id.textViewResendOTPMessage;
      TextView textViewResendOTPMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewResendOTPMessage == null) {
        break missingId;
      }

      id = R.id.textViewResendOTPTimer;
      TextView textViewResendOTPTimer = ViewBindings.findChildViewById(rootView, id);
      if (textViewResendOTPTimer == null) {
        break missingId;
      }

      // Reached only when every check above has passed. rootView and container get the same cast
      // root.
      return new FragmentRegisterOtpBinding((CoordinatorLayout) rootView, buttonRegister,
          buttonResendOTP, container, editTextOTP1, editTextOTP2, editTextOTP3, editTextOTP4,
          editTextOTP5, editTextOTP6, binding_includeViewProgress, otpErrorMessage,
          textInputLayoutOTP1, textInputLayoutOTP2, textInputLayoutOTP3, textInputLayoutOTP4,
          textInputLayoutOTP5, textInputLayoutOTP6, textViewHeading, textViewHeadingMessage,
          textViewOTPNumber, textViewResendOTPMessage, textViewResendOTPTimer);
    }
    // The full resource name, for example "in.prilador.user:id/textViewResendOTPTimer",
    // names the missing view in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a layout without a required view fails here rather than
    // later through a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
