/*
 * Hosts the app's Compose screen and runs the Play in-app flexible update flow, and it also
 * forwards date and time broadcasts to the view model. onCreate holds the splash while
 * keepSplashOnScreen is true, creates the AppUpdateManager and starts checkForFlexibleUpdate in
 * lifecycleScope. It then records the intent's data URI, hands itself to the injected MessageRelay
 * and asks the view model for a start destination. onResume registers a DateTimeChangeReceiver and
 * the install listener, and onPause removes both. A download that has finished reaches
 * showInAppUpdateDialog either through the listener or through onResume's direct check.
 * appUpdateManager is only assigned in onCreate, so it must run before any update method.
 */
package ws.loops.app.core

import analytics.AnalyticsEvent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import app.auth.DispatcherProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import logging2.AppLogger
import main.LoadingIndicatorDefaults
import app.channel.ErrorMessage
import app.navigation2.NavigationManager
import app.sync.MessageRelay
import app.theme.HiltActivityBase
import app.theme.NewsCard
import app.theme.UserPreferencesRepository
import app.media2.DateTimeChangeReceiver
import app.ui5.LoadingIndicator
import ws.loops.app.R
import ws.loops.app.viewModel.LoopsActivityViewModel

/**
 * Main Activity hosting the Compose UI and the in-app update flow.
 */
@AndroidEntryPoint
class LoopsActivity : HiltActivityBase() {
    /**
     * Holds the current launch intent's data URI; onSaveInstanceState stores it under
     * DATA_URI_KEY, and the next onCreate reads that copy back as savedDataUri for the view model.
     */
    internal var dataUri: String? = null

    /**
     * Assigned in onCreate; the listener registration in onResume, unregisterInstallListener and
     * both dialog and check paths throw if they run before it is set.
     */
    lateinit var appUpdateManager: AppUpdateManager

    @Inject
    internal lateinit var activityMutator: MessageRelay

    @Inject
    internal lateinit var dispatcherProvider: DispatcherProvider

    @Inject
    internal lateinit var initializer: NavigationManager

    @Inject
    internal lateinit var loopsUserRepository: UserPreferencesRepository

    /**
     * Set to true by showInAppUpdateDialog before the dialog appears; while it is true, later
     * DOWNLOADED signals from onResume or the listener show nothing.
     */
    @JvmField var inAppUpdateRequestShown = false

    private var loopsLogProvider: DateTimeChangeReceiver? = null

    /**
     * The first read of viewModel creates the instance from this activity's store and default
     * factory, and later reads return that same instance.
     */
    private val viewModelLazy   = ViewModelLazy(
        LoopsActivityViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras }
    )
    val viewModel: LoopsActivityViewModel get() = viewModelLazy.value

    /**
     * Written only through setInAppUpdateVisible; the update dialog's dismiss listener resets it
     * to false.
     */
    private val emojiRepository        = MutableStateFlow(false)
    private val cacheSystem = MutableStateFlow(false)

    /**
     * Lazy, so onResume registers and unregisterInstallListener removes the same listener
     * instance; a fresh lambda each time would not match on removal.
     */
    private val transitionLambda by lazy {
        InstallStateUpdatedListener { state ->
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                showInAppUpdateDialog()
            }
        }
    }

    private val keepSplashOnScreen = MutableStateFlow(false)

    /**
     * Bridges the Play task into a coroutine: success resumes with the info, and failure logs and
     * resumes with null, which ends the method early. The flow starts only when an update is
     * available and the FLEXIBLE type is allowed; for example, an update that permits only
     * IMMEDIATE does nothing here.
     */
    internal suspend fun checkForFlexibleUpdate() {
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        val appUpdateInfo = suspendCancellableCoroutine<AppUpdateInfo?> { continuation ->
            appUpdateInfoTask.addOnSuccessListener { continuation.resume(it) }
            appUpdateInfoTask.addOnFailureListener { error ->
                AppLogger.errorWithThrowable("Failed to get app update info", error)
                continuation.resume(null)
            }
        } ?: return
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
            appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE))
        ) {
            // A launch that throws is caught rather than failing the coroutine started in
            // onCreate; the user sees a short toast and the error is logged.
            runCatching {
                // Launch the update flow
                appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    this,
                    AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE)
                        .setAllowAssetPackDeletion(true)
                        .build(),
                    REQUEST_CODE_UPDATE
                )
            }.exceptionOrNull()?.let { error ->
                Toast.makeText(this, 2131887300, Toast.LENGTH_SHORT).show()
                AppLogger.errorWithThrowable("Failed to start flexible update flow", error)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Install the splash screen (handles Android 12+ and older versions)
        val splashScreen = installSplashScreen()
        // The condition is read while the splash is shown; keepSplashOnScreen starts false, so the
        // splash is held only while something sets it true.
        splashScreen.setKeepOnScreenCondition { keepSplashOnScreen.value }
        super.onCreate(savedInstanceState)

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Created before the update check is launched, because checkForFlexibleUpdate reads it
        // immediately.
        appUpdateManager = AppUpdateManagerFactory.create(this)
        lifecycleScope.launch { checkForFlexibleUpdate() }

        dataUri = intent.data?.toString()
        // On a first launch savedInstanceState is null, so savedDataUri is null; after recreation
        // it holds the URI saved by onSaveInstanceState.
        val savedDataUri = savedInstanceState?.getString(DATA_URI_KEY)
        // The relay holds this activity until onDestroy clears it.
        activityMutator.activity = this@LoopsActivity
        viewModel.updateStartDestination(intent, savedDataUri)
        setContent { ScreenHost() }
    }

    /**
     * Full-screen loading overlay that consumes clicks.
     */
    @Composable
    fun ProgressOverlay() {
            // The clickable with no indication and an empty onClick swallows taps, so content
            // under the overlay cannot be touched while it shows.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {}
                    ),
                contentAlignment = Alignment.Center
            ) {
                LoadingIndicator(
                    modifier = Modifier.size(LoadingIndicatorDefaults.Size),
                    style = LoadingIndicatorDefaults.Style
                )
            }
    }

    /** The news dialog was confirmed: it closes (unless newer news came meanwhile). */
    fun onNewsDialogConfirmed(news: NewsCard) {
        // Clears latestNews only if it still holds this exact card; if newer news replaced it, the
        // newer card stays and the dialog remains.
        viewModel.latestNews.compareAndSet(news, null)
    }

    /** The review dialog's store review: Play's in-app review flow runs, and the review dialog closes. */
    fun launchReviewFlow(context: Context) {
        val manager = ReviewManagerFactory.create(context)
        // The complete listener runs on success and failure alike, so inAppReviewRequests is reset
        // to false either way; the review itself is launched on this activity, not on the given
        // context.
        manager.requestReviewFlow().addOnCompleteListener { request ->
            if (request.isSuccessful) {
                manager.launchReviewFlow(this, request.result)
            } else {
                AppLogger.error("failed to request the review flow", request.exception)
            }
            viewModel.inAppReviewRequests.value = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        activityMutator.activity = null
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A new intent is not a restore, so no saved URI is passed.
        viewModel.updateStartDestination(intent, null)
    }

    override fun onPause() {
        super.onPause()
        unregisterInstallListener()
        // Pairs with the registration in onResume; each resume creates a new receiver, so this
        // removes the one from the last resume.
        unregisterReceiver(loopsLogProvider)
    }

    override fun onResume() {
        super.onResume()
        loopsLogProvider = DateTimeChangeReceiver(
            viewModel::onDateChanged,
            viewModel::onTimeTick
        )
        // ACTION_TIME_TICK reaches only receivers registered at runtime, which is why the receiver
        // is registered here, not in the manifest.
        registerReceiver(loopsLogProvider, IntentFilter(Intent.ACTION_DATE_CHANGED).apply { addAction(Intent.ACTION_TIME_TICK) })
        appUpdateManager.registerListener(transitionLambda)
        // Catches a download that finished while paused, when the install listener was not
        // registered.
        appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                showInAppUpdateDialog()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(DATA_URI_KEY, dataUri)
        super.onSaveInstanceState(outState)
    }

    fun showErrorMessage(errorMessage: ErrorMessage) {
        // Stored in the view model's SavedStateHandle under "errorMessage", so it survives process
        // recreation along with the handle.
        viewModel.savedStateHandle["errorMessage"] = errorMessage
    }

    fun setInAppUpdateVisible(showUpdateDialog: Boolean) {
        emojiRepository.value = showUpdateDialog
    }

    fun showInAppUpdateDialog() {
        // The guard comes first, so a second DOWNLOADED signal does not track another analytics
        // event or stack a second dialog.
        if (inAppUpdateRequestShown) return
        if (!isFinishing) {
            viewModel.trackEvent(AnalyticsEvent.InAppUpdateRequestShown)
            inAppUpdateRequestShown = true
            // The positive button calls completeUpdate, which installs the downloaded update and
            // restarts the app; any dismissal, including the negative button, resets the
            // visibility flag.
            MaterialAlertDialogBuilder(this)
                .setTitle(getString(2131887419))
                .setMessage(getString(2131886462))
                .setPositiveButton(R.string.common_restart_now) { _, _ -> appUpdateManager.completeUpdate() }
                .setNegativeButton(R.string.common_restart_later) { dialog, _ -> dialog.dismiss() }
                .setOnDismissListener { setInAppUpdateVisible(false) }
                .create()
                .show()
        }
    }

    /** Whether a view model's work holds the screen (the full-screen loading overlay's state). */
    val loading = kotlinx.coroutines.flow.MutableStateFlow(false)

    /** Whether the chat's input panel (the emoji panel in the keyboard's place) is open over the screen. */
    val overlayVisible = kotlinx.coroutines.flow.MutableStateFlow(false)

    /** Whether the soft keyboard shows (read from the window's insets at each layout; the new loop screen reads it). */
    val isKeyboardVisible: kotlinx.coroutines.flow.StateFlow<Boolean> by lazy { keyboardVisibility(window.decorView) }

    fun setLoading(isLoading: Boolean) {
        loading.value = isLoading
    }

    fun showMessage(text: String) {
        // Posts the toast on the main dispatcher, so callers on background threads can use this
        // method.
        CoroutineScope(dispatcherProvider.main).launch {
            Toast.makeText(this@LoopsActivity, text, Toast.LENGTH_SHORT).show()
        }
    }

    fun showUpdateFailedMessage() {
        CoroutineScope(dispatcherProvider.main).launch {
            Toast.makeText(this@LoopsActivity, 2131887300, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Called from onPause; it must remove the same lazy instance that onResume registered.
     */
    fun unregisterInstallListener() {
        appUpdateManager.unregisterListener(transitionLambda)
    }

    companion object {
        private const val DATA_URI_KEY = "push_notification_channel_id"
        /**
         * Request code for flexible update flow
         */
        private const val REQUEST_CODE_UPDATE = 1
    }
}
