/*
 * Wraps the inflated app bar layout, whose root is an AppBarLayout, and exposes its Toolbar as a
 * final field. Both inflate overloads feed the inflated root into bind, which looks up the Toolbar
 * by ID and either builds the binding or throws.
 */
package in.prilador.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import in.prilador.user.R;

/**
 * A file responsible for binding AppBarLayout from XML file.
 */
public final class IncludeAppBarLayoutBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  private IncludeAppBarLayoutBinding(@NonNull AppBarLayout rootView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAppBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeAppBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout's own AppBarLayout, which bind needs
    // for its cast. When attachToParent is true, parent must not be null because addView is called
    // on it.
    View root = inflater.inflate(R.layout.include_app_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeAppBarLayoutBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view handed to bind is not an AppBarLayout.
      return new IncludeAppBarLayoutBinding((AppBarLayout) rootView, toolbar);
    }
    // Only the single toolbar lookup can fail here, so id is always R.id.toolbar when this line
    // runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
