/*
 * Binds the profile form layout to typed view references so callers avoid repeated lookups. Both
 * inflate overloads inflate the layout and hand its root to bind. bind resolves each required
 * child by id in a fixed order and stops at the first one it cannot find, throwing an exception
 * that names that id. Every field is final and set only by the private constructor, so a complete
 * instance comes only from bind. The included loading view is exposed as its own nested binding.
 */
package in.prilador.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import in.prilador.user.R;

/**
 * Holds one reference per resolved view. Instances are immutable after construction, so a new
 * layout inflation needs a new binding from inflate or bind.
 */
public final class FragmentProfileBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout. getRoot returns it, and it is the same
   * object as main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final TextInputEditText editTextAadhar;

  @NonNull
  public final TextInputEditText editTextAddress;

  @NonNull
  public final TextInputEditText editTextBlock;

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
  public final TextInputEditText editTextPincode;

  @NonNull
  public final TextInputEditText editTextVillage;

  @NonNull
  public final CircleImageView imageViewEditProfilePhoto;

  @NonNull
  public final CircleImageView imageViewProfilePhoto;

  /**
   * Built by IncludeLoadingLayoutBinding.bind on the view found under R.id.includeViewProgress, so
   * the included layout's children are reached through this nested binding, not through fields
   * here.
   */
  @NonNull
  public final IncludeLoadingLayoutBinding includeViewProgress;

  /**
   * Not looked up by id. bind casts rootView itself, so this always refers to the same object as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final TextInputLayout textInputLayoutAadhar;

  @NonNull
  public final TextInputLayout textInputLayoutAddress;

  @NonNull
  public final TextInputLayout textInputLayoutBlock;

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
  public final TextInputLayout textInputLayoutPincode;

  @NonNull
  public final TextInputLayout textInputLayoutVillage;

  @NonNull
  public final TextView textviewHeading;

  /**
   * Private, so bind is the only caller. No null checks are made here, because bind returns before
   * this call whenever any lookup fails.
   */
  private FragmentProfileBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonSave,
      @NonNull TextInputEditText editTextAadhar, @NonNull TextInputEditText editTextAddress,
      @NonNull TextInputEditText editTextBlock, @NonNull TextInputEditText editTextDistrict,
      @NonNull TextInputEditText editTextEmail, @NonNull TextInputEditText editTextGramPanchayat,
      @NonNull TextInputEditText editTextHabitation, @NonNull TextInputEditText editTextLandline,
      @NonNull TextInputEditText editTextMobile, @NonNull TextInputEditText editTextName,
      @NonNull TextInputEditText editTextPincode, @NonNull TextInputEditText editTextVillage,
      @NonNull CircleImageView imageViewEditProfilePhoto,
      @NonNull CircleImageView imageViewProfilePhoto,
      @NonNull IncludeLoadingLayoutBinding includeViewProgress, @NonNull ConstraintLayout main,
      @NonNull LinearProgressIndicator progressBar, @NonNull TextInputLayout textInputLayoutAadhar,
      @NonNull TextInputLayout textInputLayoutAddress, @NonNull TextInputLayout textInputLayoutBlock,
      @NonNull TextInputLayout textInputLayoutDistrict,
      @NonNull TextInputLayout textInputLayoutEmail,
      @NonNull TextInputLayout textInputLayoutGramPanchayat,
      @NonNull TextInputLayout textInputLayoutHabitation,
      @NonNull TextInputLayout textInputLayoutLandline,
      @NonNull TextInputLayout textInputLayoutMobile, @NonNull TextInputLayout textInputLayoutName,
      @NonNull TextInputLayout textInputLayoutPincode,
      @NonNull TextInputLayout textInputLayoutVillage, @NonNull TextView textviewHeading) {
    this.rootView = rootView;
    this.buttonSave = buttonSave;
    this.editTextAadhar = editTextAadhar;
    this.editTextAddress = editTextAddress;
    this.editTextBlock = editTextBlock;
    this.editTextDistrict = editTextDistrict;
    this.editTextEmail = editTextEmail;
    this.editTextGramPanchayat = editTextGramPanchayat;
    this.editTextHabitation = editTextHabitation;
    this.editTextLandline = editTextLandline;
    this.editTextMobile = editTextMobile;
    this.editTextName = editTextName;
    this.editTextPincode = editTextPincode;
    this.editTextVillage = editTextVillage;
    this.imageViewEditProfilePhoto = imageViewEditProfilePhoto;
    this.imageViewProfilePhoto = imageViewProfilePhoto;
    this.includeViewProgress = includeViewProgress;
    this.main = main;
    this.progressBar = progressBar;
    this.textInputLayoutAadhar = textInputLayoutAadhar;
    this.textInputLayoutAddress = textInputLayoutAddress;
    this.textInputLayoutBlock = textInputLayoutBlock;
    this.textInputLayoutDistrict = textInputLayoutDistrict;
    this.textInputLayoutEmail = textInputLayoutEmail;
    this.textInputLayoutGramPanchayat = textInputLayoutGramPanchayat;
    this.textInputLayoutHabitation = textInputLayoutHabitation;
    this.textInputLayoutLandline = textInputLayoutLandline;
    this.textInputLayoutMobile = textInputLayoutMobile;
    this.textInputLayoutName = textInputLayoutName;
    this.textInputLayoutPincode = textInputLayoutPincode;
    this.textInputLayoutVillage = textInputLayoutVillage;
    this.textviewHeading = textviewHeading;
  }

  /**
   * Returns the layout root, which is the same object as main. Fragments typically hand this back
   * as their content view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false. The root is then inflated without a parent, so any layout_
   * attributes on it are not turned into layout params until something adds it to a container.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, supplies layout params for the inflated root. attachToParent decides
   * whether the root is also added to it.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when the caller asked to attach. Inflating
    // with attach true would return the parent rather than the layout root, and bind needs the
    // root.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    // The root is added by hand instead. If attachToParent is true and parent is null, addView
    // fails with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the layout's own root whether or not it was attached, so lookups start from
    // the right view either way.
    return bind(root);
  }

  /**
   * Works on any view hierarchy with the expected ids, not only one from inflate. A caller can
   * bind a view inflated elsewhere, as long as its root is a ConstraintLayout.
   */
  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed and the error message can name it.
    int id;
    // Each lookup sets id, searches beneath rootView, and breaks out on null. The first missing
    // view ends the search, and later ids are never checked. For example, if buttonSave is found
    // but editTextAadhar is not, control leaves the block with id equal to R.id.editTextAadhar.
    missingId: {
      id = R.id.buttonSave;
      Button buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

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

      id = R.id.imageViewEditProfilePhoto;
      CircleImageView imageViewEditProfilePhoto = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEditProfilePhoto == null) {
        break missingId;
      }

      id = R.id.imageViewProfilePhoto;
      CircleImageView imageViewProfilePhoto = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProfilePhoto == null) {
        break missingId;
      }

      id = R.id.includeViewProgress;
      // Looked up as a plain View because only its id is checked here. The nested binding below
      // turns it into typed references.
      View includeViewProgress = ViewBindings.findChildViewById(rootView, id);
      if (includeViewProgress == null) {
        break missingId;
      }
      // Runs only after the include itself was found. Any lookup inside the included layout is
      // done by that binding's own bind.
      IncludeLoadingLayoutBinding binding_includeViewProgress = IncludeLoadingLayoutBinding.bind(includeViewProgress);

      // No id lookup and no break: the root itself is taken. If rootView is not a
      // ConstraintLayout, this cast throws ClassCastException instead of the missing-view error.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.progressBar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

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

      id = R.id.textviewHeading;
      TextView textviewHeading = ViewBindings.findChildViewById(rootView, id);
      if (textviewHeading == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. Arguments must stay in the constructor's
      // parameter order. Twelve are TextInputEditText and twelve are TextInputLayout, so swapping
      // two of the same type would still compile and silently wire fields to the wrong views.
      return new FragmentProfileBinding((ConstraintLayout) rootView, buttonSave, editTextAadhar,
          editTextAddress, editTextBlock, editTextDistrict, editTextEmail, editTextGramPanchayat,
          editTextHabitation, editTextLandline, editTextMobile, editTextName, editTextPincode,
          editTextVillage, imageViewEditProfilePhoto, imageViewProfilePhoto,
          binding_includeViewProgress, main, progressBar, textInputLayoutAadhar,
          textInputLayoutAddress, textInputLayoutBlock, textInputLayoutDistrict,
          textInputLayoutEmail, textInputLayoutGramPanchayat, textInputLayoutHabitation,
          textInputLayoutLandline, textInputLayoutMobile, textInputLayoutName,
          textInputLayoutPincode, textInputLayoutVillage, textviewHeading);
    }
    // Reached only through a break. id holds the failed lookup, and getResourceName converts it
    // into the resource's full name (package, type and entry), which is more useful in a crash
    // report than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the missing view as an unchecked NullPointerException, so callers of inflate or bind
    // need no throws clause, and a layout without the required ids fails as soon as it is bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
