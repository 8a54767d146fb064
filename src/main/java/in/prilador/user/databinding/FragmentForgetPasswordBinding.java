/*
 * Gives typed, final fields for the views of the fragment_forget_password layout: three buttons,
 * five TextInputEditText fields with five TextInputLayout wrappers, four text views, three
 * LinearLayout containers and an included progress layout. The inflate overloads inflate that
 * layout and pass its root to bind, and bind may also take a root inflated elsewhere. bind
 * resolves 21 children by id in a fixed order, then the private constructor stores them together
 * with the root, which is kept twice, as rootView and as main. If any lookup fails, no instance is
 * built and a NullPointerException names the first id that was missing.
 */
package in.prilador.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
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
 * The class holds no state beyond these references and never changes them; showing, hiding or
 * reading the views is left to callers.
 */
public final class FragmentForgetPasswordBinding implements ViewBinding {
  /**
   * Private and read through getRoot, which returns it as a CoordinatorLayout; bind also stores
   * the same object in main.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button buttonGetOTP;

  @NonNull
  public final Button buttonResetPassword;

  @NonNull
  public final Button buttonVerifyOTP;

  /**
   * The edit texts and their TextInputLayout wrappers are separate fields, and nothing here ties
   * an edit text to its wrapper, so callers pick each one by name.
   */
  @NonNull
  public final TextInputEditText editTextConfirmPassword;

  @NonNull
  public final TextInputEditText editTextEnteredOTP;

  @NonNull
  public final TextInputEditText editTextMobile;

  @NonNull
  public final TextInputEditText editTextOTP;

  @NonNull
  public final TextInputEditText editTextPassword;

  /**
   * Holds a binding rather than a View; bind creates it from the include's root with
   * IncludeLoadingLayoutBinding.bind.
   */
  @NonNull
  public final IncludeLoadingLayoutBinding includeViewProgress;

  /**
   * Filled from the root by a cast, not by a lookup; it and rootView are one object.
   */
  @NonNull
  public final CoordinatorLayout main;

  @NonNull
  public final TextInputLayout textInputLayoutConfirmPassword;

  @NonNull
  public final TextInputLayout textInputLayoutEnteredOTP;

  @NonNull
  public final TextInputLayout textInputLayoutMobile;

  @NonNull
  public final TextInputLayout textInputLayoutNewPassword;

  @NonNull
  public final TextInputLayout textInputLayoutOTP;

  @NonNull
  public final TextView textViewHeading;

  @NonNull
  public final TextView textViewHeadingMessage;

  @NonNull
  public final TextView textViewRegisteredNumber1;

  @NonNull
  public final TextView textViewRegisteredNumber2;

  /**
   * The three LinearLayout fields are plain containers from the layout; this binding sets no
   * visibility on them or on anything else.
   */
  @NonNull
  public final LinearLayout viewChangePassword;

  @NonNull
  public final LinearLayout viewGetOtp;

  @NonNull
  public final LinearLayout viewVerifyOTP;

  /**
   * Does no lookups or checks; it relies on bind, its only caller, for the non-null values the
   * annotations promise.
   */
  private FragmentForgetPasswordBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button buttonGetOTP, @NonNull Button buttonResetPassword,
      @NonNull Button buttonVerifyOTP, @NonNull TextInputEditText editTextConfirmPassword,
      @NonNull TextInputEditText editTextEnteredOTP, @NonNull TextInputEditText editTextMobile,
      @NonNull TextInputEditText editTextOTP, @NonNull TextInputEditText editTextPassword,
      @NonNull IncludeLoadingLayoutBinding includeViewProgress, @NonNull CoordinatorLayout main,
      @NonNull TextInputLayout textInputLayoutConfirmPassword,
      @NonNull TextInputLayout textInputLayoutEnteredOTP,
      @NonNull TextInputLayout textInputLayoutMobile,
      @NonNull TextInputLayout textInputLayoutNewPassword,
      @NonNull TextInputLayout textInputLayoutOTP, @NonNull TextView textViewHeading,
      @NonNull TextView textViewHeadingMessage, @NonNull TextView textViewRegisteredNumber1,
      @NonNull TextView textViewRegisteredNumber2, @NonNull LinearLayout viewChangePassword,
      @NonNull LinearLayout viewGetOtp, @NonNull LinearLayout viewVerifyOTP) {
    this.rootView = rootView;
    this.buttonGetOTP = buttonGetOTP;
    this.buttonResetPassword = buttonResetPassword;
    this.buttonVerifyOTP = buttonVerifyOTP;
    this.editTextConfirmPassword = editTextConfirmPassword;
    this.editTextEnteredOTP = editTextEnteredOTP;
    this.editTextMobile = editTextMobile;
    this.editTextOTP = editTextOTP;
    this.editTextPassword = editTextPassword;
    this.includeViewProgress = includeViewProgress;
    this.main = main;
    this.textInputLayoutConfirmPassword = textInputLayoutConfirmPassword;
    this.textInputLayoutEnteredOTP = textInputLayoutEnteredOTP;
    this.textInputLayoutMobile = textInputLayoutMobile;
    this.textInputLayoutNewPassword = textInputLayoutNewPassword;
    this.textInputLayoutOTP = textInputLayoutOTP;
    this.textViewHeading = textViewHeading;
    this.textViewHeadingMessage = textViewHeadingMessage;
    this.textViewRegisteredNumber1 = textViewRegisteredNumber1;
    this.textViewRegisteredNumber2 = textViewRegisteredNumber2;
    this.viewChangePassword = viewChangePassword;
    this.viewGetOtp = viewGetOtp;
    this.viewVerifyOTP = viewVerifyOTP;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the caller to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, because a true flag would make inflate
    // return the parent; the manual addView keeps root as the layout's own top view for bind.
    View root = inflater.inflate(R.layout.fragment_forget_password, parent, false);
    // Requires a non-null parent when true; with null, the addView call fails with
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgetPasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks run in the fields' declaration order, except main; the first null ends the block, so
    // a layout lacking both buttonGetOTP and viewVerifyOTP reports only buttonGetOTP.
    missingId: {
      // id is assigned before every lookup so that, after a break, it still holds the id that
      // failed.
      id = R.id.buttonGetOTP;
      Button buttonGetOTP = ViewBindings.findChildViewById(rootView, id);
      if (buttonGetOTP == null) {
        break missingId;
      }

      id = R.id.buttonResetPassword;
      Button buttonResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (buttonResetPassword == null) {
        break missingId;
      }

      id = R.id.buttonVerifyOTP;
      Button buttonVerifyOTP = ViewBindings.findChildViewById(rootView, id);
      if (buttonVerifyOTP == null) {
        break missingId;
      }

      id = R.id.editTextConfirmPassword;
      TextInputEditText editTextConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextConfirmPassword == null) {
        break missingId;
      }

      id = R.id.editTextEnteredOTP;
      TextInputEditText editTextEnteredOTP = ViewBindings.findChildViewById(rootView, id);
      if (editTextEnteredOTP == null) {
        break missingId;
      }

      id = R.id.editTextMobile;
      TextInputEditText editTextMobile = ViewBindings.findChildViewById(rootView, id);
      if (editTextMobile == null) {
        break missingId;
      }

      id = R.id.editTextOTP;
      TextInputEditText editTextOTP = ViewBindings.findChildViewById(rootView, id);
      if (editTextOTP == null) {
        break missingId;
      }

      id = R.id.editTextPassword;
      TextInputEditText editTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextPassword == null) {
        break missingId;
      }

      // The include is first found as a plain View and only then wrapped; a missing include
      // reports includeViewProgress like any other view.
      id = R.id.includeViewProgress;
      View includeViewProgress = ViewBindings.findChildViewById(rootView, id);
      if (includeViewProgress == null) {
        break missingId;
      }
      // This nested bind runs before the text input layouts, text views and containers are looked
      // up.
      IncludeLoadingLayoutBinding binding_includeViewProgress = IncludeLoadingLayoutBinding.bind(includeViewProgress);

      // Assumes the layout's top element is a CoordinatorLayout; another root type throws
      // ClassCastException here instead of the missing-view message, and getRoot relies on the
      // same cast.
      CoordinatorLayout main = (CoordinatorLayout) rootView;

      id = R.id.textInputLayoutConfirmPassword;
      TextInputLayout textInputLayoutConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutConfirmPassword == null) {
        break missingId;
      }

      id = R.id.textInputLayoutEnteredOTP;
      TextInputLayout textInputLayoutEnteredOTP = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutEnteredOTP == null) {
        break missingId;
      }

      id = R.id.textInputLayoutMobile;
      TextInputLayout textInputLayoutMobile = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutMobile == null) {
        break missingId;
      }

      id = R.id.textInputLayoutNewPassword;
      TextInputLayout textInputLayoutNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutNewPassword == null) {
        break missingId;
      }

      id = R.id.textInputLayoutOTP;
      TextInputLayout textInputLayoutOTP = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutOTP == null) {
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

      id = R.id.textViewRegisteredNumber1;
      TextView textViewRegisteredNumber1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewRegisteredNumber1 == null) {
        break missingId;
      }

      id = R.id.textViewRegisteredNumber2;
      TextView textViewRegisteredNumber2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewRegisteredNumber2 == null) {
        break missingId;
      }

      id = R.id.viewChangePassword;
      LinearLayout viewChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (viewChangePassword == null) {
        break missingId;
      }

      id = R.id.viewGetOtp;
      LinearLayout viewGetOtp = ViewBindings.findChildViewById(rootView, id);
      if (viewGetOtp == null) {
        break missingId;
      }

      // Last lookup; reaching the return means all 21 children were found.
      id = R.id.viewVerifyOTP;
      LinearLayout viewVerifyOTP = ViewBindings.findChildViewById(rootView, id);
      if (viewVerifyOTP == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list; several neighbours share a
      // type, so a swap among TextInputEditText or TextInputLayout arguments would compile and
      // bind the wrong views.
      return new FragmentForgetPasswordBinding((CoordinatorLayout) rootView, buttonGetOTP,
          buttonResetPassword, buttonVerifyOTP, editTextConfirmPassword, editTextEnteredOTP,
          editTextMobile, editTextOTP, editTextPassword, binding_includeViewProgress, main,
          textInputLayoutConfirmPassword, textInputLayoutEnteredOTP, textInputLayoutMobile,
          textInputLayoutNewPassword, textInputLayoutOTP, textViewHeading, textViewHeadingMessage,
          textViewRegisteredNumber1, textViewRegisteredNumber2, viewChangePassword, viewGetOtp,
          viewVerifyOTP);
    }
    // Runs only after a break; getResourceName turns the numeric id into its full resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
