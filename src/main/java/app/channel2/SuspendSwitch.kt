package app.channel2

import acks.AckedValue
import components.AlertDialogComposable
import components.ListEntry
import containers.ItemContainer
import destinations.TypedDestination
import flowsupport.transformCatching
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.nav2.NavDestination
import navigation.NoDestination
import navstack.NavEntry
import app.onboarding3.WorkspaceEntryMode
import routing.resolveTarget
import app.theme.PreferenceKeys

/**
 * FlowCollector whose `index` selects the transformation applied to each value before it is
 * forwarded to `delegate`:
 *
 * - 0: forwards non-empty maps.
 * - 1: unwraps a DataStore state: forwards its data value, rethrows the stored exception, and
 *   fails on the states that must not reach this point.
 * - 2: maps each list entry with `toValue()`.
 * - 3: wraps the value in `x5.e_2`.
 * - 4: maps `x5.e_2` to `x5.q_2` and `x5.f_2` to `x5.r_2`, both with origin `Fetcher`.
 * - 5: forwards the value, then completes its acknowledgement with `Unit`.
 * - 6: forwards only `false`.
 * - 7: resolves the entry and forwards the result when it is a `NavDestination`.
 * - 8: forwards the number of items as a `Long`.
 * - 9: calls `AlertDialogComposable.checkActive` on the current context, then forwards.
 * - 10: hands the given Flow and `delegate` to `transformCatching`.
 * - 11: forwards non-null values.
 * - 12: forwards the destination as a `TypedDestination`.
 * - 13: forwards only `true`.
 * - 14..28 and the rest: read a preference; 14 maps the stored string to a `WorkspaceEntryMode` or null,
 *   sets, lists, counts, flags and timestamps fall back to empty, 0, false or 0L.
 */
class SuspendSwitch(
    val `delegate`: FlowCollector<Any?>,
    val `index`: Int
) : FlowCollector<Any?> {
    public suspend fun runWithContinuation(
        flow: Flow<Any>,
    ) {
        flow.transformCatching(delegate)
    }

    /**
     * Each branch casts value to the type its index expects, so a value of another type throws
     * ClassCastException before anything reaches delegate.
     */
    public override suspend fun emit(`value`: Any?): Unit {
        when (`index`) {
            // Empty maps are dropped, not forwarded.
            0 ->
                if ((value as Map<*, *>).isNotEmpty()) delegate.emit(value)
            1 -> {
                val r = value as z2.e0_2<*>
                // V_2 rethrows its stored exception and ends collection; T_2 and h0_2 throw
                // IllegalStateException instead of emitting.
                val `data` = when (r) {
                    is z2.V_2 -> throw r.b
                    is z2.d_2 -> r.b
                    is z2.T_2, is z2.h0_2 -> error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                }
                delegate.emit(`data`)
            }
            2 ->
                delegate.emit((value as List<ListEntry>).map({ `it`.toValue() }))
            3 ->
                delegate.emit(x5.e_2(value))
            4 -> {
                val `m` = value as x5.h_2
                delegate.emit(`m`.let<x5.h_2, x5.v_2>({ when (it) {
                    is x5.e_2 -> x5.q_2(it.a, x5.k_2.Fetcher)
                    is x5.f_2 -> x5.r_2(it.a, x5.k_2.Fetcher)
                } }))
            }
            // The value is emitted before the acknowledgement completes, so the ack fires only
            // after delegate.emit returns; if delegate throws, the ack is never completed.
            5 -> {
                val `r` = value as AckedValue
                delegate.emit(`r`.value)
                (`r`.ack as kf.t_2).T(Unit)
            }
            // The complement of index 13: only false passes.
            6 ->
                if (!(value as Boolean)) delegate.emit(value)
            7 -> {
                val `dest` = resolveTarget(value as NavEntry<Any>)
                // Any result other than NavDestination, including NoDestination, emits nothing.
                when (`dest`) {
                    is NavDestination -> delegate.emit(`dest`)
                    is NoDestination -> Unit
                }
            }
            // Emits the count, not the items: three items give 3L.
            8 ->
                delegate.emit((value as ItemContainer<*>).items().size.toLong())
            9 -> {
                // Runs before every emit, with the collector's own coroutine context.
                AlertDialogComposable.checkActive(coroutineContext)
                delegate.emit(value)
            }
            10 ->
                runWithContinuation(value as Flow<Any>)
            11 ->
                if (value != null) delegate.emit(value)
            12 -> {
                // A null destination, or one that is not a TypedDestination, throws at the cast
                // below.
                val destination = value as NavDestination?
                val typedDestination = destination as TypedDestination<*>
                delegate.emit(typedDestination)
            }
            13 ->
                if (value as Boolean) delegate.emit(value)
            // A missing key, or a stored string that names no constant, emits null.
            14 ->
                delegate.emit(WorkspaceEntryMode.entries.firstOrNull { it.name == (value as D2.g_2).b(PreferenceKeys.onboardingStepsKey) })
            // This and the other keys without orEmpty or ?: emit null when absent.
            15 ->
                delegate.emit((value as D2.g_2).b(PreferenceKeys.onboardingWorkspaceLogoFilePathKey))
            16 ->
                delegate.emit((value as D2.g_2).b(PreferenceKeys.onboardingWorkspaceNameKey))
            17 ->
                delegate.emit((value as D2.g_2).b(PreferenceKeys.whatsAppLastKnownArchiveSizeKey))
            18 ->
                delegate.emit((value as D2.g_2).b(PreferenceKeys.whatsAppLastKnownChatNameKey))
            19 ->
                delegate.emit((value as D2.g_2).b(PreferenceKeys.whatsAppChatProcessingIdKey))
            20 ->
                delegate.emit((value as D2.g_2).b(PreferenceKeys.whatsAppLastKnownUploadProgressKey))
            21 ->
                delegate.emit((value as D2.g_2).b(PreferenceKeys.cancelledNotificationIdsKey)?.let<Set<*>, Set<*>>({ `it` }).orEmpty())
            // A missing count emits 0.
            22 ->
                delegate.emit((value as D2.g_2).b(PreferenceKeys.bringYourTeamCardDismissedTimesKey)?.let<Int, Int>({ `it` })?:0)
            // The stored collection is copied into a List; a missing key emits an empty list.
            23 ->
                delegate.emit((value as D2.g_2).b(PreferenceKeys.pushNotificationExcludedMessagesKey)?.toList().orEmpty())
            24 ->
                delegate.emit((value as D2.g_2).b(PreferenceKeys.firebaseUidKey))
            25 ->
                delegate.emit((value as D2.g_2).b(PreferenceKeys.invitesToShareKey))
            26 ->
                delegate.emit((value as D2.g_2).b(PreferenceKeys.importedWhatsAppChatPupIdsKey)?.toList().orEmpty())
            27 ->
                delegate.emit((value as D2.g_2).b(PreferenceKeys.onboardingIsEnterpriseWorkspaceKey)?.let<Boolean, Boolean>({ `it` })?:false)
            28 ->
                delegate.emit((value as D2.g_2).b(PreferenceKeys.lastClickedAdminScreenRequestsKey)?.let<Long, Long>({ `it` })?:0L)
            else ->
                delegate.emit((value as D2.g_2).b(PreferenceKeys.lastClickedMyOrganizationContactsKey)?.let<Long, Long>({ `it` })?:0L)
        }
    }
}
