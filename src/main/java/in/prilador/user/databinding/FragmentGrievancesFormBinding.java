/*
 * Holds typed references to the views of the fragment_grievances_form layout, so callers reach
 * each widget through a field instead of repeated lookups. A caller either inflates the layout
 * through one of the inflate overloads, both of which end in bind, or hands an existing root view
 * straight to bind. bind looks up every required child ID in a fixed sequence and wraps the
 * included loading layout in its own binding. Only after every lookup succeeds does it pass the
 * views to the private constructor. Once built, the object holds nothing but final references and
 * does no further lookups.
 */
package in.prilador.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import in.prilador.user.R;

/**
 * Implements ViewBinding so getRoot can hand the layout's top-level ConstraintLayout to any code
 * that expects a generic binding. Every field is final and is set exactly once, in the
 * constructor.
 */
public final class FragmentGrievancesFormBinding implements ViewBinding {
  /**
   * This is the view that bind received, cast to ConstraintLayout; getRoot returns it. If the root
   * is any other type, bind throws ClassCastException before an instance exists, so this field is
   * never of the wrong type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonEditArea;

  @NonNull
  public final Button buttonSave;

  /**
   * The buttons, image views and text views ending in 1, 2 and 3 form three parallel sets. This
   * class wires nothing between them, so any pairing between the sets is left entirely to the code
   * that uses these fields.
   */
  @NonNull
  public final Button buttonSelectPhoto1;

  @NonNull
  public final Button buttonSelectPhoto2;

  @NonNull
  public final Button buttonSelectPhoto3;

  @NonNull
  public final Button buttonTakePhoto1;

  @NonNull
  public final Button buttonTakePhoto2;

  @NonNull
  public final Button buttonTakePhoto3;

  /**
   * Some entry fields are plain AppCompatEditText and others are TextInputEditText. Each field's
   * type must match the widget class declared for that ID in the layout, because bind's lookup
   * casts to the declared type.
   */
  @NonNull
  public final AppCompatEditText editTextAadharNumber;

  @NonNull
  public final TextInputEditText editTextAddress;

  @NonNull
  public final TextInputEditText editTextBlock;

  @NonNull
  public final TextInputEditText editTextDistrict;

  @NonNull
  public final AppCompatEditText editTextEmail;

  @NonNull
  public final TextInputEditText editTextGramPanchayat;

  @NonNull
  public final TextInputEditText editTextGrievanceRemark;

  @NonNull
  public final TextInputEditText editTextHabitation;

  @NonNull
  public final AppCompatEditText editTextLandline;

  @NonNull
  public final AppCompatEditText editTextPincode;

  @NonNull
  public final TextInputEditText editTextSubGrievancesType;

  @NonNull
  public final TextInputEditText editTextVillage;

  @NonNull
  public final ImageView imageViewPhoto1;

  @NonNull
  public final ImageView imageViewPhoto2;

  @NonNull
  public final ImageView imageViewPhoto3;

  /**
   * Not a raw View but a nested binding over the included loading layout. It is built by
   * IncludeLoadingLayoutBinding.bind from the view found under includeViewProgress, so whatever
   * that call does with a faulty included layout happens before this binding exists.
   */
  @NonNull
  public final IncludeLoadingLayoutBinding includeViewProgress;

  /**
   * The same object as rootView. bind assigns it from the root cast rather than from an ID lookup,
   * so it needs no null check, and main and getRoot always return one instance.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final LinearProgressIndicator progressBar;

  /**
   * Each text-input layout is held separately from the edit text with the matching name suffix.
   * Callers can therefore work with the wrapper and the text field as two distinct references.
   */
  @NonNull
  public final TextInputLayout textInputLayoutAadharNumber;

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
  public final TextInputLayout textInputLayoutGrievanceRemark;

  @NonNull
  public final TextInputLayout textInputLayoutHabitation;

  @NonNull
  public final TextInputLayout textInputLayoutLandline;

  @NonNull
  public final TextInputLayout textInputLayoutPincode;

  @NonNull
  public final TextInputLayout textInputLayoutSubGrievancesType;

  @NonNull
  public final TextInputLayout textInputLayoutVillage;

  @NonNull
  public final TextView textViewBlock;

  @NonNull
  public final TextView textViewDistrict;

  @NonNull
  public final TextView textViewErrorPhoto1;

  @NonNull
  public final TextView textViewErrorPhoto2;

  @NonNull
  public final TextView textViewErrorPhoto3;

  @NonNull
  public final TextView textViewGramPanchayat;

  @NonNull
  public final TextView textViewHabitation;

  @NonNull
  public final TextView textViewMobile;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewUploadedDocument1;

  @NonNull
  public final TextView textViewUploadedDocument2;

  @NonNull
  public final TextView textViewUploadedDocument3;

  @NonNull
  public final TextView textViewVillage;

  /**
   * Private, so the only path to an instance is bind, which has already confirmed that every
   * argument was found. The constructor just stores each reference, in the same order as the field
   * declarations.
   */
  private FragmentGrievancesFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonEditArea, @NonNull Button buttonSave,
      @NonNull Button buttonSelectPhoto1, @NonNull Button buttonSelectPhoto2,
      @NonNull Button buttonSelectPhoto3, @NonNull Button buttonTakePhoto1,
      @NonNull Button buttonTakePhoto2, @NonNull Button buttonTakePhoto3,
      @NonNull AppCompatEditText editTextAadharNumber, @NonNull TextInputEditText editTextAddress,
      @NonNull TextInputEditText editTextBlock, @NonNull TextInputEditText editTextDistrict,
      @NonNull AppCompatEditText editTextEmail, @NonNull TextInputEditText editTextGramPanchayat,
      @NonNull TextInputEditText editTextGrievanceRemark,
      @NonNull TextInputEditText editTextHabitation, @NonNull AppCompatEditText editTextLandline,
      @NonNull AppCompatEditText editTextPincode,
      @NonNull TextInputEditText editTextSubGrievancesType,
      @NonNull TextInputEditText editTextVillage, @NonNull ImageView imageViewPhoto1,
      @NonNull ImageView imageViewPhoto2, @NonNull ImageView imageViewPhoto3,
      @NonNull IncludeLoadingLayoutBinding includeViewProgress,
      @NonNull ConstraintLayout main, @NonNull LinearProgressIndicator progressBar,
      @NonNull TextInputLayout textInputLayoutAadharNumber,
      @NonNull TextInputLayout textInputLayoutAddress, @NonNull TextInputLayout textInputLayoutBlock,
      @NonNull TextInputLayout textInputLayoutDistrict, @NonNull TextInputLayout textInputLayoutEmail,
      @NonNull TextInputLayout textInputLayoutGramPanchayat,
      @NonNull TextInputLayout textInputLayoutGrievanceRemark,
      @NonNull TextInputLayout textInputLayoutHabitation,
      @NonNull TextInputLayout textInputLayoutLandline,
      @NonNull TextInputLayout textInputLayoutPincode,
      @NonNull TextInputLayout textInputLayoutSubGrievancesType,
      @NonNull TextInputLayout textInputLayoutVillage, @NonNull TextView textViewBlock,
      @NonNull TextView textViewDistrict, @NonNull TextView textViewErrorPhoto1,
      @NonNull TextView textViewErrorPhoto2, @NonNull TextView textViewErrorPhoto3,
      @NonNull TextView textViewGramPanchayat, @NonNull TextView textViewHabitation,
      @NonNull TextView textViewMobile, @NonNull TextView textViewName,
      @NonNull TextView textViewUploadedDocument1, @NonNull TextView textViewUploadedDocument2,
      @NonNull TextView textViewUploadedDocument3, @NonNull TextView textViewVillage) {
    this.rootView = rootView;
    this.buttonEditArea = buttonEditArea;
    this.buttonSave = buttonSave;
    this.buttonSelectPhoto1 = buttonSelectPhoto1;
    this.buttonSelectPhoto2 = buttonSelectPhoto2;
    this.buttonSelectPhoto3 = buttonSelectPhoto3;
    this.buttonTakePhoto1 = buttonTakePhoto1;
    this.buttonTakePhoto2 = buttonTakePhoto2;
    this.buttonTakePhoto3 = buttonTakePhoto3;
    this.editTextAadharNumber = editTextAadharNumber;
    this.editTextAddress = editTextAddress;
    this.editTextBlock = editTextBlock;
    this.editTextDistrict = editTextDistrict;
    this.editTextEmail = editTextEmail;
    this.editTextGramPanchayat = editTextGramPanchayat;
    this.editTextGrievanceRemark = editTextGrievanceRemark;
    this.editTextHabitation = editTextHabitation;
    this.editTextLandline = editTextLandline;
    this.editTextPincode = editTextPincode;
    this.editTextSubGrievancesType = editTextSubGrievancesType;
    this.editTextVillage = editTextVillage;
    this.imageViewPhoto1 = imageViewPhoto1;
    this.imageViewPhoto2 = imageViewPhoto2;
    this.imageViewPhoto3 = imageViewPhoto3;
    this.includeViewProgress = includeViewProgress;
    this.main = main;
    this.progressBar = progressBar;
    this.textInputLayoutAadharNumber = textInputLayoutAadharNumber;
    this.textInputLayoutAddress = textInputLayoutAddress;
    this.textInputLayoutBlock = textInputLayoutBlock;
    this.textInputLayoutDistrict = textInputLayoutDistrict;
    this.textInputLayoutEmail = textInputLayoutEmail;
    this.textInputLayoutGramPanchayat = textInputLayoutGramPanchayat;
    this.textInputLayoutGrievanceRemark = textInputLayoutGrievanceRemark;
    this.textInputLayoutHabitation = textInputLayoutHabitation;
    this.textInputLayoutLandline = textInputLayoutLandline;
    this.textInputLayoutPincode = textInputLayoutPincode;
    this.textInputLayoutSubGrievancesType = textInputLayoutSubGrievancesType;
    this.textInputLayoutVillage = textInputLayoutVillage;
    this.textViewBlock = textViewBlock;
    this.textViewDistrict = textViewDistrict;
    this.textViewErrorPhoto1 = textViewErrorPhoto1;
    this.textViewErrorPhoto2 = textViewErrorPhoto2;
    this.textViewErrorPhoto3 = textViewErrorPhoto3;
    this.textViewGramPanchayat = textViewGramPanchayat;
    this.textViewHabitation = textViewHabitation;
    this.textViewMobile = textViewMobile;
    this.textViewName = textViewName;
    this.textViewUploadedDocument1 = textViewUploadedDocument1;
    this.textViewUploadedDocument2 = textViewUploadedDocument2;
    this.textViewUploadedDocument3 = textViewUploadedDocument3;
    this.textViewVillage = textViewVillage;
  }

  /**
   * Returns the same instance as main. When the binding came from the one-argument inflate, this
   * root has no parent, so the caller must attach it to a container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a container, so the layout's root-level layout parameters are not resolved
   * against any parent and the returned root is detached.
   */
  @NonNull
  public static FragmentGrievancesFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false. This is a combination in which the
    // null parent is never dereferenced, because addView is skipped.
    return inflate(inflater, null, false);
  }

  /**
   * Uses parent only as the source of layout parameters and always passes false to the inflater;
   * attaching is done by hand afterwards. If attachToParent is true, parent must be non-null, or
   * the addView call throws NullPointerException.
   */
  @NonNull
  public static FragmentGrievancesFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here matters. With true, LayoutInflater would return parent instead of the
    // layout root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_grievances_form, parent, false);
    // The root is added to parent before bind runs. If a required ID is missing, the view
    // therefore stays attached to parent even though bind throws and no binding is returned.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root already inflated from this layout. The root must be a ConstraintLayout and must
   * contain every ID looked up below; otherwise the method throws rather than returning a partly
   * filled binding.
   */
  @NonNull
  public static FragmentGrievancesFormBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so it must be assigned before each find call. When a
    // lookup fails, its last value is the one reported after the labelled block.
    int id;
    // A labelled block serves as the single failure exit: any break skips the remaining lookups
    // and the constructor and falls through to the error below. Lookups run in field order and
    // stop at the first absent view. For example, if both buttonSave and textViewVillage are
    // missing, only buttonSave is reported.
    missingId: {
      id = R.id.buttonEditArea;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. If
      // the layout has a different widget class under this ID, this line throws ClassCastException
      // rather than yielding null.
      Button buttonEditArea = ViewBindings.findChildViewById(rootView, id);
      if (buttonEditArea == null) {
        break missingId;
      }

      id = R.id.buttonSave;
      Button buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.buttonSelectPhoto1;
      Button buttonSelectPhoto1 = ViewBindings.findChildViewById(rootView, id);
      if (buttonSelectPhoto1 == null) {
        break missingId;
      }

      id = R.id.buttonSelectPhoto2;
      Button buttonSelectPhoto2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonSelectPhoto2 == null) {
        break missingId;
      }

      id = R.id.buttonSelectPhoto3;
      Button buttonSelectPhoto3 = ViewBindings.findChildViewById(rootView, id);
      if (buttonSelectPhoto3 == null) {
        break missingId;
      }

      id = R.id.buttonTakePhoto1;
      Button buttonTakePhoto1 = ViewBindings.findChildViewById(rootView, id);
      if (buttonTakePhoto1 == null) {
        break missingId;
      }

      id = R.id.buttonTakePhoto2;
      Button buttonTakePhoto2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonTakePhoto2 == null) {
        break missingId;
      }

      id = R.id.buttonTakePhoto3;
      Button buttonTakePhoto3 = ViewBindings.findChildViewById(rootView, id);
      if (buttonTakePhoto3 == null) {
        break missingId;
      }

      id = R.id.editTextAadharNumber;
      AppCompatEditText editTextAadharNumber = ViewBindings.findChildViewById(rootView, id);
      if (editTextAadharNumber == null) {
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
      AppCompatEditText editTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.editTextGramPanchayat;
      TextInputEditText editTextGramPanchayat = ViewBindings.findChildViewById(rootView, id);
      if (editTextGramPanchayat == null) {
        break missingId;
      }

      id = R.id.editTextGrievanceRemark;
      TextInputEditText editTextGrievanceRemark = ViewBindings.findChildViewById(rootView, id);
      if (editTextGrievanceRemark == null) {
        break missingId;
      }

      id = R.id.editTextHabitation;
      TextInputEditText editTextHabitation = ViewBindings.findChildViewById(rootView, id);
      if (editTextHabitation == null) {
        break missingId;
      }

      id = R.id.editTextLandline;
      AppCompatEditText editTextLandline = ViewBindings.findChildViewById(rootView, id);
      if (editTextLandline == null) {
        break missingId;
      }

      id = R.id.editTextPincode;
      AppCompatEditText editTextPincode = ViewBindings.findChildViewById(rootView, id);
      if (editTextPincode == null) {
        break missingId;
      }

      id = R.id.editTextSubGrievancesType;
      TextInputEditText editTextSubGrievancesType = ViewBindings.findChildViewById(rootView, id);
      if (editTextSubGrievancesType == null) {
        break missingId;
      }

      id = R.id.editTextVillage;
      TextInputEditText editTextVillage = ViewBindings.findChildViewById(rootView, id);
      if (editTextVillage == null) {
        break missingId;
      }

      id = R.id.imageViewPhoto1;
      ImageView imageViewPhoto1 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPhoto1 == null) {
        break missingId;
      }

      id = R.id.imageViewPhoto2;
      ImageView imageViewPhoto2 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPhoto2 == null) {
        break missingId;
      }

      id = R.id.imageViewPhoto3;
      ImageView imageViewPhoto3 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPhoto3 == null) {
        break missingId;
      }

      id = R.id.includeViewProgress;
      // Looked up as a plain View because it is wrapped in its own binding class below instead of
      // being stored directly.
      View includeViewProgress = ViewBindings.findChildViewById(rootView, id);
      if (includeViewProgress == null) {
        break missingId;
      }
      // Runs only once the include is known to exist. The nested binding, not the raw view, is
      // what the constructor receives.
      IncludeLoadingLayoutBinding binding_includeViewProgress = IncludeLoadingLayoutBinding.bind(includeViewProgress);

      // main needs no lookup because it is the root itself. The cast sits midway through the
      // sequence: for a root of another type, it throws ClassCastException here, even if later IDs
      // are also missing, instead of producing the missing-ID message.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.progressBar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // From here to the end, every TextInputLayout and TextView is required in the same way as
      // the widgets above; none of them is optional.
      id = R.id.textInputLayoutAadharNumber;
      TextInputLayout textInputLayoutAadharNumber = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutAadharNumber == null) {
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

      id = R.id.textInputLayoutGrievanceRemark;
      TextInputLayout textInputLayoutGrievanceRemark = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutGrievanceRemark == null) {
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

      id = R.id.textInputLayoutPincode;
      TextInputLayout textInputLayoutPincode = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutPincode == null) {
        break missingId;
      }

      id = R.id.textInputLayoutSubGrievancesType;
      TextInputLayout textInputLayoutSubGrievancesType = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutSubGrievancesType == null) {
        break missingId;
      }

      id = R.id.textInputLayoutVillage;
      TextInputLayout textInputLayoutVillage = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutVillage == null) {
        break missingId;
      }

      id = R.id.textViewBlock;
      TextView textViewBlock = ViewBindings.findChildViewById(rootView, id);
      if (textViewBlock == null) {
        break missingId;
      }

      id = R.id.textViewDistrict;
      TextView textViewDistrict = ViewBindings.findChildViewById(rootView, id);
      if (textViewDistrict == null) {
        break missingId;
      }

      id = R.id.textViewErrorPhoto1;
      TextView textViewErrorPhoto1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewErrorPhoto1 == null) {
        break missingId;
      }

      id = R.id.textViewErrorPhoto2;
      TextView textViewErrorPhoto2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewErrorPhoto2 == null) {
        break missingId;
      }

      id = R.id.textViewErrorPhoto3;
      TextView textViewErrorPhoto3 = ViewBindings.findChildViewById(rootView, id);
      if (textViewErrorPhoto3 == null) {
        break missingId;
      }

      id = R.id.textViewGramPanchayat;
      TextView textViewGramPanchayat = ViewBindings.findChildViewById(rootView, id);
      if (textViewGramPanchayat == null) {
        break missingId;
      }

      id = R.id.textViewHabitation;
      TextView textViewHabitation = ViewBindings.findChildViewById(rootView, id);
      if (textViewHabitation == null) {
        break missingId;
      }

      id = R.id.textViewMobile;
      TextView textViewMobile = ViewBindings.findChildViewById(rootView, id);
      if (textViewMobile == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textViewUploadedDocument1;
      TextView textViewUploadedDocument1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewUploadedDocument1 == null) {
        break missingId;
      }

      id = R.id.textViewUploadedDocument2;
      TextView textViewUploadedDocument2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewUploadedDocument2 == null) {
        break missingId;
      }

      id = R.id.textViewUploadedDocument3;
      TextView textViewUploadedDocument3 = ViewBindings.findChildViewById(rootView, id);
      if (textViewUploadedDocument3 == null) {
        break missingId;
      }

      // This is the last lookup, and the binding is returned only if it succeeds as well.
      id = R.id.textViewVillage;
      TextView textViewVillage = ViewBindings.findChildViewById(rootView, id);
      if (textViewVillage == null) {
        break missingId;
      }

      // Reached only when every lookup above has found its view. The root is cast again for the
      // rootView argument, so rootView and main end up holding the same instance.
      return new FragmentGrievancesFormBinding((ConstraintLayout) rootView, buttonEditArea,
          buttonSave, buttonSelectPhoto1, buttonSelectPhoto2, buttonSelectPhoto3, buttonTakePhoto1,
          buttonTakePhoto2, buttonTakePhoto3, editTextAadharNumber, editTextAddress,
          editTextBlock, editTextDistrict, editTextEmail, editTextGramPanchayat,
          editTextGrievanceRemark, editTextHabitation, editTextLandline, editTextPincode,
          editTextSubGrievancesType, editTextVillage, imageViewPhoto1, imageViewPhoto2,
          imageViewPhoto3, binding_includeViewProgress, main, progressBar,
          textInputLayoutAadharNumber, textInputLayoutAddress, textInputLayoutBlock,
          textInputLayoutDistrict, textInputLayoutEmail, textInputLayoutGramPanchayat,
          textInputLayoutGrievanceRemark, textInputLayoutHabitation, textInputLayoutLandline,
          textInputLayoutPincode, textInputLayoutSubGrievancesType, textInputLayoutVillage,
          textViewBlock, textViewDistrict, textViewErrorPhoto1, textViewErrorPhoto2,
          textViewErrorPhoto3, textViewGramPanchayat, textViewHabitation, textViewMobile,
          textViewName, textViewUploadedDocument1, textViewUploadedDocument2,
          textViewUploadedDocument3, textViewVillage);
    }
    // Turns the failing numeric ID into its resource name, in package:type/entry form, so the
    // message names the view. getResourceName throws Resources.NotFoundException instead if the ID
    // is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though no null was dereferenced. Every absent required
    // ID surfaces as this one exception type, with the resource name appended after the fixed
    // prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
