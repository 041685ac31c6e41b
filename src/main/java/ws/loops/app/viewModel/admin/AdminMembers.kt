package ws.loops.app.viewModel.admin

import app.di.ContactLookup
import app.di.LoggedInComponentManager
import kotlinx.coroutines.flow.Flow
import ws.loops.common.messaging.api.PrivateOrganizationProvider

/** The session's people (the stored public profiles: the workspace's members), as the admin view models name them. */
val LoggedInComponentManager.contactProvider: ContactLookup get() = contactLookupStore

/** The organization's admin ids, as they change. */
val PrivateOrganizationProvider.organizationMembers: Flow<Set<String>> get() = getOrganizationDetails()
