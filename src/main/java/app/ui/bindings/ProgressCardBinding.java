/*
 * Inflates a layout whose root must be a LinearLayout, confirms its RecyclerView and TextView
 * children exist by ID, and keeps all three in final fields.
 */
package app.ui.bindings;

import android.annotation.SuppressLint;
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

import gg.elvenix.R;

/** ViewBinding implementation for {@code item_component_multi_horizontal_axis_progress_card}. */
public final class ProgressCardBinding implements ViewBinding {
  /** Root view of {@code item_component_multi_horizontal_axis_progress_card} */
  public final LinearLayout rootView;

  /** Referencing element with id {@code rv_games} */
  public final RecyclerView rvGames;

  /** Referencing element with id {@code tv_title} */
  public final TextView tvTitle;

  public ProgressCardBinding(
      final LinearLayout linearView,
      final RecyclerView rvGames,
      final TextView tvTitle) {
    this.rootView = linearView;
    this.rvGames = rvGames;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns rootView as LinearLayout; getRoot returns the same object as View.
   */
  public final LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  @SuppressLint("ResourceType")
  public static ProgressCardBinding inflate(@NonNull final LayoutInflater layoutInflater,
      @Nullable final ViewGroup parent) {
    // The false flag keeps the root out of parent, which may be null and only shapes LayoutParams;
    // attaching is left to the caller.
    View root = layoutInflater.inflate(R.layout.item_component_multi_horizontal_axis_progress_card, parent, false);
    int id;
    // A null lookup breaks here to the throw with id set to that view; a missing rv_games is
    // reported without tv_title being searched.
    missingId: {
      id = R.id.rv_games;
      RecyclerView rvGames = ViewBindings.findChildViewById(root, id);
      if (rvGames == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(root, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Cast last, after both lookups; another root class throws ClassCastException.
      LinearLayout linearView = (LinearLayout) root;
      return new ProgressCardBinding(linearView, rvGames, tvTitle);
    }
    // Converts the ID into its resource name for the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
