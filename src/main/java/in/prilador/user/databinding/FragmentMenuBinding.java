/*
 * Binds the fragment_menu layout, whose CoordinatorLayout root is exposed twice: through getRoot
 * and through the container field. The remaining fields come from id lookups under that root: a
 * header image and heading, a menu RecyclerView, profile and version texts, and an included
 * loading layout wrapped in its own binding. The inflate overloads inflate the layout detached,
 * optionally add it to a parent, and pass the root to bind. bind either returns a complete
 * instance or throws naming the first missing id.
 */
package in.prilador.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.prilador.user.R;

public final class FragmentMenuBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView bgHeader;

  /**
   * This holds the same object as rootView, not a nested child, so changes made through container
   * affect the root returned by getRoot.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final IncludeLoadingLayoutBinding includeViewProgress;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final TextView layoutHeaderHeading;

  @NonNull
  public final RecyclerView recyclerViewMenu;

  @NonNull
  public final TextView textViewMyProfile;

  @NonNull
  public final TextView textViewVersion;

  private FragmentMenuBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView bgHeader,
      @NonNull CoordinatorLayout container,
      @NonNull IncludeLoadingLayoutBinding includeViewProgress,
      @NonNull ConstraintLayout layoutHeader, @NonNull TextView layoutHeaderHeading,
      @NonNull RecyclerView recyclerViewMenu, @NonNull TextView textViewMyProfile,
      @NonNull TextView textViewVersion) {
    this.rootView = rootView;
    this.bgHeader = bgHeader;
    this.container = container;
    this.includeViewProgress = includeViewProgress;
    this.layoutHeader = layoutHeader;
    this.layoutHeaderHeading = layoutHeaderHeading;
    this.recyclerViewMenu = recyclerViewMenu;
    this.textViewMyProfile = textViewMyProfile;
    this.textViewVersion = textViewVersion;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is never forwarded to the inflater. The parent is used only for layout
    // params, and attaching is performed below by addView.
    View root = inflater.inflate(R.layout.fragment_menu, parent, false);
    // A true attachToParent with a null parent fails at addView, so attaching requires a real
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block with id set to that lookup, which sends
    // control to the exception code. Falling through to the end of the block is impossible because
    // the block ends in a return.
    missingId: {
      id = R.id.bgHeader;
      ImageView bgHeader = ViewBindings.findChildViewById(rootView, id);
      if (bgHeader == null) {
        break missingId;
      }

      // The root view itself serves as the container.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      // container involves no lookup and sets no id. If the root is not a CoordinatorLayout, the
      // cast above throws a ClassCastException instead of the missing-view message. That cast runs
      // only after bgHeader has been found, so a missing bgHeader is reported first.
      id = R.id.includeViewProgress;
      View includeViewProgress = ViewBindings.findChildViewById(rootView, id);
      if (includeViewProgress == null) {
        break missingId;
      }
      // The included layout gets its own binding, which is stored as includeViewProgress; the raw
      // included view itself is not kept.
      IncludeLoadingLayoutBinding binding_includeViewProgress = IncludeLoadingLayoutBinding.bind(includeViewProgress);

      id = R.id.layoutHeader;
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layoutHeaderHeading;
      TextView layoutHeaderHeading = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeaderHeading == null) {
        break missingId;
      }

      id = R.id.recyclerViewMenu;
      RecyclerView recyclerViewMenu = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMenu == null) {
        break missingId;
      }

      id = R.id.textViewMyProfile;
      TextView textViewMyProfile = ViewBindings.findChildViewById(rootView, id);
      if (textViewMyProfile == null) {
        break missingId;
      }

      id = R.id.textViewVersion;
      TextView textViewVersion = ViewBindings.findChildViewById(rootView, id);
      if (textViewVersion == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as container, and both are cast from
      // the same view.
      return new FragmentMenuBinding((CoordinatorLayout) rootView, bgHeader, container,
          binding_includeViewProgress, layoutHeader, layoutHeaderHeading, recyclerViewMenu,
          textViewMyProfile, textViewVersion);
    }
    // The integer id left by the failing lookup is resolved to its resource name, so the message
    // reads like package:id/recyclerViewMenu rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
