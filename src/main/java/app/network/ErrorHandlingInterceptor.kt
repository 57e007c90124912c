/*
 * Turns error responses into typed IOExceptions thrown out of the OkHttp call. A code of 401 or
 * 403 becomes NotAuthorizedException, 481 becomes InactiveCountryException, and any other code
 * except 200 becomes CommonException. intercept reads a copy of the body and passes it to
 * checkResponseError, with the HTTP status for the backend URL and without it for every other URL.
 */
package app.network

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import gg.elvenix.data.api.CommonException
import gg.elvenix.data.api.InactiveCountryException
import gg.elvenix.data.api.NotAuthorizedException
import gg.elvenix.data.model.BaseResponse
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Interceptor.Chain
import okhttp3.Request
import okhttp3.Response

class ErrorHandlingInterceptor(context: Context) : Interceptor {
    companion object {

        /**
         * A null responseCode means the code inside the JSON BaseResponse decides; a non-null code
         * means the HTTP status decides and the raw body becomes the message. Returns normally
         * when no error is found.
         */
        fun checkResponseError(
            body: String?,
            responseCode: Int?
        ) {
            var exception: IOException? = null
            // Anything thrown while checking, such as a JSON parse error on a body that is not
            // JSON, is caught and replaced by CommonException(null).
            runCatching {
                // In this mode a body that parses to null, such as an empty string, or one with no
                // code counts as success. For example, {"code":481,"message":"x"} yields
                // InactiveCountryException("x").
                if (responseCode == null) {
                    val baseResponse =
                        Gson().fromJson(body, BaseResponse::class.java)
                    if (null != baseResponse) {
                        val code = baseResponse.code
                        if (code != null) {
                            if (200 != code) {
                                exception = if (code == 401 || code == 403) {
                                    NotAuthorizedException(baseResponse.message)
                                } else if (code == 481) {
                                    InactiveCountryException(baseResponse.message)
                                } else {
                                    CommonException(baseResponse.message)
                                }
                            }
                        }
                    }
                } else {
                    exception = if (responseCode != 200) {
                        if (responseCode == 401 || responseCode == 403) {
                            NotAuthorizedException(body)
                        } else if (responseCode == 481) {
                            InactiveCountryException(body)
                        } else {
                            CommonException(body)
                        }
                    } else null
                }
            }.onFailure { e ->
                Log.d("Richie", "Failure : " + e.message)
                exception = CommonException(null)
            }
            // The throw sits outside runCatching so that onFailure does not catch the typed
            // exception and replace it with CommonException.
            exception?.let { throw it }
        }
    }
    /*
    This interceptor checks response error and throw exceptions
     */
    override fun intercept(chain: Chain): Response {
        val request: Request = chain.request()
        // proceed runs before the check, so the server has already handled the request even when
        // the caller gets an exception.
        val response: Response = chain.proceed(request)
        // For the backend URL the HTTP status is checked. For every other URL the code inside the
        // JSON body is checked. A response that fails the check is closed before the throw.
        try {
            // Only an exact match on the full URL string takes the status branch; a path or query
            // on that host falls into the JSON check.
            if (request.url.toString() != "https://universe.backend.example:9001/") {
                // peekBody with Long.MAX_VALUE copies the whole body into memory without consuming
                // it, so Retrofit can still read the original.
                checkResponseError(response.peekBody(Long.MAX_VALUE).string(), null)
            } else {
                checkResponseError(response.peekBody(Long.MAX_VALUE).string(), response.code)
            }
        } catch (e: IOException) {
            // Closing releases the connection, since no caller receives this response once the
            // exception is thrown.
            response.close()
            throw e
        }
        return response
    }
}
