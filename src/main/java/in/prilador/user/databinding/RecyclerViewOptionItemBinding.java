/*
 * Wraps the inflated layout for one selectable option row, rooted in a ConstraintLayout, exposing
 * an ImageView for a check mark and a TextView for the option label. Both inflate overloads send
 * the inflated root to bind, which looks up the image first and then the text by ID, throwing at
 * the first absent one. Only when both resolve does the private constructor run, so each returned
 * binding holds two non-null views.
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
 * A file responsible for binding RecyclerViewOptionItem from XML file.
 */
public final class RecyclerViewOptionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewCheck;

  @NonNull
  public final TextView textViewOption;

  private RecyclerViewOptionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewCheck, @NonNull TextView textViewOption) {
    this.rootView = rootView;
    this.imageViewCheck = imageViewCheck;
    this.textViewOption = textViewOption;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps root as the row itself, and the explicit addView attaches it only
    // when asked, so bind always receives the row's ConstraintLayout.
    View root = inflater.inflate(R.layout.recycler_view_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewOptionItemBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.imageViewCheck;
      // Checked before textViewOption, so a row missing both reports imageViewCheck.
      ImageView imageViewCheck = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCheck == null) {
        break missingId;
      }

      id = R.id.textViewOption;
      TextView textViewOption = ViewBindings.findChildViewById(rootView, id);
      if (textViewOption == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given view is not a ConstraintLayout.
      return new RecyclerViewOptionItemBinding((ConstraintLayout) rootView, imageViewCheck,
          textViewOption);
    }
    // Reached only by a break; if imageViewCheck resolves but textViewOption does not, id is
    // R.id.textViewOption and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
