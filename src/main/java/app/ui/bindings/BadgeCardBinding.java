/*
 * Holds fixed references to the views of a badge card under a ConstraintLayout root, plus a nested
 * PremiumBlurStatusBinding for the badge area. The constructor stores each argument as given, with
 * no lookup or check. Both getters return the same stored root, so code sees one view tree
 * whichever accessor it uses.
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
 * Binding for a badge card layout.
 */
public final class BadgeCardBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final CardView cardView;
    public final ImageView imageView;
    public final AppCompatImageView iconImage;
    /**
     * This is a nested binding object rather than a View, so its views are reached through this
     * field.
     */
    public final PremiumBlurStatusBinding badgeBlock;
    public final LinearLayout contentLayout;
    public final TextView primaryText;

    public BadgeCardBinding(ConstraintLayout rootLayout, CardView cardView, ImageView imageView, AppCompatImageView iconImage, PremiumBlurStatusBinding badgeBlock, LinearLayout contentLayout, TextView primaryText) {
        this.rootLayout = rootLayout;
        this.cardView = cardView;
        this.imageView = imageView;
        this.iconImage = iconImage;
        this.badgeBlock = badgeBlock;
        this.contentLayout = contentLayout;
        this.primaryText = primaryText;
    }

    public final ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Returns the root typed as View to meet the ViewBinding contract; getRootLayout returns the
     * same object typed as ConstraintLayout, so callers need no cast.
     */
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
