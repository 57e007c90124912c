/*
 * Holds an optional gender and birthday, and converts the gender on demand through parseGender.
 */
package gg.elvenix.builder

class RichieUserProfile(private val gender: String?, private val birthDay: String?) {
    fun getUserGender(): UserGender = parseGender(gender)

    override fun toString(): String {
        return "RichieUserProfile " + "gender : $gender, " + "birthDay : $birthDay"
    }
}

/**
 * Matching is exact and case-sensitive, so "male", null or any other value gives
 * NOT_PREFER_TO_SAY.
 */
fun parseGender(gender: String?): UserGender {
    return when (gender) {
        "MALE" -> UserGender.MALE
        "FEMALE" -> UserGender.FEMALE
        else -> UserGender.NOT_PREFER_TO_SAY
    }
}
