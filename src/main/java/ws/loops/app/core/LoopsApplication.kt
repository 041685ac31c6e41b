/*
 * Sets up process-wide services when the app starts, and it supplies the CameraX and WorkManager
 * configuration. onCreate reads the stored theme synchronously, so night mode is applied before
 * any screen is created. It then registers the process lifecycle observer and starts Firebase with
 * Play Integrity App Check, and after that it plants the log trees, starts reporting and
 * reCAPTCHA, and sets up both emoji libraries. Last come the onboarding listener's onFinished and
 * a trueTime sync. Hilt fills the injected fields during super.onCreate, so every use of them must
 * follow that call.
 */
package ws.loops.app.core

import androidx.camera.camera2.Camera2Config
import androidx.camera.core.CameraXConfig
import androidx.emoji2.text.EmojiCompat
import androidx.hilt.work.HiltWorkerFactory
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import com.google.firebase.FirebaseApp
import com.google.firebase.appcheck.FirebaseAppCheck
import com.google.firebase.appcheck.playintegrity.PlayIntegrityAppCheckProviderFactory
import com.vanniktech.emoji.EmojiManager
import app.auth.OnboardingViewModelOwner
import app.auth.OnboardingListener
import common.trueTime
import dagger.hilt.android.HiltAndroidApp
import com.vanniktech.emoji.google.GoogleEmojiProvider
import java.util.HashMap
import javax.inject.Inject
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import logging2.AppLogger
import logging2.LogcatTree
import app.theme.HiltApplicationBase
import app.theme.UserPreferencesRepository
import app.theme.EmojiInitCallback
import reporting.ReportingClient
import app.sync.RecaptchaVerifier
import settings.ThemeStates
import settings.readThemeState
import app.media2.LoopsLogTree
import theme.applyDarkTheme
import theme.applyLightTheme
import theme.applySystemTheme

/**
 * Core initialization class for the Loops App.
 * Handles third-party initializations (Firebase, Emoji, etc.).
 */
@HiltAndroidApp
class LoopsApplication : HiltApplicationBase(), CameraXConfig.Provider, Configuration.Provider {

    @Inject
    internal lateinit var applicationLifecycleObserver : OnboardingViewModelOwner

    @Inject
    internal lateinit var fileLoggingTree: LoopsLogTree

    @Inject
    internal lateinit var usageProvider: OnboardingListener

    @Inject
    internal lateinit var trueTimeConfig : HiltWorkerFactory

    @Inject
    internal lateinit var dispatcherConfig: UserPreferencesRepository

    @Inject
    internal lateinit var recaptchaProvider : RecaptchaVerifier

    /**
     * Uses the Camera2 backend with its default settings for every CameraX use in the process.
     */
    override fun getCameraXConfig(): CameraXConfig = Camera2Config.defaultConfig()

    // WorkManager creates the workers through the factory that HiltApplicationBase builds.
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(trueTimeConfig).build()

    override fun onCreate() {
        super.onCreate()

        // Apply user theme preference (Light, Dark, or System)
        when (
            runBlocking(EmptyCoroutineContext) {
                // runBlocking holds the main thread until the stored theme is read, so the first
                // activity already starts with the chosen mode.
                readThemeState(this@LoopsApplication)
            }
        ) {
            // Explicitly enable Light Mode
            ThemeStates.LIGHT -> applyLightTheme(this)
            // Explicitly enable Dark Mode
            ThemeStates.DARK -> applyDarkTheme(this)
            // Follow system theme settings
            ThemeStates.SYSTEM -> applySystemTheme(this)
        }

        // The observer receives lifecycle events for the whole process rather than for a single
        // activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(applicationLifecycleObserver)

        FirebaseApp.initializeApp(this)
        // Installed right after initializeApp, because getInstance needs the default FirebaseApp
        // to exist.
        FirebaseAppCheck.getInstance().installAppCheckProviderFactory(
            PlayIntegrityAppCheckProviderFactory.getInstance()
        )

        // Initialize Logging
        AppLogger.plant(LogcatTree())
        // Both trees stay planted, so each log call reaches logcat and the file tree.
        AppLogger.plant(fileLoggingTree)

        ReportingClient.init(this, "YOUR_API_KEY", HashMap())

        // Runs in the verifier's own scope, so onCreate does not wait for initialization to
        // finish.
        recaptchaProvider.scope.launch {
            recaptchaProvider.initialize(this@LoopsApplication)
        }

        // Initialize emoji support for text input
        EmojiManager.install(GoogleEmojiProvider())

        // EmojiCompat.init returns null when no default font configuration is found; in that case
        // only the error is logged and no init callback is registered.
        val emojiCompat = EmojiCompat.init(this)
        if (emojiCompat != null) {
            emojiCompat.registerInitCallback(EmojiInitCallback())
        } else {
            AppLogger.error("EmojiCompat initialization failed since EmojiCompat.init(this) was null ")
        }

        usageProvider.onFinished()

        // Synchronize global time with trusted NTP servers
        trueTime.sync()
    }

}
