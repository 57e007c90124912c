package app.ui.bindings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import gg.elvenix.ui.customView.ShineAppCompatButton;

/**
 * All seven views are stored as given; this class has no bind or inflate, so nothing checks them
 * for null.
 */
public final class ShineButtonBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ShineAppCompatButton btnShineButton;

  public final AppCompatImageView leadingIcon;

  public final AppCompatImageView trailingIcon;

  public final RecyclerView list;

  public final TextView subtitleText;

  public final TextView titleText;

  /**
   * leadingIcon and trailingIcon share a type, as do subtitleText and titleText, so swapping
   * either pair still compiles.
   */
  public ShineButtonBinding(
      final ConstraintLayout temporaryConstraintlayoutView,
      final ShineAppCompatButton btnShineButton,
      final AppCompatImageView leadingIcon,
      final AppCompatImageView trailingIcon,
      final RecyclerView list,
      final TextView subtitleText,
      final TextView titleText) {
    this.rootView = temporaryConstraintlayoutView;
    this.btnShineButton = btnShineButton;
    this.leadingIcon = leadingIcon;
    this.trailingIcon = trailingIcon;
    this.list = list;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootView;
  }
}
