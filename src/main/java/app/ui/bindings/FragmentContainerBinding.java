package app.ui.bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a ConstraintLayout root and its FragmentContainerView; neither is checked for null, and
 * getRoot returns the root as given.
 */
public final class FragmentContainerBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final FragmentContainerView fragmentContainer;

  public FragmentContainerBinding(
      final ConstraintLayout temporaryConstraintlayoutView,
      final FragmentContainerView fragmentContainer) {
    this.rootView = temporaryConstraintlayoutView;
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootView;
  }
}
