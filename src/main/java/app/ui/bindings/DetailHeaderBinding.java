package app.ui.bindings;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Stores eleven child views plus the root without checks; bottom and top are ConstraintLayouts
 * separate from rootView.
 */
public final class DetailHeaderBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout bottom;

  public final ConstraintLayout top;

  public final AppCompatImageView iconEnd;

  public final AppCompatImageView iconStart;

  public final LottieAnimationView premiumLottieView;

  public final ProgressBar progress;

  public final View divider;

  public final TextView detailText;

  public final TextView subtitleText;

  public final TextView titleBottomText;

  public final TextView titleText;

  /**
   * bottom comes before top, and the four TextViews share a type, so arguments in the wrong order
   * still compile.
   */
  public DetailHeaderBinding(
      final ConstraintLayout temporaryConstraintlayoutView,
      final ConstraintLayout bottom,
      final ConstraintLayout top,
      final AppCompatImageView iconEnd,
      final AppCompatImageView iconStart,
      final LottieAnimationView premiumLottieView,
      final ProgressBar progress,
      final View divider,
      final TextView detailText,
      final TextView subtitleText,
      final TextView titleBottomText,
      final TextView titleText) {
    this.rootView = temporaryConstraintlayoutView;
    this.bottom = bottom;
    this.top = top;
    this.iconEnd = iconEnd;
    this.iconStart = iconStart;
    this.premiumLottieView = premiumLottieView;
    this.progress = progress;
    this.divider = divider;
    this.detailText = detailText;
    this.subtitleText = subtitleText;
    this.titleBottomText = titleBottomText;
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
