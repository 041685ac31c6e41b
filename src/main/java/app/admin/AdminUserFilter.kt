/*
 * Chooses which user rows the admin detail screen shows. While searching, it searches organization
 * users; otherwise the selected tab picks the rows. The class is itself a six-argument function,
 * so it can be passed wherever such a filter lambda is expected.
 */
package app.admin

import android.content.Context
import app.admin.bindings.Tab
import app.collections.FileIdSet
import app.common.isClosedStatus
import app.common.isExpiringSoon
import app.common.isPending
import app.model2.PublicUserProfile
import app.ui.screens2.filterUsers
import app.ui.screens2.localizedNames
import ws.loops.app.viewModel.admin.AdminDetailViewModel

class AdminUserFilter(val context: Context, val viewModel: AdminDetailViewModel) :
    (String, List<Any>, List<PublicUserProfile>, Set<String>, Tab, Boolean) -> List<Any> {

    override operator fun invoke(searchQuery: String, waitingForApprovalUsers: List<Any>, organizationUsers: List<PublicUserProfile>, adminIds: Set<String>, selectedTab: Tab, isSearching: Boolean): List<Any> {
        // Searching overrides the tab: the selected tab and admin ids are ignored, and
        // waiting-for-approval users are never searched.
        if (isSearching) {
            // Reads the localized-names snapshot at call time, so later changes need another call.
            val localizedNamesMap = viewModel.searchFlow.localizedNames.value
            return filterUsers(users = organizationUsers, ctx = context, searchQuery = searchQuery, localizedNamesMap = localizedNamesMap, firstTapOnly = false, requireAlphabetChar = false)
        }
        return when (selectedTab) {
            // Both request tabs return the waiting list unchanged, typed as List<Any> rather than
            // profiles.
            Tab.WaitingForApproval, Tab.Requests -> waitingForApprovalUsers
            Tab.All -> organizationUsers
            Tab.ExpiringSoon -> organizationUsers.filter(predicate = PublicUserProfile::isExpiringSoon)
            // Example: with adminIds {"a"} and users a and b, only a is kept.
            Tab.Admins -> organizationUsers.filter { user -> user.id in adminIds }
            Tab.Pending -> organizationUsers.filter(predicate = PublicUserProfile::isPending)
            Tab.ExpiredPaused -> organizationUsers.filter(predicate = PublicUserProfile::isClosedStatus)
        }
    }

}
