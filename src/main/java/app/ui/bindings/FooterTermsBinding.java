/*
 * Holds a ConstraintLayout root and three TextViews that the caller passes in, and exposes them as
 * public final fields. getRoot, which ViewBinding requires, and getRootLayout both return that
 * same root.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FooterTermsBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView termsAndConditionsText;

  public final TextView supportMailText;

  public final TextView privacyPolicyText;

  /**
   * termsAndConditionsText, supportMailText and privacyPolicyText are all TextView, so a reordered
   * call still compiles.
   */
  public FooterTermsBinding(
      final ConstraintLayout rootView,
      final TextView termsAndConditionsText, final TextView supportMailText,
      final TextView privacyPolicyText) {
    this.rootView = rootView;
    this.termsAndConditionsText = termsAndConditionsText;
    this.supportMailText = supportMailText;
    this.privacyPolicyText = privacyPolicyText;
  }

  /**
   * Returns the same object as getRoot, but typed as ConstraintLayout, so callers that need
   * ConstraintLayout methods do not have to cast.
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
