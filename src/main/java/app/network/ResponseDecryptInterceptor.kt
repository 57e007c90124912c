/*
 * Decrypts successful responses from the backend root URL with CipherUtils.decrypt and rebuilds
 * the response around the plaintext. Every other response, and failed responses from that URL,
 * pass through unchanged.
 */
package app.network

import android.text.TextUtils
import app.widgets.CipherUtils
import okhttp3.Interceptor
import okhttp3.Interceptor.Chain
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class ResponseDecryptInterceptor : Interceptor {

    override fun intercept(chain: Chain): Response {
        val request: Request = chain.request()

        // Only an exact string match on the root URL is decrypted, the same test
        // RequestEncryptInterceptor uses for that URL.
        return if (request.url.toString() == "https://universe.backend.example:9001/") {
            val response: Response = chain.proceed(chain.request())
            // isSuccessful covers status codes 200 to 299, so error bodies stay as the server sent
            // them.
            if(response.isSuccessful) {

                val builder: Response.Builder = response.newBuilder()
                var contentType: String? = response.header("Content-Type")
                // When the server sends no Content-Type, the rebuilt body is labelled
                // application/json.
                if (TextUtils.isEmpty(contentType)) {
                    contentType = "application/json"
                }
                var decryptStr: String? = null
                try {
                    // string() reads and closes the original body, so the builder must get a new
                    // body; the original response can't be returned after this line.
                    decryptStr = CipherUtils.decrypt(response.body?.string())

                } catch (e: Exception) {
                    e.printStackTrace()
                }
                builder.body(
                    decryptStr?.toResponseBody(contentType?.toMediaTypeOrNull())
                )
                builder.build()
            } else {
                response
            }
        } else {
            chain.proceed(request)
        }
    }
}
