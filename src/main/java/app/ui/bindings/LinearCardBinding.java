/*
 * Binds a card whose root is a LinearLayout, not a ConstraintLayout. The card holds two CardViews,
 * a background image, a PremiumStatusBinding header, a progress bar and two text lines. The
 * constructor assigns each reference. Both getters return the one root.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a linear card layout.
 */
public final class LinearCardBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final CardView cardView;

    public final CardView innerCardView;
    public final AppCompatImageView backgroundImage;
    public final PremiumStatusBinding headerBlock;
    public final ProgressBar progressBar;
    public final TextView primaryText;
    public final TextView secondaryText;

    /**
     * cardView and innerCardView, and primaryText and secondaryText, share types. Argument order
     * alone decides which field names which view.
     */
    public LinearCardBinding(LinearLayout rootLayout,
                             CardView cardView,
                             CardView innerCardView,
                             AppCompatImageView backgroundImage,
                             PremiumStatusBinding headerBlock,
                             ProgressBar progressBar,
                             TextView primaryText,
                             TextView secondaryText) {
        this.rootLayout = rootLayout;
        this.cardView = cardView;
        this.innerCardView = innerCardView;
        this.backgroundImage = backgroundImage;
        this.headerBlock = headerBlock;
        this.progressBar = progressBar;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    /**
     * Returns the root as LinearLayout, so code needing LinearLayout-specific calls can use it
     * without a cast.
     */
    public final LinearLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Returns the same LinearLayout as getRootLayout, widened to View.
     */
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
