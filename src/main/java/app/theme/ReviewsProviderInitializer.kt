/*
 * Refreshes the in-app review state, and logs any failure instead of propagating it.
 */
package app.theme

import logging2.AppLogger

suspend fun initReviewsProvider(authManager: AuthManager) {
    runCatching { authManager.inAppReviewsProvider.refreshReviewState() }
        .onFailure { AppLogger.error("failed to init in app reviews provider", it) }
}
