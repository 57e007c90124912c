/*
 * An IOException carrying the given message, which may be null.
 */
package gg.elvenix.data.api

import java.io.IOException

class CommonException(message: String?) : IOException(message)
