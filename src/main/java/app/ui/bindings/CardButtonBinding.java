/*
 * View-binding holder pairing a ConstraintLayout root with one AppCompatButton. There is no
 * inflate or bind method here, so callers find the views themselves and pass them in.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CardButtonBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatButton btnAction;

  // Only the root and the button are kept; the other views are accepted but not stored.
  public CardButtonBinding(
      final ConstraintLayout rootView,
      final AppCompatButton btnAction,
      final CardView cardContainer,
      final AppCompatImageView icon,
      final TextView subtitleText,
      final TextView text,
      final TextView titleText) {
    this.rootView = rootView;
    this.btnAction = btnAction;
  }

  @NonNull
  @Override
  public final View getRoot() {
    // Returns the constructor's rootView as a plain View, as ViewBinding requires; it may be null,
    // since nothing checks it.
    return rootView;
  }
}
