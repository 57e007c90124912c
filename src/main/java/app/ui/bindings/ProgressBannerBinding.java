/*
 * Inflates a banner layout, finds its RecyclerView and title TextView by id, and wraps them with
 * the LinearLayout root. The static inflate method builds the binding, and it fails fast if either
 * child is absent. After construction, the getters only return the stored root.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gg.elvenix.R;

public final class ProgressBannerBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final RecyclerView gamesList;
    public final TextView titleText;

    public ProgressBannerBinding(LinearLayout rootLayout, RecyclerView gamesList, TextView titleText) {
        this.rootLayout = rootLayout;
        this.gamesList = gamesList;
        this.titleText = titleText;
    }

    public final LinearLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * Inflates the layout and binds its required child views.
     */
    public static ProgressBannerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The root is inflated with attachToParent false, so parent only supplies layout params.
        // The caller must add the returned root to a container itself.
        View root = inflater.inflate(R.layout.item_component_multi_vertical_axis_progress_banner, parent, false);
        // id is reused for each lookup, so the failure message names whichever id was being
        // searched for when the lookup returned null.
        int id;
        RecyclerView gamesList;
        TextView titleText;

        id = R.id.rv_games;
        gamesList = ViewBindings.findChildViewById(root, id);
        if (gamesList == null) {
            // The view is fetched before it is checked, so a layout lacking rv_games fails here
            // before tv_title is tried.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        id = R.id.tv_title;
        titleText = ViewBindings.findChildViewById(root, id);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        // This cast throws ClassCastException if the layout's top view is not a LinearLayout.
        return new ProgressBannerBinding((LinearLayout) root, gamesList, titleText);
    }
}
