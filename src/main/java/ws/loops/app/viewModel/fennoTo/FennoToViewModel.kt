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
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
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

class FennoToViewModel(
    context: Context,
    savedStateHandle: SavedStateHandle,
    val dataStore: AppDataStore,
    val loggedInComponentManager: LoggedInComponentManager,
    navigator: Navigator,
    activityProvider: ActivityProvider,
    val dispatcherProvider: DispatcherProvider,
    val metricsProvider: MetricsProvider
) : GenericViewModel(context, activityProvider, navigator) {
    var uploadJob: Job? = null

    /**
     * A null uri sends initUploadWorker down the error path, which logs the user out.
     */
    val uri: String? = savedStateHandle.toRoute<ChatImportRoute>().uri

    val uploadProgress = MutableStateFlow(0f)

    val workerProgress = dataStore.store
        .data
        .map {
            // Idle is reported when no upload state is stored.
            if (it.hasWhatsAppUploadState()) mapProtoToUploadState(it.whatsAppUploadState)
            else UploadState.Idle
        }
        .stateInScope(viewModelScope, UploadState.Idle)

    val isSynced = loggedInComponentManager
        .loggedInLocalUserHandler.myName
    val hasAppData = dataStore.store.data
        .map {
            // True only when all five identity fields are present in the stored data.
            it.hasName() &&
                    it.hasUid() &&
                    it.hasPrivateKey() &&
                    it.hasPublicKeyPrefix() &&
                    it.hasPublicKeyBody()
        }.stateInScope(viewModelScope, false)

    val importedChats = dataStore.store.data
        .map { it.whatsAppChatsList }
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
        metricsProvider.log(MetricEvent.WhatsAppChatUploadScreenEntered, null)
        // Clears any earlier import state each time the screen is entered.
        viewModelScope.launch(dispatcherProvider.Default) { dataStore.resetChatInitState() }
    }

    /**
     * The name gets ".zip" appended, and the file is written to the current user's encrypted temp
     * folder. Both streams are closed after copying.
     */
    fun copyToTempFile(inputStream: InputStream, fileName: String): File {
        val outputFile = fileName + ".zip"
        val outputFilePath = EncryptedFileForCurrentUser(context, EncryptedFolderType.Temp, outputFile)
        val fos = FileOutputStream(outputFilePath)
        val buffer = ByteArray(1024)

        var length: Int
        while (inputStream.read(buffer).also { length = it } > 0) {
            fos.write(buffer, 0, length)
        }

        fos.close()
        inputStream.close()

        return outputFilePath
    }

    fun resetSyncChecked() {
        syncChecked.update {
            false
        }
    }

    fun initUploadWorker() {
        val uriString = uri
        gg.d_2.a.b("initUploadWorker with uri: $uriString")

        if (uriString != null) {
            // The display name is the last segment of the URI path; the content resolver is not
            // queried for it.
            val path = uriString.toUri().path
            if (path != null) {
                try {
                    val zipDisplayName = File(path).name

                    val inputStream = context.contentResolver.openInputStream(uriString.toUri())
                    val zipFilePath = copyToTempFile(inputStream!!, zipDisplayName!!)
                    fileSize.update { getFileSize(zipFilePath) }
                    chatName.update { zipFilePath.name ?: "Unknown chat" }
                    // This random tag ties the work request to the stored init state and to its
                    // observer.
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
                    // The worker's class name is the unique work name, so all imports share one
                    // chain. APPEND_OR_REPLACE queues after pending work, or starts a new chain if
                    // the previous one failed or was cancelled.
                    WorkManager.getInstance(context).enqueueUniqueWork(
                        UploadWhatsAppArchiveWorker::class.qualifiedName!!,
                        ExistingWorkPolicy.APPEND_OR_REPLACE,
                        p
                    )
                    viewModelScope.launch(dispatcherProvider.Default) {
                        dataStore.createChatInitState(uploadRequestId)
                    }
                    // Cancels the earlier observer so only the newest request id is followed.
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
                    gg.d_2.a.c("Failed to create file from input stream", e)
                    return
                }
            }
        }

        // Reached when the uri or its path is null.
        metricsProvider.log(MetricEvent.WhatsAppChatWorkerUriError, null)
        gg.d_2.a.k("zipFilePath is null, something went wrong.")
        showToast(R.string.something_went_wrong)
        logout()
    }

    fun cancelUploadWorker() {
        // Cancels the whole unique chain, including imports queued behind the current one.
        WorkManager.getInstance(context).cancelUniqueWork(UploadWhatsAppArchiveWorker::class.qualifiedName!!)
        viewModelScope.launch(dispatcherProvider.IO) { dataStore.resetChatInitState() }
    }
}
