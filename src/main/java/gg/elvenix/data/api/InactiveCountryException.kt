/*
 * An IOException with the message it is given, which may be null.
 */
package gg.elvenix.data.api

import java.io.IOException

class InactiveCountryException(message: String?) : IOException(message)
