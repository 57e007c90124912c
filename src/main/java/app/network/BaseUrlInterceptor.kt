/*
 * Redirects every request to the server stored under BASE_URL in PrefManager, or to a fixed
 * default when none is stored, so the server can change at runtime without rebuilding Retrofit.
 */
package app.network

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Interceptor.Chain
import prefs.PrefManager

class BaseUrlInterceptor internal constructor(private val prefManager: PrefManager) : Interceptor {
    override fun intercept(chain: Chain): okhttp3.Response {
        val original = chain.request()
        var originalHttpUrl = original.url
        val baseUrl = prefManager.preferences.getString("BASE_URL", null)
        val newUrl = if (!baseUrl.isNullOrEmpty()) {
            baseUrl
        } else {
            "https://testapi.service.example/v1/"
        }
        // An unparsable stored value gives null here, and the null-safe calls then skip the
        // rewrite so the request keeps its original URL. Only scheme, host and port come from the
        // stored value, because the original encoded path replaces the base URL's path; a request
        // to /v1/login/guest keeps that path on the new host.
        val updatedBaseUrl = newUrl.toHttpUrlOrNull()

        // Updating new baseUrl
        val builder = updatedBaseUrl?.newBuilder()

        // Adding relative path
        builder?.encodedPath(originalHttpUrl.encodedPath)
        // Copying the original query keeps parameters such as date. A null query also clears any
        // query on the stored base URL.
        builder?.query(originalHttpUrl.query)
        originalHttpUrl = builder?.build() ?: originalHttpUrl

        // Adding updated baseUrl to request pipeline.
        val requestBuilder = original.newBuilder().url(originalHttpUrl)
            .headers(original.headers)
            .method(original.method, original.body)
        // Headers, method and body are copied unchanged, so only the URL differs from the original
        // request.
        return chain.proceed(requestBuilder.build())
    }
}
