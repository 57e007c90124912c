/*
 * An IOException whose message is always "No internet connection".
 */
package gg.elvenix.data.api

import java.io.IOException

class NoInternetConnectivityException : IOException("No internet connection")
