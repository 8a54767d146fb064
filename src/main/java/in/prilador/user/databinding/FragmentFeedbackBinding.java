/*
 * Binds the views of the fragment_feedback layout to typed, final fields so callers reach them
 * without their own lookups. Both inflate methods inflate that layout and hand its root to bind,
 * and bind can also be called on a root inflated elsewhere. bind finds each required child by id
 * in a fixed order and wraps the included progress layout in its own binding. It builds an
 * instance only when every lookup succeeds; otherwise it throws, naming the first missing id.
 */
package in.prilador.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import in.prilador.user.R;

/**
 * Instances come only from bind because the constructor is private, so every field has passed a
 * lookup first.
 */
public final class FragmentFeedbackBinding implements ViewBinding {
  /**
   * Same object as main; getRoot returns it typed as ConstraintLayout to satisfy ViewBinding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final TextInputEditText editTextFeedback;

  /**
   * A nested binding, not a View: bind wraps the included layout's root with
   * IncludeLoadingLayoutBinding.bind.
   */
  @NonNull
  public final IncludeLoadingLayoutBinding includeViewProgress;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextInputLayout textInputLayoutFeedback;

  private FragmentFeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonSave,
      @NonNull TextInputEditText editTextFeedback,
      @NonNull IncludeLoadingLayoutBinding includeViewProgress, @NonNull ConstraintLayout main,
      @NonNull LinearProgressIndicator progressBar, @NonNull RatingBar ratingBar,
      @NonNull TextInputLayout textInputLayoutFeedback) {
    this.rootView = rootView;
    this.buttonSave = buttonSave;
    this.editTextFeedback = editTextFeedback;
    this.includeViewProgress = includeViewProgress;
    this.main = main;
    this.progressBar = progressBar;
    this.ratingBar = ratingBar;
    this.textInputLayoutFeedback = textInputLayoutFeedback;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view afterwards, because inflate with true
    // would return the parent, while bind needs the layout's own root. A true flag requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step sets id before its lookup, so after a break id names the failed view; only the
      // first missing one in this order is reported, for example buttonSave ahead of ratingBar.
      id = R.id.buttonSave;
      Button buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.editTextFeedback;
      TextInputEditText editTextFeedback = ViewBindings.findChildViewById(rootView, id);
      if (editTextFeedback == null) {
        break missingId;
      }

      id = R.id.includeViewProgress;
      View includeViewProgress = ViewBindings.findChildViewById(rootView, id);
      if (includeViewProgress == null) {
        break missingId;
      }
      IncludeLoadingLayoutBinding binding_includeViewProgress = IncludeLoadingLayoutBinding.bind(includeViewProgress);

      // main is the root itself, not a child lookup; a root of any other type fails here with
      // ClassCastException rather than the missing-view error.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.progressBar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.textInputLayoutFeedback;
      TextInputLayout textInputLayoutFeedback = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutFeedback == null) {
        break missingId;
      }

      return new FragmentFeedbackBinding((ConstraintLayout) rootView, buttonSave,
          editTextFeedback, binding_includeViewProgress, main, progressBar, ratingBar,
          textInputLayoutFeedback);
    }
    // Reached only by a break; getResourceName turns the numeric id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
