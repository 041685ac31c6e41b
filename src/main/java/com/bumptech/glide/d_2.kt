package com.bumptech.glide

/**
 * The signed-in user's profile id, null when no one is signed in: OnboardingMessenger and
 * SetCacheKeyCoroutine set it, and what acts for the user reads it.
 */
object d_2 {
    @JvmField
    @Volatile
    var c: String? = null
}
