/*
 * Robolectric tests that drive the launched main activity against a stubbed backend and check the
 * home list, its search, filter chips, new-loop button, long-press sheet and home tab. Each test
 * signs in through the base class, launches the activity, waits for the first loop to show, then
 * injects data: messages, unread statuses and profiles written locally, or backend state it reads
 * back. Each wait's condition is the negation of the state expected next, so the assertion that
 * follows checks what the wait ended on. Dialogs opened from the sheet are searched through their
 * own window's decor view.
 */
package ws.loops.app.core

import app.channel.sync.Connection
import backend.BackendStub
import app.di.LoggedInComponentManager
import app.model2.PublicUserProfile
import app.model2.UserStatus
import io.realm.kotlin.Realm
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import ws.loops.common.model.local.LocalMessageStatus
import ws.loops.common.store.realm.model.RLPrivateUserProfile

/** The main screen's home list, its search, chips, new-loop button and long-press sheet, and the bar's home tab. */
class HomeScreensTest : LauncherTest() {
    @Test
    fun theSearchFindsTheLoopAndAMessageWhoseChatOpensAtIt() {
        // Ann is signed in to a private organization that also has a loop named "Ortega site",
        // which the search should match alongside the message.
        val (ann, channel) = signedInAfterTheFirstSync(privateOrganization = true, otherLoops = listOf("Ortega site"))
        val bob = backend.state.profiles.values.single { it.name == "Bob" }
        val activity = launch()
        awaitShown(activity, "General")
        stored(channel, bob, "Call Ortega about the roof", 1)
        // Twenty messages from Ann, "Later 2" to "Later 21", each a minute later than Bob's
        // minute-1 message, so "Later 21" is the newest and Bob's is the oldest.
        for (minute in 2..21) stored(channel, ann, "Later $minute", minute)

        press(activity, "[home_search]")
        type(activity, "Later 21") // the newest message is found: the session holds all of them
        // Getting past this wait shows the newest message came up as a result before the query
        // changes.
        awaitLeft { "Later 21" !in textsUnder(activity, "HomeSearchResults") }
        type(activity, "Ortega")
        awaitShown(activity, "Call Ortega about the roof")
        // A single query matches both a loop by its name and a message by its text.
        assertTrue(textsUnder(activity, "HomeSearchResults").containsAll(listOf("Ortega site", "Call Ortega about the roof")))

        // the message's chat opens at it: twenty newer messages below it, the newest is out of sight
        press(activity, "Call Ortega about the roof")
        awaitLeft { "Call Ortega about the roof" !in textsUnder(activity, "ChatMessages") }
        // The texts listed in the chat are the failure message, so a miss shows what was on
        // screen.
        assertTrue(textsUnder(activity, "ChatMessages").toString(), "Call Ortega about the roof" in textsUnder(activity, "ChatMessages"))
        assertFalse("Later 21" in textsUnder(activity, "ChatMessages"))
    }

    @Test
    fun aLoopWithAnUnreadMessageShowsItsCountAndTheUnreadChipListsItAlone() {
        val (ann, channel) = signedInAfterTheFirstSync(privateOrganization = true, otherLoops = listOf("Trips"))
        val bob = backend.state.profiles.values.single { it.name == "Bob" }
        val activity = launch()
        awaitShown(activity, "Trips")
        // Bob's message and its unread status for Ann, which the sync writes into the local realm
        runBlocking {
            (component.secondChannelRepositoryProvider.get() as Connection).openChannel(LocalMessageStatus::class, null)
                .resolveFirstItem(LocalMessageStatus("s1", "m1", channel.id, false, time, time, setOf(ann.id)), null).getOrThrow()
        }
        // The status is written first, listing Ann among its set of ids, before Bob's message is
        // stored in the same channel.
        stored(channel, bob, "Hi Ann", 1)

        // The chats chip carries the count of unread loops, here one.
        awaitShown(activity, "[category_chats] 1")
        assertEquals(listOf("1"), textsUnder(activity, "UnreadCount"))
        press(activity, "[category_unread]")
        awaitLeft { "Trips" in shownTexts(activity) }
        // Under the unread chip only General and its count remain; the read loop Trips drops out.
        assertTrue(shownTexts(activity).containsAll(listOf("General", "1")) && "Trips" !in shownTexts(activity))
    }

    @Test
    fun aDirectChatWithAPersonFoundByTheSearchIsListedAndTitledByTheirNameAndShowsUnderDMs() {
        signedInAfterTheFirstSync(privateOrganization = true)
        // Luis exists at the backend, but the app only learns of him from the public profile
        // written below.
        val luis = backend.state.addProfile("Luis Gil")
        // All optional fields are empty; only the id, name, timestamps, organization and the
        // Active status are set.
        val profile = PublicUserProfile(luis.id, "Luis Gil", "", "", "", "", "", "", time, time, organization, UserStatus.Active)
        val activity = launch()
        awaitShown(activity, "General")
        runBlocking { main.openChannel(profile::class, null).resolveFirstItem(profile, null).getOrThrow() } // as a sync brings it
        press(activity, "[home_search]")
        type(activity, "Luis")
        press(activity, "Luis Gil")
        awaitLeft { textsUnder(activity, "ChatTitle") != listOf("Luis Gil") }
        // A direct chat is titled by the other person's name, not by a loop name.
        assertEquals(listOf("Luis Gil"), textsUnder(activity, "ChatTitle"))

        activity.onBackPressedDispatcher.onBackPressed()
        // Back leaves the chat; the search is still open and is closed with [close_dialog] before
        // the home list shows again.
        awaitLeft { tagged(activity, "ChatTitle").isNotEmpty() }
        press(activity, "[close_dialog]")
        awaitShown(activity, "General")
        assertTrue("Luis Gil" in shownTexts(activity))
        press(activity, "[category_dms]")
        awaitLeft { "General" in shownTexts(activity) }
        // The DMs chip keeps the direct chat and hides the loop General.
        assertTrue("Luis Gil" in shownTexts(activity) && "General" !in shownTexts(activity))
    }

    @Test
    fun theNewLoopButtonOpensTheNewLoopScreen() {
        signedInAfterTheFirstSync(privateOrganization = true)
        val activity = launch()
        press(activity, "[new_loop]")
        awaitShown(activity, "[2131887024]") // the new loop screen's create button
        assertTrue("[2131887024]" in shownTexts(activity))
    }

    @Test
    fun aLongPressedLoopsSheetLeavesItAtTheBackend() {
        val (ann, channel) = signedInAfterTheFirstSync(privateOrganization = true)
        val activity = launch()
        awaitShown(activity, "General")
        longPress(activity, "General")
        press(activity, "[leave_loop]")
        // The confirmation dialog is not in the activity's view tree, so its second [leave_loop]
        // button is found under the latest dialog's window.
        press(shownNodes(ShadowDialog.getLatestDialog().window!!.decorView), "[leave_loop]")
        val members = backend.state.channels.getValue(channel.id).members
        awaitLeft { ann.id in members }
        // After Ann leaves, Bob is the only member the backend still holds.
        assertEquals(setOf(backend.state.profiles.values.single { it.name == "Bob" }.id), members)
    }

    @Test
    fun theSheetMutesALoopThenOffersUnmuteWhichUnmutesIt() {
        signedInAfterTheFirstSync(privateOrganization = true)
        val activity = launch()
        awaitShown(activity, "General")
        longPress(activity, "General")
        press(activity, "[mute_loop]")
        // The mute length is picked in a dialog, found through its own window like the leave
        // confirmation.
        press(shownNodes(ShadowDialog.getLatestDialog().window!!.decorView), "[mute_for_one_hour]")
        press(activity, "[unmute_loop]")
        // Unmuting closes the sheet, so the next long press opens it afresh.
        awaitLeft { tagged(activity, "HomeBottomSheet").isNotEmpty() }
        longPress(activity, "General")
        awaitShown(activity, "[mute_loop]")
        // A fresh sheet offers mute again and no unmute, so the loop is no longer muted.
        assertFalse("[unmute_loop]" in shownTexts(activity))
    }

    @Test
    fun aPinnedLoopIsListedFirstAndUnpinnedGoesBack() {
        val (ann, channel) = signedInAfterTheFirstSync(privateOrganization = true, otherLoops = listOf("Trips"))
        // Without this profile the sheet has nowhere to keep the pin.
        storePrivateProfile(ann)
        val activity = launch()
        awaitShown(activity, "Trips")
        stored(channel, backend.state.profiles.values.single { it.name == "Bob" }, "Hi Ann", 1) // General is the newest
        // Keeps only the two loop names, in the order they appear on screen.
        fun order() = shownTexts(activity).filter { it == "General" || it == "Trips" }
        // Bob's message makes General the newest loop, so it leads before any pin.
        awaitLeft { order() != listOf("General", "Trips") }

        longPress(activity, "Trips")
        press(activity, "[pin_loop]")
        awaitLeft { order() != listOf("Trips", "General") }
        // Pinned, Trips leads although General holds the newer message.
        assertEquals(listOf("Trips", "General"), order())
        longPress(activity, "Trips")
        press(activity, "[unpin_loop]")
        awaitLeft { order() != listOf("General", "Trips") }
        // Unpinned, the list falls back to newest first.
        assertEquals(listOf("General", "Trips"), order())
    }

    @Test
    fun theSheetMarksALoopReadAndUnreadAndTheListShowsIt() {
        val (ann, channel) = signedInAfterTheFirstSync(privateOrganization = true, otherLoops = listOf("Trips"))
        // The read and unread marks made from the sheet are kept in this profile.
        storePrivateProfile(ann)
        val activity = launch()
        awaitShown(activity, "Trips")
        runBlocking {
            (component.secondChannelRepositoryProvider.get() as Connection).openChannel(LocalMessageStatus::class, null)
                .resolveFirstItem(LocalMessageStatus("s1", "m1", channel.id, false, time, time, setOf(ann.id)), null).getOrThrow()
        }
        stored(channel, backend.state.profiles.values.single { it.name == "Bob" }, "Hi Ann", 1)
        awaitShown(activity, "[category_chats] 1")

        longPress(activity, "General")
        press(activity, "Mark as read")
        awaitLeft { tagged(activity, "UnreadCount").isNotEmpty() }
        // Marking read clears the badge entirely.
        assertTrue(tagged(activity, "UnreadCount").isEmpty())
        longPress(activity, "General")
        press(activity, "[mark_as_unread]")
        awaitLeft { tagged(activity, "UnreadCount").isEmpty() }
        // A loop marked unread by hand shows a dot instead of a count.
        assertEquals(listOf("•"), textsUnder(activity, "UnreadCount"))
        press(activity, "[category_unread]")
        awaitLeft { "Trips" in shownTexts(activity) }
        // The hand-made mark alone is enough for the unread chip to keep General.
        assertTrue(shownTexts(activity).containsAll(listOf("General", "•")) && "Trips" !in shownTexts(activity))
        // marked read again, it leaves the unread loops
        longPress(activity, "General")
        press(activity, "Mark as read")
        awaitLeft { "General" in shownTexts(activity) }
        assertFalse("General" in shownTexts(activity))
    }

    /** Ann's private profile, which only the server writes (straight into the file): the sheet's pins and unread marks go there. */
    private fun storePrivateProfile(ann: BackendStub.Profile) = runBlocking {
        // The file is opened with the same configuration the app builds for Ann's id; the single
        // object's `_id` and `messagingId` are both her id, and the instance is closed after the
        // one write.
        Realm.open(main.createConfiguration(ann.id)).run {
            writeBlocking { copyToRealm(RLPrivateUserProfile().apply { _id = ann.id; messagingId = ann.id }) }
            close()
        }
    }

    @Test
    fun theHomeTabComesBackFromTheLibrary() {
        signedInAfterTheFirstSync(privateOrganization = true)
        val activity = launch()
        awaitShown(activity, "General")
        press(activity, "[library]")
        awaitLeft { "General" in shownTexts(activity) }
        // The library tab replaces the home list, so its loops are no longer shown.
        assertFalse("General" in shownTexts(activity))

        press(activity, "[home]")
        awaitShown(activity, "General")
        // Going back to the home tab brings the loop list back.
        assertTrue("General" in shownTexts(activity))
    }
}
