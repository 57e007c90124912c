/*
 * Callback contract signaling initialization success, or failure with a nullable error message.
 */
package gg.elvenix.interfaces

interface RichieInitializationListener {
    fun initializationSuccess()
    fun initializationError(errorMessage: String?)
}
