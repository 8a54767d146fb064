/*
 * Wraps the inflated layout for one grievance list item, rooted in a CardView, exposing a
 * ConstraintLayout Barrier and TextViews for description, grievance ID and timestamp as final
 * fields. Both inflate overloads route the inflated root into bind, which resolves the four
 * children by ID in a fixed order and throws a NullPointerException naming the first one absent.
 * Only after all four resolve does the private constructor run, so a returned binding never holds
 * a null view.
 */
package in.prilador.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.prilador.user.R;

/**
 * A file responsible for binding RecyclerViewGrievances from XML file.
 */
public final class RecyclerViewGrievancesBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * A Barrier is a helper that positions other views in a ConstraintLayout and draws nothing
   * itself, yet bind still requires it and fails if it is absent.
   */
  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewGrievanceId;

  @NonNull
  public final TextView textViewTimestamp;

  private RecyclerViewGrievancesBinding(@NonNull CardView rootView, @NonNull Barrier barrier1,
      @NonNull TextView textViewDescription, @NonNull TextView textViewGrievanceId,
      @NonNull TextView textViewTimestamp) {
    this.rootView = rootView;
    this.barrier1 = barrier1;
    this.textViewDescription = textViewDescription;
    this.textViewGrievanceId = textViewGrievanceId;
    this.textViewTimestamp = textViewTimestamp;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewGrievancesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewGrievancesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards makes root the CardView itself; attaching
    // through LayoutInflater would return the parent instead and break the cast in bind.
    View root = inflater.inflate(R.layout.recycler_view_grievances, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewGrievancesBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported.
    int id;
    missingId: {
      // The barrier is checked first, so an item lacking both it and a TextView reports barrier1.
      id = R.id.barrier1;
      Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.textViewDescription;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textViewGrievanceId;
      TextView textViewGrievanceId = ViewBindings.findChildViewById(rootView, id);
      if (textViewGrievanceId == null) {
        break missingId;
      }

      id = R.id.textViewTimestamp;
      TextView textViewTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (textViewTimestamp == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast throws ClassCastException if the root
      // is not a CardView.
      return new RecyclerViewGrievancesBinding((CardView) rootView, barrier1, textViewDescription,
          textViewGrievanceId, textViewTimestamp);
    }
    // Converts the failing id into its resource name; if only textViewGrievanceId is absent, the
    // first two lookups pass and this name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
