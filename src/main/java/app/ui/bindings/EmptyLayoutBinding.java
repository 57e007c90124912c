package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import gg.elvenix.R;

/**
 * Binding for a layout without bound child views.
 */
public final class EmptyLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public EmptyLayoutBinding(ConstraintLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    public final ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Returns the only bound view. rootLayout is final and stored unchecked, so a null argument is
     * returned as null here.
     */
    @Override
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * parent may be null; it supplies layout params, and the root is added to it only when
     * attachToParent is true.
     */
    @NonNull
    public static EmptyLayoutBinding inflate(@NonNull final LayoutInflater layoutInflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.item_empty_view_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new EmptyLayoutBinding((ConstraintLayout) root);
    }
}
