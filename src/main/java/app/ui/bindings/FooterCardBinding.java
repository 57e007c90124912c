/*
 * Binds a card with an image, an icon, a text line and a nested PremiumStatusAltBinding block
 * under a ConstraintLayout root. The layout otherwise matches CardWithImageBinding. The
 * constructor stores each reference unchanged. Both getters return the same root.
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
 * Binding for a footer card layout.
 */
public final class FooterCardBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final CardView cardView;
    public final ImageView imageView;
    public final AppCompatImageView iconImage;
    /**
     * Typed as PremiumStatusAltBinding, not the PremiumStatusBinding used by CardWithImageBinding
     * and ImageCardBinding. ImageCounterBinding shares this type.
     */
    public final PremiumStatusAltBinding footerBlock;
    public final LinearLayout contentLayout;
    public final TextView primaryText;

    /**
     * Arguments are assigned in the order given, with no validation.
     */
    public FooterCardBinding(ConstraintLayout rootLayout,
                             CardView cardView,
                             ImageView imageView,
                             AppCompatImageView iconImage,
                             PremiumStatusAltBinding footerBlock,
                             LinearLayout contentLayout,
                             TextView primaryText) {
        this.rootLayout = rootLayout;
        this.cardView = cardView;
        this.imageView = imageView;
        this.iconImage = iconImage;
        this.footerBlock = footerBlock;
        this.contentLayout = contentLayout;
        this.primaryText = primaryText;
    }

    public final ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Returns rootLayout as a View; getRootLayout gives the same object with its concrete type.
     */
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
