/*
 * Stops a request before it reaches the network when isNetworkAvailable reports no connection, and
 * throws NoInternetConnectivityException in place of OkHttp's own failure.
 */
package app.network

import android.content.Context
import gg.elvenix.data.api.NoInternetConnectivityException
import gg.elvenix.utils.isNetworkAvailable
import okhttp3.Interceptor
import okhttp3.Interceptor.Chain
import okhttp3.Response

/*Check internet connection*/
class ConnectivityInterceptor(private val context: Context) :
    Interceptor {
    /**
     * The check runs once per request, so a connection lost after it still surfaces as OkHttp's
     * usual IOException.
     */
    override fun intercept(chain: Chain): Response {
        return if (context.isNetworkAvailable()) {
            chain.proceed(chain.request())
        } else throw NoInternetConnectivityException()
    }

}
