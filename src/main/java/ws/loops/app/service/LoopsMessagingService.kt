/*
 * Receives Firebase Cloud Messaging pushes and routes each one by its "type" data field to a
 * branch that parses the payload, reports analytics, and then shows a system notification, updates
 * in-app state while an activity is started, or schedules background work. Before routing, a
 * payload is dropped if it lacks notificationId or groupId, if its id is already in the stored
 * cancelled set, or if it carries the uninstall-tracking key. Branches share state: the
 * JoinRequest branch stores per-group id sets in SharedPreferences that the Cancel branch later
 * removes ids from. The Cancel branch also reads the per-group message list that the chat message
 * path reads, and it adds ids to the cancelled set that the first guards check. Side work runs
 * either in new coroutine scopes on injected dispatchers or as unique WorkManager requests named
 * after their worker class, so jobs of one kind queue behind each other. onNewToken schedules a
 * token upload only while a Firebase user is signed in.
 */
package ws.loops.app.service

import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.content.edit
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.google.firebase.messaging.RemoteMessage
import app.auth.AppLifecycleState
import app.auth.DispatcherProvider
import app.auth.OnboardingViewModelOwner
import app.auth.TokenManager
import app.di.LoggedInComponentManager
import app.media2.NotificationHelper
import app.media4.MessageInjectionProvider
import app.media4.NotificationChannelRegistry
import app.messaging.LoopsMessagingServiceBase
import app.messaging.addMessageToCacheJob
import app.messaging.chatImportFlowJob
import app.messaging.handleApproveMessage
import app.messaging.handleRejectMessage
import app.messaging.markMessageReadJob
import app.messaging.notifyChatImport
import app.messaging.updateMessageJob
import app.model2.LastUpdateAction
import app.model2.MessageType
import app.sync.ChatShortcutManager
import app.sync.TaskReminderNotification
import app.theme.AuthManager
import app.theme.LifecycleSyncObserver
import app.theme.LocalDataStore
import app.theme.UserPreferencesRepository
import app.auth.OnboardingListener
import dagger.hilt.android.AndroidEntryPoint
import format.formatTaskReminderText
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import logging2.AppLogger
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import metrics.MetricsProvider
import ws.loops.app.R
import ws.loops.app.core.LoopsNotificationActivity
import ws.loops.app.util.workmanager.FileAttachmentDownloaderWorker
import ws.loops.app.util.workmanager.MarkAsDeliveredWorker
import ws.loops.app.util.workmanager.MessageInjectionWorker
import ws.loops.app.util.workmanager.RealmDatabaseUpdaterWorker
import ws.loops.app.util.workmanager.RealmDeletionWorker
import ws.loops.app.util.workmanager.UploadFcmTokenWorker
import ws.loops.common.messaging.api.CancelReason
import ws.loops.common.messaging.api.ContentProvider

/**
 * Hilt field injection fills every lateinit field below when the service is created, so none of
 * them may be read before that point.
 */
@AndroidEntryPoint
class LoopsMessagingService : LoopsMessagingServiceBase() {
    /**
     * Used only by onNewToken, which passes it each refreshed token whether or not a user is
     * signed in.
     */
    @Inject
    lateinit var usageProvider: OnboardingListener

    /**
     * Holds the set of cancelled notification ids. The guard in onMessageReceived reads this set,
     * and the Cancel branch adds to it for chat messages.
     */
    @Inject
    lateinit var dataStore: UserPreferencesRepository

    /**
     * Publishes system notifications. The TaskReminder branch casts it to NotificationHelper, so
     * that branch throws if a different implementation is bound.
     */
    @Inject
    lateinit var notificationUtilsProvider: NotificationChannelRegistry

    @Inject
    lateinit var metricsProvider: MetricsProvider

    /**
     * Supplies the payload parsers (getNotificationProvider) and the in-app realm provider that
     * foreground branches use in place of system notifications.
     */
    @Inject
    lateinit var loggedInComponentManager: LoggedInComponentManager

    @Inject
    lateinit var identity: AuthManager

    /**
     * Only its firebaseAuth.currentUser is read, to decide whether a new token is uploaded.
     */
    @Inject
    lateinit var firebaseToken: TokenManager

    @Inject
    lateinit var dispatcherProvider: DispatcherProvider

    /**
     * Gives raw SharedPreferences for the join request id sets, the per-group cached message list,
     * and the active profile id.
     */
    @Inject
    lateinit var preferences: LocalDataStore

    @Inject
    lateinit var messageInjectionProvider: MessageInjectionProvider

    @Inject
    lateinit var contentProvider: ContentProvider

    @Inject
    lateinit var appShortcutsProvider: ChatShortcutManager

    /**
     * Read through the appLifecycleState getter, which casts it to LifecycleSyncObserver and takes
     * the current value on each access.
     */
    @Inject
    lateinit var applicationLifecycleObserver: OnboardingViewModelOwner

    /** Foreground while an activity of the app is started. */
    private val appLifecycleState: AppLifecycleState
        get() = (applicationLifecycleObserver as LifecycleSyncObserver).lifecycleState.value

    /**
     * Handles one push by selecting the first matching branch of the when below. Every branch ends
     * by returning or falling off the end, and long work is handed to coroutines or WorkManager
     * instead of being awaited here.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)

        // Map lookups give null for absent keys. A null type matches no named branch and reaches
        // the final else, so a payload with no type is handled like "NewMessage".
        val type = message.data["type"]
        val notificationId = message.data["notificationId"]
        val groupId = message.data["groupId"]
        // The delivery priority is only logged and does not affect routing.
        val priority: Int = message.priority

        AppLogger.logger.debug("FCM $type message received with messageId: $notificationId, groupId: $groupId, priority: $priority")

        // The branches are tested in order, so the guards run first. For example, a cancelled
        // JoinRequest is stopped at the cancelled-set check and never reaches its own branch.
        when {
            notificationId == null -> {
                AppLogger.logger.error("notificationId is null groupId: $groupId")
                return
            }
            groupId == null -> {
                AppLogger.logger.error("groupId is null, notificationId: $notificationId")
                return
            }
            // runBlocking makes the decision wait until the stored cancelled set has loaded. Any
            // id in that set is dropped whatever its type, including a message whose Cancel
            // arrived first.
            runBlocking { dataStore.getCancelledNotificationsOnce() }.contains(notificationId) -> {
                AppLogger.logger.debug("notification with id $notificationId was cancelled, ignoring")
                return
            }
            // This check comes after the id guards, so an uninstall-tracking payload without
            // notificationId or groupId is already stopped there with an error log.
            message.data.containsKey("af-uinstall-tracking") -> {
                // uninstall tracking message, nothing to handle
                return
            }
            type == "JoinRequest" -> {
                AppLogger.logger.info("FCM join request message received")
                // Each parsing branch calls identity.observeLoginState() before using the parser.
                identity.observeLoginState()

                metricsProvider.reportMetric(AnalyticsEvent.JoinRequestNotificationReceived, null)

                val joinMessage = loggedInComponentManager
                    .getNotificationProvider()
                    .toJoinMessage(message)

                // A null result means the payload could not be parsed, so nothing is dismissed,
                // stored or shown.
                if (joinMessage == null) {
                    return
                }

                // In the foreground the request is neither stored nor shown. A Cancel for it is
                // also ignored while in the foreground; if one arrives in the background, it logs
                // "not found".
                if (appLifecycleState == AppLifecycleState.Foreground) {
                    return
                }

                // Dismissal uses the parsed requestId, which is distinct from the push
                // notificationId that is stored below.
                loggedInComponentManager.getRealmProvider().dismissMessage(joinMessage.requestId)

                // remember the join request id of this group so a later cancel can find it
                val sharedPreferences = preferences.prefs
                // A failure while reading or writing preferences is logged and swallowed, so the
                // notification below is still shown.
                runCatching {
                    // The key is per group: for groupId "g1" it is "notification_ids_g1". The
                    // Cancel branch builds the same key.
                    val key = "notification_ids_$groupId"
                    // The stored set is copied into a new mutable set before changing it. Because
                    // it is a set, storing the same notificationId twice keeps only one entry.
                    val ids = sharedPreferences.getStringSet(key, null).orEmpty().toMutableSet()
                    ids.add(notificationId)
                    sharedPreferences.edit {
                        putStringSet(key, ids)
                        apply()
                    }
                }.onFailure { AppLogger.logger.errorWithThrowable("Failed to add join request", it) }

                // groupId is passed as the notification key, and the deep link points the tap at
                // "admin_screen".
                notificationUtilsProvider.showNotification(
                    this,
                    groupId,
                    "Join Request",
                    joinMessage.title,
                    subText = joinMessage.body,
                    deepLink = Uri.parse("admin_screen")
                )
            }
            type == "JoinApprove" -> {
                AppLogger.logger.info("FCM approve message received")
                identity.observeLoginState()
                metricsProvider.reportMetric(AnalyticsEvent.JoinApproveNotificationReceived, null)

                val approveMessage = loggedInComponentManager
                    .getNotificationProvider()
                    .toApproveMessage(message)

                if (approveMessage == null) {
                    return
                }

                // The approve handler runs in a new scope on the default dispatcher. The
                // notification below is shown without waiting for it, and nothing in this service
                // cancels that scope.
                CoroutineScope(dispatcherProvider.default).launch {
                    handleApproveMessage(this@LoopsMessagingService, approveMessage, notificationId)
                }

                // In the foreground the realm provider shows the message inside the app; in the
                // background a system notification under groupId is shown.
                if (appLifecycleState == AppLifecycleState.Foreground) {
                    loggedInComponentManager.getRealmProvider().showNotification(approveMessage.title, approveMessage.body)
                } else {
                    notificationUtilsProvider.showNotification(this, groupId, "Join Approved", approveMessage.title, subText = approveMessage.body)
                }
            }
            type == "JoinReject" -> {
                AppLogger.logger.info("FCM reject message received")
                identity.observeLoginState()
                metricsProvider.reportMetric(AnalyticsEvent.JoinRejectNotificationReceived, null)

                val rejectMessage = loggedInComponentManager
                    .getNotificationProvider()
                    .toRejectMessage(message)

                if (rejectMessage == null) {
                    return
                }

                // This mirrors the approve branch: the reject handler runs unawaited, and the
                // display depends on foreground state.
                CoroutineScope(dispatcherProvider.default).launch {
                    handleRejectMessage(this@LoopsMessagingService, rejectMessage, notificationId)
                }

                if (appLifecycleState == AppLifecycleState.Foreground) {
                    loggedInComponentManager.getRealmProvider().showNotification(rejectMessage.title, rejectMessage.body)
                } else {
                    notificationUtilsProvider.showNotification(this, groupId, "Join Rejected", rejectMessage.title, subText = rejectMessage.body)
                }
            }
            type == "Cancel" -> {
                // Cancels are ignored in the foreground before parsing, so no metric is reported
                // and no stored state changes.
                if (appLifecycleState == AppLifecycleState.Foreground) {
                    AppLogger.logger.debug("Application is in foreground, ignoring cancel notification")
                    return
                }

                identity.observeLoginState()

                metricsProvider.reportMetric(AnalyticsEvent.CancelNotificationReceived, null)

                val cancelNotification = loggedInComponentManager
                    .getNotificationProvider()
                    .toCancelNotification(message)

                if (cancelNotification == null) {
                    return
                }

                // Dispatches on the pushType of the cancelled push, not on the outer "type", which
                // is "Cancel" here.
                when (cancelNotification.pushType) {
                    "JoinRequest" -> {
                        metricsProvider.reportMetric(
                            AnalyticsEvent.CancelJoinRequestNotificationReceived, mapOf(
                                AnalyticsParam.NotificationId to notificationId
                            )
                        )

                        val sharedPreferences = preferences.prefs
                        // isFound is false both when the id was never stored and when preference
                        // access throws, because getOrDefault(false) covers the failure.
                        val isFound = runCatching {
                            val key = "notification_ids_$groupId"
                            val ids = sharedPreferences.getStringSet(key, null).orEmpty().toMutableSet()
                            val removed = ids.remove(notificationId)
                            // The set is written back only if something was removed, so cancelling
                            // an unknown id leaves preferences untouched.
                            if (removed) {
                                sharedPreferences.edit {
                                    putStringSet(key, ids)
                                    apply()
                                }
                            }
                            removed
                        }.onFailure { AppLogger.logger.errorWithThrowable("Failed to remove join request", it) }
                            .getOrDefault(false)
                        // The whole group's notification is cancelled even if other ids stay in
                        // the set. For example, with the set {a, b}, cancelling a leaves {b} and
                        // the group notification is removed.
                        if (isFound) {
                            AppLogger.logger.debug("join request with id $notificationId was cancelled")
                            notificationUtilsProvider.cancelGroup(this, groupId)
                        } else {
                            AppLogger.logger.debug("join request with id $notificationId not found")
                        }
                    }

                    "NewMessage" -> {
                        metricsProvider.reportMetric(
                            AnalyticsEvent.CancelMessageNotificationReceived, mapOf(
                                AnalyticsParam.NotificationId to notificationId
                            )
                        )

                        // the notification is updated only if the message was still cached
                        val notificationIds = preferences.getNotificationMessages(groupId).orEmpty().toMutableList()
                        // removeIf drops every cached entry with this messageId and returns true
                        // if at least one matched. The remaining list is then used to redraw the
                        // notification.
                        val isFound = notificationIds.removeIf { it.messageId == notificationId }
                        if (isFound) {
                            AppLogger.logger.debug("message with id $notificationId was removed from cache, updating notification $groupId")

                            // A null cancelReason skips both injected-notification calls, but the
                            // notification is still redrawn and the cleanup still runs.
                            cancelNotification.cancelReason?.let { reason ->
                                when (reason) {
                                    CancelReason.MessageDeleted -> {
                                        messageInjectionProvider.cancelInjectedNotification(notificationId)
                                    }
                                    CancelReason.MessageMarkedAsRead -> {
                                        messageInjectionProvider.markInjectedNotificationMessageRead(
                                            notificationId,
                                            cancelNotification.profileId
                                        )
                                    }
                                }
                            }

                            // update the notification...
                            notificationUtilsProvider.showMessageNotification(this, groupId, "", notificationIds, false)

                            // and cleanup
                            CoroutineScope(dispatcherProvider.default).launch {
                                // The update job and the cancelled-set write run in separate
                                // scopes, with no order between them.
                                updateMessageJob(this@LoopsMessagingService, notificationId, groupId)
                            }
                            CoroutineScope(dispatcherProvider.default).launch {
                                dataStore.addCancelledNotification(notificationId)
                            }
                        } else {
                            // The id is recorded even when it was not cached, so a NewMessage that
                            // arrives after its Cancel is dropped by the guard at the top.
                            CoroutineScope(dispatcherProvider.default).launch {
                                dataStore.addCancelledNotification(notificationId)
                            }
                        }
                    }

                    "TaskReminder" -> {
                        // Unlike the other cancel metrics, this one reports groupId under the
                        // NotificationId parameter.
                        metricsProvider.reportMetric(
                            AnalyticsEvent.CancelTaskReminderNotificationReceived, mapOf(
                                AnalyticsParam.NotificationId to groupId
                            )
                        )

                        AppLogger.logger.debug("task reminder with id $notificationId was cancelled")

                        // Cancels by groupId without consulting any stored state, so it runs
                        // whether or not a reminder is currently shown.
                        notificationUtilsProvider.cancelGroup(this, groupId)
                    }

                    else -> {
                        AppLogger.logger.warn("unknown cancel notification type: ${cancelNotification.pushType}")
                    }
                }
            }
            type == "ImportSuccess" -> {
                // Each import result records two analytics events, one before and one after
                // identity.observeLoginState().
                metricsProvider.reportMetric(AnalyticsEvent.WhatsAppChatProccessingSucceededNotificationReceived, null)
                AppLogger.logger.info("FCM notification WhatsApp import success received")
                identity.observeLoginState()

                metricsProvider.reportMetric(AnalyticsEvent.WhatsAppImportSuccessNotificationReceived, null)

                val notification = loggedInComponentManager
                    .getNotificationProvider()
                    .toChatImportMessage(message)

                if (notification == null) {
                    return
                }

                // The import result is announced from a background coroutine, and this method
                // returns without waiting for it.
                CoroutineScope(dispatcherProvider.default).launch {
                    notifyChatImport(notification, this@LoopsMessagingService, groupId)
                }
            }
            type == "ImportFailure" -> {
                metricsProvider.reportMetric(AnalyticsEvent.WhatsAppChatProccessingFailedNotificationReceived, null)
                AppLogger.logger.info("FCM notification WhatsApp import failure received")
                identity.observeLoginState()

                metricsProvider.reportMetric(AnalyticsEvent.WhatsAppImportFailureNotificationReceived, null)

                val notification = loggedInComponentManager
                    .getNotificationProvider()
                    .toChatImportMessage(message)

                if (notification == null) {
                    return
                }

                CoroutineScope(dispatcherProvider.default).launch {
                    // The import flow job runs unawaited, and the fixed failure notification below
                    // is shown no matter what that job does.
                    chatImportFlowJob(notification, this@LoopsMessagingService)
                }

                val notificationPublisher = notificationUtilsProvider
                val errorFallback = getString(R.string.failed_to_import_your_chat_please_try_import_again)
                // An empty key and an empty subText are passed, and the body text is a localized
                // error string, not text from the payload.
                notificationPublisher.showNotification(
                    this,
                    "",
                    "Chat Import Message",
                    errorFallback,
                    subText = ""
                )
            }
            type == "RemoteCommand" -> {
                AppLogger.logger.info("FCM RemoteCommand message received")
                identity.observeLoginState()

                metricsProvider.reportMetric(AnalyticsEvent.RemoteCommandNotificationReceived, null)

                val remoteCommandMessage = loggedInComponentManager
                    .getNotificationProvider()
                    .toRemoteCommandMessage(message)

                if (remoteCommandMessage == null) {
                    return
                }

                // Only "forceLogout" does anything; any other cmd is only logged as a warning.
                when (remoteCommandMessage.cmd) {
                    "forceLogout" -> {
                        // The parsed messagingId is the only input the deletion worker gets.
                        val inputData = workDataOf("messaging_id" to remoteCommandMessage.messagingId)
                        val realmDeletionWork = OneTimeWorkRequestBuilder<RealmDeletionWorker>()
                            .setInputData(inputData)
                            .build()
                        // With APPEND_OR_REPLACE, a second forceLogout queues behind unfinished
                        // deletion work under the same name. If the earlier work failed or was
                        // cancelled, the new request replaces it.
                        WorkManager.getInstance(this).enqueueUniqueWork(
                            RealmDeletionWorker::class.simpleName!!,
                            ExistingWorkPolicy.APPEND_OR_REPLACE,
                            realmDeletionWork
                        )
                    }
                    else -> {
                        AppLogger.logger.warn("unknown remote command: ${remoteCommandMessage.cmd}")
                    }
                }
            }
            type == "TaskReminder" -> {
                AppLogger.logger.info("FCM TaskReminder message received")
                identity.observeLoginState()
                metricsProvider.reportMetric(AnalyticsEvent.TaskReminderNotificationReceived, null)
                val taskReminder = loggedInComponentManager
                    .getNotificationProvider()
                    .toTaskReminderMessage(message)

                if (taskReminder == null) {
                    return
                }

                // In the foreground the reminder is placed in the realm provider's state for
                // in-app display. The update lambda ignores the previous value, so a later
                // reminder overwrites an earlier one.
                if (appLifecycleState == AppLifecycleState.Foreground) {
                    loggedInComponentManager.getRealmProvider().state.update {
                        TaskReminderNotification(
                            taskReminder.taskTitle,
                            taskReminder.taskId,
                            taskReminder.channelId,
                            null,
                            taskReminder.dueDate
                        )
                    }
                } else {
                    // The cast is needed for the overload that takes a prebuilt Notification. It
                    // throws if the bound registry is not a NotificationHelper.
                    val notificationUtils = notificationUtilsProvider as NotificationHelper
                    val taskId = taskReminder.taskId
                    // A channel is created under taskId, and the builder below uses the same
                    // taskId, so the notification is posted on that channel.
                    NotificationHelper.createChannel(this, taskId, taskReminder.channelName)
                    AppLogger.logger.debug("Showing new task reminder notification for task id ${taskReminder.taskId}")
                    // The intent's data URI is the channelId and its target is
                    // LoopsNotificationActivity. The task id is passed as an extra so the activity
                    // can tell which task was tapped.
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(taskReminder.channelId),
                        this,
                        LoopsNotificationActivity::class.java
                    )
                    intent.putExtra("push_notification_task_id", taskReminder.taskId)
                    // The channelId is passed twice to buildPerson, together with the channel name
                    // and avatar. This person serves as both the style's user and the message
                    // sender.
                    val person = NotificationHelper.buildPerson(
                        taskReminder.channelId,
                        taskReminder.channelName,
                        taskReminder.avatar,
                        taskReminder.channelId,
                        this
                    )
                    val style = NotificationCompat.MessagingStyle(person)
                    // The message text is built from the due date and the title, and is
                    // timestamped at receipt time.
                    style.addMessage(
                        NotificationCompat.MessagingStyle.Message(
                            formatTaskReminderText(taskReminder.dueDate, this, taskReminder.taskTitle),
                            System.currentTimeMillis(),
                            person
                        )
                    )
                    // The request code is channelId.hashCode(), so reminders for the same channel
                    // share one PendingIntent. FLAG_UPDATE_CURRENT then refreshes its task id
                    // extra to the newest reminder.
                    val pendingIntent = PendingIntent.getActivity(
                        this,
                        taskReminder.channelId.hashCode(),
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                    // setShortcutId links the notification to the conversation shortcut keyed by
                    // channelId, and setNumber(1) fixes the badge count at one.
                    val notification = NotificationCompat.Builder(this, taskId)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setContentIntent(pendingIntent)
                        .setAutoCancel(true)
                        .setSmallIcon(R.drawable.ic_notification)
                        .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                        .setShortcutId(taskReminder.channelId)
                        .setNumber(1)
                        .setStyle(style)
                        .addPerson(person)
                        .build()
                    // taskId is used as the notification key, so a new reminder for the same task
                    // replaces the earlier one.
                    notificationUtils.showNotification(this, taskId, notification)
                }
            }
            type == "InviteReminder" -> {
                // Invite reminders are suppressed in the foreground before parsing, so no metric
                // is reported.
                if (appLifecycleState == AppLifecycleState.Foreground) {
                    AppLogger.logger.debug("Application is in foreground, preventing showing FCM notification message for invite reminder")
                    return
                }

                AppLogger.logger.info("FCM InviteReminder message received")
                identity.observeLoginState()

                metricsProvider.reportMetric(AnalyticsEvent.InviteReminderNotificationReceived, null)

                // A payload that cannot be parsed ends handling here through the elvis return.
                val inviteReminderMessage = loggedInComponentManager
                    .getNotificationProvider()
                    .toInviteReminderMessage(message)
                    ?: return

                val fullName = inviteReminderMessage.inviteeName
                // The name is cut to 8 characters and ".." is always appended. For example,
                // "Christopher" becomes "Christop.." and "Ann" becomes "Ann..".
                val portion = "${fullName.take(8)}.."

                val publisher = notificationUtilsProvider
                // The invite id serves both as the notification key and as the invite id extra.
                val channelId = inviteReminderMessage.inviteId
                // Only reminder number 2 selects the full-name string; any other value uses the
                // placeholder string. The expanded text gets the shortened name from 490.
                val contentText = if (inviteReminderMessage.reminderNumber == 2) getString(R.string.group_invite_text_fullname, fullName) else getString(R.string.group_invite_text_placeholder, fullName)
                val bigText = if (inviteReminderMessage.reminderNumber == 2) getString(R.string.group_invite_text_fullname, portion) else getString(R.string.group_invite_text_placeholder, portion)
                val summaryText = getString(R.string.invite_reminder_reminder_summary_text)
                val inviteId = inviteReminderMessage.inviteId

                // The extras map passes the invite id along with the notification, so the invite
                // can be identified when the notification is opened.
                publisher.showNotification(
                    this,
                    channelId,
                    "Invite Reminder",
                    contentText,
                    bigText,
                    summaryText,
                    extras = mapOf("push_notification_invite_id" to inviteId)
                )
            }
            // Catches any named type without its own branch. For example, type "Foo" reports
            // GenericNotificationReceived with Custom "Foo" and shows nothing. "NewMessage" is
            // excluded so that it reaches the else branch.
            type != null && type != "NewMessage" -> {
                metricsProvider.reportMetric(
                    AnalyticsEvent.GenericNotificationReceived, mapOf(
                        AnalyticsParam.NotificationId to notificationId,
                        AnalyticsParam.GroupId to groupId,
                        AnalyticsParam.Custom to type
                    )
                )
                AppLogger.logger.warn("unknown notification type: $type")
            }
            else -> {
                // Chat messages are not processed at all while in the foreground. No cache,
                // delivery or Realm work is scheduled from here.
                if (appLifecycleState == AppLifecycleState.Foreground) {
                    AppLogger.logger.debug("Application is in foreground, preventing showing FCM notification message")
                    return
                }

                AppLogger.logger.info("FCM notification Message Received")
                identity.observeLoginState()
                metricsProvider.reportMetric(AnalyticsEvent.PushNotificationReceived, null)

                val notification = loggedInComponentManager
                    .getNotificationProvider()
                    .toNotificationMessage(message)

                if (notification == null) {
                    return
                }

                // Without a messageId, only PushNotificationReceived is reported, and nothing is
                // shown or scheduled.
                notification.messageId?.let { messageId ->
                    val notificationIds = preferences.getNotificationMessages(groupId).orEmpty()

                    val isReactionMessage =
                        notification.lastUpdateAction == LastUpdateAction.ReactionAdded
                    // A null isAnnouncement counts as not an announcement.
                    val isAnnouncementMessage = notification.isAnnouncement ?: false
                    val isAdminMessage = notification.messageType == MessageType.Admin

                    // The ticker is shown only for a plain message. Reactions, admin messages and
                    // announcements all turn it off.
                    notificationUtilsProvider.showMessageNotification(
                        context = this,
                        groupId = groupId,
                        notificationTitle = notification.displayName,
                        notificationIds = notificationIds + notification,
                        showTicker = !isReactionMessage && !isAdminMessage && !isAnnouncementMessage,
                    )

                    CoroutineScope(dispatcherProvider.default).launch {
                        addMessageToCacheJob(this@LoopsMessagingService, groupId, notification)
                    }

                    metricsProvider.reportMetric(
                        AnalyticsEvent.PushNotificationParsed, mapOf(
                            AnalyticsParam.Channel to groupId,
                            AnalyticsParam.MessageId to messageId
                        )
                    )

                    // download and store files if necessary
                    val attachmentUrl = notification.attachmentUrl
                    val fileHash = notification.attachmentHash
                    val fileExtension = notification.attachmentExtension
                    // A download is queued only when the URL, hash and extension are all present.
                    // Size, width and height are passed as they are.
                    if (attachmentUrl != null && fileHash != null && fileExtension != null) {
                        val inputData = workDataOf(
                            "size" to notification.attachmentSize,
                            "url" to attachmentUrl,
                            "hash" to fileHash,
                            "ext" to fileExtension,
                            "width" to notification.attachmentWidth,
                            "height" to notification.attachmentHeight,
                            "type" to notification.messageType.name
                        )
                        val constraints = Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .build()
                        val fileDownloaderWork = OneTimeWorkRequestBuilder<FileAttachmentDownloaderWorker>()
                            .setInputData(inputData)
                            .setConstraints(constraints)
                            .build()
                        // All attachment downloads share one unique name, so with
                        // APPEND_OR_REPLACE they run one after another. Each waits for a network
                        // connection.
                        WorkManager.getInstance(this).enqueueUniqueWork(
                            FileAttachmentDownloaderWorker::class.simpleName!!,
                            ExistingWorkPolicy.APPEND_OR_REPLACE,
                            fileDownloaderWork
                        )
                    }

                    CoroutineScope(dispatcherProvider.default).launch {
                        markMessageReadJob(this@LoopsMessagingService, messageId)
                    }

                    // A null profileId skips both the active-profile update and the delivered
                    // receipt.
                    notification.profileId?.let { profileId ->
                        CoroutineScope(dispatcherProvider.default).launch {
                            preferences.setActiveProfileId(profileId)
                        }

                        // Mark the message as delivered
                        if (!isReactionMessage && !isAnnouncementMessage) {
                            val inputData = workDataOf(
                                "messageId" to messageId,
                                "profileId" to profileId
                            )
                            val constraints = Constraints.Builder()
                                .setRequiredNetworkType(NetworkType.CONNECTED)
                                .build()
                            val markAsDeliveredWork = OneTimeWorkRequestBuilder<MarkAsDeliveredWorker>()
                                .setInputData(inputData)
                                .setConstraints(constraints)
                                .build()
                            WorkManager.getInstance(this).enqueueUniqueWork(
                                MarkAsDeliveredWorker::class.simpleName!!,
                                ExistingWorkPolicy.APPEND_OR_REPLACE,
                                markAsDeliveredWork
                            )
                        }
                    }

                    // inject message data to cache
                    notification.encodedMessage?.let { encodedMessage ->
                        val inputData = workDataOf(
                            "encodedMessage" to encodedMessage,
                            "isAnnouncementMessage" to isAnnouncementMessage
                        )
                        val injectMessageWorkRequest = OneTimeWorkRequestBuilder<MessageInjectionWorker>()
                            .setInputData(inputData)
                            .build()
                        WorkManager.getInstance(this).enqueueUniqueWork(
                            MessageInjectionWorker::class.simpleName!!,
                            ExistingWorkPolicy.APPEND_OR_REPLACE,
                            injectMessageWorkRequest
                        )
                    }

                    // update realm
                    val inputData = workDataOf(
                        "messageId" to messageId,
                        "isReactionMessage" to isReactionMessage,
                        "isAnnouncementMessage" to isAnnouncementMessage
                    )
                    val updateRealmWork = OneTimeWorkRequestBuilder<RealmDatabaseUpdaterWorker>()
                        .setInputData(inputData)
                        .build()
                    WorkManager.getInstance(this).enqueueUniqueWork(
                        RealmDatabaseUpdaterWorker::class.simpleName!!,
                        ExistingWorkPolicy.APPEND_OR_REPLACE,
                        updateRealmWork
                    )

                    // only non-admin, non-announcement messages update the conversation shortcut
                    if (notification.messageType != MessageType.Admin && !isAnnouncementMessage) {
                        val title = notification.displayName
                        val sender = notification.avatar
                        // The shortcut is created on the io dispatcher, using the display name as
                        // title and the avatar as the sender argument.
                        CoroutineScope(dispatcherProvider.io).launch {
                            appShortcutsProvider.createChannelShortcut(this@LoopsMessagingService, sender, groupId, title)
                        }
                    }
                }
            }
        }
    }

    /**
     * Every refreshed token reaches usageProvider first, even when no user is signed in.
     */
    override fun onNewToken(token: String) {
        usageProvider.onPasswordChanged(token)
        // Uploading requires a signed-in Firebase user. Otherwise the token is only handed to
        // usageProvider above.
        if (firebaseToken.firebaseAuth.currentUser != null) {
            AppLogger.logger.debug("FCM token received from onNewToken(). Starting upload worker")
            val inputData = workDataOf("token" to token)
            val uploadTokenWork = OneTimeWorkRequestBuilder<UploadFcmTokenWorker>()
                .setInputData(inputData)
                .build()
            // Tokens that refresh in quick succession queue under one unique name, so their
            // uploads run in arrival order.
            WorkManager.getInstance(this).enqueueUniqueWork(
                UploadFcmTokenWorker::class.simpleName!!,
                ExistingWorkPolicy.APPEND_OR_REPLACE,
                uploadTokenWork
            )
        } else {
            AppLogger.logger.debug("FCM token received but no active profile, not doing anything")
        }
    }
}
