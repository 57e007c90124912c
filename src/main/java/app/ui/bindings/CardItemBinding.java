/*
 * Groups the views of a card item under a ConstraintLayout root: a CardView, an image and three
 * text views. Nothing is looked up or validated here. The caller passes in each view, and the
 * getters only return the stored root.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a card-style item layout.
 */
public final class CardItemBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final CardView cardView;
    public final ImageView imageView;
    public final TextView actionButtonText;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * Three arguments share the TextView type. Passing actionButtonText, subtitleText and
     * titleText in the wrong order still compiles but binds the wrong views.
     */
    public CardItemBinding(ConstraintLayout rootLayout,
                           CardView cardView,
                           ImageView imageView,
                           TextView actionButtonText,
                           TextView subtitleText,
                           TextView titleText) {
        this.rootLayout = rootLayout;
        this.cardView = cardView;
        this.imageView = imageView;
        this.actionButtonText = actionButtonText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    public final ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Returns the same object as getRootLayout, widened to View for the ViewBinding interface.
     */
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
