package network

import android.content.Context
import app.network.BaseUrlInterceptor
import app.network.ConnectivityInterceptor
import app.network.ErrorHandlingInterceptor
import app.network.RequestEncryptInterceptor
import app.network.ResponseDecryptInterceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import prefs.PrefManager

class ApiClientFactory {
    /**
     * Interceptors run in the order added: the connectivity check first, then the base URL and the
     * stored token; error mapping sits outside decryption so it reads the plain reply, and logging
     * last shows the bytes on the wire.
     */
    fun buildClient(
        loggingInterceptor: HttpLoggingInterceptor,
        prefManager: PrefManager,
        application: Context
    ): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(ConnectivityInterceptor(application))
        .addInterceptor(BaseUrlInterceptor(prefManager))
        .addInterceptor { chain ->
            val token = prefManager.jwtToken
            chain.proceed(
                if (token.isEmpty()) chain.request()
                else chain.request().newBuilder().header("Authorization", "Bearer $token").build()
            )
        }
        .addInterceptor(ErrorHandlingInterceptor(application))
        .addInterceptor(RequestEncryptInterceptor())
        .addInterceptor(ResponseDecryptInterceptor())
        .addInterceptor(loggingInterceptor)
        .build()
}
