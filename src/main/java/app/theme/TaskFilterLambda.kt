/*
 * Stateless helpers that filter contacts and channels, resolve user names to profiles or contacts,
 * decide whether a channel qualifies, count items per tab and build an ordered agenda. Nothing is
 * kept between calls. Most functions hand their result to a d_2 call to get the returned
 * collection.
 */
package app.theme

import app.admin.bindings.Tab
import app.agenda.AgendaItem
import app.agenda.ItemKind
import app.auth.DateUtils
import app.calendar.toAgendaItem
import app.channel.ExtendedChannel
import app.channel.UIContact
import app.collections.BorderStyle
import app.collections.ChannelItems
import app.collections.ItemList
import app.coroutines.SortComparator
import app.dispatch3.ComparatorWrapper
import app.model2.CalendarEvent
import app.model2.Notification2
import app.model2.PublicUserProfile
import app.profile.isClosedStatus
import app.profile.isCurrentWorkspace
import app.profile.isExpiringSoon
import app.profile.isPending
import app.profile.isSystem
import app.signin.AccountService
import app.ui.ChannelUiHelpers
import com.bumptech.glide.d_2
import com.bumptech.glide.e_2
import ws.loops.common.model.Channel

/**
 * Filtering, lookup and grouping helpers for contacts, channels, tabs and agenda items.
 */
internal object TaskFilterLambda {
    /**
     * Drops a contact when any channel id is among its phone number values or any blocked email is
     * among its email values. Empty exclusion lists keep every contact.
     */
    fun filterExcluding(contacts: List<UIContact>, channelIds: List<String>, blockedEmails: List<String>): List<UIContact> =
        contacts.filterNot { contact ->
            channelIds.any { it in contact.phoneNumberValues } ||
                    blockedEmails.any { it in contact.emailValues }
        }
    /**
     * For each name, a profile with a matching id wins over a peer contact. Names that match
     * neither are skipped, so the result can be smaller than userNames.
     */
    fun lookupByName(profiles: List<PublicUserProfile>, peers: List<UIContact>, userNames: Set<String>): Set<Any> =
        d_2.X0(userNames.mapNotNull { name -> profiles.find { it.id == name } ?: peers.find { it.id == name } })
    /**
     * Uses the same lookup as lookupByName, but passes the matches to d_2.Z0 instead of d_2.X0.
     */
    fun lookupByNameList(profiles: List<PublicUserProfile>, peers: List<UIContact>, userNames: Set<String>): List<Any> =
        d_2.Z0(userNames.mapNotNull { name -> profiles.find { it.id == name } ?: peers.find { it.id == name } })
    /**
     * A null channels list is treated as empty. A null channel returns false without calling
     * e_2.r0.
     */
    fun checkInstantMeeting(channel: Channel?, channels: List<Any>?, accountService: AccountService?): Boolean =
        channel != null && e_2.r0(channel, channels ?: emptyList(), accountService)
    fun checkChannel(channel: Channel?, channels: List<Any>, accountService: AccountService?): Boolean {
        // With no channels at all, no channel qualifies.
        if (channels.isEmpty()) return false
        // When e_2.m0 holds, the other member must also have a non-blank name and must not be a
        // system member. Other channels skip that member check.
        return channel != null &&
                ChannelUiHelpers.isSpecialChannel(channel) &&
                !e_2.q0(channel) &&
                (!e_2.m0(channel) ||
            (ChannelUiHelpers.getOtherMember(channel).name.isNotBlank() &&
                    !ChannelUiHelpers.getOtherMember(channel).isSystem())) &&
                when (accountService?.hasScope() == true) {
                    // If the account has a scope, calendar access is also required. With no scope
                    // or a null service, this part of the check passes.
                    true -> accountService?.hasCalendarAccess() == true
                    false -> true
                }
    }
    fun checkChannelForMeeting(channel: Channel?, channels: List<Any>, accountService: AccountService?): Boolean =
        channel != null && e_2.r0(channel, channels, accountService)
    /**
     * Keeps channels whose id is neither in routedChannels nor in activeChannelId. A null active
     * list removes only routed ids.
     */
    fun filterOutChannels(
        channels: ChannelItems,
        routedChannels: BorderStyle,
        activeChannelId: ItemList?,
    ): Set<ExtendedChannel> =
        d_2.X0(channels.filter { channel ->
            channel.channelId !in routedChannels && channel.channelId !in (activeChannelId ?: emptyList())
        })
    fun countByTab(
        inbox: List<*>,
        assigned: List<PublicUserProfile>,
        closed: Set<*>,
    ): Map<Tab, Int> = d_2.Y0(buildMap {
        // Iterating Tab.entries gives every tab an entry, including zero counts, and the
        // exhaustive when needs a branch for each tab.
        for (tab in Tab.entries) {
            val count = when (tab) {
                Tab.Inbox -> inbox.size
                Tab.All -> assigned.size
                // Assigned, Done and Pending count subsets of assigned while All counts the whole
                // list, so one profile can add to several tabs.
                Tab.Assigned -> assigned.count { it.isPending() }
                Tab.Done -> assigned.count { it.isClosedStatus() }
                Tab.Closed -> closed.size
                Tab.Pending -> assigned.count { it.isExpiringSoon() }
            }
            put(tab, count)
        }
    })
    // Overdue tasks first, then the sorted events and today's tasks, then upcoming and unscheduled tasks.
    fun partitionAgenda(
        tasks: List<Notification2>,
        events: List<CalendarEvent>,
        accountService: AccountService,
    ): Set<AgendaItem> {
        // Timed events are included only when the account is available and are sorted with
        // SortComparator(19). All-day events are kept either way.
        val activeEvents = if (accountService.isAvailable()) {
            events.filter { !it.allDay }.map { it.toAgendaItem() }.sortedWith(SortComparator(19))
        } else emptyList()
        val allDayEvents = events.filter { it.allDay }.map { it.toAgendaItem() }

        val earlier = mutableListOf<AgendaItem>()
        val today = mutableListOf<AgendaItem>()
        val future = mutableListOf<AgendaItem>()
        val unscheduled = mutableListOf<AgendaItem>()

        // Each task becomes a Task item: readAt serves as entityId and drives the date checks,
        // pinned becomes isDone and createdAt becomes the date.
        tasks.forEach { task ->
            val item = AgendaItem(
                id = task.id, title = task.title, entityId = task.readAt,
                isDone = task.pinned,
                channel = task.author, kind = ItemKind.Task, date = task.createdAt
            )
            val readAt = task.readAt
            val author = task.author
            // Branches are tried in order, so a task lands in the first bucket it matches. A task
            // that matches no branch is left out of the agenda.
            when {
                e_2.l0(readAt) && author != null && author.isCurrentWorkspace() -> earlier.add(item)
                e_2.v0(readAt) -> today.add(item)
                e_2.o0(readAt, DateUtils.today().toLocalDate()) -> future.add(item)
                author != null && author.isCurrentWorkspace() -> unscheduled.add(item)
            }
        }

        // Today's tasks and both kinds of events are merged and sorted together with
        // ComparatorWrapper(SortComparator(18), 4), so tasks and events interleave.
        val sorted = (today + allDayEvents + activeEvents)
            .sortedWith(ComparatorWrapper(SortComparator(18), 4))
        // The concatenation fixes the section order. The earlier, future and unscheduled groups
        // are never sorted and keep the order of the input tasks.
        return d_2.X0(earlier + sorted + future + unscheduled)
    }
}
