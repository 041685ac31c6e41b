/*
 * Requests a token with the false flag, and a failed result becomes null.
 */
package app.media2

import app.auth.TokenManager

internal suspend fun fetchTokenOrNull(tokenProvider: TokenManager): String? {
    return tokenProvider.getToken(false).getOrElse { null }
}
