/*
 * Binds an image card with a ConstraintLayout root, a CardView, an image, an icon, a
 * PremiumStatusBinding header and two text lines. Construction only copies references into final
 * fields, so the binding cannot be repointed after creation. The getters share one root.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for an image-based card layout.
 */
public final class ImageCardBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final CardView cardView;
    public final ImageView imageView;
    public final AppCompatImageView iconImage;
    /**
     * This header block is the same type as the one in CardWithImageBinding and DoubleCardBinding.
     */
    public final PremiumStatusBinding headerBlock;
    public final LinearLayout contentLayout;
    public final TextView primaryText;
    public final TextView secondaryText;

    /**
     * primaryText and secondaryText are both TextView. Only their position in this list tells them
     * apart.
     */
    public ImageCardBinding(ConstraintLayout rootLayout,
                            CardView cardView,
                            ImageView imageView,
                            AppCompatImageView iconImage,
                            PremiumStatusBinding headerBlock,
                            LinearLayout contentLayout,
                            TextView primaryText,
                            TextView secondaryText) {
        this.rootLayout = rootLayout;
        this.cardView = cardView;
        this.imageView = imageView;
        this.iconImage = iconImage;
        this.headerBlock = headerBlock;
        this.contentLayout = contentLayout;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    public final ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Returns the same stored root as getRootLayout, widened to View.
     */
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
