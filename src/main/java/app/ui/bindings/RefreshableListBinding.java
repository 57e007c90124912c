package app.ui.bindings;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Stores the root, fab, image, list and refresh views as given; no lookup or null check happens,
 * so getRoot returns whatever root was passed.
 */
public final class RefreshableListBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final FloatingActionButton fab;

  public final ImageView image;

  public final RecyclerView list;

  public final SwipeRefreshLayout refresh;

  public RefreshableListBinding(
      final ConstraintLayout temporaryConstraintlayoutView,
      final FloatingActionButton fab,
      final ImageView image,
      final RecyclerView list,
      final SwipeRefreshLayout refresh) {
    this.rootView = temporaryConstraintlayoutView;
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
}
