/*
 * Background job that sends the current contacts snapshot to the logged-in user's profile service.
 * doWork reads the snapshot and fetches the active profile for its messaging id. It then builds a
 * number-to-name map and a list of raw contacts and passes all three to loadUsers. Errors ask for
 * a retry until the attempt count passes five. getForegroundInfo supplies the notification used
 * when the job runs as foreground work.
 */
package ws.loops.app.util.workmanager

import android.content.Context
import android.content.pm.ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import app.channel.UIContact
import app.di.LoggedInComponentManager
import app.di.LoggedInEntryPoint
import app.theme.ThemeTokens
import dagger.hilt.EntryPoints
import app.media4.NotificationChannelRegistry
import notification.buildNotification
import app.sync.ContactsSyncManager
import logging2.AppLogger.logger
import ws.loops.app.R
import ws.loops.common.messaging.api.UserProvider
import ws.loops.common.network.ProfileEndpoint

class UpdateKnownLoopersWorker(
    private val context: Context,
    workerParams: WorkerParameters,
    private val notificationUtilsProvider: NotificationChannelRegistry,
    private val loggedInComponentManager: LoggedInComponentManager,
    private val contactsProvider: ContactsSyncManager,
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        logger.debug("${this::class.java.simpleName} started")
        // runAttemptCount starts at 0, so attempts 0 through 5 run and the run with count 6 fails
        // for good instead of retrying.
        if (runAttemptCount > 5) {
            logger.warn("reached max retry count for updating known loopers")
            return Result.failure()
        }
        return try {
            val uiContacts = contactsProvider.organizationsState.value
            // An empty snapshot ends as success without any profile or network call; the snapshot
            // is read once per run.
            if (uiContacts.isEmpty()) return Result.success()
            val profileProvider = loggedInComponentManager.getProfileProvider()
            val currentUserProfile = profileProvider.fetchActiveProfile().getOrThrow()
            val currentUserId = currentUserProfile.messagingId
            val userIdMap = buildUserIdMap(uiContacts).getOrThrow()
            val rawContacts = buildRawContacts(uiContacts)
            // A missing logged-in component throws here and, like any other error in this block,
            // becomes a retry below.
            val loggedInComponent = loggedInComponentManager.component
                ?: throw IllegalStateException("LoggedInComponent is out of scope")
            val userProvider = (EntryPoints.get(loggedInComponent, LoggedInEntryPoint::class.java) as ThemeTokens)
                .profileProvider.get() as UserProvider
            userProvider.loadUsers(currentUserId, userIdMap, rawContacts).getOrThrow()
            Result.success()
        } catch (ex: Throwable) {
            logger.errorWithThrowable("failed to update known loopers", ex)
            Result.retry()
        }
    }

    /*
    *  Maps each phone number to a contact name; a number shared by several contacts
    *  goes to the contact with the fewest phone numbers
    * */
    private fun buildUserIdMap(uiContacts: List<UIContact>) = runCatching {
        val userIdMap: MutableMap<String, String> = HashMap()
        uiContacts.forEach { uiContact ->
            val numberSet = uiContact.phoneNumberValues
            numberSet.forEach { number ->
                if(userIdMap.containsKey(number)) {
                    // On a repeated number every contact holding it is scanned, so the stored name
                    // is recomputed rather than kept from the first contact.
                    val nonEmptyUsersMappedToNumber = uiContacts.filter {
                        it.phoneNumberValues.contains(number)
                    }
                    // Contacts with an empty phoneNumbers list rank last via Int.MAX_VALUE; e.g. a
                    // number shared by A with 3 numbers and B with 1 maps to B, and minBy keeps
                    // the first on a tie.
                    userIdMap[number] = nonEmptyUsersMappedToNumber.minBy {
                        if (it.phoneNumbers.isEmpty()) Int.MAX_VALUE else it.phoneNumbers.size
                    }.name
                } else {
                    userIdMap[number] = uiContact.name
                }
            }
        }
        userIdMap
    }

    /**
     * Contacts without phone number values are dropped, so the list can be shorter than the input.
     */
    private fun buildRawContacts(uiContacts: List<UIContact>) =
        uiContacts.mapNotNull { uiContact ->
            val uiContacts = uiContact.phoneNumberValues
                .takeIf { it.isNotEmpty() } ?: return@mapNotNull null
            ProfileEndpoint.RawContact(uiContact.name, uiContacts)
        }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        // The same id is the ForegroundInfo notification id and, as text, the id argument of
        // buildNotification.
        val workId = 213845965
        val channelName = context.getString(R.string.notification_channel_name_general)
        val statusText = "Updating contacts"
        val cancel = statusText
        val notification = buildNotification(
            notificationUtilsProvider, context,
            workId.toString(),
            statusText, channelName, cancel
        )
        return ForegroundInfo(workId, notification, FOREGROUND_SERVICE_TYPE_DATA_SYNC)
    }

}
