package app.ui.bindings;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import gg.elvenix.R;

/**
 * Stores the root, fab, image, list and refresh views as given; the constructor does no lookup or
 * null check, so getRoot returns whatever root was passed.
 */
public final class RefreshableListBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final FloatingActionButton fab;

  public final ImageView image;

  public final RecyclerView list;

  public final SwipeRefreshLayout refresh;

  public RefreshableListBinding(
      final ConstraintLayout rootView,
      final FloatingActionButton fab,
      final ImageView image,
      final RecyclerView list,
      final SwipeRefreshLayout refresh) {
    this.rootView = rootView;
    this.fab = fab;
    this.image = image;
    this.list = list;
    this.refresh = refresh;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootView;
  }

  /** Inflates the layout without a parent; the caller attaches the returned root. */
  @NonNull
  @SuppressLint("ResourceType")
  public static RefreshableListBinding inflate(@NonNull final LayoutInflater layoutInflater) {
    View root = layoutInflater.inflate(R.layout.refreshable_list, null, false);
    // Holds the ID being looked up, so the exception names the first missing view.
    int id;
    missingId: {
      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(root, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(root, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(root, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(root, id);
      if (refresh == null) {
        break missingId;
      }

      ConstraintLayout rootView = (ConstraintLayout) root;
      return new RefreshableListBinding(rootView, fab, image, list, refresh);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
