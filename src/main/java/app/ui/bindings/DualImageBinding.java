/*
 * Binds a card that holds two CardViews, two AppCompatImageView icons and three text views under a
 * ConstraintLayout root. It has no plain ImageView field, unlike most sibling bindings. The
 * constructor only assigns its arguments, and the getters expose the single root.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a dual image layout.
 */
public final class DualImageBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final CardView cardView;
    public final CardView innerCardView;
    public final AppCompatImageView iconImage;
    public final AppCompatImageView secondIcon;
    public final TextView primaryText;
    public final TextView secondaryText;
    public final TextView tertiaryText;

    /**
     * Three TextView arguments and two pairs of same-typed views come in positional order. Any
     * reordering compiles but binds the wrong views.
     */
    public DualImageBinding(ConstraintLayout rootLayout, CardView cardView, CardView innerCardView, AppCompatImageView iconImage, AppCompatImageView secondIcon, TextView primaryText, TextView secondaryText, TextView tertiaryText) {
        this.rootLayout = rootLayout;
        this.cardView = cardView;
        this.innerCardView = innerCardView;
        this.iconImage = iconImage;
        this.secondIcon = secondIcon;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
    }

    public final ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Widens the stored root to View for the ViewBinding interface.
     */
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
