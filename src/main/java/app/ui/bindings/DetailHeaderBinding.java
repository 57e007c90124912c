/*
 * Inflates the detail_header layout, checks that eleven child views exist by ID, and keeps them
 * with the ConstraintLayout root in final fields. The static inflate is the only path here that
 * checks anything: it resolves views one at a time in a fixed order and stops at the first absent
 * one. getRootLayout and getRoot expose the one root under two types.
 */
package app.ui.bindings;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import gg.elvenix.R;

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
   * No validation happens here; callers building the holder directly must pass the matching views
   * themselves.
   */
  public DetailHeaderBinding(
      final ConstraintLayout rootView,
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
    this.rootView = rootView;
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
   * Returns rootView typed as ConstraintLayout, the same object getRoot returns as View.
   */
  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * parent may be null; it supplies layout params, and the root is added to it only when
   * attachToParent is true.
   */
  @NonNull
  @SuppressLint("ResourceType")
  public static DetailHeaderBinding inflate(@NonNull final LayoutInflater layoutInflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing parent with false yields LayoutParams suited to parent without adding the view; a
    // null parent leaves the root without those params.
    View root = layoutInflater.inflate(R.layout.detail_header, parent, false);
    // The root joins parent before any view is looked up, so on a missing view the exception
    // leaves it attached. attachToParent true with a null parent throws NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Holds the ID being looked up, so the exception names the first missing view.
    int id;
    // break missingId leaves this block at the first null lookup, skipping the return, and id then
    // holds that view's ID. For example, if progress is missing, the message names progress and no
    // later view is checked.
    missingId: {
      id = R.id.bottom;
      // The generic lookup result is cast to the declared local type, so a view found under this
      // ID with another class throws ClassCastException instead.
      ConstraintLayout bottom = ViewBindings.findChildViewById(root, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.top;
      ConstraintLayout top = ViewBindings.findChildViewById(root, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.icon_end;
      AppCompatImageView iconEnd = ViewBindings.findChildViewById(root, id);
      if (iconEnd == null) {
        break missingId;
      }

      id = R.id.icon_start;
      AppCompatImageView iconStart = ViewBindings.findChildViewById(root, id);
      if (iconStart == null) {
        break missingId;
      }

      id = R.id.premium_lottie_view;
      LottieAnimationView premiumLottieView = ViewBindings.findChildViewById(root, id);
      if (premiumLottieView == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(root, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(root, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.detail_text;
      TextView detailText = ViewBindings.findChildViewById(root, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(root, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.title_bottom_text;
      TextView titleBottomText = ViewBindings.findChildViewById(root, id);
      if (titleBottomText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(root, id);
      if (titleText == null) {
        break missingId;
      }

      // This cast runs last, after all eleven lookups; a root of any other class throws
      // ClassCastException here.
      ConstraintLayout rootView = (ConstraintLayout) root;
      return new DetailHeaderBinding(
          rootView, bottom, top, iconEnd, iconStart, premiumLottieView, progress, divider,
          detailText, subtitleText, titleBottomText, titleText);
    }
    // Converts the failing numeric ID to a readable package:type/entry resource name for the
    // message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
