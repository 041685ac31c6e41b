package ws.loops.app.viewModel.newLoop

import android.content.Context
import app.model2.PublicUserProfile

/**
 * Whether a search for [query] finds this profile: its name, email or phone number holds it, in any case (by the
 * device's locale); a blank query finds every profile.
 */
fun PublicUserProfile.matches(context: Context, query: String): Boolean {
    if (query.isBlank()) return true
    val locale = context.resources.configuration.locales[0]
    val needle = query.trim().lowercase(locale)
    return listOf(name, email, phoneNumber).any { it.lowercase(locale).contains(needle) }
}

/** The emoji a profile is shown with: profiles carry only an image (profileImageId) in this app, so none. */
val PublicUserProfile.emoji: String? get() = null
