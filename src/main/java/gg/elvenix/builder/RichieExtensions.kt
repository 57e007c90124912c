/*
 * Immutable holder of five sub-ID strings that can only be created through the nested Builder,
 * because the constructor is private. Each setter returns the builder for chaining, and any value
 * never set stays an empty string. build copies the builder's current values, so one builder can
 * produce several instances.
 */
package gg.elvenix.builder

class RichieExtensions private constructor(
    val subId1: String,
    val subId2: String,
    val subId3: String,
    val subId4: String,
    val subId5: String
) {
    class Builder {
        private var subId1: String = ""
        private var subId2: String = ""
        private var subId3: String = ""
        private var subId4: String = ""
        private var subId5: String = ""

        fun setSubId1(subId1: String): Builder { this.subId1 = subId1; return this }
        fun setSubId2(subId2: String): Builder { this.subId2 = subId2; return this }
        fun setSubId3(subId3: String): Builder { this.subId3 = subId3; return this }
        fun setSubId4(subId4: String): Builder { this.subId4 = subId4; return this }
        fun setSubId5(subId5: String): Builder { this.subId5 = subId5; return this }

        fun build(): RichieExtensions {
            return RichieExtensions(
                subId1, subId2, subId3, subId4, subId5
            )
        }
    }

    /**
     * Labels each of the five values in order, and prints empty ones as blanks.
     */
    override fun toString(): String {
        return "RichieExtensions " + "subId1 : $subId1, " + "subId2 : $subId2, " + "subId3 : $subId3, " + "subId4 : $subId4, " + "subId5 : $subId5"
    }
}
