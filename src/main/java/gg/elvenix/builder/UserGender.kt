/*
 * The gender values parseGender can return; NOT_PREFER_TO_SAY covers every unmatched input.
 */
package gg.elvenix.builder

enum class UserGender{
    MALE,
    FEMALE,
    NOT_PREFER_TO_SAY
}
