/*
 * Holds a LinearLayout root and a RecyclerView exactly as passed. There is no inflate or bind
 * method, so callers must find both views themselves.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class HorizontalListBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final RecyclerView rvGames;

  public HorizontalListBinding(
      final LinearLayout linearView,
      final RecyclerView rvGames) {
    this.rootView = linearView;
    this.rvGames = rvGames;
  }

  /**
   * Returns the root as LinearLayout, the same object getRoot returns.
   */
  public final LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootView;
  }
}
