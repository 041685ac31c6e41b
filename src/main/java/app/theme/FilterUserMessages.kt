/*
 * Returns baseProfiles followed by the given profiles, leaving out those whose status is
 * Abandoned, Placeholder or System.
 */
package app.theme

import app.model2.ImportSource
import app.model2.PublicUserProfile

private suspend fun ContactLookupStore.filterUserMessages(messages: List<PublicUserProfile>) =
    baseProfiles + messages.filterNot {
        it.status == ImportSource.Abandoned ||
                it.status == ImportSource.Placeholder ||
                it.status == ImportSource.System
    }
