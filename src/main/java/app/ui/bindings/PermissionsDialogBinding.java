package app.ui.bindings;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gg.elvenix.R;

/** ViewBinding implementation for {@code dialog_permissions}. */
public final class PermissionsDialogBinding implements ViewBinding {
  /** Root view of {@code dialog_permissions} */
  public final ConstraintLayout root;

  /** Referencing element with id {@code btn_permit_usage_stats} */
  public final AppCompatButton button;

  /** Referencing element with id {@code cv_container} */
  public final CardView cardView;

  /** Referencing element with id {@code iv_close} */
  public final ImageView closeIcon;

  public PermissionsDialogBinding(
      final ConstraintLayout root,
      final AppCompatButton button,
      final CardView cardView,
      final ImageView closeIcon) {
    this.root = root;
    this.button = button;
    this.cardView = cardView;
    this.closeIcon = closeIcon;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return root;
  }

  /** Inflates the layout without a parent; the caller attaches the returned root. */
  @NonNull
  public static PermissionsDialogBinding inflate(@NonNull final LayoutInflater layoutInflater) {
    return bind(layoutInflater.inflate(R.layout.dialog_permissions, null, false));
  }

  @NonNull
  @SuppressLint("ResourceType")
  public static PermissionsDialogBinding bind(@NonNull final View rootView) {
    // Holds the ID being looked up, so the exception names the first missing view.
    int id;
    missingId: {
      // btn_permit_overlay and ll_container must exist but are not stored.
      id = R.id.btn_permit_overlay;
      if (ViewBindings.<AppCompatButton>findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.btn_permit_usage_stats;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.cv_container;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.ll_container;
      if (ViewBindings.<LinearLayout>findChildViewById(rootView, id) == null) {
        break missingId;
      }

      return new PermissionsDialogBinding((ConstraintLayout) rootView, button, cardView, closeIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
