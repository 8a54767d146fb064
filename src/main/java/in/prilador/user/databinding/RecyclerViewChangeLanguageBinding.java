/*
 * Wraps the inflated layout for one row of a language list, rooted in a ConstraintLayout, exposing
 * a TextView for the language and a Chip for the current language. Callers inflate a new row
 * through either inflate overload or bind an already inflated row view. Both paths look up the two
 * children by ID in bind and throw if either is absent, so a returned binding always holds both
 * views.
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

import com.google.android.material.chip.Chip;

import in.prilador.user.R;

/**
 * A file responsible for binding RecyclerViewChangeLanguage from XML file.
 */
public final class RecyclerViewChangeLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Chip chipCurrentLanguage;

  @NonNull
  public final TextView textViewLanguage;

  private RecyclerViewChangeLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Chip chipCurrentLanguage, @NonNull TextView textViewLanguage) {
    this.rootView = rootView;
    this.chipCurrentLanguage = chipCurrentLanguage;
    this.textViewLanguage = textViewLanguage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewChangeLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewChangeLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When used from a list adapter the parent is normally the list container with attachToParent
    // false, letting the row take the parent's layout parameters while leaving the adding of the
    // view to the list itself.
    View root = inflater.inflate(R.layout.recycler_view_change_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewChangeLanguageBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.chipCurrentLanguage;
      // Checked before textViewLanguage, so if both are absent the message names
      // chipCurrentLanguage.
      Chip chipCurrentLanguage = ViewBindings.findChildViewById(rootView, id);
      if (chipCurrentLanguage == null) {
        break missingId;
      }

      id = R.id.textViewLanguage;
      TextView textViewLanguage = ViewBindings.findChildViewById(rootView, id);
      if (textViewLanguage == null) {
        break missingId;
      }

      return new RecyclerViewChangeLanguageBinding((ConstraintLayout) rootView,
          chipCurrentLanguage, textViewLanguage);
    }
    // getResourceName turns the numeric id into its full resource name so the exception message is
    // readable instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
