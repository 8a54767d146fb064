/*
 * Binds the views of the fragment_register layout to typed, non-null fields. Either inflate
 * overload inflates R.layout.fragment_register and passes the root view to bind. bind looks up
 * each required view by id under that root and gives them all to the private constructor. It stops
 * at the first id it cannot find and throws a NullPointerException naming that id, so a binding
 * that is returned has every field set. The root must be a CoordinatorLayout, and the included
 * progress view is wrapped in its own IncludeLoadingLayoutBinding rather than kept as a plain
 * view.
 */
package in.prilador.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import in.prilador.user.R;

/**
 * Instances come only from inflate or bind, because the constructor is private, and every public
 * field is final. The references stay fixed for the life of the binding even if the view tree
 * changes later.
 */
public final class FragmentRegisterBinding implements ViewBinding {
  /**
   * Holds the inflated root; getRoot returns it. Because bind passes the same cast root here and
   * to container, both fields refer to one object.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button buttonRegister;

  /**
   * Not a child view: bind fills this field by casting the root itself, so it is the same
   * CoordinatorLayout that getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final TextInputEditText editTextAadhar;

  @NonNull
  public final TextInputEditText editTextAddress;

  @NonNull
  public final TextInputEditText editTextBlock;

  @NonNull
  public final TextInputEditText editTextConfirmPassword;

  @NonNull
  public final TextInputEditText editTextDistrict;

  @NonNull
  public final TextInputEditText editTextEmail;

  @NonNull
  public final TextInputEditText editTextGramPanchayat;

  @NonNull
  public final TextInputEditText editTextHabitation;

  @NonNull
  public final TextInputEditText editTextLandline;

  @NonNull
  public final TextInputEditText editTextMobile;

  @NonNull
  public final TextInputEditText editTextName;

  @NonNull
  public final TextInputEditText editTextPassword;

  @NonNull
  public final TextInputEditText editTextPincode;

  @NonNull
  public final TextInputEditText editTextVillage;

  /**
   * A nested binding rather than a View, so the views of the included loading layout are reached
   * through this object's own fields.
   */
  @NonNull
  public final IncludeLoadingLayoutBinding includeViewProgress;

  @NonNull
  public final TextInputLayout textInputLayoutAadhar;

  @NonNull
  public final TextInputLayout textInputLayoutAddress;

  @NonNull
  public final TextInputLayout textInputLayoutBlock;

  @NonNull
  public final TextInputLayout textInputLayoutConfirmPassword;

  @NonNull
  public final TextInputLayout textInputLayoutDistrict;

  @NonNull
  public final TextInputLayout textInputLayoutEmail;

  @NonNull
  public final TextInputLayout textInputLayoutGramPanchayat;

  @NonNull
  public final TextInputLayout textInputLayoutHabitation;

  @NonNull
  public final TextInputLayout textInputLayoutLandline;

  @NonNull
  public final TextInputLayout textInputLayoutMobile;

  @NonNull
  public final TextInputLayout textInputLayoutName;

  @NonNull
  public final TextInputLayout textInputLayoutPassword;

  @NonNull
  public final TextInputLayout textInputLayoutPincode;

  @NonNull
  public final TextInputLayout textInputLayoutVillage;

  private FragmentRegisterBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button buttonRegister, @NonNull CoordinatorLayout container,
      @NonNull TextInputEditText editTextAadhar, @NonNull TextInputEditText editTextAddress,
      @NonNull TextInputEditText editTextBlock, @NonNull TextInputEditText editTextConfirmPassword,
      @NonNull TextInputEditText editTextDistrict, @NonNull TextInputEditText editTextEmail,
      @NonNull TextInputEditText editTextGramPanchayat,
      @NonNull TextInputEditText editTextHabitation, @NonNull TextInputEditText editTextLandline,
      @NonNull TextInputEditText editTextMobile, @NonNull TextInputEditText editTextName,
      @NonNull TextInputEditText editTextPassword, @NonNull TextInputEditText editTextPincode,
      @NonNull TextInputEditText editTextVillage,
      @NonNull IncludeLoadingLayoutBinding includeViewProgress,
      @NonNull TextInputLayout textInputLayoutAadhar,
      @NonNull TextInputLayout textInputLayoutAddress,
      @NonNull TextInputLayout textInputLayoutBlock,
      @NonNull TextInputLayout textInputLayoutConfirmPassword,
      @NonNull TextInputLayout textInputLayoutDistrict, @NonNull TextInputLayout textInputLayoutEmail,
      @NonNull TextInputLayout textInputLayoutGramPanchayat,
      @NonNull TextInputLayout textInputLayoutHabitation,
      @NonNull TextInputLayout textInputLayoutLandline,
      @NonNull TextInputLayout textInputLayoutMobile, @NonNull TextInputLayout textInputLayoutName,
      @NonNull TextInputLayout textInputLayoutPassword,
      @NonNull TextInputLayout textInputLayoutPincode,
      @NonNull TextInputLayout textInputLayoutVillage) {
    this.rootView = rootView;
    this.buttonRegister = buttonRegister;
    this.container = container;
    this.editTextAadhar = editTextAadhar;
    this.editTextAddress = editTextAddress;
    this.editTextBlock = editTextBlock;
    this.editTextConfirmPassword = editTextConfirmPassword;
    this.editTextDistrict = editTextDistrict;
    this.editTextEmail = editTextEmail;
    this.editTextGramPanchayat = editTextGramPanchayat;
    this.editTextHabitation = editTextHabitation;
    this.editTextLandline = editTextLandline;
    this.editTextMobile = editTextMobile;
    this.editTextName = editTextName;
    this.editTextPassword = editTextPassword;
    this.editTextPincode = editTextPincode;
    this.editTextVillage = editTextVillage;
    this.includeViewProgress = includeViewProgress;
    this.textInputLayoutAadhar = textInputLayoutAadhar;
    this.textInputLayoutAddress = textInputLayoutAddress;
    this.textInputLayoutBlock = textInputLayoutBlock;
    this.textInputLayoutConfirmPassword = textInputLayoutConfirmPassword;
    this.textInputLayoutDistrict = textInputLayoutDistrict;
    this.textInputLayoutEmail = textInputLayoutEmail;
    this.textInputLayoutGramPanchayat = textInputLayoutGramPanchayat;
    this.textInputLayoutHabitation = textInputLayoutHabitation;
    this.textInputLayoutLandline = textInputLayoutLandline;
    this.textInputLayoutMobile = textInputLayoutMobile;
    this.textInputLayoutName = textInputLayoutName;
    this.textInputLayoutPassword = textInputLayoutPassword;
    this.textInputLayoutPincode = textInputLayoutPincode;
    this.textInputLayoutVillage = textInputLayoutVillage;
  }

  /**
   * Narrows ViewBinding's View return type to CoordinatorLayout, so callers get the layout type
   * without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot set to false lets the inflater build layout params suited
    // to parent without attaching the view; attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after inflation and after any attach, so a layout that lacks a required view
    // fails here with the NullPointerException from bind.
    return bind(root);
  }

  /**
   * Also usable on its own for a view tree that was inflated elsewhere, for example by a
   * fragment's own inflation. It returns a full binding or throws; it never returns null.
   */
  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // The labeled block lets any failed lookup jump straight past the return to the error code
    // below. Leaving the block is possible only through a break, so the lines after it run only
    // when a view is missing.
    missingId: {
      // Lookups run in alphabetical order of field name. Example: if both editTextEmail and
      // textInputLayoutVillage are absent, id is R.id.editTextEmail when the break happens, so the
      // message names editTextEmail and the later lookups never run.
      id = R.id.buttonRegister;
      Button buttonRegister = ViewBindings.findChildViewById(rootView, id);
      if (buttonRegister == null) {
        break missingId;
      }

      // The root is cast instead of being searched for. If the root is not a CoordinatorLayout,
      // this line throws ClassCastException rather than the missing-view error.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.editTextAadhar;
      TextInputEditText editTextAadhar = ViewBindings.findChildViewById(rootView, id);
      if (editTextAadhar == null) {
        break missingId;
      }

      id = R.id.editTextAddress;
      TextInputEditText editTextAddress = ViewBindings.findChildViewById(rootView, id);
      if (editTextAddress == null) {
        break missingId;
      }

      id = R.id.editTextBlock;
      TextInputEditText editTextBlock = ViewBindings.findChildViewById(rootView, id);
      if (editTextBlock == null) {
        break missingId;
      }

      id = R.id.editTextConfirmPassword;
      TextInputEditText editTextConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextConfirmPassword == null) {
        break missingId;
      }

      id = R.id.editTextDistrict;
      TextInputEditText editTextDistrict = ViewBindings.findChildViewById(rootView, id);
      if (editTextDistrict == null) {
        break missingId;
      }

      id = R.id.editTextEmail;
      TextInputEditText editTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.editTextGramPanchayat;
      TextInputEditText editTextGramPanchayat = ViewBindings.findChildViewById(rootView, id);
      if (editTextGramPanchayat == null) {
        break missingId;
      }

      id = R.id.editTextHabitation;
      TextInputEditText editTextHabitation = ViewBindings.findChildViewById(rootView, id);
      if (editTextHabitation == null) {
        break missingId;
      }

      id = R.id.editTextLandline;
      TextInputEditText editTextLandline = ViewBindings.findChildViewById(rootView, id);
      if (editTextLandline == null) {
        break missingId;
      }

      id = R.id.editTextMobile;
      TextInputEditText editTextMobile = ViewBindings.findChildViewById(rootView, id);
      if (editTextMobile == null) {
        break missingId;
      }

      id = R.id.editTextName;
      TextInputEditText editTextName = ViewBindings.findChildViewById(rootView, id);
      if (editTextName == null) {
        break missingId;
      }

      id = R.id.editTextPassword;
      TextInputEditText editTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextPassword == null) {
        break missingId;
      }

      id = R.id.editTextPincode;
      TextInputEditText editTextPincode = ViewBindings.findChildViewById(rootView, id);
      if (editTextPincode == null) {
        break missingId;
      }

      id = R.id.editTextVillage;
      TextInputEditText editTextVillage = ViewBindings.findChildViewById(rootView, id);
      if (editTextVillage == null) {
        break missingId;
      }

      id = R.id.includeViewProgress;
      // Looked up as a plain View because its concrete type is left to
      // IncludeLoadingLayoutBinding, which binds the views inside it.
      View includeViewProgress = ViewBindings.findChildViewById(rootView, id);
      if (includeViewProgress == null) {
        break missingId;
      }
      // The child views of the included layout are looked up inside this call, so a view missing
      // from that layout fails there, not in the chain of checks here.
      IncludeLoadingLayoutBinding binding_includeViewProgress = IncludeLoadingLayoutBinding.bind(includeViewProgress);

      id = R.id.textInputLayoutAadhar;
      TextInputLayout textInputLayoutAadhar = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutAadhar == null) {
        break missingId;
      }

      id = R.id.textInputLayoutAddress;
      TextInputLayout textInputLayoutAddress = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutAddress == null) {
        break missingId;
      }

      id = R.id.textInputLayoutBlock;
      TextInputLayout textInputLayoutBlock = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutBlock == null) {
        break missingId;
      }

      id = R.id.textInputLayoutConfirmPassword;
      TextInputLayout textInputLayoutConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutConfirmPassword == null) {
        break missingId;
      }

      id = R.id.textInputLayoutDistrict;
      TextInputLayout textInputLayoutDistrict = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutDistrict == null) {
        break missingId;
      }

      id = R.id.textInputLayoutEmail;
      TextInputLayout textInputLayoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutEmail == null) {
        break missingId;
      }

      id = R.id.textInputLayoutGramPanchayat;
      TextInputLayout textInputLayoutGramPanchayat = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutGramPanchayat == null) {
        break missingId;
      }

      id = R.id.textInputLayoutHabitation;
      TextInputLayout textInputLayoutHabitation = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutHabitation == null) {
        break missingId;
      }

      id = R.id.textInputLayoutLandline;
      TextInputLayout textInputLayoutLandline = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutLandline == null) {
        break missingId;
      }

      id = R.id.textInputLayoutMobile;
      TextInputLayout textInputLayoutMobile = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutMobile == null) {
        break missingId;
      }

      id = R.id.textInputLayoutName;
      TextInputLayout textInputLayoutName = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutName == null) {
        break missingId;
      }

      id = R.id.textInputLayoutPassword;
      TextInputLayout textInputLayoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutPassword == null) {
        break missingId;
      }

      id = R.id.textInputLayoutPincode;
      TextInputLayout textInputLayoutPincode = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutPincode == null) {
        break missingId;
      }

      id = R.id.textInputLayoutVillage;
      TextInputLayout textInputLayoutVillage = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutVillage == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument; since container came from the same cast,
      // rootView and container end up as one object.
      return new FragmentRegisterBinding((CoordinatorLayout) rootView, buttonRegister, container,
          editTextAadhar, editTextAddress, editTextBlock, editTextConfirmPassword, editTextDistrict,
          editTextEmail, editTextGramPanchayat, editTextHabitation, editTextLandline, editTextMobile,
          editTextName, editTextPassword, editTextPincode, editTextVillage,
          binding_includeViewProgress, textInputLayoutAadhar, textInputLayoutAddress,
          textInputLayoutBlock, textInputLayoutConfirmPassword, textInputLayoutDistrict,
          textInputLayoutEmail, textInputLayoutGramPanchayat, textInputLayoutHabitation,
          textInputLayoutLandline, textInputLayoutMobile, textInputLayoutName, textInputLayoutPassword,
          textInputLayoutPincode, textInputLayoutVillage);
    }
    // getResourceName gives the full name of the missing view, for example
    // "in.prilador.user:id/editTextVillage", so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing at bind time means code using the binding never meets a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
