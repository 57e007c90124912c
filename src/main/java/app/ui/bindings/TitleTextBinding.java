package app.ui.bindings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TitleTextBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView actionText;

  public final TextView subtitleText;

  public final TextView titleText;

  /**
   * actionText, subtitleText and titleText are all TextView, so a reordered call still compiles.
   */
  public TitleTextBinding(
      final ConstraintLayout temporaryConstraintlayoutView,
      final TextView actionText, final TextView subtitleText, final TextView titleText) {
    this.rootView = temporaryConstraintlayoutView;
    this.actionText = actionText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  /**
   * Returns the same object as getRoot, typed as ConstraintLayout so callers need no cast.
   */
  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootView;
  }
}
