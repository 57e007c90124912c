/*
 * An IOException carrying the given message, which may be null.
 */
package gg.elvenix.data.api

import java.io.IOException

class NotAuthorizedException(message: String?) : IOException(message)
