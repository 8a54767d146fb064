/*
 * Wraps the inflated layout for one menu list row, rooted in a ConstraintLayout, exposing its
 * single TextView as a final field. Both inflate overloads pass the new root to bind, which looks
 * up that TextView by ID and either builds the binding or throws a NullPointerException carrying
 * the missing ID's resource name.
 */
package in.prilador.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.prilador.user.R;

/**
 * A file responsible for binding RecyclerViewMenuItem from XML file.
 */
public final class RecyclerViewMenuItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewMenuListItem;

  private RecyclerViewMenuItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewMenuListItem) {
    this.rootView = rootView;
    this.textViewMenuListItem = textViewMenuListItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row gets no layout parameters until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps root as the row's ConstraintLayout; attaching is done with addView
    // so the returned binding wraps the row and not the parent, which must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.recycler_view_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewMenuItemBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.textViewMenuListItem;
      TextView textViewMenuListItem = ViewBindings.findChildViewById(rootView, id);
      if (textViewMenuListItem == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a ConstraintLayout.
      return new RecyclerViewMenuItemBinding((ConstraintLayout) rootView, textViewMenuListItem);
    }
    // With a single lookup, id is always R.id.textViewMenuListItem when this runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
