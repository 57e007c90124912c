package app.widgets

import androidx.navigation.NavDirections
import androidx.navigation.NavOptions

/**
 * What NavigationUtils prepares for a NavController: the directions and the options to navigate
 * with.
 */
class NavRequest(val navOptions: NavOptions, val navDirections: NavDirections)
