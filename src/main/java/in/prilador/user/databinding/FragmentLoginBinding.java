/*
 * Gives typed access to twenty-two views of the fragment_login layout under a LinearLayout root.
 * These include the credential fields and their TextInputLayouts, the language chips, the login
 * and register buttons, a progress indicator, and the header and footer texts. Callers obtain an
 * instance through one of the inflate overloads or through bind on an existing view. bind looks up
 * every field by id and builds the binding only when all of them exist, so every public field is
 * non-null once an instance exists.
 */
package in.prilador.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import in.prilador.user.R;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A Barrier places other ConstraintLayout children and draws nothing itself, yet it is required
   * like any visible view: if its id is absent, bind fails.
   */
  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final Button buttonLogin;

  @NonNull
  public final Button buttonRegister;

  @NonNull
  public final CheckBox checkBoxRemember;

  @NonNull
  public final Chip chipEnglish;

  @NonNull
  public final Chip chipMarathi;

  /**
   * The edit fields and their TextInputLayouts are separate lookups, so the layout must give both
   * the field and its wrapper their own ids.
   */
  @NonNull
  public final TextInputEditText editTextPassword;

  @NonNull
  public final TextInputEditText editTextUsername;

  @NonNull
  public final ImageView imageViewJJM;

  @NonNull
  public final ImageView imageViewSaarLogo;

  @NonNull
  public final ConstraintLayout layoutButtonBar;

  @NonNull
  public final ConstraintLayout layoutHeader;

  /**
   * This is a Material LinearProgressIndicator, not a framework ProgressBar, so it exposes the
   * Material indicator API despite the field name.
   */
  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final TextInputLayout textInputLayoutPassword;

  @NonNull
  public final TextInputLayout textInputLayoutUsername;

  @NonNull
  public final TextView textLogoHeading;

  @NonNull
  public final TextView textLogoSubHeading;

  @NonNull
  public final TextView textViewDesignBy;

  @NonNull
  public final TextView textViewForgetPassword;

  @NonNull
  public final TextView textViewVersionName;

  @NonNull
  public final TextView textWelcomeHeading;

  @NonNull
  public final TextView textWelcomeSubHeading;

  /**
   * The constructor is private, so instances come only from bind. Every argument it receives has
   * already passed a null check there.
   */
  private FragmentLoginBinding(@NonNull LinearLayout rootView, @NonNull Barrier barrier1,
      @NonNull Button buttonLogin, @NonNull Button buttonRegister,
      @NonNull CheckBox checkBoxRemember, @NonNull Chip chipEnglish, @NonNull Chip chipMarathi,
      @NonNull TextInputEditText editTextPassword, @NonNull TextInputEditText editTextUsername,
      @NonNull ImageView imageViewJJM, @NonNull ImageView imageViewSaarLogo,
      @NonNull ConstraintLayout layoutButtonBar, @NonNull ConstraintLayout layoutHeader,
      @NonNull LinearProgressIndicator progressBar,
      @NonNull TextInputLayout textInputLayoutPassword,
      @NonNull TextInputLayout textInputLayoutUsername, @NonNull TextView textLogoHeading,
      @NonNull TextView textLogoSubHeading, @NonNull TextView textViewDesignBy,
      @NonNull TextView textViewForgetPassword, @NonNull TextView textViewVersionName,
      @NonNull TextView textWelcomeHeading, @NonNull TextView textWelcomeSubHeading) {
    this.rootView = rootView;
    this.barrier1 = barrier1;
    this.buttonLogin = buttonLogin;
    this.buttonRegister = buttonRegister;
    this.checkBoxRemember = checkBoxRemember;
    this.chipEnglish = chipEnglish;
    this.chipMarathi = chipMarathi;
    this.editTextPassword = editTextPassword;
    this.editTextUsername = editTextUsername;
    this.imageViewJJM = imageViewJJM;
    this.imageViewSaarLogo = imageViewSaarLogo;
    this.layoutButtonBar = layoutButtonBar;
    this.layoutHeader = layoutHeader;
    this.progressBar = progressBar;
    this.textInputLayoutPassword = textInputLayoutPassword;
    this.textInputLayoutUsername = textInputLayoutUsername;
    this.textLogoHeading = textLogoHeading;
    this.textLogoSubHeading = textLogoSubHeading;
    this.textViewDesignBy = textViewDesignBy;
    this.textViewForgetPassword = textViewForgetPassword;
    this.textViewVersionName = textViewVersionName;
    this.textWelcomeHeading = textWelcomeHeading;
    this.textWelcomeSubHeading = textWelcomeSubHeading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches to the parent at this step; a non-null parent only provides layout
    // params for the root. Attaching happens separately below, so bind always receives the
    // inflated root itself.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    // Requesting attachment with a null parent calls addView on null, so a parent is required
    // whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from any lookup jumps to the code after this block, where id names the view that was
    // not found. The constructor call is reached only when no break occurred.
    missingId: {
      // Lookups follow alphabetical order of field names, and the first failure wins. For example,
      // if both buttonLogin and progressBar are absent, the break happens at buttonLogin and only
      // that id appears in the message.
      id = R.id.barrier1;
      Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.buttonLogin;
      Button buttonLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogin == null) {
        break missingId;
      }

      id = R.id.buttonRegister;
      Button buttonRegister = ViewBindings.findChildViewById(rootView, id);
      if (buttonRegister == null) {
        break missingId;
      }

      id = R.id.checkBoxRemember;
      CheckBox checkBoxRemember = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxRemember == null) {
        break missingId;
      }

      id = R.id.chipEnglish;
      Chip chipEnglish = ViewBindings.findChildViewById(rootView, id);
      if (chipEnglish == null) {
        break missingId;
      }

      id = R.id.chipMarathi;
      Chip chipMarathi = ViewBindings.findChildViewById(rootView, id);
      if (chipMarathi == null) {
        break missingId;
      }

      id = R.id.editTextPassword;
      TextInputEditText editTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextPassword == null) {
        break missingId;
      }

      id = R.id.editTextUsername;
      TextInputEditText editTextUsername = ViewBindings.findChildViewById(rootView, id);
      if (editTextUsername == null) {
        break missingId;
      }

      id = R.id.imageViewJJM;
      ImageView imageViewJJM = ViewBindings.findChildViewById(rootView, id);
      if (imageViewJJM == null) {
        break missingId;
      }

      id = R.id.imageViewSaarLogo;
      ImageView imageViewSaarLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSaarLogo == null) {
        break missingId;
      }

      id = R.id.layoutButtonBar;
      ConstraintLayout layoutButtonBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtonBar == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textInputLayoutPassword;
      TextInputLayout textInputLayoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutPassword == null) {
        break missingId;
      }

      id = R.id.textInputLayoutUsername;
      TextInputLayout textInputLayoutUsername = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutUsername == null) {
        break missingId;
      }

      // This id is snake_case while its field is camelCase. The error message uses the resource
      // name, so a missing heading is reported as text_logo_heading. The same mapping applies to
      // the other three snake_case ids below.
      id = R.id.text_logo_heading;
      TextView textLogoHeading = ViewBindings.findChildViewById(rootView, id);
      if (textLogoHeading == null) {
        break missingId;
      }

      id = R.id.text_logo_sub_heading;
      TextView textLogoSubHeading = ViewBindings.findChildViewById(rootView, id);
      if (textLogoSubHeading == null) {
        break missingId;
      }

      id = R.id.textViewDesignBy;
      TextView textViewDesignBy = ViewBindings.findChildViewById(rootView, id);
      if (textViewDesignBy == null) {
        break missingId;
      }

      id = R.id.textViewForgetPassword;
      TextView textViewForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (textViewForgetPassword == null) {
        break missingId;
      }

      id = R.id.textViewVersionName;
      TextView textViewVersionName = ViewBindings.findChildViewById(rootView, id);
      if (textViewVersionName == null) {
        break missingId;
      }

      id = R.id.text_welcome_heading;
      TextView textWelcomeHeading = ViewBindings.findChildViewById(rootView, id);
      if (textWelcomeHeading == null) {
        break missingId;
      }

      id = R.id.text_welcome_sub_heading;
      TextView textWelcomeSubHeading = ViewBindings.findChildViewById(rootView, id);
      if (textWelcomeSubHeading == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root is any other type fails here with
      // a ClassCastException after all lookups have passed.
      return new FragmentLoginBinding((LinearLayout) rootView, barrier1, buttonLogin, buttonRegister,
          checkBoxRemember, chipEnglish, chipMarathi, editTextPassword, editTextUsername,
          imageViewJJM, imageViewSaarLogo, layoutButtonBar, layoutHeader, progressBar,
          textInputLayoutPassword, textInputLayoutUsername, textLogoHeading, textLogoSubHeading,
          textViewDesignBy, textViewForgetPassword, textViewVersionName, textWelcomeHeading,
          textWelcomeSubHeading);
    }
    // This point is reached only through a break. The integer id is resolved through the root
    // view's Resources to a readable name of the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is signalled by throwing rather than returning null, so bind and both inflate
    // overloads either return a fully populated binding or throw.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
