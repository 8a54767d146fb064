/*
 * Binds the options bottom sheet: a RecyclerView for the entries and a LinearLayout panel that
 * holds a progress indicator and a message text. bind looks up the four children by id in a fixed
 * order (progressBar, recyclerView, textViewInfoMessage, viewProgress) and builds the binding only
 * when all four are found. The root itself must be a LinearLayout. inflate creates the view tree
 * and delegates to bind, so both paths end in the same checks.
 */
package in.prilador.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import in.prilador.user.R;

/**
 * Holds the views of bottomsheet_options.xml: the option list and its progress and message panel.
 */
public final class BottomsheetOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewInfoMessage;

  @NonNull
  public final LinearLayout viewProgress;

  private BottomsheetOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearProgressIndicator progressBar,
      @NonNull RecyclerView recyclerView,
      @NonNull TextView textViewInfoMessage,
      @NonNull LinearLayout viewProgress) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.textViewInfoMessage = textViewInfoMessage;
    this.viewProgress = viewProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent, while the returned view stays the sheet's own root.
    View root = inflater.inflate(R.layout.bottomsheet_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetOptionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, so if both progressBar and recyclerView were missing, the
      // message would name progressBar, the first to fail.
      id = R.id.progressBar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textViewInfoMessage;
      TextView textViewInfoMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewInfoMessage == null) {
        break missingId;
      }

      id = R.id.viewProgress;
      LinearLayout viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }

      return new BottomsheetOptionsBinding((LinearLayout) rootView, progressBar, recyclerView, textViewInfoMessage, viewProgress);
    }
    // Reached only through break missingId, with id still holding the lookup that found nothing;
    // its resource name, e.g. in.prilador.user:id/viewProgress, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
