/*
 * Binds a progress card under a ConstraintLayout root: a CardView, a background image, a nested
 * PremiumBlurStatusBinding badge, a content container, a progress bar and two text lines. The
 * binding does no inflation or lookup. It only keeps the references it is given and exposes the
 * root through two getters.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a progress card layout.
 */
public final class ProgressCardTitleInsideBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final CardView cardView;
    public final AppCompatImageView backgroundImage;
    /**
     * This is the same badge binding type as in BadgeCardBinding, so code that fills that card's
     * badge can take this field too.
     */
    public final PremiumBlurStatusBinding badgeBlock;
    public final LinearLayout contentLayout;
    /**
     * The ProgressBar is only stored; any range or value is set by whoever uses the binding.
     */
    public final ProgressBar progressBar;
    public final TextView primaryText;
    public final TextView secondaryText;

    /**
     * Stores each argument unchecked. With no ImageView field, backgroundImage is the only image
     * reference. primaryText and secondaryText share a type, so swapping them compiles but binds
     * the wrong views.
     */
    public ProgressCardTitleInsideBinding(ConstraintLayout rootLayout,
                                CardView cardView,
                                AppCompatImageView backgroundImage,
                                PremiumBlurStatusBinding badgeBlock,
                                LinearLayout contentLayout,
                                ProgressBar progressBar,
                                TextView primaryText,
                                TextView secondaryText) {
        this.rootLayout = rootLayout;
        this.cardView = cardView;
        this.backgroundImage = backgroundImage;
        this.badgeBlock = badgeBlock;
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    /**
     * Returns the root with its concrete ConstraintLayout type.
     */
    public final ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Returns the same object as getRootLayout, widened to View.
     */
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
