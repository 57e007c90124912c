package gg.elvenix.data.model

import gg.elvenix.data.model.response.ProfileData

/**
 * The signed-in user, set by each successful login.
 */
object Profile {
    @JvmField
    var profileData: ProfileData? = null
}
