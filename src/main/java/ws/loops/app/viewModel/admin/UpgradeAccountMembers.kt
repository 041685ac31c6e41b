package ws.loops.app.viewModel.admin

import app.di.ContactLookup
import app.model2.PublicUserProfile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import ws.loops.common.messaging.api.PrivateOrganizationProvider

// The names the upgrade dialog's view model and its request to the admins read the session by.

/** Whether the signed-in profile is one of the organization's admins, as it changes. */
val PrivateOrganizationProvider.isActive: Flow<Boolean> get() = organization

/** The organization's admin ids, as they change. */
fun PrivateOrganizationProvider.observeAdminIds(): Flow<Set<String>> = getOrganizationDetails()

val ContactLookup.store: ContactLookup get() = this

/** The stored profiles of [ids]. */
suspend fun ContactLookup.fetchContacts(ids: List<String>): Result<List<PublicUserProfile>> =
    runCatching { contacts.first().filter { it.id in ids } }
