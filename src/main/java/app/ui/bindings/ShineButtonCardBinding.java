/*
 * Inflates the view_shine_appcompat_button layout into a required parent, checks three child IDs,
 * and keeps only the button with the CardView root.
 */
package app.ui.bindings;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gg.elvenix.R;

/** ViewBinding implementation for {@code view_shine_appcompat_button}. */
public final class ShineButtonCardBinding implements ViewBinding {
  /** Root view of {@code view_shine_appcompat_button} (androidx.cardview.widget.CardView) */
  public final CardView rootView;

  /** Referencing element with id {@code btn_action} */
  public final AppCompatButton btnAction;

  public ShineButtonCardBinding(
      final CardView cardviewRootView,
      final AppCompatButton btnAction) {
    this.rootView = cardviewRootView;
    this.btnAction = btnAction;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootView;
  }

  /** Inflates the layout, attaches it to {@code parent} and binds the required views. */
  @NonNull
  @SuppressLint("ResourceType")
  public static ShineButtonCardBinding inflate(@NonNull final LayoutInflater layoutInflater,
      @NonNull final ViewGroup parent) {
    // Inflating with parent and false builds LayoutParams for parent; the explicit addView below
    // then attaches it, so parent must not be null.
    View root = layoutInflater.inflate(R.layout.view_shine_appcompat_button, parent, false);
    // Attached before the lookups, so a missing-view exception is thrown with the root already
    // inside parent.
    parent.addView(root);
    int id;
    missingId: {
      id = R.id.btn_action;
      AppCompatButton btnAction = ViewBindings.findChildViewById(root, id);
      if (btnAction == null) {
        break missingId;
      }

      // cl_container and shine_view must exist but are not stored.
      id = R.id.cl_container;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(root, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.shine_view;
      // No cast here, so any view class with this ID satisfies the check.
      if (ViewBindings.findChildViewById(root, id) == null) {
        break missingId;
      }

      // Cast after all three lookups; a root that is not a CardView throws ClassCastException.
      CardView cardviewRootView = (CardView) root;
      return new ShineButtonCardBinding(cardviewRootView, btnAction);
    }
    // id still names the lookup that failed, so the message gives its resource name.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
