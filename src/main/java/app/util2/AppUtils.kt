package app.util2

import com.google.firebase.auth.GetTokenResult

object AppUtils {
    /** Whether the ID token's expiration time (seconds since the epoch) has passed. */
    fun isExpired(result: GetTokenResult): Boolean = result.expirationTimestamp * 1000 <= System.currentTimeMillis()
}
