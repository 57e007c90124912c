/*
 * Inflates the nested_scroll layout with no parent, checks that six child views exist by ID, and
 * keeps them with the root, which must be a BottomFadeEdgeNestedScrollView. Lookups run in a fixed
 * order, and the first absent view stops inflate with a NullPointerException naming it.
 */
package app.ui.bindings;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gg.elvenix.R;
import gg.elvenix.ui.customView.BottomFadeEdgeNestedScrollView;

public final class NestedScrollBinding implements ViewBinding {
  public final BottomFadeEdgeNestedScrollView rootView;

  public final ConstraintLayout container;

  public final AppCompatImageView icon;

  public final ProgressBar progress;

  public final RecyclerView recyclerView;

  public final TextView subtitleText;

  public final TextView titleText;

  /**
   * Parameter order differs from field and lookup order: subtitleText comes second, right after
   * the root, so call sites must keep this order.
   */
  public NestedScrollBinding(
      final BottomFadeEdgeNestedScrollView scrollRootView,
      final TextView subtitleText,
      final ConstraintLayout container,
      final AppCompatImageView icon,
      final ProgressBar progress,
      final RecyclerView recyclerView,
      final TextView titleText) {
    this.rootView = scrollRootView;
    this.subtitleText = subtitleText;
    this.container = container;
    this.icon = icon;
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootView;
  }

  /** Inflates the layout without a parent; the caller attaches the returned root. */
  @NonNull
  @SuppressLint("ResourceType")
  public static NestedScrollBinding inflate(@NonNull final LayoutInflater layoutInflater) {
    // With a null parent, LayoutInflater builds no LayoutParams for the root, so its XML layout_
    // attributes are not applied. Adding it later uses the new parent's defaults or params the
    // caller supplies.
    View root = layoutInflater.inflate(R.layout.nested_scroll, null, false);
    // Holds the ID being looked up, so the exception names the first missing view.
    int id;
    // Each null result breaks out of this block to the throw, with id naming the view that failed.
    // For example, a missing recycler_view is reported even if subtitle_text is also missing,
    // because lookups stop there.
    missingId: {
      id = R.id.container;
      // The generic result is cast to the local's type, so a view with this ID but a different
      // class throws ClassCastException.
      ConstraintLayout container = ViewBindings.findChildViewById(root, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(root, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(root, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(root, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(root, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast happens only after all six lookups succeed; a different root class throws
      // ClassCastException.
      BottomFadeEdgeNestedScrollView rootView = (BottomFadeEdgeNestedScrollView) root;
      return new NestedScrollBinding(
          rootView, subtitleText, container, icon, progress, recyclerView, titleText);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
