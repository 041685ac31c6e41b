/*
 * Holds small suspend helpers: name filtering through searchNames, a check on whether contacts
 * access should be requested, a mapping from two nullable flags to a SyncMode, and emitting
 * whether a flow value is non-empty.
 */
package app.ixvomex

import app.collections.FileIdSet
import kotlinx.coroutines.flow.FlowCollector
import app.model2.PublicUserProfile
import search.searchNames
import app.signin.AccountService
import app.signin.CalendarPermission
import state.FlowValue
import sync.SyncMode

class SuspendFunctionDispatcher {

    /**
     * Returns the two strings as a Pair, typed as Any?.
     */
    private suspend fun collectStrings(first: String, second: String): Any? = first to second

    private suspend fun filterByNamesStrict(names: List<String>, query: String) = com.bumptech.glide.d_2.X0(filterNames(names, query, true))

    private suspend fun filterByNames(names: List<String>, query: String) = com.bumptech.glide.d_2.X0(filterNames(names, query, false))

    /**
     * The two wrappers above differ only in this flag: the strict one passes true, the other
     * false.
     */
    private suspend fun filterNames(names: List<String>, query: String, strict: Boolean) = searchNames(query, names, strict)

    /**
     * True only when accounts is non-empty and either the contacts scope is missing, or the user
     * is signed in without the Contacts permission; && binds tighter than ||.
     */
    suspend fun shouldRequestContacts(accounts: List<*>, accountService: AccountService): Boolean = accounts.isNotEmpty() && (!accountService.hasContactsScope() || accountService.isSignedIn() && !accountService.hasScopes(CalendarPermission.Contacts))

    /**
     * Both flags must be non-null, otherwise the result is null. isSync wins: (true, true) gives
     * Sync, (true, false) gives Internal, (false, false) gives External.
     */
    suspend fun resolveSyncMode(isInternal: Boolean?, isSync: Boolean?): SyncMode? = if (isInternal != null && isSync != null) when {
        isSync -> SyncMode.Sync
        isInternal -> SyncMode.Internal
        else -> SyncMode.External
    } else null

    private suspend fun containsFileId(ids: FileIdSet, contact: PublicUserProfile): Boolean = contact.id in ids

    /**
     * Emits true when the flow value is not empty.
     */
    suspend fun emitNonEmpty(collector: FlowCollector<Boolean>, flow: FlowValue): Any = collector.emit(!flow.value.isEmpty())
}
