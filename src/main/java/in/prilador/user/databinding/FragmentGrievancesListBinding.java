/*
 * Holds typed references to the views of the fragment_grievances_list layout: a CoordinatorLayout
 * root, an extended floating action button, a RecyclerView, and an included loading layout that is
 * reached through its own binding. Both inflate overloads end in bind. bind looks up each required
 * view under the root and returns a new instance only when every lookup succeeds; otherwise it
 * throws.
 */
package in.prilador.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import in.prilador.user.R;

public final class FragmentGrievancesListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton fabAddGrievances;

  @NonNull
  public final IncludeLoadingLayoutBinding includeViewProgress;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentGrievancesListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ExtendedFloatingActionButton fabAddGrievances,
      @NonNull IncludeLoadingLayoutBinding includeViewProgress,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.fabAddGrievances = fabAddGrievances;
    this.includeViewProgress = includeViewProgress;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGrievancesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGrievancesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached. The parent only supplies layout params here, and
    // attaching is done by hand below, so bind sees the same detached root in both cases.
    View root = inflater.inflate(R.layout.fragment_grievances_list, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGrievancesListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break leaves the labeled block and skips the constructor call. At that point id still
    // holds the lookup that failed. Lookups run top to bottom, so only the first missing view is
    // reported.
    missingId: {
      id = R.id.fabAddGrievances;
      ExtendedFloatingActionButton fabAddGrievances = ViewBindings.findChildViewById(rootView, id);
      if (fabAddGrievances == null) {
        break missingId;
      }

      id = R.id.includeViewProgress;
      View includeViewProgress = ViewBindings.findChildViewById(rootView, id);
      if (includeViewProgress == null) {
        break missingId;
      }
      // The included view is wrapped in its own binding, so callers reach the loading views
      // through includeViewProgress rather than through separate fields.
      IncludeLoadingLayoutBinding binding_includeViewProgress = IncludeLoadingLayoutBinding.bind(includeViewProgress);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CoordinatorLayout; any other root type fails
      // here with a ClassCastException.
      return new FragmentGrievancesListBinding((CoordinatorLayout) rootView, fabAddGrievances,
          binding_includeViewProgress, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
