/*
 * Callback contract reporting whether consuming a claim succeeded or failed with a message.
 */
package gg.elvenix.interfaces

interface ConsumeClaimResultListener {
    fun onSuccess()
    fun onError(message: String?)
}
