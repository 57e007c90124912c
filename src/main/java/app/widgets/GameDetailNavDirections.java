/*
 * Navigation directions that pair an action id with its argument bundle; the getters return the
 * stored values unchanged.
 */
package app.widgets;

import android.os.Bundle;

import androidx.navigation.NavDirections;

public final class GameDetailNavDirections implements NavDirections {

    public final int actionId;

    /**
     * Held by reference as passed in, so later changes to the bundle are visible here.
     */
    public final Bundle arguments;

    public GameDetailNavDirections(int actionId, Bundle arguments) {
        this.actionId = actionId;
        this.arguments = arguments;
    }

    public final int getActionId() {
        return this.actionId;
    }

    public final Bundle getArguments() {
        return this.arguments;
    }
}
