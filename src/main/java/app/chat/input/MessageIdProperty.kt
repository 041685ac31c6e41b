/*
 * Exposes a profile's id string as its comparable key.
 */
package app.chat.input

import app.model2.PublicUserProfile

object MessageIdProperty : (PublicUserProfile) -> Comparable<*> {
    override fun invoke(profile: PublicUserProfile): String {
        return profile.id
    }
}
