package app.coroutines

import android.content.Context
import app.model2.PublicUserProfile

/**
 * The share-contacts search over the session's people: the stored profiles other than the signed-in [account] whose name
 * holds the [query] (any case).
 */
class ChannelSearchFunction(private val context: Context) : suspend (PublicUserProfile?, String, List<PublicUserProfile>) -> List<PublicUserProfile> {
    override suspend fun invoke(account: PublicUserProfile?, query: String, profiles: List<PublicUserProfile>): List<PublicUserProfile> =
        profiles.filter { it.id != account?.id && it.name.contains(query, ignoreCase = true) }
}
