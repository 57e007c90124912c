/*
 * Inflates the shine_button layout with no parent, confirms six required child views by ID in a
 * fixed order, and stores them with the ConstraintLayout root in final fields. The first absent
 * view makes inflate throw a NullPointerException naming its resource, and later views are not
 * searched.
 */
package app.ui.bindings;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gg.elvenix.R;
import gg.elvenix.ui.customView.ShineAppCompatButton;

/**
 * All seven views are stored as given; only inflate checks them for null.
 */
public final class ShineButtonBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ShineAppCompatButton btnShineButton;

  public final AppCompatImageView leadingIcon;

  public final AppCompatImageView trailingIcon;

  public final RecyclerView list;

  public final TextView subtitleText;

  public final TextView titleText;

  public ShineButtonBinding(
      final ConstraintLayout rootView,
      final ShineAppCompatButton btnShineButton,
      final AppCompatImageView leadingIcon,
      final AppCompatImageView trailingIcon,
      final RecyclerView list,
      final TextView subtitleText,
      final TextView titleText) {
    this.rootView = rootView;
    this.btnShineButton = btnShineButton;
    this.leadingIcon = leadingIcon;
    this.trailingIcon = trailingIcon;
    this.list = list;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootView;
  }

  /** Inflates the layout without a parent; the caller attaches the returned root. */
  @NonNull
  @SuppressLint("ResourceType")
  public static ShineButtonBinding inflate(@NonNull final LayoutInflater layoutInflater) {
    // With a null parent, the root's XML layout_ attributes produce no LayoutParams, so the
    // caller's later addView decides its sizing.
    View root = layoutInflater.inflate(R.layout.shine_button, null, false);
    // Holds the ID being looked up, so the exception names the first missing view.
    int id;
    // A failed lookup breaks out of this block past the return, with id left on that view. If
    // leading_icon is missing, the message names leading_icon and the lookups from trailing_icon
    // onward are skipped.
    missingId: {
      id = R.id.btn_shine_button;
      // The generic result is cast to ShineAppCompatButton, so a view of another class with this
      // ID throws ClassCastException.
      ShineAppCompatButton btnShineButton = ViewBindings.findChildViewById(root, id);
      if (btnShineButton == null) {
        break missingId;
      }

      id = R.id.leading_icon;
      AppCompatImageView leadingIcon = ViewBindings.findChildViewById(root, id);
      if (leadingIcon == null) {
        break missingId;
      }

      id = R.id.trailing_icon;
      AppCompatImageView trailingIcon = ViewBindings.findChildViewById(root, id);
      if (trailingIcon == null) {
        break missingId;
      }

      // list is looked up as a RecyclerView; the lookup order here only decides which missing view
      // is reported first.
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(root, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(root, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(root, id);
      if (titleText == null) {
        break missingId;
      }

      // Cast after all six lookups; a root of any other class throws ClassCastException.
      ConstraintLayout rootView = (ConstraintLayout) root;
      return new ShineButtonBinding(
          rootView, btnShineButton, leadingIcon, trailingIcon, list, subtitleText, titleText);
    }
    // getResourceName renders the failing ID as package:type/entry for the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
