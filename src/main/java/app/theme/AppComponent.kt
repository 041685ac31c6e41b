/*
 * Holds the app-wide dependency graph with one field per binding, each a Provider whose get()
 * builds or returns that object. The early fields build their objects inline from lambdas that
 * call other fields' get(). The later ones pass this component and a numeric id to ProviderSwitch,
 * which reaches back into these fields for its dependencies. DoubleCheck and SingleCheck run a
 * factory only on the first get(), so a lambda may read a field declared below it, provided no
 * get() runs while the constructor is still assigning fields. The builders, the companion helpers
 * and the receiver inject methods all hand out these same cached instances.
 */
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
import app.di.LoggedInComponentManager
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.Preconditions
import androidx.media3.common.C
import androidx.media3.exoplayer.ExoPlayer
import dagger.internal.SingleCheck
import ws.loops.app.receivers.DirectReplyReceiver
import ws.loops.app.receivers.MarkAsReadReceiver
import android.app.Service
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.internal.managers.ServiceComponentManager
import okhttp3.OkHttpClient
import ws.loops.app.util.glide.AuthzGlideModule
import ws.loops.common.network.FileTransferManager

// Each provider stands for a ProviderSwitch id (ProviderSwitch builds the same binding under that id). The first
// fields are built here directly; the rest resolve through ProviderSwitch (DoubleCheck singletons; SingleCheck for the
// workers' assisted factories). The named fields are those that the injectors read (HiltApplicationBase, the service
// and logged-in injectors, ProviderSwitch).
class AppComponent(
    @JvmField val applicationContextModule: ApplicationContextModule,
    @JvmField val appModule: AppModule,
) : Marker2, GeneratedComponent, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint, AuthzGlideModule.EntryPoint {

    /**
     * Refers to this same instance, so reading appComponent yields the component whose provider
     * fields hold the cached singletons.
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

    /**
     * One AnalyticsTracker is shared by contactsProvider, notificationPublisher and
     * navigationManagerProvider, because each of their lambdas calls get() here and DoubleCheck
     * returns the first instance every time. contactsProvider is declared above this line yet
     * reads this field. That only works because its lambda runs on the first get(), after the
     * constructor has assigned this field. A get() on contactsProvider during construction would
     * find this field still null.
     */
    @JvmField val analyticsTrackerProvider: Provider<AnalyticsTracker> = DoubleCheck.provider(Provider { AnalyticsTracker() })

    /** Metrics go to Google Analytics (the metrics reporter over the analytics tracker). */
    @JvmField val notificationPublisher: Provider<MetricsProvider> =
        DoubleCheck.provider(Provider { MetricsReporter(analyticsTrackerProvider.get()) })

    /** The app's Gson (id 35, provideGson): DateTime goes both ways through it. */
    @JvmField val gsonProvider: Provider<Gson> = DoubleCheck.provider(Provider {
        // The serializer and the deserializer are registered as two adapters for the exact
        // DateTime class. Each handles one direction and Gson falls through to the other for the
        // opposite one, so both calls are needed for a DateTime to be written and read back.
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

    /**
     * From here on, each field wraps ProviderSwitch(this, id) and is typed Provider<Any>, so every
     * reader casts what get() returns. If an id and the cast applied to it stop matching, the code
     * still compiles and fails only at runtime with ClassCastException.
     */
    @JvmField val settingsStore: Provider<Any> = DoubleCheck.provider(ProviderSwitch(this, 0))
    /**
     * Fields are not declared in id order (3, 8, 6, then 12, 13, 11). Only the number passed to
     * ProviderSwitch picks the binding. A dependency declared further down is still reachable,
     * because nothing resolves until the first get().
     */
    @JvmField val sessionStateProvider: Provider<Any> = DoubleCheck.provider(ProviderSwitch(this, 3))
    @JvmField val plainGsonProvider: Provider<Any> = DoubleCheck.provider(ProviderSwitch(this, 8))
    /**
     * The name carries no id. This is id 6, cast to MetricsProvider in both receiver inject methods.
     */
    @JvmField val analyticsProvider: Provider<Any> = DoubleCheck.provider(ProviderSwitch(this, 6))
    /**
     * Id 12 pairs with id 11 on httpClientProvider two lines below. Both are cast to OkHttpClient
     * in the Glide entry point methods, so swapping the two fields would compile in either method.
     */
    @JvmField val baseHttpClientProvider: Provider<Any> = DoubleCheck.provider(ProviderSwitch(this, 12))
    /**
     * Id 13, handed out through getTokenManagerProvider as the wrapped provider, so every caller
     * shares one instance.
     */
    @JvmField val tokenManagerProvider: Provider<Any> = DoubleCheck.provider(ProviderSwitch(this, 13))
    @JvmField val httpClientProvider: Provider<Any> = DoubleCheck.provider(ProviderSwitch(this, 11))
    @JvmField val okHttpLoggerProvider: Provider<Any> = DoubleCheck.provider(ProviderSwitch(this, 15))
    @JvmField val tokenAuthenticatorProvider: Provider<Any> = DoubleCheck.provider(ProviderSwitch(this, 16))
    @JvmField val serverProvider: Provider<Any> = DoubleCheck.provider(ProviderSwitch(this, 10))
    @JvmField val onboardingEndpointProvider: Provider<Any> = DoubleCheck.provider(ProviderSwitch(this, 9))
    @JvmField val onboardingRepositoryProvider: Provider<Any> = DoubleCheck.provider(ProviderSwitch(this, 5))
    @JvmField val apiServerProvider: Provider<Any> = DoubleCheck.provider(ProviderSwitch(this, 22))
    @JvmField val fileDownloaderProvider: Provider<Any> = DoubleCheck.provider(ProviderSwitch(this, 21))
    @JvmField val fileTransferManagerProvider: Provider<Any> = DoubleCheck.provider(ProviderSwitch(this, 23))
    @JvmField val cacheProviderProvider: Provider<Any> = DoubleCheck.provider(ProviderSwitch(this, 24))
    @JvmField val fileStoreProviderProvider: Provider<Any> = DoubleCheck.provider(ProviderSwitch(this, 20))
    @JvmField val contentProviderProvider: Provider<Any> = DoubleCheck.provider(ProviderSwitch(this, 19))
    /** Id 25, the notifications (NotificationHelper) that the workers and the message sync post through. */
    @JvmField val notificationChannelRegistryProvider: Provider<Any> = DoubleCheck.provider(ProviderSwitch(this, 25))
    /**
     * Unlike its neighbours, this one is a worker's assisted factory, made once through SingleCheck
     * rather than DoubleCheck. Keep that wrapping if the field is moved or rebuilt, since other
     * providers reach it through this same field.
     */
    @JvmField val billingClient: Provider<Any> = SingleCheck.provider(ProviderSwitch(this, 18))
    /**
     * SingleCheck, as on billingClient, keeps the first value, but its check takes no lock. Two
     * threads reaching the first get() together can each run the factory and get back their own
     * instance before one is kept. DoubleCheck, used by the neighbouring fields, locks so its
     * factory runs once.
     */
    @JvmField val keyboardState: Provider<Any> = SingleCheck.provider(ProviderSwitch(this, 26))
    @JvmField val messageEndpointProvider: Provider<Any> = DoubleCheck.provider(ProviderSwitch(this, 28))
    /**
     * Ids 27 and 29 are wrapped in SingleCheck too, between their DoubleCheck neighbours 28 and
     * 31.
     */
    @JvmField val crashHandler: Provider<Any> = SingleCheck.provider(ProviderSwitch(this, 27))
    @JvmField val encodedModelGsonProvider: Provider<Any> = DoubleCheck.provider(ProviderSwitch(this, 31))
    @JvmField val speechRecognizer: Provider<Any> = SingleCheck.provider(ProviderSwitch(this, 29))
    @JvmField val realmLoggerProvider: Provider<Any> = DoubleCheck.provider(ProviderSwitch(this, 37))
    @JvmField val healthEndpointProvider: Provider<Any> = DoubleCheck.provider(ProviderSwitch(this, 38))
    @JvmField val userSessionProvider: Provider<Any> = DoubleCheck.provider(ProviderSwitch(this, 39))
    /**
     * This is the only field typed as a bare ProviderSwitch instead of Provider. getComponentHolderProvider
     * returns that type too, so changing one means changing the other.
     */
    @JvmField val componentHolderProvider: ProviderSwitch = ProviderSwitch(this, 41)
    /**
     * Id 40 is cast to LoggedInComponentManager in both receiver inject methods. Since the field
     * is typed Provider<Any>, those casts are the only place its type is fixed.
     */
    @JvmField val loggedInComponentManagerProvider: Provider<Any> = DoubleCheck.provider(ProviderSwitch(this, 40))
    @JvmField val phoneNumberCheckerProvider: Provider<Any> = DoubleCheck.provider(ProviderSwitch(this, 43))
    @JvmField val ssoEndpointProvider: Provider<Any> = DoubleCheck.provider(ProviderSwitch(this, 47))
    @JvmField val ssoRepositoryProvider: Provider<Any> = DoubleCheck.provider(ProviderSwitch(this, 46))
    @JvmField val emailEndpointProvider: Provider<Any> = DoubleCheck.provider(ProviderSwitch(this, 48))
    @JvmField val googleAuthProviderProvider: Provider<Any> = DoubleCheck.provider(ProviderSwitch(this, 45))
    @JvmField val microsoftAuthProviderProvider: Provider<Any> = DoubleCheck.provider(ProviderSwitch(this, 49))
    @JvmField val firebaseMessagingProvider: Provider<Any> = DoubleCheck.provider(ProviderSwitch(this, 52))
    @JvmField val firebaseProviderProvider: Provider<Any> = DoubleCheck.provider(ProviderSwitch(this, 51))
    @JvmField val samlAuthProviderProvider: Provider<Any> = DoubleCheck.provider(ProviderSwitch(this, 50))
    @JvmField val emailAuthProviderProvider: Provider<Any> = DoubleCheck.provider(ProviderSwitch(this, 53))
    @JvmField val zoomMeetingProviderProvider: Provider<Any> = DoubleCheck.provider(ProviderSwitch(this, 54))
    /**
     * Id 44 is declared after ids 45 to 54 and is exposed through getAuthProviderRegistryProvider.
     */
    @JvmField val authProviderRegistryProvider: Provider<Any> = DoubleCheck.provider(ProviderSwitch(this, 44))
    @JvmField val phoneBookContactsProviderProvider: Provider<Any> = DoubleCheck.provider(ProviderSwitch(this, 55))
    @JvmField val contactsSyncManagerProvider: Provider<Any> = DoubleCheck.provider(ProviderSwitch(this, 42))
    @JvmField val tokenEndpointProvider: Provider<Any> = DoubleCheck.provider(ProviderSwitch(this, 56))
    @JvmField val openGraphDataProviderProvider: Provider<Any> = DoubleCheck.provider(ProviderSwitch(this, 58))
    @JvmField val linkDataCacheProvider: Provider<Any> = DoubleCheck.provider(ProviderSwitch(this, 57))
    @JvmField val organizationEndpointProvider: Provider<Any> = DoubleCheck.provider(ProviderSwitch(this, 59))
    @JvmField val applicationEndpointProvider: Provider<Any> = DoubleCheck.provider(ProviderSwitch(this, 60))
    @JvmField val phoneEndpointProvider: Provider<Any> = DoubleCheck.provider(ProviderSwitch(this, 61))
    @JvmField val chatShortcutManagerProvider: Provider<Any> = DoubleCheck.provider(ProviderSwitch(this, 62))
    @JvmField val logEndpointProvider: Provider<Any> = DoubleCheck.provider(ProviderSwitch(this, 64))
    @JvmField val inAppReviewsRepositoryProvider: Provider<Any> = DoubleCheck.provider(ProviderSwitch(this, 63))
    @JvmField val fileUtilsProviderProvider: Provider<Any> = DoubleCheck.provider(ProviderSwitch(this, 65))
    @JvmField val formEndpointProvider: Provider<Any> = DoubleCheck.provider(ProviderSwitch(this, 68))
    @JvmField val formViewModelProvider: Provider<Any> = DoubleCheck.provider(ProviderSwitch(this, 67))
    @JvmField val authProviderSelectorProvider: Provider<Any> = DoubleCheck.provider(ProviderSwitch(this, 69))
    /** Id 33, cast to AuthManager in both receivers. wallpaperStore (id 32), on the next line, is wrapped separately. */
    @JvmField val authManagerProvider: Provider<Any> = DoubleCheck.provider(ProviderSwitch(this, 33))
    @JvmField val wallpaperStore: Provider<Any> = SingleCheck.provider(ProviderSwitch(this, 32))
    @JvmField val injectedMessageStoreProvider: Provider<Any> = DoubleCheck.provider(ProviderSwitch(this, 71))
    @JvmField val fontStore: Provider<Any> = SingleCheck.provider(ProviderSwitch(this, 70))
    @JvmField val profileEndpointProvider: Provider<Any> = DoubleCheck.provider(ProviderSwitch(this, 74))
    @JvmField val userDeactivationProviderProvider: Provider<Any> = DoubleCheck.provider(ProviderSwitch(this, 73))
    /**
     * SingleCheck again, like ids 70 and 32 above and 75 to 78 below. Across the component the
     * SingleCheck ids are 18, 26, 27, 29, 32, 70, 72, 75, 76, 77 and 78; every other wrapped id
     * uses DoubleCheck.
     */
    @JvmField val iconCache: Provider<Any> = SingleCheck.provider(ProviderSwitch(this, 72))
    @JvmField val colorPalette: Provider<Any> = SingleCheck.provider(ProviderSwitch(this, 75))
    @JvmField val timezoneStore: Provider<Any> = SingleCheck.provider(ProviderSwitch(this, 76))
    @JvmField val activityLauncher: Provider<Any> = SingleCheck.provider(ProviderSwitch(this, 77))
    @JvmField val uploadServerProvider: Provider<Any> = DoubleCheck.provider(ProviderSwitch(this, 80))
    @JvmField val fileEndpointProvider: Provider<Any> = DoubleCheck.provider(ProviderSwitch(this, 79))
    /**
     * Id 78 is made through SingleCheck, while ids 80 and 79, declared just above it, use
     * DoubleCheck.
     */
    @JvmField val viewModelFactory: Provider<Any> = SingleCheck.provider(ProviderSwitch(this, 78))
    @JvmField val messageRelayProvider: Provider<Any> = DoubleCheck.provider(ProviderSwitch(this, 82))
    @JvmField val activityProviderProvider: Provider<Any> = DoubleCheck.provider(ProviderSwitch(this, 81))
    /**
     * Id 83, handed out unchanged by getProvider83.
     */
    @JvmField val provider83: Provider<Any> = DoubleCheck.provider(ProviderSwitch(this, 83))
    @JvmField val adminEndpointProvider: Provider<Any> = DoubleCheck.provider(ProviderSwitch(this, 84))
    @JvmField val inviteEndpointProvider: Provider<Any> = DoubleCheck.provider(ProviderSwitch(this, 86))
    @JvmField val inviteManagerProvider: Provider<Any> = DoubleCheck.provider(ProviderSwitch(this, 85))
    @JvmField val ssoReconnectorProvider: Provider<Any> = DoubleCheck.provider(ProviderSwitch(this, 87))
    @JvmField val recentEmojiStoreProvider: Provider<Any> = DoubleCheck.provider(ProviderSwitch(this, 88))
    @JvmField val videoCodecLimiterProvider: Provider<Any> = DoubleCheck.provider(ProviderSwitch(this, 89))
    @JvmField val messageBundlerProvider: Provider<Any> = DoubleCheck.provider(ProviderSwitch(this, 90))
    @JvmField val organizationRepositoryProvider: Provider<Any> = DoubleCheck.provider(ProviderSwitch(this, 92))
    @JvmField val onboardingDependenciesProvider: Provider<Any> = DoubleCheck.provider(ProviderSwitch(this, 91))
    @JvmField val urlServerProvider: Provider<Any> = DoubleCheck.provider(ProviderSwitch(this, 94))
    @JvmField val urlResolverProvider: Provider<Any> = DoubleCheck.provider(ProviderSwitch(this, 93))
    @JvmField val clockProviderProvider: Provider<Any> = DoubleCheck.provider(ProviderSwitch(this, 96))
    @JvmField val restrictionsLoaderProvider: Provider<Any> = DoubleCheck.provider(ProviderSwitch(this, 97))
    @JvmField val storeHolderProvider: Provider<Any> = DoubleCheck.provider(ProviderSwitch(this, 98))
    @JvmField val placeLocatorProvider: Provider<Any> = DoubleCheck.provider(ProviderSwitch(this, 99))
    /**
     * Ids 100 to 108 are singletons through DoubleCheck, not the SingleCheck of the worker factories
     * above. The two wrappers are not interchangeable when adding a provider in this range.
     */
    @JvmField val locationServicesClientProvider: Provider<Any> = DoubleCheck.provider(ProviderSwitch(this, 100))
    /**
     * Id 101 has no companion getter, so it is read only through a component reference. Ids 99,
     * 100 and 102 each have one.
     */
    @JvmField val locationRequestProvider: Provider<Any> = DoubleCheck.provider(ProviderSwitch(this, 101))
    @JvmField val locationSettingsRequestProvider: Provider<Any> = DoubleCheck.provider(ProviderSwitch(this, 102))
    @JvmField val linkedInAuthServerProvider: Provider<Any> = DoubleCheck.provider(ProviderSwitch(this, 104))
    /**
     * The LinkedIn ids come in pairs declared with the higher id first (104 then 103, 106 then
     * 105). Only 103 and 105 have companion getters: getLinkedInTokenExchangerProvider and
     * getLinkedInClientProvider.
     */
    @JvmField val linkedInTokenExchangerProvider: Provider<Any> = DoubleCheck.provider(ProviderSwitch(this, 103))
    @JvmField val linkedInApiServerProvider: Provider<Any> = DoubleCheck.provider(ProviderSwitch(this, 106))
    @JvmField val linkedInClientProvider: Provider<Any> = DoubleCheck.provider(ProviderSwitch(this, 105))
    @JvmField val billingEndpointProvider: Provider<Any> = DoubleCheck.provider(ProviderSwitch(this, 107))
    @JvmField val channelEndpointProvider: Provider<Any> = DoubleCheck.provider(ProviderSwitch(this, 108))

    /** Builds the activity-retained component (ComponentRegistry) that each activity's components hang from. */
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder = object : ActivityRetainedComponentBuilder {
        // The holder is not stored; the builder returns itself, so nothing of the holder reaches
        // the built component.
        override fun savedStateHandleHolder(holder: SavedStateHandleHolder): ActivityRetainedComponentBuilder = this

        // Each call makes a new ComponentRegistry, but every one is handed this same AppComponent,
        // so all of them share its cached singletons.
        override fun build(): ActivityRetainedComponent = ComponentRegistry(this@AppComponent)
    }

    /** Builds the service component (SessionBinding) that LoopsMessagingServiceBase injects the push service from. */
    override fun serviceComponentBuilder(): ServiceComponentBuilder = object : ServiceComponentBuilder {
        // The service is not kept, because build() needs only the component, so the result is the
        // same whichever service is passed.
        override fun service(service: Service): ServiceComponentBuilder = this

        // Makes a new SessionBinding on each build(), all of them sharing this component's
        // singletons.
        override fun build(): ServiceComponent = SessionBinding(this@AppComponent)
    }

    // The app's Glide module (AuthzGlideModule, which Glide makes itself) reaches its clients through this entry point.
    /** Id 11: the client that signs its calls with the user's token. */
    override fun providePrivateApiOkHttpClient(): OkHttpClient = httpClientProvider.get() as OkHttpClient

    /**
     * Id 23 comes through fileTransferManagerProvider. What it returns is the DoubleCheck
     * singleton, so the Glide module and every other reader share one FileTransferManager.
     */
    override fun provideFileManager(): FileTransferManager = fileTransferManagerProvider.get() as FileTransferManager

    /** Id 12: the base client. */
    override fun provideOkHttpClient(): OkHttpClient = baseHttpClientProvider.get() as OkHttpClient

    /**
     * Static helpers that take the component as a parameter: three member injectors for loggers,
     * an ExoPlayer builder, and getters that expose fields to callers holding a component.
     */
    companion object {
        /**
         * Called from the keyValueStore lambda right after LoopsLogTree() is constructed, so
         * DoubleCheck caches a tree whose file logger is already set. The tree's
         * fileLoggerProvider field receives the FileLogger instance itself, not a provider of it.
         */
        @JvmStatic
        fun injectLoopsLogTree(component: AppComponent, loopsLogTree: LoopsLogTree) {
            // The cast throws ClassCastException if id 2 yields anything other than the
            // FileLogger.
            loopsLogTree.fileLoggerProvider = component.loggingSettingsProvider.get() as OnboardingCallbacks
        }

        /**
         * Assigns the FileLogger singleton with no cast, since loggingSettingsProvider is typed
         * Provider<FileLogger>. The OkHttp logger, the Realm logger and the log tree therefore all
         * share one FileLogger.
         */
        @JvmStatic
        fun injectOkHttpLogger(component: AppComponent, okHttpLogger: OkHttpLogger) {
            okHttpLogger.loggingSettings = component.loggingSettingsProvider.get()
        }

        /**
         * Uses the same source as injectOkHttpLogger. A repeated call assigns the same FileLogger
         * again, because DoubleCheck never builds a second one.
         */
        @JvmStatic
        fun injectRealmLogger(component: AppComponent, realmLogger: RealmLogger) {
            realmLogger.loggingSettings = component.loggingSettingsProvider.get()
        }

        /**
         * Returns the module passed to the constructor; the component keeps no other copy of it.
         */
        @JvmStatic
        fun getApplicationContextModule(component: AppComponent): ApplicationContextModule = component.applicationContextModule

        @JvmStatic
        fun getAppModule(component: AppComponent): AppModule = component.appModule
        /**
         * This getter and those below return the field itself, not the object it yields. A caller
         * therefore keeps the DoubleCheck or SingleCheck wrapper, and every later get() returns
         * the same instance. Each getter is typed Provider<*>, so the caller must cast what get()
         * returns, even where the field has a concrete type, as with getLocalDataStoreProvider and
         * getGsonProvider.
         */
        @JvmStatic
        fun getPhoneNumberCheckerProvider(component: AppComponent): Provider<*> = component.phoneNumberCheckerProvider

        @JvmStatic
        fun getLocalDataStoreProvider(component: AppComponent): Provider<*> = component.localDataStoreProvider

        @JvmStatic
        fun getGsonProvider(component: AppComponent): Provider<*> = component.gsonProvider

        @JvmStatic
        fun getProvider83(component: AppComponent): Provider<*> = component.provider83

        @JvmStatic
        fun getSettingsStore(component: AppComponent): Provider<*> = component.settingsStore

        @JvmStatic
        fun getAuthProviderRegistryProvider(component: AppComponent): Provider<*> = component.authProviderRegistryProvider

        @JvmStatic
        fun getContentProviderProvider(component: AppComponent): Provider<*> = component.contentProviderProvider

        @JvmStatic
        fun getSessionStateProvider(component: AppComponent): Provider<*> = component.sessionStateProvider

        @JvmStatic
        fun getApiServerProvider(component: AppComponent): Provider<*> = component.apiServerProvider

        @JvmStatic
        fun getFileStoreProviderProvider(component: AppComponent): Provider<*> = component.fileStoreProviderProvider

        @JvmStatic
        fun getFileUtilsProviderProvider(component: AppComponent): Provider<*> = component.fileUtilsProviderProvider

        @JvmStatic
        fun getTokenManagerProvider(component: AppComponent): Provider<*> = component.tokenManagerProvider

        @JvmStatic
        fun getLocationServicesClientProvider(component: AppComponent): Provider<*> = component.locationServicesClientProvider

        @JvmStatic
        fun getPlaceLocatorProvider(component: AppComponent): Provider<*> = component.placeLocatorProvider

        @JvmStatic
        fun getLocationSettingsRequestProvider(component: AppComponent): Provider<*> = component.locationSettingsRequestProvider

        @JvmStatic
        fun getAnalyticsProvider(component: AppComponent): Provider<*> = component.analyticsProvider

        /**
         * Returns id 36, the main realm. The local realm (id 30) has no getter here; in this class
         * only the receiver inject methods read it.
         */
        @JvmStatic
        fun getChannelRepositoryProvider(component: AppComponent): Provider<*> = component.channelRepositoryProvider

        /**
         * Hands out the ListenerFanOut over the analytics tracker, not the tracker itself;
         * getAnalyticsTrackerProvider returns the tracker's own provider.
         */
        @JvmStatic
        fun getContactsProvider(component: AppComponent): Provider<*> = component.contactsProvider

        @JvmStatic
        fun getRealmLoggerProvider(component: AppComponent): Provider<*> = component.realmLoggerProvider

        @JvmStatic
        fun getExportService(component: AppComponent): Provider<*> = component.exportService

        @JvmStatic
        fun getRestrictionsLoaderProvider(component: AppComponent): Provider<*> = component.restrictionsLoaderProvider

        @JvmStatic
        fun getSsoReconnectorProvider(component: AppComponent): Provider<*> = component.ssoReconnectorProvider

        @JvmStatic
        fun getTokenEndpointProvider(component: AppComponent): Provider<*> = component.tokenEndpointProvider

        @JvmStatic
        fun getChatShortcutManagerProvider(component: AppComponent): Provider<*> = component.chatShortcutManagerProvider

        // Builds a fresh ExoPlayer from the application context on every call, its video scaled to fit
        // (mode 1). Nothing here caches the object.
        @JvmStatic
        fun createNotificationBuilder(component: AppComponent): ExoPlayer {
            // The context getter calls provideContext on the context module every time it is read,
            // so this is a fresh lookup rather than a stored value.
            val context = component.context
            // The provided context is checked non-null before the player is built.
            Preconditions.checkNotNullFromProvides(context)
            // The caller owns the returned player and must release it when done. Two calls produce
            // two players, each holding its own playback resources.
            val player: ExoPlayer = ExoPlayer.Builder(context).build()
            player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT)
            return player
        }

        @JvmStatic
        fun getApplicationEndpointProvider(component: AppComponent): Provider<*> = component.applicationEndpointProvider

        @JvmStatic
        fun getOnboardingRepositoryProvider(component: AppComponent): Provider<*> = component.onboardingRepositoryProvider

        @JvmStatic
        fun getBillingEndpointProvider(component: AppComponent): Provider<*> = component.billingEndpointProvider

        @JvmStatic
        fun getStoreHolderProvider(component: AppComponent): Provider<*> = component.storeHolderProvider

        @JvmStatic
        fun getClockProviderProvider(component: AppComponent): Provider<*> = component.clockProviderProvider

        @JvmStatic
        fun getEventTracker(component: AppComponent): Provider<*> = component.eventTracker

        @JvmStatic
        fun getVideoCodecLimiterProvider(component: AppComponent): Provider<*> = component.videoCodecLimiterProvider

        @JvmStatic
        fun getFirebaseProviderProvider(component: AppComponent): Provider<*> = component.firebaseProviderProvider

        /**
         * Returns the tracker's own provider, the same instance that contactsProvider,
         * notificationPublisher and navigationManagerProvider build on.
         */
        @JvmStatic
        fun getAnalyticsTrackerProvider(component: AppComponent): Provider<*> = component.analyticsTrackerProvider

        @JvmStatic
        fun getHealthEndpointProvider(component: AppComponent): Provider<*> = component.healthEndpointProvider

        @JvmStatic
        fun getAuthManagerProvider(component: AppComponent): Provider<*> = component.authManagerProvider

        @JvmStatic
        fun getInAppReviewsRepositoryProvider(component: AppComponent): Provider<*> = component.inAppReviewsRepositoryProvider

        @JvmStatic
        fun getInviteManagerProvider(component: AppComponent): Provider<*> = component.inviteManagerProvider

        @JvmStatic
        fun getLinkedInClientProvider(component: AppComponent): Provider<*> = component.linkedInClientProvider

        @JvmStatic
        fun getLinkedInTokenExchangerProvider(component: AppComponent): Provider<*> = component.linkedInTokenExchangerProvider

        /**
         * Returns the bare ProviderSwitch for id 41. No DoubleCheck or SingleCheck wraps it, so
         * nothing in this component caches what it yields; whether repeated get() calls share one
         * object depends on ProviderSwitch.
         */
        @JvmStatic
        fun getComponentHolderProvider(component: AppComponent): ProviderSwitch = component.componentHolderProvider

        @JvmStatic
        fun getLoggedInComponentManagerProvider(component: AppComponent): Provider<*> = component.loggedInComponentManagerProvider

        @JvmStatic
        fun getMessageBundlerProvider(component: AppComponent): Provider<*> = component.messageBundlerProvider

        /**
         * Every caller gets the same DoubleCheck provider, so all of them reach the one
         * NavigationManager.
         */
        @JvmStatic
        fun getNavigationManagerProvider(component: AppComponent): Provider<*> = component.navigationManagerProvider

        @JvmStatic
        fun getOnboardingEndpointProvider(component: AppComponent): Provider<*> = component.onboardingEndpointProvider

        @JvmStatic
        fun getOnboardingDependenciesProvider(component: AppComponent): Provider<*> = component.onboardingDependenciesProvider

        @JvmStatic
        fun getPhoneBookContactsProviderProvider(component: AppComponent): Provider<*> = component.phoneBookContactsProviderProvider

        @JvmStatic
        fun getPhoneEndpointProvider(component: AppComponent): Provider<*> = component.phoneEndpointProvider
    }

    /**
     * Fills the receiver's five fields from this component's singletons, so the receiver shares
     * each instance with the rest of the app. The casts for ids 40 and 33 throw ClassCastException
     * if their bindings change type. metricsProvider needs no cast because notificationPublisher
     * is typed Provider<MetricsProvider>. This must run before the receiver reads any of these
     * fields.
     */
    fun injectDirectReplyReceiver(directReplyReceiver: DirectReplyReceiver) {
        directReplyReceiver.loggedInComponentManager = loggedInComponentManagerProvider.get() as LoggedInComponentManager
        directReplyReceiver.metricsProvider = notificationPublisher.get()
        directReplyReceiver.storeFactory = channelRepositoryProvider.get() as Connection
        // Id 33, the same AuthManager instance that getAuthManagerProvider hands out.
        directReplyReceiver.identity = authManagerProvider.get() as AuthManager
        // Comes from id 30, not id 36 like `storeFactory` above. Swapping the two providers
        // would still compile because both are cast to Connection.
        directReplyReceiver.localStoreFactory = secondChannelRepositoryProvider.get() as Connection
    }

    /**
     * Makes the same five assignments, from the same providers and in the same order, as
     * injectDirectReplyReceiver. Both receivers therefore hold the very same logged-in manager,
     * metrics reporter, realms and AuthManager. A change to one method has to be repeated in the
     * other to keep them alike.
     */
    fun injectMarkAsReadReceiver(markAsReadReceiver: MarkAsReadReceiver) {
        markAsReadReceiver.loggedInComponentManager = loggedInComponentManagerProvider.get() as LoggedInComponentManager
        markAsReadReceiver.metricsProvider = notificationPublisher.get()
        markAsReadReceiver.storeFactory = channelRepositoryProvider.get() as Connection
        markAsReadReceiver.identity = authManagerProvider.get() as AuthManager
        // Id 30, the local realm, as in the direct-reply receiver; storeFactory two lines up comes
        // from id 36.
        markAsReadReceiver.localStoreFactory = secondChannelRepositoryProvider.get() as Connection
    }
}
