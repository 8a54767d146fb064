/*
 * Wraps the inflated loading layout, rooted in a FrameLayout, and exposes a retry button, two
 * message TextViews and three LinearLayout panels for progress, empty and info states as final
 * fields. Both inflate overloads pass the new root to bind, which resolves all six children by ID
 * in a fixed order and only then calls the private constructor. A returned binding therefore holds
 * all six views, and which panel is shown is left to the caller.
 */
package in.prilador.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.prilador.user.R;

/**
 * A file responsible for binding LoadingLayout from XML file.
 */
public final class IncludeLoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonRetry;

  /**
   * Shown text for the empty panel; paired with viewEmptyPanel, which holds it or sits beside it
   * in the layout.
   */
  @NonNull
  public final TextView textViewEmptyPanel;

  @NonNull
  public final TextView textViewInfoPanel;

  @NonNull
  public final LinearLayout viewEmptyPanel;

  @NonNull
  public final LinearLayout viewInfoPanel;

  @NonNull
  public final LinearLayout viewProgress;

  private IncludeLoadingLayoutBinding(@NonNull FrameLayout rootView, @NonNull Button buttonRetry,
      @NonNull TextView textViewEmptyPanel, @NonNull TextView textViewInfoPanel,
      @NonNull LinearLayout viewEmptyPanel, @NonNull LinearLayout viewInfoPanel,
      @NonNull LinearLayout viewProgress) {
    this.rootView = rootView;
    this.buttonRetry = buttonRetry;
    this.textViewEmptyPanel = textViewEmptyPanel;
    this.textViewInfoPanel = textViewInfoPanel;
    this.viewEmptyPanel = viewEmptyPanel;
    this.viewInfoPanel = viewInfoPanel;
    this.viewProgress = viewProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view afterwards makes root the FrameLayout itself
    // instead of the parent, so bind searches and casts the right view.
    View root = inflater.inflate(R.layout.include_loading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLoadingLayoutBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported.
    int id;
    missingId: {
      // The lookups run in declaration order, buttonRetry first and viewProgress last, so when
      // several views are absent the error always names the earliest one in this sequence.
      id = R.id.buttonRetry;
      Button buttonRetry = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetry == null) {
        break missingId;
      }

      id = R.id.textViewEmptyPanel;
      TextView textViewEmptyPanel = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmptyPanel == null) {
        break missingId;
      }

      id = R.id.textViewInfoPanel;
      TextView textViewInfoPanel = ViewBindings.findChildViewById(rootView, id);
      if (textViewInfoPanel == null) {
        break missingId;
      }

      id = R.id.viewEmptyPanel;
      LinearLayout viewEmptyPanel = ViewBindings.findChildViewById(rootView, id);
      if (viewEmptyPanel == null) {
        break missingId;
      }

      id = R.id.viewInfoPanel;
      LinearLayout viewInfoPanel = ViewBindings.findChildViewById(rootView, id);
      if (viewInfoPanel == null) {
        break missingId;
      }

      id = R.id.viewProgress;
      LinearLayout viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }

      // Reached only after all six lookups return non-null, so every argument passed here is
      // non-null; the cast fails with ClassCastException if the root is not a FrameLayout.
      return new IncludeLoadingLayoutBinding((FrameLayout) rootView, buttonRetry, textViewEmptyPanel,
          textViewInfoPanel, viewEmptyPanel, viewInfoPanel, viewProgress);
    }
    // Uses the id left by the failing step; if only viewInfoPanel is absent, the first four
    // lookups succeed, id equals R.id.viewInfoPanel, and that name appears in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
