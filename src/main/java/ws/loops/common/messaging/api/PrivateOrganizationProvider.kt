package ws.loops.common.messaging.api

import app.model2.PrivateOrganization
import app.model2.PublicUserProfile
import kotlinx.coroutines.flow.Flow

/**
 * The active organization's private data (app.sync.OrganizationProviderImpl).
 */
interface PrivateOrganizationProvider {
    /** Whether the signed-in profile is one of the organization's admins, as it changes. */
    val organization: Flow<Boolean>
    /** The organization's admin ids, as they change. */
    fun getOrganizationDetails(): Flow<Set<String>>
    fun getOrganizationSummary(): Flow<PrivateOrganization?>
    /** The active organization, read once. */
    fun getPrivateData(): Result<PrivateOrganization>
    /** Whether the signed-in profile is one of the organization's admins, read once. */
    fun getPrivateSettings(): Result<Boolean>

    /** [organization] under the home screen's name. */
    fun observeState(): Flow<Boolean> = organization

    /** [getPrivateSettings] under the home screen's name. */
    fun fetchState(): Result<Boolean> = getPrivateSettings()

    /** The organization's users (the profiles stored for it), as they change; the assignee and user sheets offer them. */
    fun observeUsers(): Flow<List<PublicUserProfile>>
}
