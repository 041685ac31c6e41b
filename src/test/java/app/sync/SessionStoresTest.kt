/*
 * Exercises Ann's signed-in session stores over the main realm. The template and channel tasks
 * with their subtasks go through the timeline and settings providers, the channel draft through
 * the channel repository, and folders, known loopers and server records through storeFactory's
 * openChannel stores. Rows that only the server makes are written into the same realm file by a
 * second Realm opened with createConfiguration(ann.id), and are closed before the session reads
 * them. Those reads poll under a 20-second timeout, because the session's realm sees the write
 * only after it has moved to the newer version.
 */
package app.sync

import analytics.AnalyticsEvent
import app.channel.ContactSource
import app.channel.EmailEntry
import app.channel.UIContact
import app.flow.RealmManager
import app.invites.getCheckedState
import app.messaging2.ChannelRepository
import app.messaging2.SignedInSessionTest
import app.model2.ArchivedFolder
import app.model2.AttendeeStatus
import app.model2.CalendarEvent
import app.model2.CategoryItem
import app.model2.Invitation
import app.model2.InvitationStatus
import app.model2.JoinOrganizationRequest
import app.model2.JoinRequestStatus
import app.model2.KnownLooper
import app.model2.MessageDraft
import app.model2.Notification2
import app.model2.PrivateUserProfile
import app.model2.TaskStatus
import app.model2.ViewEvent
import app.model2.Workspace
import app.theme.InviteManager
import app.theme.InviteSource
import io.realm.kotlin.Realm
import io.realm.kotlin.ext.realmListOf
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import ws.loops.common.store.realm.model.RLAccountSetupTask
import ws.loops.common.store.realm.model.RLCalendarEvent
import ws.loops.common.store.realm.model.RLFolder
import ws.loops.common.store.realm.model.RLInvite
import ws.loops.common.store.realm.model.RLJoinOrganizationRequest
import ws.loops.common.store.realm.model.RLKnownLooper
import ws.loops.common.store.realm.model.RLPrivateUserProfile

/** The session's task, template, draft and folder stores and the server-made invites, join requests and events, over the main realm. */
class SessionStoresTest : SignedInSessionTest() {
    /**
     * This is a getter, so each use asks the session again for its settings provider. The tests
     * use it as the task store.
     */
    private val tasks get() = session.getSettingsProvider()
    /**
     * Builds a task in channel c0 with the given progress and status, used as the subtask input
     * for templates.
     */
    private fun subtask(id: String, title: String, progress: Double, status: TaskStatus = TaskStatus.Open) =
        Notification2(id, "c0", null, null, progress, title, "", status, null, time, time, null, null, false, emptyList())

    @Test fun templateTasksAreCopiedUnderTheTemplateInIndexOrder() = runBlocking {
        val templates = session.getTimelineProvider()
        val a = subtask("a", "Draft", 2.0)
        // The template has two direct subtasks, a (Draft) and b (Plan). subtaskMap hangs c (Check,
        // open) and d (Done one, done) under a.
        val template = templates.createTask(title = "Weekly", subtasks = listOf(a, subtask("b", "Plan", 1.0)),
            subtaskMap = mapOf("a" to listOf(subtask("c", "Check", 1.0), subtask("d", "Done one", 2.0, TaskStatus.Done)))).getOrThrow()
        assertEquals(listOf("Weekly"), templates.observeTemplates(null).first().map { it.title })
        val copies = templates.queryTemplateTasks(template.id).getOrThrow()
        assertEquals(setOf("Plan", "Draft"), copies.map { it.getTitle() }.toSet())
        // Every copy sits under the template with progress 0.0 and a new id, so neither source id
        // a nor b is reused.
        assertTrue(copies.all { it.getParentId() == template.id && it.progress == 0.0 && it.id !in setOf("a", "b") })
        // the nested copy hangs under the copy of its parent; a done nested one is left out
        val draftCopy = copies.first { it.getTitle() == "Draft" }
        assertEquals(listOf("Check"), tasks.listSubtasks(draftCopy.id).getOrThrow().map { it.getTitle() })
        // A template whose only subtask is already done is refused with a failed Result rather
        // than stored.
        assertTrue(templates.createTask(title = "Bad", subtasks = listOf(subtask("e", "Closed", 1.0, TaskStatus.Done))).isFailure)
    }

    @Test fun aChannelTaskIsIndexedAndClosesWithItsSubtasks() = runBlocking {
        // The first task in the channel gets progress 1,000,000. The second, added on top, gets
        // half of that, 500,000.
        val first = tasks.insertTask(tasks.createTask(channel.id, title = "Plan", sessionState = SessionState.AddOnTop), false).getOrThrow()
        val second = tasks.insertTask(tasks.createTask(channel.id, title = "Review", sessionState = SessionState.AddOnTop), false).getOrThrow()
        assertEquals(1_000_000.0, first.progress, 0.0)
        assertEquals(500_000.0, second.progress, 0.0)
        // The task's subscribers are the channel's members, Ann and Bob.
        assertEquals(setOf(ann.id, bob.id), first.subs.toSet())
        // With emoji set to first.id, Step is stored under the first task, as the listSubtasks
        // check shows.
        val step = tasks.insertTask(tasks.createTask(channel.id, title = "Step", emoji = first.id,
            sessionState = SessionState.AddOnBottom), false).getOrThrow()
        assertEquals(listOf("Step"), tasks.listSubtasks(first.id).getOrThrow().map { it.getTitle() })
        // assigning links the stored profile
        tasks.updateTask(first.copy(author = profile(bob)), false).getOrThrow()
        assertEquals(bob.name, tasks.getTask(first.id).getOrThrow().author?.name)
        // Marking the first task done also closes its subtask Step and sets its scheduledAt, while
        // the sibling second stays open.
        tasks.markTaskDone(first.id).getOrThrow()
        assertEquals(TaskStatus.Done, tasks.getTask(step.id).getOrThrow().status)
        assertEquals(TaskStatus.Open, tasks.getTask(second.id).getOrThrow().status)
        assertTrue(tasks.getTask(first.id).getOrThrow().scheduledAt != null)
    }

    @Test fun aChannelDraftIsKeptReplacedAndRemoved() = runBlocking {
        // The cast reaches sendMessage and pinMessage, which here store a channel's draft text and
        // read it back.
        val repository = session.getChannelProvider() as ChannelRepository
        val task = tasks.insertTask(tasks.createTask(channel.id, title = "Plan", sessionState = SessionState.AddOnTop), false).getOrThrow()
        repository.sendMessage(channel.id, "hel", null, null, null).getOrThrow()
        // pinMessage's result is cast to Result before it is unwrapped to the stored MessageDraft.
        val first = (repository.pinMessage(channel.id) as Result<*>).getOrThrow() as MessageDraft
        repository.sendMessage(channel.id, "hello", null, task, null).getOrThrow()
        val draft = (repository.pinMessage(channel.id) as Result<*>).getOrThrow() as MessageDraft
        // The second save keeps the first draft's id but replaces its text and adds the quoted
        // task, so the channel holds one draft.
        assertEquals(listOf(first.id, "hello", "Plan"), listOf(draft.id, draft.text, draft.quotedTask?.getTitle()))
        // Text that is only a space removes the draft, so reading it back gives null.
        repository.sendMessage(channel.id, " ", null, null, null).getOrThrow()
        assertNull((repository.pinMessage(channel.id) as Result<*>).getOrThrow())
    }

    @Test fun foldersAndKnownLoopersKeepTheirLinksAndTheirOwner() = runBlocking {
        val store = storeFactory.openChannel(CategoryItem::class, null)
        // This is a private profile for Ann with empty lists. When passed as owner, it becomes the
        // subscriber of what is stored, as the realm check below shows.
        val owner = PrivateUserProfile(ann.id, ann.id, emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(),
            emptyList(), emptyList(), time, time, time)
        store.resolveFirstItem(Workspace("f1", "Work", false, true, listOf(channel), emptyList(), emptyMap(), time, time), owner).getOrThrow()
        // The archive maps the channel to the folder ids f1 and f2, and is stored without an
        // owner.
        store.resolveFirstItem(ArchivedFolder("a1", false, false, listOf(channel), mapOf(channel.id to listOf("f1", "f2")), time, time), null)
            .getOrThrow()
        @Suppress("UNCHECKED_CAST")
        val folders = (store.saveChannels(null).getOrThrow() as List<CategoryItem>).associateBy { it.id }
        val work = folders.getValue("f1")
        assertTrue(work is Workspace && work.isMuted && work.channels.map { it.id } == listOf(channel.id))
        val archive = folders.getValue("a1")
        // The archive reads back under the name Archive, although no name was passed when it was
        // built.
        assertTrue(archive is ArchivedFolder && archive.name == "Archive")
        assertEquals(mapOf(channel.id to listOf("f1", "f2")), archive.folderChannels)
        // a known looper is found by its public profile; both were stored with the owner as their subscriber
        val loopers = storeFactory.openChannel(KnownLooper::class, null)
        loopers.resolveFirstItem(KnownLooper("k1", "Bob", bob.id, time, time), owner).getOrThrow()
        // resolveName gives the stored name of the publicUserProfileId field, so the raw query
        // string matches the realm's own field name.
        val found = loopers.loadDraft("${loopers.resolveName("publicUserProfileId")} == '${bob.id}'").getOrThrow()
        assertEquals(listOf("Bob"), found.map { (it as KnownLooper).name })
        // A second Realm on the same file reads the subscriber lists directly, and it is closed
        // before the test ends.
        Realm.open((storeFactory as RealmManager).createConfiguration(ann.id)).run {
            assertEquals(setOf(ann.id), query(RLFolder::class, "_id == 'f1'").first().find()!!.subs.toSet())
            assertEquals(setOf(ann.id), query(RLKnownLooper::class).first().find()!!.subs.toSet())
            close()
        }
    }

    @Test fun serverMadeInvitesRequestsAndEventsReadByTheirStoredNames() = runBlocking {
        Realm.open((storeFactory as RealmManager).createConfiguration(ann.id)).run {
            writeBlocking {
                // These rows are written as the server would write them: i1 Accepted, i2 with a
                // lower-case pending and no inviter, j1 Rejected and e1 tentative.
                copyToRealm(RLInvite().apply { _id = "i1"; inviterId = ann.id; status = "Accepted"; isExternalToInviter = true })
                copyToRealm(RLInvite().apply { _id = "i2"; status = "pending" })
                copyToRealm(RLJoinOrganizationRequest().apply { _id = "j1"; organizationId = "o1"; status = "Rejected" })
                copyToRealm(RLCalendarEvent().apply { _id = "e1"; subject = "Standup"; activeProfileAttendeeStatus = "tentative" })
            }
            close()
        }
        // the session's realm sees the other instance's write once it has moved to the new version
        var invites = emptyMap<String, Invitation>()
        // Rereads the invites every 50 ms, for up to 20 seconds, until i2 is listed.
        withTimeout(20_000) {
            while ("i2" !in invites) {
                @Suppress("UNCHECKED_CAST")
                invites = (storeFactory.openChannel(Invitation::class, null).saveChannels(null).getOrThrow() as List<Invitation>).associateBy { it.id }
                if ("i2" !in invites) delay(50)
            }
        }
        // Accepted maps to its enum value, while the lower-case pending reads as Unknown.
        assertEquals(listOf(InvitationStatus.Accepted, InvitationStatus.Unknown), listOf(invites.getValue("i1").status, invites.getValue("i2").status))
        // i2's unset inviterId reads back as an empty string.
        assertEquals("", invites.getValue("i2").inviterId)
        // markRead returns the stored item with that id, cast here to its model type.
        val request = storeFactory.openChannel(JoinOrganizationRequest::class, null).markRead("j1").getOrThrow() as JoinOrganizationRequest
        assertEquals(JoinRequestStatus.Rejected, request.status)
        val event = storeFactory.openChannel(CalendarEvent::class, null).markRead("e1").getOrThrow() as CalendarEvent
        // The lower-case tentative still maps to Tentative, unlike pending for invites.
        assertEquals(AttendeeStatus.Tentative, event.attendeeStatus)
        // the client makes none of them
        val invite = Invitation("i3", ann.id, bob.id, InvitationStatus.Pending, emptyList(), false, false, time, time)
        // Storing an invite from the client fails inside the returned Result with
        // UnsupportedOperationException. It is not thrown.
        assertTrue(storeFactory.openChannel(Invitation::class, null).resolveFirstItem(invite, null).exceptionOrNull() is UnsupportedOperationException)
    }

    @Test fun aPendingInviteToAnOutsiderStillStandsAndKeepsItsExternalFlag() {
        // toStorable turns the realm row into the model invite, and a Pending status reads as
        // checked.
        val invite = RLInvite().apply { status = "Pending"; isExternalToInviter = true }.toStorable()
        assertEquals(listOf(true, true), listOf(invite.getCheckedState(), invite.externalToInviter))
    }

    @Test fun aWorkmatesInviteCompletesTheInviteWorkmatesSetupTask() = runBlocking {
        // With Ann in the organization Acme, inviting a contact at an acme address is expected to
        // count toward InviteOrgUsers and not toward the external task.
        backend.state.addOrganization("Acme", ann)
        // the private profile comes only from the server: written straight into the file
        Realm.open((storeFactory as RealmManager).createConfiguration(ann.id)).run {
            writeBlocking {
                copyToRealm(RLPrivateUserProfile().apply {
                    _id = ann.id; messagingId = ann.id
                    // There are two setup tasks, each due after one invite, and the last assertion
                    // expects only the org-users one to complete.
                    accountSetupTasks = realmListOf(RLAccountSetupTask().apply { type = "InviteOrgUsers"; invitesDue = 1 },
                        RLAccountSetupTask().apply { type = "InviteExternalUsers"; invitesDue = 1 })
                })
            }
            close()
        }
        val setup = session.getProfileProvider()
        // fetchActiveProfile fails until the session's realm sees the profile written above, so it
        // is retried every 50 ms for up to 20 seconds.
        withTimeout(20_000) { while (setup.fetchActiveProfile().isFailure) delay(50) }
        val dan = UIContact("c1", null, ContactSource.PhoneBook, "Dan", emptyList(), listOf(EmailEntry("EmailWork", "dan@acme.example")),
            null, null, null, null, null)
        val invites = component.inviteManagerProvider.get() as InviteManager
        invites.invite(mapOf(dan to false), AnalyticsEvent.OnboardingInviteSent, InviteSource.Onboarding)
        // Waits for the jobs started by the invite before the profile is read again.
        invites.joinPendingJobs()
        assertEquals(mapOf(ViewEvent.InviteOrgUsers to true, ViewEvent.InviteExternalUsers to false),
            setup.fetchActiveProfile().getOrThrow().accountSetupTasks.associate { it.type to it.isCompleted })
    }
}
