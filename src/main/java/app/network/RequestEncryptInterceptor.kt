/*
 * Replaces the body of selected requests with CipherUtils.encrypt output sent as text/plain and
 * leaves every other request untouched. A request is selected by an exact match on the backend
 * root URL, or when its URL contains encPlaytimeEvent or ends in v1/encEvent.
 */
package app.network

import app.widgets.CipherUtils
import okhttp3.Interceptor
import okhttp3.Interceptor.Chain
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer

class RequestEncryptInterceptor : Interceptor {

    override fun intercept(chain: Chain): Response {
        val request: Request = chain.request()
        if (request.url.toString() == "https://universe.backend.example:9001/" || request.url.toString()
                .contains("encPlaytimeEvent") || request.url.toString()
                .contains("encPlaytimeEvents") || request.url.toString()
                .endsWith("v1/encEvent")
        ) {
            // A request with no body is encrypted as an empty string.
            val original: RequestBody? = request.body
            val buffer = Buffer()
            if (original != null) {
                original.writeTo(buffer)
            }
            val plainBody: String = buffer.readUtf8()
            val mediaType = "text/plain; charset=utf-8".toMediaTypeOrNull()
            // The flag is true for the playtime and encEvent URLs and false for the backend root
            // URL; for example, a request to encPlaytimeEvents passes true.
            val encryptedBody: RequestBody = CipherUtils.encrypt(
                plainBody, request.url.toString().contains("encPlaytimeEvent")
                        || request.url.toString()
                    .endsWith("v1/encEvent")
            ).toRequestBody(mediaType)
            val newBuilder: Request.Builder = request.newBuilder()
            // These headers are set again from the new body, because the original Content-Type and
            // Content-Length described the plaintext.
            newBuilder.header("Content-Type", encryptedBody.contentType().toString())
            newBuilder.header("Content-Length", encryptedBody.contentLength().toString())
            newBuilder.method(request.method, encryptedBody)
            return chain.proceed(newBuilder.build())
        }
        return chain.proceed(request)
    }
}
