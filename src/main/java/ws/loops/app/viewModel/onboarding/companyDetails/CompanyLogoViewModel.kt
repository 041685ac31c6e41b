package ws.loops.app.viewModel.onboarding.companyDetails

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.download.FileDownloader
import app.media2.DownloadCallback
import app.media4.FileUtilsProvider
import app.form.state.FormViewModel
import app.channel.ErrorMessage
import java.io.File
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import analytics.AnalyticsEvent
import metrics.MetricsProvider
import navigation.observeKey
import app.onboarding3.OnboardingBaseViewModel
import app.onboarding.companyForm.SelectCompanyLogoStep
import logging2.AppLogger
import ws.loops.app.R
import app.onboarding3.OnboardingDependencies
import app.auth.DispatcherProvider
import app.auth.OnboardingListener
import app.theme.LocalDataStore
import app.theme.UserPreferencesRepository
import ws.loops.common.network.OnboardingEndpoint

/**
 * The CompanyLogoViewModel is responsible for managing the state and logic behind the creation of the
 * Company logo
 */
class CompanyLogoViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val dispatcherProvider: DispatcherProvider,
    internal val metricsProvider: MetricsProvider,
    private val onboardingEndpoint: OnboardingEndpoint,
    private val fileUtilsProvider: FileUtilsProvider,
    private val usageProvider: OnboardingListener,
    internal val dataStore: UserPreferencesRepository,
    preferences: LocalDataStore,
    internal val formsProvider: FormViewModel,
    private val fileDownloader: FileDownloader,
    interfaceProvider: OnboardingDependencies
) : OnboardingBaseViewModel(interfaceProvider) {

    /**
     * Blocks the constructing thread until the stored logo emits once; this is a snapshot, not a
     * live value.
     */
    val logoUri: String =
        runBlocking { dataStore.loadCompanyLogo().first() }

    /** The new workspace's name (the company name step kept it): a one-time snapshot, as the logo's. */
    val companyName: String = runBlocking { dataStore.getCompanyName().first() }

    // Survives process death
    val companyLogoUri: StateFlow<Uri> = savedStateHandle.getStateFlow("companyLogoUriKey", Uri.EMPTY)

    // Survives process death
    val logoFilesState: StateFlow<List<String>> =
        savedStateHandle.getStateFlow("company_logos", emptyList<String>())

    /**
     * Not backed by savedStateHandle, so after process death the selection resets to the first
     * logo while the lists are restored.
     */
    val selectedLogoIndex: MutableStateFlow<Int> = MutableStateFlow(0)

    init {
        metricsProvider.reportMetric(AnalyticsEvent.OnboardingCompanyLogoScreenEntered, null)

        // Load the logos only when none were restored from the saved state.
        if (logoFilesState.value.isEmpty()) {
            // Set before the launch so the screen shows loading before the fetch starts.
            isLoading.update { true }
            viewModelScope.launch(dispatcherProvider.io) {
                // Writing under the key that backs logoFilesState updates that flow and keeps the
                // fetched list across process death.
                savedStateHandle["company_logos"] = onboardingEndpoint.getCompanyLogos()
                isLoading.update { false }
            }
        }

        usageProvider.onStepShown(AnalyticsEvent.OnboardingCompanyLogoScreenEntered)

        // Picks up the cropped image handed back by the navigator.
        navigator.observeKey(viewModelScope, "PENDING_CROPPED_IMAGE_URI") { croppedImageUri: String ->
            savedStateHandle["companyLogoUriKey"] = Uri.parse(croppedImageUri)
        }

        viewModelScope.launch(dispatcherProvider.default) {
            // Collects for the ViewModel's lifetime. The initial Uri.EMPTY is skipped, and a URI
            // restored after process death is uploaded again on re-creation.
            companyLogoUri.collect { uri ->
                if (uri != Uri.EMPTY) {
                    onboardingEndpoint.uploadBrandLogo(uri)
                }
            }
        }
    }

    /** The suggested logos (the company's brand logos at the backend), as the step's pager shows them. */
    val suggestedCompanyPictures: StateFlow<List<Uri>> =
        logoFilesState.map { files -> files.map(Uri::parse) }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /** The step's error dialog as the screen shows it. */
    val error: StateFlow<ErrorMessage?> = errorDialog.map { it?.let { d -> ErrorMessage(d.title, d.text1, onErrorConfirm = d.onConfirmClicked) } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** The pager's page shown: the suggestion that Next would keep. */
    fun onPageChanged(page: Int) = selectedLogoIndex.update { page }

    fun onBackClick() = onBackClicked()

    fun onSendLogs() = sendLogsViaEmail()

    /** Records the logo step as the onboarding's current one (the screen runs it when it opens). */
    fun onStart() {
        viewModelScope.launch(dispatcherProvider.io) { SelectCompanyLogoStep(this@CompanyLogoViewModel)() }
    }

    /** The image picker's answer: a picked image becomes the company's logo; a cancelled pick (null) keeps it. */
    fun onLogoPicked(uri: Uri?) {
        if (uri != null) savedStateHandle["companyLogoUriKey"] = uri
    }

    /**
     * Keeps the logo's file for the company form step, which creates the organization with it, and goes on: the
     * picked image's file, with none picked the suggestion on the page shown (downloaded), or with no suggestion (a
     * logo is optional) a plain default logo.
     */
    fun onContinueClick() {
        isLoading.update { true }
        viewModelScope.launch(dispatcherProvider.io) {
            val uri = companyLogoUri.value
            val suggestion = logoFilesState.value.getOrNull(selectedLogoIndex.value)
            val logo = when {
                uri != Uri.EMPTY -> fileUtilsProvider.getFile(uri)
                suggestion != null -> runCatching {
                    suspendCoroutine<Any?> { fileDownloader.downloadFile(suggestion, File(context.cacheDir, "company_logo"), true, DownloadCallback(it, 0)) }
                        as? File ?: error("failed to download the suggested logo $suggestion")
                }
                else -> fileUtilsProvider.createDefaultLogoFile()
            }
            logo.onSuccess { file ->
                dataStore.setOnboardingWorkspaceLogoFilePath(file.absolutePath)
                isLoading.update { false }
                goToNextScreen(null)
            }.onFailure { e ->
                AppLogger.error("failed to keep the company logo", e)
                metricsProvider.reportError(AnalyticsEvent.OnboardingCompanyLogoError, "failed to keep the company logo")
                isLoading.update { false }
                showErrorDialog(context.getString(R.string.something_wrong), context.getString(R.string.failed_to_create_organization))
            }
        }
    }
}
