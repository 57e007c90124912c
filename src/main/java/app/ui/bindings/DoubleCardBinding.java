/*
 * Binds a card that nests a second CardView, with an image, an icon, a PremiumStatusBinding header
 * and two text views under a ConstraintLayout root. The constructor takes nine references in a
 * fixed order and stores them as they are. Both getters return that one root.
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
 * Binding for a double card layout.
 */
public final class DoubleCardBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final CardView cardView;
    /**
     * This second CardView is separate from cardView; the two fields must not be swapped, since
     * both have the same type.
     */
    public final CardView innerCardView;
    public final ImageView imageView;
    public final AppCompatImageView iconImage;
    public final PremiumStatusBinding headerBlock;
    public final LinearLayout contentLayout;
    public final TextView primaryText;
    public final TextView secondaryText;

    /**
     * cardView and innerCardView, and primaryText and secondaryText, are same-typed pairs. Their
     * argument order alone decides which view each field names.
     */
    public DoubleCardBinding(ConstraintLayout rootLayout,
                             CardView cardView,
                             CardView innerCardView,
                             ImageView imageView,
                             AppCompatImageView iconImage,
                             PremiumStatusBinding headerBlock,
                             LinearLayout contentLayout,
                             TextView primaryText,
                             TextView secondaryText) {
        this.rootLayout = rootLayout;
        this.cardView = cardView;
        this.innerCardView = innerCardView;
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
     * Returns the same root as getRootLayout, typed as View.
     */
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
