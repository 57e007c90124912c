/*
 * Wraps a String callback as a no-argument function passing "Error".
 */
package gg.elvenix

internal class PartnerErrorCallback(private val callback: (String) -> Unit) : () -> Unit{
    override fun invoke() {
        return callback("Error")
    }
}
