/*
 * Supplies navigation options as a function applied to a NavOptionsBuilder, choosing enter and
 * exit animations from one flag.
 */
package gg.elvenix.utils

import androidx.navigation.NavOptionsBuilder
import gg.elvenix.R

internal class NavOptionsConfig : (NavOptionsBuilder) -> Unit {
    private val slideVertically: Boolean = true

    override fun invoke(builder: NavOptionsBuilder) {
        if (slideVertically) {
            builder.anim {
                enter = R.anim.slide_to_up
                popExit = R.anim.slide_to_down
            }
        } else {
            builder.anim {
                enter = R.anim.fragment_in
                exit = R.anim.fragment_out
                popEnter = R.anim.fragment_pop_in
                popExit = R.anim.fragment_pop_out
            }
        }
        // Navigating to the destination already on top reuses it instead of pushing a second copy.
        builder.launchSingleTop = true
    }
}
