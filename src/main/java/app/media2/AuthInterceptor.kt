/*
 * Adds bearer authentication to each OkHttp request. The stored token is used when LocalDataStore
 * holds one that AppUtils.isExpired doesn't flag; otherwise the network thread blocks while
 * fetchTokenOrNull asks TokenManager for a token. With a token, the request gets Authorization and
 * platform headers, plus one more header when a value for it is present. With no token, the
 * request goes out unchanged.
 */
package app.media2

import app.theme.LocalDataStore
import app.auth.TokenManager
import app.util2.AppUtils

import kotlinx.coroutines.runBlocking

import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor(
    private val auth: LocalDataStore,
    private val tokenProvider: TokenManager
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var jwt: String? = null
        val tokenResult = auth.getTokenResult()
        if (tokenResult != null && !AppUtils.isExpired(tokenResult)) {
            jwt = tokenResult.token
        } else {
            // runBlocking holds this OkHttp thread until the fetch ends, and a null result leaves
            // jwt null.
            val result = runBlocking { fetchTokenOrNull(tokenProvider) }
            result?.let { jwt = it }
        }

        val request = chain.request().run {
            if (jwt != null) {
                newBuilder()
                    .addHeader("Authorization", "Bearer $jwt")
                    .addHeader(
                        "X-ZZ-Platform",
                        "android"
                    )
                    .apply {
                        com.bumptech.glide.d_2.c?.let {
                            addHeader("Loops-Active-Profile", it)
                        }
                    }
                    .build()
            } else {
                this
            }
        }
        return chain.proceed(request)
    }
}
