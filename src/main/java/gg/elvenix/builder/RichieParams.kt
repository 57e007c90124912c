/*
 * Immutable holder of network, channel, cleartext and encrypted sub-publisher, and placement
 * strings that can only be created through the nested Builder, because the constructor is private.
 * Setters return the builder so calls can be chained, and a field that is never set reaches build
 * as an empty string. Each build call copies the builder's current values into a new instance.
 */
package gg.elvenix.builder

class RichieParams private constructor(
    val uaNetwork: String,
    val uaChannel: String,
    val uaSubPublisherCleartext: String,
    val uaSubPublisherEncrypted: String,
    val placement: String
) {
    class Builder {
        private var uaNetwork: String = ""
        private var uaChannel: String = ""
        private var uaSubPublisherCleartext: String = ""
        private var uaSubPublisherEncrypted: String = ""
        private var placement: String = ""

        fun setUaNetwork(uaNetwork: String): Builder { this.uaNetwork = uaNetwork; return this }
        fun setUaChannel(uaChannel: String): Builder { this.uaChannel = uaChannel; return this }
        fun setUaSubPublisherCleartext(uaSubPublisherCleartext: String): Builder { this.uaSubPublisherCleartext = uaSubPublisherCleartext; return this }
        fun setUaSubPublisherEncrypted(uaSubPublisherEncrypted: String): Builder { this.uaSubPublisherEncrypted = uaSubPublisherEncrypted; return this }
        fun setPlacement(placement: String): Builder { this.placement = placement; return this }


        fun build(): RichieParams {
            return RichieParams(
                uaNetwork,
                uaChannel,
                uaSubPublisherCleartext,
                uaSubPublisherEncrypted,
                placement,
            )
        }
    }

    /**
     * Prints every field in declaration order, the encrypted sub-publisher value included.
     */
    override fun toString(): String {
        return "RichieParams " +
                "uaNetwork : $uaNetwork, " +
                "uaChannel : $uaChannel, " +
                "uaSubPublisherCleartext : $uaSubPublisherCleartext, " +
                "uaSubPublisherEncrypted : $uaSubPublisherEncrypted, " +
                "placement : $placement"
    }


}
