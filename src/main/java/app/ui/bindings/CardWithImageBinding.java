/*
 * Holds the views of a card with an image and an icon under a ConstraintLayout root, plus a nested
 * PremiumStatusBinding header. The constructor copies each argument into a final field. The two
 * getters return one shared root.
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
 * Binding for a card with image layout.
 */
public final class CardWithImageBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final CardView cardView;
    public final ImageView imageView;
    public final AppCompatImageView iconImage;
    /**
     * This header uses PremiumStatusBinding, whereas BadgeCardBinding uses
     * PremiumBlurStatusBinding in the same slot. Code written for one card type cannot take the
     * other's header without a change of type.
     */
    public final PremiumStatusBinding headerBlock;
    public final LinearLayout contentLayout;
    public final TextView primaryText;

    /**
     * Each argument is stored without a null check. A null here only shows up later, when the
     * field is used.
     */
    public CardWithImageBinding(ConstraintLayout rootLayout,
                                CardView cardView,
                                ImageView imageView,
                                AppCompatImageView iconImage,
                                PremiumStatusBinding headerBlock,
                                LinearLayout contentLayout,
                                TextView primaryText) {
        this.rootLayout = rootLayout;
        this.cardView = cardView;
        this.imageView = imageView;
        this.iconImage = iconImage;
        this.headerBlock = headerBlock;
        this.contentLayout = contentLayout;
        this.primaryText = primaryText;
    }

    public final ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Returns the stored ConstraintLayout as a View so the binding fits any ViewBinding consumer.
     */
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
