/*
 * Binds the onboarding activity's layout, whose only required child is the app bar include. bind
 * finds the include by id under the root and wraps it in IncludeAppBarLayoutBinding, and inflate
 * just inflates the layout and passes its root to bind. If the include is missing, binding stops
 * with a NullPointerException naming the id.
 */
package in.prilador.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.prilador.user.R;

/**
 * Holds the views of activity_on_boarding.xml: the app bar above the nav host.
 */
public final class ActivityOnBoardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncludeAppBarLayoutBinding includeAppBarLayout;

  private ActivityOnBoardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeAppBarLayoutBinding includeAppBarLayout) {
    this.rootView = rootView;
    this.includeAppBarLayout = includeAppBarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnBoardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnBoardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_on_boarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnBoardingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_app_bar_layout;
      // findChildViewById searches below rootView and never matches rootView itself, so the
      // include has to be a descendant.
      View includeAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeAppBarLayout == null) {
        break missingId;
      }
      IncludeAppBarLayoutBinding binding_includeAppBarLayout = IncludeAppBarLayoutBinding.bind(includeAppBarLayout);

      // The root is cast to ConstraintLayout, so binding a view tree whose root is another type
      // throws ClassCastException.
      return new ActivityOnBoardingBinding((ConstraintLayout) rootView, binding_includeAppBarLayout);
    }
    // getResourceName gives the package:type/entry form, e.g.
    // in.prilador.user:id/include_app_bar_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
