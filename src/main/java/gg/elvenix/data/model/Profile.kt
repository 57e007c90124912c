package gg.elvenix.data.model

import gg.elvenix.data.model.response.ProfileData

/**
 * The signed-in user, set by each successful login; read as profileData or getProfileData().
 */
object Profile {
    @JvmField
    var profileData: ProfileData? = null

    @JvmStatic
    fun getProfileData(): ProfileData? = profileData
}
