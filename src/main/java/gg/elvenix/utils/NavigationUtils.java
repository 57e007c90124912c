/*
 * Builds a navigation request to the game detail screen. The caller's arguments are copied into a
 * new bundle tagged with a redirect source, and the directions are paired with nav options.
 */
package gg.elvenix.utils;

import android.os.Bundle;

import androidx.navigation.NavOptions;
import androidx.navigation.NavOptionsBuilderKt;

import app.widgets.GameDetailNavDirections;
import app.widgets.NavRequest;

public abstract class NavigationUtils {

    public static NavRequest navigateToGameDetail(int actionId, Bundle bundleArgs) {
        String redirectSource = "GameDetailFragment";
        Bundle finalBundle = new Bundle();
        // Copying leaves the caller's bundle untouched, and any EXTRA_REDIRECT already in it is
        // overwritten on the next line.
        finalBundle.putAll(bundleArgs);  // Copy contents from bundleArgs
        finalBundle.putString("EXTRA_REDIRECT", redirectSource);

        NavOptions navOptions = NavOptionsBuilderKt.navOptions(new NavOptionsConfig());

        GameDetailNavDirections navDirections = new GameDetailNavDirections(actionId, finalBundle);
        return new NavRequest(navOptions,navDirections);
    }
}
