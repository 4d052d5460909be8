/*
 * OkHttp interceptor that adds a token header. It reads the token store on every request, so a
 * newly saved token applies at once.
 */
package zentetro.rhythm.net

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the stored token, once there is one, with every request.
 */
class RhythmInterceptor(private val net: RhythmDataNetUtil) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val token = net.tokenStore.getToken()
        val request = chain.request()
        // When the token is null or empty, the request goes out unchanged.
        if (token.isNullOrEmpty()) {
            return chain.proceed(request)
        }
        return chain.proceed(request.newBuilder().header("token", token).build())
    }
}
