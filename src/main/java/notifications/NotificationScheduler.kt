package notifications

import android.content.Context
import app.auth.DispatcherProvider
import app.auth.OnboardingViewModelOwner
import app.theme.LocalDataStore

/**
 * The scheduler of the app's notifications that the app component makes once (ProviderSwitch id 6),
 * with the application's lifecycle observer and preferences; nothing calls it.
 */
class NotificationScheduler(
    private val context: Context,
    private val dispatcherProvider: DispatcherProvider,
    private val applicationLifecycleObserver: OnboardingViewModelOwner,
    private val preferences: LocalDataStore,
)
