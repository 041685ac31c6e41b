package admin

import app.model2.Organization
import app.model2.PublicUserProfile

/** The signed-in user's organization, from their public profile. */
class AdminOrganizationConverter : suspend (PublicUserProfile?) -> Organization? {
    override suspend fun invoke(profile: PublicUserProfile?): Organization? = profile?.organization
}
