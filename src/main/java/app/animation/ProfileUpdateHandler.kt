/*
 * Acts as a flow collector whose g method runs one of ten collecting blocks chosen by kind, with
 * first, second and third holding what that block captured. Kinds 0, 2 and 6 turn a Boolean into a
 * stored state value, a callback or navigation through handleVisibility. Kinds 1, 3, 4, 5, 7 and 8
 * transform or forward values inline, and any other kind treats the value as a profile update
 * event. The general constructor pairs any kind with any captured values, so each branch's casts
 * depend on the caller matching them.
 */
package app.animation

import H0.l0_2
import H0.r1_2
import H0.y0_2
import app.channel.sync.CombinedItemStore
import app.channel.sync.LocalChannelField
import app.channel.sync.UpdateEvent
import app.chat.input.EmojiEntry
import app.chat.tabs.CategoryTab
import app.chat.tabs.CategoryTabDefaults
import logging2.AppLogger
import app.messaging2.QueryBuilder
import app.model2.PreferenceOwner
import app.model2.PublicUserProfile
import app.navigation.NavigationLambdas
import app.navigation2.NavigationManager
import app.query.QueryLambdas
import app.state.StateLambdas
import app.theme.UserPreferencesRepository
import app.ui.helpers.ComposeHelpers
import app.playback.u0_2
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import ws.loops.app.viewModel.BottomBarViewModel
import ws.loops.app.viewModel.ContactProfileViewModel
import ws.loops.common.model.local.LocalChannel
import app.channel2.S0_2
import app.channel2.x1_2

/**
 * Flow collector shared by several collecting blocks: [kind] selects the block,
 * [first], [second] and [third] hold the values it captured.
 */
@Suppress("UNCHECKED_CAST")
class ProfileUpdateHandler : nf.m_2<Any?> {
    val kind: Int
    val first: Any?
    val second: Any?
    val third: Any?

    constructor(kind: Int, first: Any?, second: Any?, third: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * onActive goes to third and onInactive to second, because handleVisibility kind 2 calls third
     * when visible and second otherwise.
     */
    constructor(entry: Y3.l_2, onActive: r1_2<*>, onInactive: r1_2<*>) {
        kind = 2
        first = entry
        third = onActive
        second = onInactive
    }

    /**
     * Kind 4 keeps the context plus two values derived from it and from downstream, which g passes
     * with each value to o3.g_2.g0.
     */
    constructor(downstream: nf.m_2<Any?>, context: CoroutineContext) {
        kind = 4
        first = context
        second = pf.E_2.b(context)
        third = of.M_2(downstream, null)
    }

    /** Updates the members of every local channel that contains the updated profile. */
    suspend fun processProfileUpdate(event: UpdateEvent) {
        val memberIds = second as List<String>
        val store = third as CombinedItemStore
        // Exceptions thrown inside, such as a payload that is not a PublicUserProfile, are caught
        // and logged by onFailure instead of reaching the flow.
        runCatching {
            AppLogger.log("Processing update event for public user profile ${(event.payload as PublicUserProfile).id}")
            var contactId = (event.payload as PublicUserProfile).id
            // Profiles whose id is not in the captured list are ignored without running a query.
            if (memberIds.contains(contactId)) {
                val builder = QueryBuilder()
                builder.from(store.channelRepository())
                builder.where(LocalChannelField.MEMBERS, QueryLambdas(19, store, contactId))
                val query = builder.query
                // On a failed fetch this return leaves processProfileUpdate directly, so only this
                // error is logged and onFailure is not reached.
                var contactsWithUser = store.channelRepository().fetchByQuery(query).getOrElse { error ->
                    AppLogger.error("failed to find local channel with member id $contactId", error)
                    return
                }
                for (contact in contactsWithUser) {
                    val channel = contact as LocalChannel
                    // Each matching channel's name and current members list go to
                    // fetchWithDefaults with the repository; an element that is not a LocalChannel
                    // throws, ending the loop through onFailure.
                    ComposeHelpers.fetchWithDefaults(
                        store.channelRepository(),
                        channel.name,
                        mapOf("members" to channel.members)
                    )
                }
            }
        }.onFailure { e ->
            AppLogger.error("failed to process update event for public user profile ${(event.payload as PublicUserProfile).id}", e)
        }
    }

    /**
     * Serves kinds 0, 2 and 6 from g; every kind other than 0 and 2 takes the navigation branch.
     */
    suspend fun handleVisibility(visible: Boolean) {
        when (kind) {
            0 -> {
                val scope = first as y0_2<Boolean>
                val result = if (visible) {
                    val predicate = (third as r1_2<*>).value as Function2<Any?, Any?, Any?>
                    val source = second as u0_2<Any?>
                    // When visible, predicate is evaluated on source's b() and current c value;
                    // when hidden, false is stored without calling predicate.
                    predicate.invoke(source.b(), source.c.value) as Boolean
                } else {
                    false
                }
                scope.value = result
            }
            2 -> {
                if (visible) {
                    ((third as r1_2<*>).value as Function1<Any?, Any?>).invoke(first as Y3.l_2)
                } else {
                    ((second as r1_2<*>).value as Function1<Any?, Any?>).invoke(first as Y3.l_2)
                }
            }
            else -> {
                // Acts only when the flag state holds true and the value is false; on any route
                // other than home_screen, it then resets the bottom bar state and navigates home.
                if ((third as l0_2<*>).value as Boolean && !visible) {
                    val navController = first as Y3.H_2
                    val route = navController.h()?.b?.i
                    // Already on home_screen, so neither the bottom bar state nor the navigation
                    // changes.
                    if (route == "home_screen") {
                        return
                    }
                    (second as BottomBarViewModel).bottomBarState.store.update(StateLambdas(28))
                    navController.p("home_screen", NavigationLambdas(navController, 1))
                }
            }
        }
    }

    override suspend fun g(value: Any?) {
        when (kind) {
            0 -> handleVisibility(value as Boolean)
            1 -> {
                // h_2, d_2 and o_2 values are appended, i_2, e_2, p_2 and n_2 remove the
                // interaction held in their a field, and other types leave the list unchanged. For
                // example, an h_2 event X followed by an i_2 whose a is X empties the list, so
                // latest is null.
                val interaction = value as m0.k_2
                val interactions = first as MutableList<m0.k_2>
                if (interaction is m0.h_2) {
                    interactions.add(interaction)
                } else if (interaction is m0.i_2) {
                    interactions.remove(interaction.a)
                } else if (interaction is m0.d_2) {
                    interactions.add(interaction)
                } else if (interaction is m0.e_2) {
                    interactions.remove(interaction.a)
                } else if (interaction is m0.o_2) {
                    interactions.add(interaction)
                } else if (interaction is m0.p_2) {
                    interactions.remove(interaction.a)
                } else if (interaction is m0.n_2) {
                    interactions.remove(interaction.a)
                }
                // The most recent remaining interaction, or null when none is left, is wrapped
                // with third in S0_2 and passed to C.t_2.x1.
                val latest = interactions.lastOrNull()
                C.t_2.x1(second as app.jobs.J_2, null, null, S0_2(third as x1_2, latest, null), 3)
            }
            2 -> handleVisibility(value as Boolean)
            3 -> {
                val distinct = first as nf.j_2<Any?>
                // The new key from distinct.b is compared with the stored key by distinct.c. For
                // example, a stored key 1, a new key 1 and a comparator reporting them equal drop
                // the value, and a later key 2 passes and is stored.
                val key = distinct.b.invoke(value)
                val lastKey = second as Ref.ObjectRef<Any?>
                val previous = lastKey.element
                // Only values whose key differs from the last emitted one are passed on.
                if (previous === of.c_2.b || !(distinct.c.invoke(previous, key) as Boolean)) {
                    // The key is saved before forwarding so that the next emission is compared
                    // against this one.
                    lastKey.element = key
                    (third as nf.m_2<Any?>).g(value)
                }
            }
            4 -> {
                o3.g_2.g0(first as CoroutineContext, value, second!!, third as suspend (Any?) -> Any?)
            }
            5 -> {
                val downstream = first as nf.m_2<Any?>
                // A missing string set under the owner's key is sent downstream as an empty set,
                // so this block never forwards null.
                val set = (value as D2.g_2).b(
                    (second as UserPreferencesRepository).stringSetKey(third as PreferenceOwner)
                ) as Set<*>?
                downstream.g(set ?: emptySet<Any?>())
            }
            6 -> handleVisibility(value as Boolean)
            7 -> {
                // The tab at index must exist in tabs.element and entries must be non-empty for
                // the fallback, otherwise this block throws.
                val index = (value as Number).toInt()
                val selected = third as l0_2<Any?>
                val entries = first as List<*>
                val tabs = second as Ref.ObjectRef<*>
                var match: EmojiEntry? = null
                for (i in 0 until entries.size) {
                    val entry = entries[i] as EmojiEntry
                    // Compares the tab title with the entry's "en" name; the first matching entry
                    // wins, and without a match the first entry is chosen.
                    if (((tabs.element as List<*>)[index] as CategoryTab).title == entry.names()["en"]) {
                        match = entry
                        break
                    }
                }
                val chosen = match ?: entries.first() as EmojiEntry
                val tabHeight = CategoryTabDefaults.height
                selected.value = chosen
            }
            8 -> {
                val downstream = first as nf.m_2<Any?>
                // A null profile triggers navigation to bottom_bar_screen, and the view model's
                // fallbackProfile is emitted in place of null.
                var profile = value as PublicUserProfile?
                if (profile == null) {
                    (second as NavigationManager).navigateTo("bottom_bar_screen")
                    profile = (third as ContactProfileViewModel).fallbackProfile
                }
                downstream.g(profile)
            }
            else -> processProfileUpdate(value as UpdateEvent)
        }
    }
}
