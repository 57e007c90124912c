/*
 * Holds a ConstraintLayout root, one image and a nested PremiumStatusAltBinding block. The
 * constructor stores these as given, and both getters return the root.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for an image counter layout.
 */
public final class ImageCounterBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView imageView;
    public final PremiumStatusAltBinding footerBlock;


    public ImageCounterBinding(ConstraintLayout rootLayout, ImageView imageView, PremiumStatusAltBinding footerBlock) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.footerBlock = footerBlock;
    }

    public final ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Returns the root typed as View for ViewBinding callers.
     */
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
