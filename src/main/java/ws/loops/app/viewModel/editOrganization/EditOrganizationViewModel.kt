package ws.loops.app.viewModel.editOrganization

import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.theme.AuthManager
import app.coroutines.BaseActivityViewModel
import app.sync.ActivityProvider
import app.di.LoggedInComponentManager
import app.media4.FileUtilsProvider
import flows.scopedIn
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.update
import logging2.AppLogger
import metrics.AnalyticsEvent
import metrics.MetricsProvider
import app.navigation2.NavigationManager
import providers.DispatcherProvider
import app.auth.OnboardingListener
import app.navigation.PhoneScreenDestination
import app.dispatch4.EditOrganizationResultCallback
import ws.loops.common.network.OrganizationEndpoint

/**
 * Screen for editing the organization's customization. It logs entry on creation and logs a metric
 * when a cropped picture comes back.
 */
class EditOrganizationViewModel(
    context: Context,
    activityProvider: ActivityProvider,
    navigator: NavigationManager,
    loggedInComponentManager: LoggedInComponentManager,
    val metricsProvider: MetricsProvider,
    private val identity: AuthManager,
    val dispatcherProvider: DispatcherProvider,
    private val organizationEndpoint: OrganizationEndpoint,
    private val fileUtilsProvider: FileUtilsProvider,
    val usageProvider: OnboardingListener,
) : BaseActivityViewModel(context, activityProvider, navigator) {

    init {
        Channel<Unit>(Channel.UNLIMITED)
    }

    internal val isSaving: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * The initial value comes from the current `publicOrganizationResult()`, so the screen has
     * customization before the flow emits. It is null if that result failed or has no
     * organization.
     */
    val organizationState =
        loggedInComponentManager
            .getUserProvider()
            .let { userProvider ->
                userProvider.publicOrganization
                    .mapLatest { it?.customization }
                    .scopedIn(viewModelScope, userProvider.publicOrganizationResult().getOrNull()?.customization)
            }

    /**
     * This runs after `organizationState` is initialized, because init blocks and property
     * initializers run in declaration order.
     */
    init {
        metricsProvider.logEvent(AnalyticsEvent.EditOrganizationScreenEntered, null)

        // Receives the cropped image under the "PENDING_CROPPED_IMAGE_URI" key for as long as
        // `viewModelScope` is alive.
        this.navigator.handle<String>(
            viewModelScope,
            "PENDING_CROPPED_IMAGE_URI",
            ::onOrganizationPictureCropped,
        )
        // The same result (the cropped picture's path) is saved as the organization's logo.
        navigator.observeResult(viewModelScope, "PENDING_CROPPED_IMAGE_URI", EditOrganizationResultCallback(this, 2))
    }

    private fun onOrganizationPictureCropped(croppedImageUri: String?) {
        // A null Uri is ignored, so no metric is logged.
        if (croppedImageUri == null) return

        metricsProvider.logEvent(AnalyticsEvent.PictureWasSelected, null)
    }

    /**
     * Saves the organization's new title (the title screen's result) at the backend, which takes it from an admin only;
     * a refused save is logged. The loading indicator ends either way.
     */
    suspend fun performSaveTitle(name: String) {
        organizationEndpoint.updateName(name).onFailure { AppLogger.error("failed to save the organization title", it) }
        isSaving.update { false }
    }

    /** The metrics under the name that the screen's actions report by. */
    val analytics: MetricsProvider get() = metricsProvider

    /** Saves the cropped picture at [uri] as the organization's logo at the backend; a refused save is logged. */
    suspend fun performSaveLogo(uri: Uri) {
        fileUtilsProvider.getFile(uri).mapCatching { organizationEndpoint.updateLogo(it).getOrThrow() }
            .onFailure { AppLogger.error("failed to save the organization logo", it) }
        isSaving.update { false }
    }

    /** Logs out (the screen's confirmed logout) and opens the phone sign-in; a failed logout is logged. */
    suspend fun performLogout() {
        identity.logout(context)
            .onSuccess { navigator.navigate(PhoneScreenDestination.instance) }
            .onFailure { AppLogger.error("failed to logout", it) }
        isSaving.update { false }
    }

    fun goBack() = navigateBack()
}
