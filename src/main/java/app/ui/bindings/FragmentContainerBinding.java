package app.ui.bindings;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gg.elvenix.R;

/**
 * Holds a ConstraintLayout root and its FragmentContainerView; the constructor checks neither for
 * null, and getRoot returns the root as given.
 */
public final class FragmentContainerBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final FragmentContainerView fragmentContainer;

  public FragmentContainerBinding(
      final ConstraintLayout rootView,
      final FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootView;
  }

  /** Inflates the layout without a parent; the caller attaches the returned root. */
  @NonNull
  @SuppressLint("ResourceType")
  public static FragmentContainerBinding inflate(@NonNull final LayoutInflater layoutInflater) {
    View root = layoutInflater.inflate(R.layout.fragment_container, null, false);
    // Holds the ID being looked up, so the exception names the first missing view.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(root, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      ConstraintLayout rootView = (ConstraintLayout) root;
      return new FragmentContainerBinding(rootView, fragmentContainer);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
