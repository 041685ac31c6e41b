package app.event

import com.google.firebase.auth.GetTokenResult

/** True once the token's expiration time (epoch seconds) has passed. */
fun GetTokenResult.isTokenExpired(): Boolean = expirationTimestamp * 1000 <= System.currentTimeMillis()
