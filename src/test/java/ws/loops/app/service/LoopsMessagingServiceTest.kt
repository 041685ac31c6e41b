/*
 * Feeds FCM payloads straight into the messaging service's onMessageReceived and checks what
 * appears in Robolectric's NotificationManager shadow and in the test WorkManager. The push helper
 * builds each RemoteMessage. The posted and gone helpers poll for a notification by tag, and
 * enqueued counts the unique work queued under a worker name. Before each test, setUp grants the
 * notification permission, starts the test WorkManager, signs out, creates the service and forces
 * its lifecycle state to Background; after each test the WorkManager database is closed. The
 * message helper produces the JSON body of a chat push.
 */
package ws.loops.app.service

import analytics.AnalyticsEvent
import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.auth.AppLifecycleState
import app.auth.OnboardingListener
import app.media4.MessageInjectionProvider
import app.theme.LifecycleSyncObserver
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.RemoteMessage
import common.AppUtils
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import ws.loops.app.DeviceLikeTestRunner
import ws.loops.common.network.Backend

/**
 * The push jobs fed to the service. The application is the manifest's
 * LoopsApplication, so LoopsMessagingServiceBase.onCreate fills the service's fields from the app's component (it
 * needs AppComponent to build the service component, SessionBinding); only the two providers the tests watch are
 * replaced by hand. Ids differ per test: the data store keeps cancelled ids across the tests of one run.
 */
@RunWith(DeviceLikeTestRunner::class)
class LoopsMessagingServiceTest {
    @get:Rule val backend = Backend()
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    /**
     * Collects every value passed to onPasswordChanged; the token test shows that new FCM tokens
     * arrive here.
     */
    private val tokens = mutableListOf<String>()
    /**
     * Collects the message ids that the service asks the injection provider to cancel.
     */
    private val cancelledInjected = mutableListOf<String>()
    private lateinit var service: LoopsMessagingService

    @Before
    fun setUp() {
        // Posting notifications needs this runtime permission on Android 13 and later.
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Must run before the service is built, so that WorkManager.getInstance returns the test
        // instance that enqueued and the assertions query.
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        // Every test except the token test runs signed out.
        FirebaseAuth.getInstance().signOut()
        // create() runs onCreate, which fills the service's fields; the two providers replaced
        // below overwrite what onCreate set.
        service = Robolectric.buildService(LoopsMessagingService::class.java).create().get()
        // a push that finds the app in the background (ProcessLifecycleOwner is one per JVM: a launcher started by an
        // earlier test left it started)
        (service.applicationLifecycleObserver as LifecycleSyncObserver).lifecycleState.value = AppLifecycleState.Background
        service.messageInjectionProvider = object : MessageInjectionProvider {
            override fun clearInjectedMessage(messageId: String) = Unit
            override fun cancelInjectedNotification(messageId: String) { cancelledInjected += messageId }
            override fun markInjectedNotificationMessageRead(messageId: String, readId: String) = Unit
        }
        service.usageProvider = object : OnboardingListener {
            override fun onStepShown(event: AnalyticsEvent) = Unit
            override fun onNameChanged(name: String) = Unit
            override fun onEmailChanged(email: String) = Unit
            override fun onPasswordChanged(password: String) { tokens += password }
            override fun onEventEmitted(event: AppUtils) = Unit
            override fun onFinished() = Unit
        }
    }

    /** The test WorkManager's database is closed, not left for the finalizer after Robolectric's reset. */
    @After
    fun closeWorkDatabase() = WorkManagerTestInitHelper.closeWorkDatabase()

    /**
     * Extra pairs are added first, and a null argument leaves its key out entirely, so a test can
     * send a push that lacks a type, notificationId or groupId.
     */
    private fun push(type: String?, notificationId: String?, groupId: String?, data: String?, vararg extra: Pair<String, String>) {
        val builder = RemoteMessage.Builder("123@fcm.googleapis.com")
        extra.forEach { builder.addData(it.first, it.second) }
        type?.let { builder.addData("type", it) }
        notificationId?.let { builder.addData("notificationId", it) }
        groupId?.let { builder.addData("groupId", it) }
        data?.let { builder.addData("data", it) }
        // Called directly on the test thread, so anything the service does in the background is
        // checked later by polling.
        service.onMessageReceived(builder.build())
    }

    /**
     * Looks a notification up by tag, using the tag's hashCode as the id, and polls up to 2000
     * times at 10 ms; it returns null on timeout, so callers that use !! fail there.
     */
    private fun posted(tag: String): Notification? {
        repeat(2000) {
            shadowOf(manager).getNotification(tag, tag.hashCode())?.let { return it }
            Thread.sleep(10)
        }
        return null
    }

    /**
     * The opposite of posted: returns true once no notification with this tag and id is found, and
     * false after about 20 s.
     */
    private fun gone(tag: String): Boolean {
        repeat(2000) {
            if (shadowOf(manager).getNotification(tag, tag.hashCode()) == null) return true
            Thread.sleep(10)
        }
        return false
    }

    /**
     * Returns 0 when nothing was ever enqueued under that unique name.
     */
    private fun enqueued(worker: String) = WorkManager.getInstance(context).getWorkInfosForUniqueWork(worker).get().size

    /**
     * With attachment set, the attachment fields and an encodedMessage of "e-" plus the id are
     * added; with reaction set, lastUpdateAction becomes ReactionAdded. For example, message("m1",
     * "hi") is a plain Created text from Ann on channel g1.
     */
    private fun message(id: String, text: String, reaction: Boolean = false, attachment: Boolean = false) =
        """{"text":"$text","createdAt":1000,"senderName":"Ann","senderId":"u1","channelId":"g1","messageId":"$id","profileId":"p1",
        "channelType":"LOOP","channelName":"Design","messageType":"Text","isAnnouncement":false,
        "lastUpdateAction":"${if (reaction) "ReactionAdded" else "Created"}"
        ${if (attachment) ""","attachmentUrl":"https://files/a","attachmentHash":"h1","attachmentExtension":"jpg","encodedMessage":"e-$id"""" else ""}}"""

    @Test
    fun messagesWithoutIdsUninstallTrackingAndUnknownTypesShowNothing() {
        // This push has no notificationId, the next has no groupId, the third carries the
        // uninstall-tracking flag and no type, and the fourth has an unknown type.
        push("NewMessage", null, "g1", message("m1", "hi"))
        push("NewMessage", "m1", null, message("m1", "hi"))
        push(null, "u1", "g1", message("u1", "hi"), "af-uinstall-tracking" to "true")
        push("Poll", "x1", "g1", message("x1", "hi"))

        // A fixed wait, because the test is checking that nothing appears.
        Thread.sleep(200)
        assertEquals(0, shadowOf(manager).allNotifications.size)
    }

    @Test
    fun newMessagesShareOneConversationNotificationAndAreQueuedForTheStore() {
        push("NewMessage", "m1", "g1", message("m1", "hi", attachment = true))
        // The first work ids are kept so that the later assertions can tell whether the second
        // push replaced or extended that work.
        val updater = WorkManager.getInstance(context).getWorkInfosForUniqueWork("RealmDatabaseUpdaterWorker").get().single().id
        val delivery = WorkManager.getInstance(context).getWorkInfosForUniqueWork("MarkAsDeliveredWorker").get().single().id
        posted("g1")!!
        // the shown message is cached for the next one, in the background
        repeat(2000) { if (service.preferences.getNotificationMessages("g1") == null) Thread.sleep(10) }
        // Even without a type, the second push joins g1's conversation, as the two message texts
        // checked below show.
        push(null, "m2", "g1", message("m2", "there"))

        val notification = posted("g1")!!
        // Polls the reposted notification until both messages are in its style, because the repost
        // can lag behind the first post.
        repeat(2000) { if (NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(posted("g1")!!)!!.messages.size < 2) Thread.sleep(10) }
        val style = NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(posted("g1")!!)!!
        assertEquals(listOf("hi", "there"), style.messages.map { it.text })
        // Both the notification channel and the shortcut are keyed by the group id.
        assertEquals("g1" to "g1", notification.channelId to notification.shortcutId)
        // Only the first message has an attachment, so each of these workers is enqueued once.
        assertEquals(1 to 1, enqueued("FileAttachmentDownloaderWorker") to enqueued("MessageInjectionWorker"))
        // the second delivery report joins the chain, or replaces the first if that one has already run (and failed)
        assertTrue(WorkManager.getInstance(context).getWorkInfosForUniqueWork("MarkAsDeliveredWorker").get().any { it.id != delivery })
        // each message queues a realm update; signed out, the first one has already run (and failed), so the second replaces it
        assertTrue(WorkManager.getInstance(context).getWorkInfosForUniqueWork("RealmDatabaseUpdaterWorker").get().single().id != updater)
    }

    @Test
    fun reactionIsShownSilentlyAndNotMarkedDelivered() {
        push("NewMessage", "m1", "g1", message("m1", "liked", reaction = true))

        val notification = posted("g1")!!
        // GROUP_ALERT_SUMMARY makes a grouped child notification post without sound or vibration.
        assertEquals(NotificationCompat.GROUP_ALERT_SUMMARY, NotificationCompat.getGroupAlertBehavior(notification))
        assertEquals(0, enqueued("MarkAsDeliveredWorker"))
    }

    @Test
    fun cancelledMessageIsRemovedFromItsNotificationAndDroppedWhenItArrivesLater() {
        push("NewMessage", "c1", "g1", message("c1", "hi"))
        posted("g1")!!
        repeat(2000) { if (service.preferences.getNotificationMessages("g1") == null) Thread.sleep(10) }

        // The cancel payload names the original push type and a reason; its notificationId c1
        // matches the message shown above.
        push("Cancel", "c1", "g1", """{"pushType":"NewMessage","profileId":"p1","cancelReason":"messageDeleted"}""")

        assertTrue(gone("g1"))
        // The cancel is forwarded to the injection provider with the message id.
        assertEquals(listOf("c1"), cancelledInjected)
        // Waits until the cancelled id has been stored, so that the repeated push below meets it.
        repeat(2000) { if (runBlocking { service.dataStore.getCancelledNotificationsOnce() }.isEmpty()) Thread.sleep(10) }
        push("NewMessage", "c1", "g1", message("c1", "hi"))
        // The late copy of the cancelled message is dropped, so g1 stays without a notification.
        assertTrue(gone("g1"))
    }

    @Test
    fun joinRequestIsShownAndItsCancelRemovesIt() {
        push("JoinRequest", "r1", "org1", """{"requestId":"r1","title":"Bo wants to join","body":"Design","name":"Bo","email":"b@x","phoneNumber":""}""")

        val notification = posted("org1")!!
        assertEquals("org1", notification.channelId)
        assertEquals("Bo wants to join", notification.extras.getString(NotificationCompat.EXTRA_TITLE))
        // The tap opens a content intent whose data is admin_screen.
        assertEquals("admin_screen", shadowOf(notification.contentIntent).savedIntent.data.toString())

        push("Cancel", "r1", "org1", """{"pushType":"JoinRequest","profileId":"p1","cancelReason":null}""")
        assertTrue(gone("org1"))
    }

    @Test
    fun joinAnswersInviteRemindersAndImportResultsAreShownOnTheirChannels() {
        push("JoinApprove", "a1", "org2", """{"title":"You're in","body":"Welcome","organizationId":"o2","organizationName":"Acme"}""")
        push("JoinReject", "j1", "org3", """{"title":"Declined","body":"Sorry","organizationId":"o3","organizationName":"Acme","reason":"r"}""")
        push("InviteReminder", "i1", "g1", """{"inviteId":"inv-1","inviterId":"u1","inviteeId":"u2","inviteeName":"Christopher","reminderNumber":2}""")
        push("ImportFailure", "f1", "g1", """{"id":"+100","title":"t","body":"b"}""")
        // Set before the ImportSuccess push, whose id +100 matches it, and after the ImportFailure
        // push.
        runBlocking { service.dataStore.setOnboardingPhoneNumber("+100") }
        push("ImportSuccess", "s1", "g1", """{"id":"+100","channelId":"c9","title":"Imported","body":"b","inviteeIds":["u2"]}""")

        assertEquals("You're in", posted("org2")!!.extras.getString(NotificationCompat.EXTRA_TITLE))
        // The approval's channel gets this fixed display name, not a name taken from the payload.
        assertEquals("Join Approved", manager.getNotificationChannel("org2").name)
        // Approval stores the organization id o2 as pending; this waits up to 20 s for the flow to
        // emit it.
        runBlocking { withTimeout(20_000) { service.dataStore.pendingOrganizationId().first { it == "o2" } } }
        assertEquals("Declined", posted("org3")!!.extras.getString(NotificationCompat.EXTRA_TITLE))
        // The invite reminder is tagged with its inviteId, not with the push's groupId g1.
        val invite = posted("inv-1")!!
        assertEquals(context.getString(ws.loops.app.R.string.group_invite_text_fullname, "Christopher"),
            invite.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals("inv-1", shadowOf(invite.contentIntent).savedIntent.getStringExtra("push_notification_invite_id"))
        // an import failure always shows the app's own text
        assertEquals(context.getString(ws.loops.app.R.string.failed_to_import_your_chat_please_try_import_again),
            posted("")!!.extras.getString(NotificationCompat.EXTRA_TITLE))
        // an import of this device's chat (its onboarding phone number) marks the import uploaded, then is shown on the new channel
        runBlocking { withTimeout(20_000) { service.dataStore.whatsAppChatImport.first { it == Vi.UploadState.Uploaded } } }
        // The success notification is tagged with the new channelId c9 from its payload.
        assertEquals("Imported", posted("c9")!!.extras.getString(NotificationCompat.EXTRA_TITLE))
    }

    @Test
    fun nothingIsShownInTheForeground() {
        (service.applicationLifecycleObserver as LifecycleSyncObserver).lifecycleState.value = AppLifecycleState.Foreground

        // Both a message and a join request are pushed while the app is in the foreground, and
        // neither is posted.
        push("NewMessage", "m1", "g1", message("m1", "hi"))
        push("JoinRequest", "r1", "org1", """{"requestId":"r1","title":"t","body":"b","name":"n","email":"e","phoneNumber":""}""")

        Thread.sleep(200)
        assertEquals(0, shadowOf(manager).allNotifications.size)
    }

    @Test
    fun taskReminderGetsItsOwnChannelAndNotification() {
        push("TaskReminder", "t1", "g1", """{"channelName":"Design","channelType":"LOOP","channelId":"g1","taskId":"task-9","taskTitle":"Send offer","dueDate":1000}""")

        // The task reminder's tag and notification channel are both the taskId, while the
        // channel's display name is the conversation's name.
        val notification = posted("task-9")!!
        assertEquals("task-9", notification.channelId)
        assertEquals("Design", manager.getNotificationChannel("task-9").name)
        val style = NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(notification)!!
        // startsWith checks only that the text begins with the task title; whatever follows it is
        // not checked.
        assertTrue(style.messages.single().text.toString().startsWith("Send offer"))
        assertEquals("task-9", shadowOf(notification.contentIntent).savedIntent.getStringExtra("push_notification_task_id"))
    }

    @Test
    fun forceLogoutEnqueuesTheRealmDeletion() {
        // Only forceLogout enqueues the deletion; the reboot command adds nothing, so exactly one
        // work item is expected.
        push("RemoteCommand", "rc1", "g1", """{"cmd":"forceLogout","messagingId":"mid-1"}""")
        push("RemoteCommand", "rc2", "g1", """{"cmd":"reboot","messagingId":"mid-1"}""")

        val work = WorkManager.getInstance(context).getWorkInfosForUniqueWork("RealmDeletionWorker").get()
        assertEquals(1, work.size)
    }

    @Test
    fun newTokenIsStoredAndUploadedOnlyWhenSignedIn() {
        // Signed out, the token still reaches the listener, but no upload is queued.
        service.onNewToken("tok-1")
        assertEquals(0, enqueued("UploadFcmTokenWorker"))

        FirebaseAuth.getInstance().signInWithCustomToken("user-1")
        service.onNewToken("tok-2")

        // Both tokens reach the listener in order, whether or not the user is signed in, while
        // only the signed-in one is queued for upload.
        assertEquals(listOf("tok-1", "tok-2"), tokens)
        assertEquals(1, enqueued("UploadFcmTokenWorker"))
    }
}
