/*
 * Binds a stats card with two CardViews, an icon, a progress bar and five text views under a
 * ConstraintLayout root. The constructor assigns all ten references in order. The getters return
 * the single root.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a progress stats layout.
 */
public final class ProgressStatsBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final CardView cardView;
    public final CardView innerCardView;
    public final AppCompatImageView iconImage;
    public final ProgressBar progressBar;
    public final TextView primaryText;
    public final TextView secondaryText;
    public final TextView tertiaryText;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * Five consecutive TextView arguments come in the order primary, secondary, tertiary,
     * subtitle, title. Any shuffle compiles but binds the wrong text views.
     */
    public ProgressStatsBinding(ConstraintLayout rootLayout, CardView cardView, CardView innerCardView, AppCompatImageView iconImage, ProgressBar progressBar, TextView primaryText, TextView secondaryText, TextView tertiaryText, TextView subtitleText, TextView titleText) {
        this.rootLayout = rootLayout;
        this.cardView = cardView;
        this.innerCardView = innerCardView;
        this.iconImage = iconImage;
        this.progressBar = progressBar;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    public final ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Widens rootLayout to View for the ViewBinding interface; getRootLayout returns the same
     * object.
     */
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
