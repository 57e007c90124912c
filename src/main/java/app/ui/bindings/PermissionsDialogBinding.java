package app.ui.bindings;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;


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
}
