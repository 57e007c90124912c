package app.ui.bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Stores thirteen child views plus the root without checks; bottom and top are ConstraintLayouts
 * separate from rootView.
 */
public final class DetailFooterBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout bottom;

  public final ConstraintLayout top;

  public final AppCompatImageView iconCenter;

  public final AppCompatImageView iconEnd;

  public final AppCompatImageView iconStart;

  public final LinearLayout infoContainer;

  public final LottieAnimationView premiumLottieView;

  public final ProgressBar progress;

  public final View divider;

  public final TextView detailText;

  public final TextView subtitleText;

  public final TextView titleBottomText;

  public final TextView titleText;

  /**
   * bottom comes before top, the three icons share a type and so do the four TextViews, so
   * arguments in the wrong order still compile.
   */
  public DetailFooterBinding(
      final ConstraintLayout temporaryConstraintlayoutView,
      final ConstraintLayout bottom,
      final ConstraintLayout top,
      final AppCompatImageView iconCenter,
      final AppCompatImageView iconEnd,
      final AppCompatImageView iconStart,
      final LinearLayout infoContainer,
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
    this.iconCenter = iconCenter;
    this.iconEnd = iconEnd;
    this.iconStart = iconStart;
    this.infoContainer = infoContainer;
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
