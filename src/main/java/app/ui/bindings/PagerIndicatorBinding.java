/*
 * Holds a ConstraintLayout root together with a ScrollingPagerIndicator and a RecyclerView. The
 * constructor stores all three references unchanged. Both getters return the root.
 */
package app.ui.bindings;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * Binding for the pager indicator layout
 * Contains the RecyclerView and ScrollingPagerIndicator
 */
public final class PagerIndicatorBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final ScrollingPagerIndicator pagerIndicator;
    public final RecyclerView recyclerView;

    /**
     * pagerIndicator and recyclerView differ in type, so only rootLayout could take a wrong
     * argument without a compile error.
     */
    public PagerIndicatorBinding(ConstraintLayout rootLayout, ScrollingPagerIndicator pagerIndicator, RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.pagerIndicator = pagerIndicator;
        this.recyclerView = recyclerView;
    }

    public final ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Returns rootLayout as a View for ViewBinding consumers.
     */
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
