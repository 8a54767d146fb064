/*
 * Wraps the inflated layout for one grievance status entry, rooted in a ConstraintLayout, exposing
 * a bullet ImageView and TextViews for status and timestamp. Both inflate overloads hand the
 * inflated root to bind, which resolves the three children by ID, stopping at the first one
 * absent, and only then builds the binding. The XML ID for the bullet uses an underscore, while
 * the field uses the camel-case name bulletPoint.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.prilador.user.R;

/**
 * Instances come only from bind, since the constructor is private, so each holds views already
 * checked to be present.
 */
public final class RecyclerViewGrievanceStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bulletPoint;

  @NonNull
  public final TextView textViewStatus;

  @NonNull
  public final TextView textViewTimestamp;

  private RecyclerViewGrievanceStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bulletPoint, @NonNull TextView textViewStatus,
      @NonNull TextView textViewTimestamp) {
    this.rootView = rootView;
    this.bulletPoint = bulletPoint;
    this.textViewStatus = textViewStatus;
    this.textViewTimestamp = textViewTimestamp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewGrievanceStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewGrievanceStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps root as this layout's ConstraintLayout; adding to
    // parent separately means the returned binding never wraps the parent.
    View root = inflater.inflate(R.layout.recycler_view_grievance_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewGrievanceStatusBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported.
    int id;
    missingId: {
      // The lookup uses R.id.bullet_point, so renaming the field does not change which view is
      // found, but renaming the XML ID requires changing this line.
      id = R.id.bullet_point;
      ImageView bulletPoint = ViewBindings.findChildViewById(rootView, id);
      if (bulletPoint == null) {
        break missingId;
      }

      id = R.id.textViewStatus;
      TextView textViewStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewStatus == null) {
        break missingId;
      }

      id = R.id.textViewTimestamp;
      TextView textViewTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (textViewTimestamp == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is given a view whose class is not
      // ConstraintLayout.
      return new RecyclerViewGrievanceStatusBinding((ConstraintLayout) rootView, bulletPoint,
          textViewStatus, textViewTimestamp);
    }
    // Reached only through a break, with id set to the lookup that failed; for example, a row
    // lacking only textViewTimestamp reports R.id.textViewTimestamp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
