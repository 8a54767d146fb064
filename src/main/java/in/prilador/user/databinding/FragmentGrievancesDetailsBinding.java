/*
 * Turns an inflated grievance-details layout into one object whose final fields hold each of its
 * widgets already found and typed, so callers need no findViewById calls of their own. Control
 * runs from either inflate overload into bind, which finds every required child of the root and
 * only then calls the private constructor, so a finished instance always has every field set. The
 * root must be a ConstraintLayout; it is returned by getRoot and is also stored as main. The
 * loading overlay is held as a nested binding rather than a bare view, and a missing child ends
 * binding with a NullPointerException naming that child's id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import in.prilador.user.R;

/**
 * A view binding class for the layout resource R.layout.fragment_grievances_details.
 */
@SuppressWarnings({"static", "unused"})
public final class FragmentGrievancesDetailsBinding implements ViewBinding {
  // Private, and read only through getRoot; it is the same object as main, because bind casts the
  // root view once for each field.
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonDownloadDocAttachment1;

  @NonNull
  public final Button buttonDownloadDocAttachment2;

  @NonNull
  public final Button buttonDownloadDocAttachment3;

  @NonNull
  public final Button buttonFeedback;

  @NonNull
  public final Button buttonWithdrawGrievance;

  // The three image slots are fixed, and bind requires all three to exist in the layout no matter
  // how many images a caller later fills.
  @NonNull
  public final ImageView imageViewGrievance1;

  @NonNull
  public final ImageView imageViewGrievance2;

  @NonNull
  public final ImageView imageViewGrievance3;

  // A nested binding over the included loading layout, so its own children are reached through
  // this object rather than as direct fields here.
  @NonNull
  public final IncludeLoadingLayoutBinding includeViewProgress;

  // Not a separate child: bind sets it to the root itself, so changes made through main and
  // through getRoot affect the same view.
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final TextView textViewAadhar;

  @NonNull
  public final TextView textViewBlock;

  @NonNull
  public final TextView textViewDistrict;

  @NonNull
  public final TextView textViewEmail;

  @NonNull
  public final TextView textViewFeedbackHeading;

  @NonNull
  public final TextView textViewFeedbackMessage;

  @NonNull
  public final TextView textViewGramPanchayat;

  @NonNull
  public final TextView textViewGrievanceAddress;

  @NonNull
  public final TextView textViewGrievanceImage;

  @NonNull
  public final TextView textViewGrievanceNo;

  @NonNull
  public final TextView textViewGrievanceStatus;

  @NonNull
  public final TextView textViewHabitation;

  @NonNull
  public final TextView textViewHeadingAttachments;

  @NonNull
  public final TextView textViewLandline;

  @NonNull
  public final TextView textViewMobile;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewPostcode;

  @NonNull
  public final TextView textViewRemark;

  @NonNull
  public final TextView textViewSubGrievancesType;

  @NonNull
  public final TextView textViewVillage;

  // Only the reference is kept; this class sets no adapter or layout manager on the list.
  @NonNull
  public final RecyclerView timelineRecyclerView;

  // A ConstraintLayout container, unlike the single-widget fields around it, so its child views
  // are also reachable through their own fields.
  @NonNull
  public final ConstraintLayout viewFeedback;

  // Private so that every instance comes from bind, which checks each argument for null before
  // this runs.
  private FragmentGrievancesDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonDownloadDocAttachment1, @NonNull Button buttonDownloadDocAttachment2,
      @NonNull Button buttonDownloadDocAttachment3, @NonNull Button buttonFeedback,
      @NonNull Button buttonWithdrawGrievance, @NonNull ImageView imageViewGrievance1,
      @NonNull ImageView imageViewGrievance2, @NonNull ImageView imageViewGrievance3,
      @NonNull IncludeLoadingLayoutBinding includeViewProgress, @NonNull ConstraintLayout main,
      @NonNull LinearProgressIndicator progressBar, @NonNull TextView textViewAadhar,
      @NonNull TextView textViewBlock, @NonNull TextView textViewDistrict,
      @NonNull TextView textViewEmail, @NonNull TextView textViewFeedbackHeading,
      @NonNull TextView textViewFeedbackMessage, @NonNull TextView textViewGramPanchayat,
      @NonNull TextView textViewGrievanceAddress, @NonNull TextView textViewGrievanceImage,
      @NonNull TextView textViewGrievanceNo, @NonNull TextView textViewGrievanceStatus,
      @NonNull TextView textViewHabitation, @NonNull TextView textViewHeadingAttachments,
      @NonNull TextView textViewLandline, @NonNull TextView textViewMobile,
      @NonNull TextView textViewName, @NonNull TextView textViewPostcode,
      @NonNull TextView textViewRemark, @NonNull TextView textViewSubGrievancesType,
      @NonNull TextView textViewVillage, @NonNull RecyclerView timelineRecyclerView,
      @NonNull ConstraintLayout viewFeedback) {
    // Plain assignments with no checks; the non-null guarantee on every field rests on bind having
    // rejected missing views first.
    this.rootView = rootView;
    this.buttonDownloadDocAttachment1 = buttonDownloadDocAttachment1;
    this.buttonDownloadDocAttachment2 = buttonDownloadDocAttachment2;
    this.buttonDownloadDocAttachment3 = buttonDownloadDocAttachment3;
    this.buttonFeedback = buttonFeedback;
    this.buttonWithdrawGrievance = buttonWithdrawGrievance;
    this.imageViewGrievance1 = imageViewGrievance1;
    this.imageViewGrievance2 = imageViewGrievance2;
    this.imageViewGrievance3 = imageViewGrievance3;
    this.includeViewProgress = includeViewProgress;
    this.main = main;
    this.progressBar = progressBar;
    this.textViewAadhar = textViewAadhar;
    this.textViewBlock = textViewBlock;
    this.textViewDistrict = textViewDistrict;
    this.textViewEmail = textViewEmail;
    this.textViewFeedbackHeading = textViewFeedbackHeading;
    this.textViewFeedbackMessage = textViewFeedbackMessage;
    this.textViewGramPanchayat = textViewGramPanchayat;
    this.textViewGrievanceAddress = textViewGrievanceAddress;
    this.textViewGrievanceImage = textViewGrievanceImage;
    this.textViewGrievanceNo = textViewGrievanceNo;
    this.textViewGrievanceStatus = textViewGrievanceStatus;
    this.textViewHabitation = textViewHabitation;
    this.textViewHeadingAttachments = textViewHeadingAttachments;
    this.textViewLandline = textViewLandline;
    this.textViewMobile = textViewMobile;
    this.textViewName = textViewName;
    this.textViewPostcode = textViewPostcode;
    this.textViewRemark = textViewRemark;
    this.textViewSubGrievancesType = textViewSubGrievancesType;
    this.textViewVillage = textViewVillage;
    this.timelineRecyclerView = timelineRecyclerView;
    this.viewFeedback = viewFeedback;
  }

  // Satisfies ViewBinding by handing back the layout root, the outermost view of the inflated
  // hierarchy.
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  // Inflates with no parent, so the root's layout_ attributes get no parent to resolve against,
  // and the result is attached nowhere; the caller adds it where needed.
  @NonNull
  public static FragmentGrievancesDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  // When attachToParent is true, parent must be non-null, because the view is added with
  // parent.addView; a null parent in that case throws a NullPointerException.
  @NonNull
  public static FragmentGrievancesDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, even when the caller wants attachment. With true,
    // LayoutInflater returns the parent instead of the new root, and bind would then search the
    // wrong view. Passing the parent still lets its layout parameters be generated for the root.
    View root = inflater.inflate(R.layout.fragment_grievances_details, parent, false);
    // Attaching by hand after inflation keeps root pointing at the layout's own top view while
    // still honouring the caller's request.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a missing view after inflation surfaces as the same
    // exception a direct bind call would raise.
    return bind(root);
  }

  // rootView must be a ConstraintLayout that holds every required id among its descendants.
  // ViewBindings.findChildViewById skips the view itself, so an id placed on the root would not
  // count. The result type of each lookup comes from the variable it is assigned to, so a view
  // with the right id but the wrong class fails with a ClassCastException rather than through the
  // missing-id path.
  @NonNull
  public static FragmentGrievancesDetailsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Lookups run in a fixed order, and only the first failure is reported: if both
      // textViewBlock and textViewName are absent, the block breaks at textViewBlock and
      // textViewName is never looked up.
      id = R.id.buttonDownloadDocAttachment1;
      Button buttonDownloadDocAttachment1 = ViewBindings.findChildViewById(rootView, id);
      if (buttonDownloadDocAttachment1 == null) {
        break missingId;
      }

      id = R.id.buttonDownloadDocAttachment2;
      Button buttonDownloadDocAttachment2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonDownloadDocAttachment2 == null) {
        break missingId;
      }

      // Each attachment slot has its own button, and none of the three is optional here.
      id = R.id.buttonDownloadDocAttachment3;
      Button buttonDownloadDocAttachment3 = ViewBindings.findChildViewById(rootView, id);
      if (buttonDownloadDocAttachment3 == null) {
        break missingId;
      }

      id = R.id.buttonFeedback;
      Button buttonFeedback = ViewBindings.findChildViewById(rootView, id);
      if (buttonFeedback == null) {
        break missingId;
      }

      id = R.id.buttonWithdrawGrievance;
      Button buttonWithdrawGrievance = ViewBindings.findChildViewById(rootView, id);
      if (buttonWithdrawGrievance == null) {
        break missingId;
      }

      id = R.id.imageViewGrievance1;
      ImageView imageViewGrievance1 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGrievance1 == null) {
        break missingId;
      }

      id = R.id.imageViewGrievance2;
      ImageView imageViewGrievance2 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGrievance2 == null) {
        break missingId;
      }

      id = R.id.imageViewGrievance3;
      ImageView imageViewGrievance3 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGrievance3 == null) {
        break missingId;
      }

      id = R.id.includeViewProgress;
      // Found as a plain View because the include is handed to its own binding class rather than
      // used directly.
      View includeViewProgress = ViewBindings.findChildViewById(rootView, id);
      if (includeViewProgress == null) {
        break missingId;
      }
      // The nested bind runs in the middle of the sequence, so any exception it throws leaves this
      // method before the remaining views are looked up; nothing here catches it.
      IncludeLoadingLayoutBinding binding_includeViewProgress = IncludeLoadingLayoutBinding.bind(includeViewProgress);

      // Made from the root without a lookup or null check, so it can never trigger the missing-id
      // branch; a root of another class fails here with a ClassCastException.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.progressBar;
      // Typed as the Material LinearProgressIndicator, so the layout must declare that class, or a
      // subclass, for this id.
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textViewAadhar;
      TextView textViewAadhar = ViewBindings.findChildViewById(rootView, id);
      if (textViewAadhar == null) {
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

      // Contact fields such as email, mobile and landline are all required views; absent data is a
      // matter for what callers put in them, not for this check.
      id = R.id.textViewEmail;
      TextView textViewEmail = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmail == null) {
        break missingId;
      }

      id = R.id.textViewFeedbackHeading;
      TextView textViewFeedbackHeading = ViewBindings.findChildViewById(rootView, id);
      if (textViewFeedbackHeading == null) {
        break missingId;
      }

      id = R.id.textViewFeedbackMessage;
      TextView textViewFeedbackMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewFeedbackMessage == null) {
        break missingId;
      }

      id = R.id.textViewGramPanchayat;
      TextView textViewGramPanchayat = ViewBindings.findChildViewById(rootView, id);
      if (textViewGramPanchayat == null) {
        break missingId;
      }

      id = R.id.textViewGrievanceAddress;
      TextView textViewGrievanceAddress = ViewBindings.findChildViewById(rootView, id);
      if (textViewGrievanceAddress == null) {
        break missingId;
      }

      id = R.id.textViewGrievanceImage;
      TextView textViewGrievanceImage = ViewBindings.findChildViewById(rootView, id);
      if (textViewGrievanceImage == null) {
        break missingId;
      }

      id = R.id.textViewGrievanceNo;
      TextView textViewGrievanceNo = ViewBindings.findChildViewById(rootView, id);
      if (textViewGrievanceNo == null) {
        break missingId;
      }

      id = R.id.textViewGrievanceStatus;
      TextView textViewGrievanceStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewGrievanceStatus == null) {
        break missingId;
      }

      id = R.id.textViewHabitation;
      TextView textViewHabitation = ViewBindings.findChildViewById(rootView, id);
      if (textViewHabitation == null) {
        break missingId;
      }

      id = R.id.textViewHeadingAttachments;
      TextView textViewHeadingAttachments = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeadingAttachments == null) {
        break missingId;
      }

      id = R.id.textViewLandline;
      TextView textViewLandline = ViewBindings.findChildViewById(rootView, id);
      if (textViewLandline == null) {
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

      id = R.id.textViewPostcode;
      TextView textViewPostcode = ViewBindings.findChildViewById(rootView, id);
      if (textViewPostcode == null) {
        break missingId;
      }

      id = R.id.textViewRemark;
      TextView textViewRemark = ViewBindings.findChildViewById(rootView, id);
      if (textViewRemark == null) {
        break missingId;
      }

      id = R.id.textViewSubGrievancesType;
      TextView textViewSubGrievancesType = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubGrievancesType == null) {
        break missingId;
      }

      id = R.id.textViewVillage;
      TextView textViewVillage = ViewBindings.findChildViewById(rootView, id);
      if (textViewVillage == null) {
        break missingId;
      }

      // A RecyclerView is required under this id; its items come from whatever adapter a caller
      // sets, and bind does not touch that.
      id = R.id.timelineRecyclerView;
      RecyclerView timelineRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (timelineRecyclerView == null) {
        break missingId;
      }

      id = R.id.viewFeedback;
      // The feedback area is a ConstraintLayout of its own nested inside the root, and is looked
      // up like any other child.
      ConstraintLayout viewFeedback = ViewBindings.findChildViewById(rootView, id);
      if (viewFeedback == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The labelled block always ends in this return,
      // so the code after the block runs only when a break was taken.
      return new FragmentGrievancesDetailsBinding((ConstraintLayout) rootView,
          buttonDownloadDocAttachment1, buttonDownloadDocAttachment2, buttonDownloadDocAttachment3,
          buttonFeedback, buttonWithdrawGrievance, imageViewGrievance1, imageViewGrievance2,
          imageViewGrievance3, binding_includeViewProgress, main, progressBar, textViewAadhar,
          textViewBlock, textViewDistrict, textViewEmail, textViewFeedbackHeading,
          textViewFeedbackMessage, textViewGramPanchayat, textViewGrievanceAddress,
          textViewGrievanceImage, textViewGrievanceNo, textViewGrievanceStatus, textViewHabitation,
          textViewHeadingAttachments, textViewLandline, textViewMobile, textViewName,
          textViewPostcode, textViewRemark, textViewSubGrievancesType, textViewVillage,
          timelineRecyclerView, viewFeedback);
    }
    // id still holds the last id assigned before the break, which is the first view that was not
    // found. getResourceName gives the full "package:type/entry" form, for example
    // "in.prilador.user:id/textViewName". It throws Resources.NotFoundException if the id
    // is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The local String missingId does not clash with the block label of the same name, since Java
    // keeps labels in a separate namespace. concat joins the fixed prefix to the resource name,
    // giving "Missing required view with ID: in.prilador.user:id/textViewName" for a missing name
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
