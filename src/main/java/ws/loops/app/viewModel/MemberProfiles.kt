package ws.loops.app.viewModel

import app.model2.PublicUserProfile

/**
 * The stored [profiles] of these members by member id, in the members' order (a member with no stored profile is left
 * out).
 */
fun fetchProfilesForMemberIds(ids: List<String>, profiles: List<PublicUserProfile>): Map<String, PublicUserProfile> =
    ids.mapNotNull { id -> profiles.firstOrNull { it.id == id } }.associateBy { it.id }

/** Whether the member's profile has a phone number. */
val Map.Entry<String, PublicUserProfile>.hasPhoneNumber: Boolean get() = value.phoneNumber.isNotBlank()

/** What a member's profile tells of their place: the workspaces (organizations) they belong to. */
class MemberFields(val workspaceIds: List<String>)

val Map.Entry<String, PublicUserProfile>.fields: MemberFields get() = MemberFields(listOfNotNull(value.organization?.id))
