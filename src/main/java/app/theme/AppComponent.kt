package app.theme

import android.content.Context
import app.media4.NetworkStatusMonitor
import app.media4.OkHttpLogger
import app.media4.RealmLogger
import app.auth.DispatcherProvider
import app.auth.OnboardingCallbacks
import app.auth.OnboardingListener
import app.channel.sync.Connection
import app.di.AppModule
import app.flow.LocalRealmManager
import app.flow.RealmManager
import app.media2.FileLogger
import app.media2.LoopsLogTree
import app.sync.AnalyticsTracker
import app.sync.RecaptchaVerifier
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.joda.time.DateTime
import ws.loops.common.util.DateTimeDeserializer
import ws.loops.common.util.DateTimeSerializer
import app.navigation2.NavigationManager
import metrics.MetricsProvider
import metrics.MetricsReporter

// Each provider stands for a ProviderSwitch id (ProviderSwitch builds the same binding under that id).
// The bindings whose classes are not yet in the build stand in AppComponent.2.kt. The named fields are those that
// the injectors read (HiltApplicationBase, the service and logged-in injectors, ProviderSwitch).
class AppComponent(
    @JvmField val applicationContextModule: ApplicationContextModule,
    @JvmField val appModule: AppModule,
) : Marker2 {

    /**
     * Exposes the component itself as a field, so code holding an AppComponent can pass
     * `appComponent` where the component is wanted.
     */
    @JvmField val appComponent: AppComponent = this

    /** The application context (the Hilt context module's, checked non-null). */
    val context: Context get() = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule)

    // Singletons: each is made on its first get() and the same instance is handed out after.
    @JvmField val dispatcherProviderProvider: Provider<DispatcherProvider> = DoubleCheck.provider(Provider { DispatcherProvider() })
    /**
     * The name carries no id. This is ProviderSwitch id 2, the file logger that the three logger
     * inject methods hand to their loggers.
     */
    @JvmField val loggingSettingsProvider: Provider<FileLogger> = DoubleCheck.provider(Provider { FileLogger(context, dispatcherProviderProvider.get()) })

    /** The application's file-logging tree, its file logger injected. */
    @JvmField val keyValueStore: Provider<LoopsLogTree> =
        DoubleCheck.provider(Provider { LoopsLogTree().also { injectLoopsLogTree(this, it) } })

    /** The reCAPTCHA client holder that the application initialises and sign-in asks for tokens. */
    @JvmField val exportService: Provider<RecaptchaVerifier> =
        DoubleCheck.provider(Provider { RecaptchaVerifier(dispatcherProviderProvider.get()) })

    /**
     * The usage providers the app reports to, behind one fan-out: Google Analytics (the AppsFlyer tracker that
     * provideCompositeUsageProvider puts first joins when it is in the build).
     */
    @JvmField val contactsProvider: Provider<OnboardingListener> =
        DoubleCheck.provider(Provider { ListenerFanOut(listOf(analyticsTrackerProvider.get())) })

    @JvmField val analyticsTrackerProvider: Provider<AnalyticsTracker> = DoubleCheck.provider(Provider { AnalyticsTracker() })

    /** Metrics go to Google Analytics (the metrics reporter over the analytics tracker). */
    @JvmField val notificationPublisher: Provider<MetricsProvider> =
        DoubleCheck.provider(Provider { MetricsReporter(analyticsTrackerProvider.get()) })

    /** The app's Gson (id 35, provideGson): DateTime goes both ways through it. */
    @JvmField val gsonProvider: Provider<Gson> = DoubleCheck.provider(Provider {
        GsonBuilder().registerTypeAdapter(DateTime::class.java, DateTimeSerializer())
            .registerTypeAdapter(DateTime::class.java, DateTimeDeserializer()).create()
    })

    /** The app's preferences (id 7), on which the two realms keep their database paths and ids. */
    @JvmField val localDataStoreProvider: Provider<LocalDataStore> =
        DoubleCheck.provider(Provider { LocalDataStore(context, gsonProvider.get()) })

    /** Id 30, injected as `localStoreFactory`: the app's local realm. */
    @JvmField val secondChannelRepositoryProvider: Provider<Connection> =
        DoubleCheck.provider(Provider { LocalRealmManager(dispatcherProviderProvider.get(), localDataStoreProvider.get()) })

    /** Id 36, injected as `storeFactory`: the main realm. */
    @JvmField val channelRepositoryProvider: Provider<Connection> =
        DoubleCheck.provider(Provider { RealmManager(dispatcherProviderProvider.get(), localDataStoreProvider.get()) })

    /** The app's DataStore preferences, which HiltApplicationBase injects into the application. */
    @JvmField val eventTracker: Provider<UserPreferencesRepository> =
        DoubleCheck.provider(Provider { UserPreferencesRepository(context, gsonProvider.get()) })

    /** The one NavigationManager (id 14) that the activity, the view models and TokenManager send commands to. */
    @JvmField val navigationManagerProvider: Provider<NavigationManager> =
        DoubleCheck.provider(Provider { NavigationManager(dispatcherProviderProvider.get(), analyticsTrackerProvider.get()) })

    /** The device's network state, which the uploads and the profile photo screen watch. */
    @JvmField val networkStatusMonitorProvider: Provider<NetworkStatusMonitor> =
        DoubleCheck.provider(Provider { NetworkStatusMonitor(context) })

    companion object {
        @JvmStatic
        fun injectLoopsLogTree(component: AppComponent, loopsLogTree: LoopsLogTree) {
            // The cast throws ClassCastException if id 2 yields anything other than the
            // FileLogger.
            loopsLogTree.fileLoggerProvider = component.loggingSettingsProvider.get() as OnboardingCallbacks
        }

        @JvmStatic
        fun injectOkHttpLogger(component: AppComponent, okHttpLogger: OkHttpLogger) {
            // Each logger calls get() on its own. The loggers share one LoggingSettings only if
            // provider 2 hands back the same instance each time.
            okHttpLogger.loggingSettings = component.loggingSettingsProvider.get()
        }

        @JvmStatic
        fun injectRealmLogger(component: AppComponent, realmLogger: RealmLogger) {
            realmLogger.loggingSettings = component.loggingSettingsProvider.get()
        }

        @JvmStatic
        fun getApplicationContextModule(component: AppComponent): ApplicationContextModule = component.applicationContextModule

        @JvmStatic
        fun getAppModule(component: AppComponent): AppModule = component.appModule
    }
}
