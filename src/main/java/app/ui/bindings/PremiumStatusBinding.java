/*
 * Binds views inside an already inflated layout. The passed root is cast to ConstraintLayout, and
 * six child IDs are looked up one by one, of which five views are stored. rootView and
 * constraintlayout both refer to that root. A missing ID makes bind throw a NullPointerException
 * carrying its resource name, and no later ID is looked up.
 */
package app.ui.bindings;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import gg.elvenix.R;

public final class PremiumStatusBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout constraintlayout;

  /** Referencing element with id {@code fl_premium_lock} */
  public final FrameLayout flPremiumLock;

  /** Referencing element with id {@code ll_premium_unlocked} */
  public final LinearLayout llPremiumUnlocked;

  /** Referencing element with id {@code premium_offer_lottie_view} */
  public final LottieAnimationView premiumOfferLottieView;

  /** Referencing element with id {@code progressBar} */
  public final ProgressBar progressBar;

  /** Referencing element with id {@code tv_unlock_coin_amount} */
  public final TextView tvUnlockCoinAmount;

  /**
   * No null or type checks here; only bind ensures the views exist with the declared classes.
   */
  public PremiumStatusBinding(
      final ConstraintLayout rootView,
      final ConstraintLayout constraintlayout,
      final FrameLayout flPremiumLock,
      final LinearLayout llPremiumUnlocked,
      final LottieAnimationView premiumOfferLottieView,
      final ProgressBar progressBar,
      final TextView tvUnlockCoinAmount) {
    this.rootView = rootView;
    this.constraintlayout = constraintlayout;
    this.flPremiumLock = flPremiumLock;
    this.llPremiumUnlocked = llPremiumUnlocked;
    this.premiumOfferLottieView = premiumOfferLottieView;
    this.progressBar = progressBar;
    this.tvUnlockCoinAmount = tvUnlockCoinAmount;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  @SuppressLint("ResourceType")
  public static PremiumStatusBinding bind(@NonNull final View rootView) {
    // The root cast runs before any lookup, so the wrong root class fails with ClassCastException
    // first.
    ConstraintLayout constraintlayout = (ConstraintLayout) rootView;
    int id;
    // Each null check breaks out of the labelled block, leaving id at the failed lookup. For
    // example, if fl_premium_lock is absent, it is reported and none of the five later IDs is
    // searched.
    missingId: {
      id = R.id.fl_premium_lock;
      FrameLayout flPremiumLock = ViewBindings.findChildViewById(rootView, id);
      if (flPremiumLock == null) {
        break missingId;
      }

      // Required to be present, but not kept.
      id = R.id.ll_premium_status;
      // Held in a LinearLayout local only for the check, which still casts, so another class under
      // this ID throws ClassCastException.
      LinearLayout llPremiumStatus = ViewBindings.findChildViewById(rootView, id);
      if (llPremiumStatus == null) {
        break missingId;
      }

      id = R.id.ll_premium_unlocked;
      LinearLayout llPremiumUnlocked = ViewBindings.findChildViewById(rootView, id);
      if (llPremiumUnlocked == null) {
        break missingId;
      }

      id = R.id.premium_offer_lottie_view;
      LottieAnimationView premiumOfferLottieView = ViewBindings.findChildViewById(rootView, id);
      if (premiumOfferLottieView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_unlock_coin_amount;
      TextView tvUnlockCoinAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockCoinAmount == null) {
        break missingId;
      }

      // The single root object fills both rootView and constraintlayout.
      return new PremiumStatusBinding(constraintlayout, constraintlayout,
          flPremiumLock, llPremiumUnlocked, premiumOfferLottieView, progressBar, tvUnlockCoinAmount);
    }
    // Turns the failing numeric ID into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
