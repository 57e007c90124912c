package app.ui.bindings;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import gg.elvenix.ui.customView.BottomFadeEdgeNestedScrollView;

/**
 * The root is a BottomFadeEdgeNestedScrollView rather than a ConstraintLayout, and container is a
 * separate view passed in.
 */
public final class NestedScrollBinding implements ViewBinding {
  public final BottomFadeEdgeNestedScrollView rootView;

  public final ConstraintLayout container;

  public final AppCompatImageView icon;

  public final ProgressBar progress;

  public final RecyclerView recyclerView;

  public final TextView subtitleText;

  public final TextView titleText;

  /**
   * subtitleText comes second and titleText last; both are TextView, so swapping them still
   * compiles.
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
}
