package domain

import app.model2.JoinOrganizationRequest
import app.model2.JoinRequestStatus
import app.model2.PublicUserProfile

/**
 * What the admin screens list: the workspace's members (the stored public profiles), which of them are its admins,
 * and its join requests still waiting.
 */
data class AdminItems(
    val members: List<PublicUserProfile>,
    val adminIds: Set<String>,
    val requests: List<Any?>,
) {
    fun isAdmin(member: PublicUserProfile) = member.id in adminIds
}

/**
 * Combines the admin view models' three sources: the join requests, the members and the admin ids. Kind 8 (the admin
 * screen) gets the stored join requests and keeps the pending ones; kind 7 (the admin detail screen) gets them already
 * mapped to the pending requests' contacts.
 */
class AdminListCombiner(private val kind: Int) :
    suspend (List<Any?>, List<PublicUserProfile>, Set<String>) -> AdminItems {
    override suspend fun invoke(requests: List<Any?>, members: List<PublicUserProfile>, adminIds: Set<String>): AdminItems {
        val waiting = when (kind) {
            8 -> requests.filter { (it as JoinOrganizationRequest).status == JoinRequestStatus.Pending }
            else -> requests
        }
        return AdminItems(members.sortedBy { it.name }, adminIds, waiting)
    }
}
