package app.ui.bindings;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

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
}
