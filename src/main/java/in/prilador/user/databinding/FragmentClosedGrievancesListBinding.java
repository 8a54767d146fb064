/*
 * Binds the closed-grievances list screen: a RecyclerView and an included loading layout under a
 * ConstraintLayout root. inflate produces the tree and hands it to bind. bind resolves the include
 * first and wraps it in IncludeLoadingLayoutBinding, then finds the RecyclerView. It throws a
 * NullPointerException naming whichever id it could not find.
 */
package in.prilador.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.prilador.user.R;

/**
 * Holds the views of fragment_closed_grievances_list.xml.
 */
public final class FragmentClosedGrievancesListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The loading views sit inside this included binding rather than as fields of their own here.
   */
  @NonNull
  public final IncludeLoadingLayoutBinding includeViewProgress;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentClosedGrievancesListBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeLoadingLayoutBinding includeViewProgress,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.includeViewProgress = includeViewProgress;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClosedGrievancesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClosedGrievancesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so root is this layout's ConstraintLayout even when a parent
    // is given; the parent only shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_closed_grievances_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClosedGrievancesListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.includeViewProgress;
      View includeViewProgress = ViewBindings.findChildViewById(rootView, id);
      if (includeViewProgress == null) {
        break missingId;
      }
      IncludeLoadingLayoutBinding binding_includeViewProgress = IncludeLoadingLayoutBinding.bind(includeViewProgress);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast without a check, so bind accepts only a tree whose root is a
      // ConstraintLayout.
      return new FragmentClosedGrievancesListBinding((ConstraintLayout) rootView, binding_includeViewProgress, recyclerView);
    }
    // E.g. in.prilador.user:id/recyclerView when only the list is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
