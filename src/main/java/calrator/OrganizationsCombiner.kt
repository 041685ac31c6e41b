package calrator

import app.sync.ContactWithBitmapData
import ws.loops.common.network.OnboardingEndpoint.OrganizationData

/**
 * The social proof screen's state from the repository's two lists: the contacts to show (with their
 * pictures) and how many contacts the organizations with a join request in process hold. Null until
 * both lists are loaded.
 */
class OrganizationsCombiner :
    suspend (List<ContactWithBitmapData>?, List<OrganizationData>?) -> Pair<List<ContactWithBitmapData>, Int>? {

    override suspend fun invoke(
        contacts: List<ContactWithBitmapData>?,
        pendingOrganizations: List<OrganizationData>?,
    ): Pair<List<ContactWithBitmapData>, Int>? {
        if (contacts == null || pendingOrganizations == null) return null
        return contacts to pendingOrganizations.sumOf { it.contacts.size }
    }
}
