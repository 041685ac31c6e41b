/*
 * Runs the WhatsApp chat import screen. When the route carries a uri, the shared archive is copied
 * into a temp file and handed to a unique WorkManager upload. Without one, the stored import's
 * name and size are shown. Progress, state, chat name, size and invited member ids are read from
 * AppDataStore and exposed to the screen as StateFlows. The button callbacks pass numeric actions
 * to ChatImportClickHandler, and clearUploading and resetImportCoroutine reset the stored fields.
 */
package ws.loops.app.viewModel.fennoTo

import analytics.errorMetadata
import android.content.Context
import androidx.core.net.toUri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.chat.ContactDirectory
import app.chat.MemberList
import app.fennoto.ChatImportClickHandler
import dispatchers.DispatcherProvider
import encryption.EncryptedFolderType
import files.EncryptedFileForCurrentUser
import files.getFileSize
import flowext.stateInScope
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.UUID
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging2.AppLogger
import metrics.MetricErrorType
import metrics.MetricEvent
import metrics.MetricsProvider
import navigation.Navigator
import app.sync.ActivityProvider
import routes.ChatImportRoute
import app.di.LoggedInComponentManager
import storage.AppDataStore
import Vi.UploadState
import viewmodels.GenericViewModel
import ws.loops.app.R
import ws.loops.app.util.workmanager.UploadWhatsAppArchiveWorker

class ChatImportViewModel(
    context: Context,
    savedStateHandle: SavedStateHandle,
    val dataStore: AppDataStore,
    val loggedInComponentManager: LoggedInComponentManager,
    navigator: Navigator,
    activityProvider: ActivityProvider,
    val dispatcherProvider: DispatcherProvider,
    val metricsProvider: MetricsProvider
) : GenericViewModel(context, activityProvider, navigator) {
    /**
     * Observes the worker for the latest request. Each call to initUploadWorker cancels and
     * replaces it.
     */
    var uploadJob: Job? = null

    /**
     * Null when the screen opens without a shared archive, which sends the second init block down
     * its stored-import branch.
     */
    val uri: String? = savedStateHandle.toRoute<ChatImportRoute>().uri

    /**
     * Treated as a fraction, because uploadedSize multiplies it by fileSize. The second init block
     * copies it from the data store.
     */
    val uploadProgress = MutableStateFlow(0f)

    val workerProgress = dataStore.whatsAppChatImport
        .stateInScope(viewModelScope, UploadState.Idle)

    /**
     * The active profile's name, or null when there is no profile. This is a plain Flow, not a
     * StateFlow.
     */
    val isSynced = loggedInComponentManager
        .profileManager.observeActiveProfile().map { it?.name }
    val hasAppData = dataStore.userNameFlow()
        .map {
            // True once the signed-in user's name is stored (this app keeps no keys of its own).
            it.isNotEmpty()
        }.stateInScope(viewModelScope, false)

    /**
     * Holds at most one chat: the stored name as a one-item list, or an empty list when the name
     * is null.
     */
    val importedChats = dataStore.whatsAppChatName
        .map { listOfNotNull(it) }
        .mapLatest { chats -> chats.toPersistentList() }
        .stateInScope(viewModelScope, persistentListOf())

    val chatName = MutableStateFlow("")
    val fileSize = MutableStateFlow(0.0)
    val totalMembersPercent = MutableStateFlow(0.0)
    val syncChecked = MutableStateFlow(false)
    val serverToLocalChecked = MutableStateFlow(false)
    val affirmChecked = MutableStateFlow(false)
    val hasImportedChats = importedChats
        .map { it.isNotEmpty() }
        .stateInScope(viewModelScope, false)

    init {
        // Logged once for each view model created.
        metricsProvider.log(MetricEvent.WhatsAppChatUploadScreenEntered, null)
        viewModelScope.launch(dispatcherProvider.Default) { dataStore.resetChatInitState() }
    }

    /**
     * Copies the stream with a 1 KB buffer into the Temp file that EncryptedFileForCurrentUser
     * gives for fileName plus ".zip", so "Chat" becomes "Chat.zip". The loop ends when read
     * returns 0 or -1. Both streams are closed even when writing fails, and an IOException reaches
     * the caller.
     */
    fun copyToTempFile(inputStream: InputStream, fileName: String): File {
        val outputFile = fileName + ".zip"
        val outputFilePath = EncryptedFileForCurrentUser(context, EncryptedFolderType.Temp, outputFile)
        try {
            val fos = FileOutputStream(outputFilePath)
            try {
                val buffer = ByteArray(1024)

                var length: Int
                while (inputStream.read(buffer).also { length = it } > 0) {
                    fos.write(buffer, 0, length)
                }
            } finally {
                fos.close()
            }
        } finally {
            inputStream.close()
        }

        return outputFilePath
    }

    fun resetSyncChecked() {
        syncChecked.update {
            false
        }
    }

    /**
     * On success it copies the archive, sets size and name, enqueues the worker, stores the init
     * state and starts observing. An IOException is logged, and the method returns without logging
     * out. Any other exception, such as a null stream hitting !!, propagates.
     */
    fun initUploadWorker() {
        val uriString = uri
        AppLogger.debug("initUploadWorker with uri: $uriString")

        if (uriString != null) {
            val path = uriString.toUri().path
            if (path != null) {
                try {
                    // Takes the last path segment, so "/docs/Chat" gives "Chat".
                    val zipDisplayName = File(path).name

                    val inputStream = context.contentResolver.openInputStream(uriString.toUri())
                    val zipFilePath = copyToTempFile(inputStream!!, zipDisplayName!!)
                    fileSize.update { getFileSize(zipFilePath) }
                    chatName.update { zipFilePath.name ?: "Unknown chat" }
                    // This one random id tags the work request and keys both the stored init state
                    // and the observer, which ties the three together.
                    val uploadRequestId = UUID.randomUUID().toString()
                    val zipFileUriString = zipFilePath.toUri().toString()
                    val inputData = workDataOf("UPLOAD_WHATSAPP_ARCHIVE_FILE_PATH" to zipFileUriString)

                    val p = OneTimeWorkRequestBuilder<UploadWhatsAppArchiveWorker>()
                        .setInputData(inputData)
                        .setConstraints(
                            Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
                        )
                        .addTag(uploadRequestId)
                        .build()
                    // The unique name is the worker's class name. APPEND_OR_REPLACE appends this
                    // request after an unfinished upload of that name, and replaces the chain if
                    // that upload failed or was cancelled.
                    WorkManager.getInstance(context).enqueueUniqueWork(
                        UploadWhatsAppArchiveWorker::class.qualifiedName!!,
                        ExistingWorkPolicy.APPEND_OR_REPLACE,
                        p
                    )
                    viewModelScope.launch(dispatcherProvider.Default) {
                        dataStore.createChatInitState(uploadRequestId)
                    }
                    // Cancelling first keeps at most one observer for each view model.
                    uploadJob?.cancel()
                    uploadJob = viewModelScope.launch(dispatcherProvider.Default) {
                        dataStore.observeUploadWorker(uploadRequestId)
                    }
                    return
                } catch (e: IOException) {
                    metricsProvider.log(
                        MetricEvent.WhatsAppChatWorkerFailedToCreateFileError,
                        errorMetadata(MetricErrorType.Custom, e.message.toString())
                    )
                    AppLogger.error("Failed to create file from input stream", e)
                    return
                }
            }
        }

        // Reached only when the uri, or its path, is null. The user then sees a toast and is
        // logged out.
        metricsProvider.log(MetricEvent.WhatsAppChatWorkerUriError, null)
        AppLogger.warn("zipFilePath is null, something went wrong.")
        showToast(R.string.something_went_wrong)
        logout()
    }

    /**
     * Cancels by the shared unique name, which stops any queued or running upload of this worker.
     * The stored init state is reset on IO.
     */
    fun cancelUploadWorker() {
        WorkManager.getInstance(context).cancelUniqueWork(UploadWhatsAppArchiveWorker::class.qualifiedName!!)
        viewModelScope.launch(dispatcherProvider.IO) { dataStore.resetChatInitState() }
    }

    // Members the chat import screen (app.fennoto.ChatImportScreen) and its click handler (ChatImportClickHandler) call.

    /** The import's state as stored (the upload worker and the import's push set it). */
    val uploadState: StateFlow<UploadState> get() = workerProgress

    /** The archive's size and how much of it is uploaded, in MB. */
    val totalSize: StateFlow<Double> get() = fileSize
    /**
     * For example, 12.0 MB at progress 0.25 gives 3.0 MB.
     */
    val uploadedSize: StateFlow<Double> = combine(fileSize, uploadProgress) { size, progress -> size * progress }
        .stateInScope(viewModelScope, 0.0)

    val analyticsTracker: MetricsProvider get() = metricsProvider
    val isCancelled = MutableStateFlow(false)
    val isFailed = MutableStateFlow(false)
    val showExitDialog = MutableStateFlow(false)
    /**
     * True only while the stored state equals Failure.
     */
    val showErrorDialog: StateFlow<Boolean> = workerProgress.map { it == UploadState.Failure }.stateInScope(viewModelScope, false)
    val isImportStarted: StateFlow<Boolean> get() = hasImportedChats

    /** The profiles this device stores, and the chat's people among them (the import's push names them). */
    val contacts: StateFlow<ContactDirectory> = loggedInComponentManager.contactLookupStore.users
    /**
     * Invited ids that have no stored profile are missing from this list.
     */
    private val knownMembers = combine(dataStore.invitedWhatsAppChatPupIds, contacts) { ids, profiles -> profiles.filter { it.id in ids } }
    val members: StateFlow<MemberList> = knownMembers.map { it.take(MEMBERS_SHOWN) }.stateInScope(viewModelScope, emptyList())
    /**
     * True when more than five ids are invited, or when some invited ids lack a profile. For
     * example, 7 ids with 4 known profiles shows 4 and gives true.
     */
    val hasMoreMembers: StateFlow<Boolean> = combine(dataStore.invitedWhatsAppChatPupIds, members) { ids, shown -> ids.size > shown.size }
        .stateInScope(viewModelScope, false)

    /**
     * Runs after every property above is initialised. Both branches end by collecting stored
     * progress for the life of the scope.
     */
    init {
        viewModelScope.launch(dispatcherProvider.Default) {
            if (uri != null) {
                // A shared archive starts its upload; the people of an earlier import are forgotten.
                dataStore.setInvitedWhatsAppChatPupIds(emptySet())
                // This is a child launch, so progress collection below begins without waiting for
                // the copy and the enqueue.
                launch(dispatcherProvider.main) { startUpload() }
            } else {
                // Without one, the import that runs is shown as stored.
                dataStore.whatsAppChatName.first()?.let { chatName.value = it }
                // Stored values are read once here and are not followed afterwards.
                fileSize.value = dataStore.whatsAppChatArchiveSize.first()
            }
            dataStore.whatsAppChatUploadProgress.collect { uploadProgress.value = it }
        }
    }

    fun startUpload() = initUploadWorker()

    fun cancelUpload() = cancelUploadWorker()

    /** Every stored field of the import back to its empty value. */
    fun clearUploading() {
        // The local progress is reset at once. The stored fields are cleared later, one after
        // another, in a single IO coroutine.
        uploadProgress.value = 0f
        viewModelScope.launch(dispatcherProvider.IO) {
            with(dataStore) {
                setWhatsAppChatImportState(UploadState.Idle)
                setInvitedWhatsAppChatPupIds(emptySet())
                setWhatsAppChatProcessingId("")
                setWhatsAppChatName(null)
                setWhatsAppChatArchiveSize(0.0)
                setWhatsAppChatUploadProgress(0.0f)
                setWhatsAppChatImportWorkerTag(null)
            }
        }
    }

    /** The import's state and its people back to none. */
    suspend fun resetImportCoroutine() {
        dataStore.setWhatsAppChatImportState(UploadState.Idle)
        dataStore.setInvitedWhatsAppChatPupIds(emptySet())
    }

    /** Back while the import runs asks first (the exit dialog); confirmed, the screen is left as the import goes on. */
    fun onBackPressed() = showExitDialog.update { true }

    /**
     * The dialog is hidden before delegating action 0, the same action that onCancelClick sends.
     */
    fun onExitConfirmed() {
        showExitDialog.update { false }
        ChatImportClickHandler(this, 0)()
    }

    fun onExitDismissed() = showExitDialog.update { false }

    /** The failed import's dialog: the upload is not retried, and the screen is left. */
    fun onErrorDismissed() = ChatImportClickHandler(this, 2)()

    /** The confirmed cancel of the upload (the top bar's close while it runs). */
    fun onCancelUpload() = ChatImportClickHandler(this, 4)()

    /** The close of the finished import. */
    fun onClose() = ChatImportClickHandler(this, 5)()

    /** The running import's button: the screen is minimised, the upload goes on. */
    fun onCancelClick() = ChatImportClickHandler(this, 0)()

    /** The finished import's button: the team is told in WhatsApp. */
    fun onContinueClick() = ChatImportClickHandler(this, 6)()

    /**
     * Uses reportMetric, whereas the other events here go through log.
     */
    fun onUploaded() = metricsProvider.reportMetric(MetricEvent.WhatsAppChatCompletedScreenEntered, null)

    private companion object {
        // Caps how many entries members holds, which hasMoreMembers compares against.
        const val MEMBERS_SHOWN = 5
    }
}
