/*
 * Builds the application-wide objects: each function takes its dependencies as parameters and
 * returns a newly constructed object, so the dependency graph decides how often each runs and what
 * is shared. Outputs feed other functions here by type. An OkHttpClient gains an auth interceptor
 * backed by TokenManager. A Gson, an OkHttpClient and the FileLogger go into both ApiServer and
 * LoopsServer. DownloadManager2, FileTransferManager and CacheProvider are combined into a
 * CachedFileStore. Three functions return Gson with different setups, and LocalDataStore,
 * DispatcherProvider and OnboardingViewModelOwner are passed into many constructors.
 */
package app.di

import android.content.Context
import app.auth.DispatcherProvider
import app.auth.OnboardingListener
import app.auth.OnboardingViewModelOwner
import app.auth.TokenManager
import app.auth.UserSession
import app.filestore.CachedFileStore
import app.filestore.DownloadManager2
import app.filestore.FileCacheProvider
import app.flow.LocalRealmManager
import app.flow.RealmManager
import app.media2.AuthInterceptor
import app.network.ApiServer
import app.media2.FileLogger
import app.media2.LoopsLogTree
import app.media2.NotificationHelper
import app.media2.PhoneNumberChecker
import app.media4.NotificationChannelRegistry
import app.media4.OkHttpLogger
import app.media4.RealmLogger
import app.navigation2.NavigationManager
import app.signin.AuthProvider
import app.sync.AnalyticsTracker
import app.sync.ContactsSyncManager
import app.sync.GlideContentProvider
import messaging.PhoneBookContactsProvider
import notifications.NotificationScheduler
import session.SessionState
import app.theme.LifecycleSyncObserver
import app.theme.ListenerFanOut
import app.theme.LocalDataStore
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.Preconditions
import dagger.internal.Provider
import metrics.MetricsProvider
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import org.joda.time.DateTime
import ws.loops.common.messaging.api.CacheProvider
import ws.loops.common.messaging.api.FileStoreProvider
import ws.loops.common.model.local.EncodedMessageReaction
import ws.loops.common.model.local.EncodedMessageReactionDeserializer
import ws.loops.common.model.local.EncodedPublicUserProfile
import ws.loops.common.model.local.EncodedPublicUserProfileDeserializer
import ws.loops.common.model.local.EncodedQuotedMessage
import ws.loops.common.model.local.EncodedQuotedMessageDeserializer
import ws.loops.common.network.FileTransferManager
import ws.loops.common.network.HealthEndpoint
import ws.loops.common.network.LoopsServer
import ws.loops.common.network.Server
import ws.loops.common.network.TokenAuthenticator
import ws.loops.common.network.sendStorageToBackend
import ws.loops.common.util.DateTimeDeserializer
import ws.loops.common.util.DateTimeSerializer

/**
 * Factory functions for the application-wide dependencies.
 */
abstract class AppProviders : Provider<Any> {

    companion object {

        /**
         * Joins two tracking listeners behind one OnboardingListener, passed in a list with
         * appsFlyerProvider first. Callers that ask for an OnboardingListener, such as
         * provideUserSession's usageProvider, receive this single object rather than the two
         * trackers.
         */
        @JvmStatic
        fun provideCompositeUsageProvider(
            module: AppModule,
            appsFlyerProvider: OnboardingListener,
            googleAnalyticsProvider: AnalyticsTracker
        ): OnboardingListener {
            return ListenerFanOut(listOf(appsFlyerProvider, googleAnalyticsProvider))
        }

        @JvmStatic
        fun provideInMemoryStore(): LoopsLogTree {
            return LoopsLogTree()
        }

        @JvmStatic
        fun provideFileLogger(): OkHttpLogger {
            return OkHttpLogger()
        }

        @JvmStatic
        fun provideRealmFileLogger(): RealmLogger {
            return RealmLogger()
        }

        /**
         * Builds a Gson that handles DateTime in both directions. DateTimeSerializer is used when
         * writing and DateTimeDeserializer when reading, both registered for the same type before
         * create().
         */
        @JvmStatic
        fun provideGson(module: AppModule): Gson {
            val builder = GsonBuilder()
            builder.registerTypeAdapter(DateTime::class.java, DateTimeSerializer())
            builder.registerTypeAdapter(DateTime::class.java, DateTimeDeserializer())
            return builder.create()
        }

        /**
         * The LifecycleSyncObserver returned here is typed as OnboardingViewModelOwner. That same
         * type is injected as applicationLifecycleObserver into the contacts sync manager, the
         * notification scheduler and the realm manager.
         */
        @JvmStatic
        fun provideResourceProvider(module: AppModule, context: Context): OnboardingViewModelOwner {
            return LifecycleSyncObserver(context)
        }

        /**
         * Wraps the local data store in a FileCacheProvider. As a CacheProvider it is one of the
         * inputs that provideMediaFileStore assembles.
         */
        @JvmStatic
        fun provideMediaPreferences(module: AppModule, preferences: LocalDataStore): CacheProvider {
            return FileCacheProvider(preferences)
        }

        @JvmStatic
        fun provideLoginManager(
            module: AppModule,
            context: Context,
            phoneNumberFormatter: PhoneNumberChecker,
            authProviderFactory: AuthProvider,
            loggedInComponentManager: LoggedInComponentManager,
            dispatcherProvider: DispatcherProvider,
            phoneBookContactsProvider: PhoneBookContactsProvider,
            applicationLifecycleObserver: OnboardingViewModelOwner
        ): ContactsSyncManager {
            // The constructor takes these arguments in a different order from this method's
            // parameters. When editing, match each argument to its position in the constructor,
            // not to the parameter list.
            return ContactsSyncManager(
                context,
                loggedInComponentManager,
                phoneBookContactsProvider,
                authProviderFactory,
                phoneNumberFormatter,
                applicationLifecycleObserver,
                dispatcherProvider
            )
        }

        /**
         * The FileStoreProvider parameter is the type that provideMediaFileStore returns as a
         * CachedFileStore.
         */
        @JvmStatic
        fun provideLocalFileStore(module: AppModule, context: Context, fileStoreProvider: FileStoreProvider): GlideContentProvider {
            return GlideContentProvider(context, fileStoreProvider)
        }

        @JvmStatic
        fun provideContext(holder: ApplicationContextModule): Context {
            // ApplicationContextModule_ProvideContextFactory reads the context held by the
            // ApplicationContextModule.
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(holder)
            // The holder's context goes through Preconditions.checkNotNullFromProvides before it is
            // handed out, so callers never get it unchecked.
            Preconditions.checkNotNullFromProvides(context)
            return context
        }

        /**
         * Returns a new SessionState with no inputs.
         */
        @JvmStatic
        fun provideSessionState(module: AppModule): SessionState {
            return SessionState()
        }

        /**
         * Unlike provideGson, every adapter here is a deserializer: encoded profiles, quoted
         * messages, reactions and DateTime. This instance is for reading the encoded models; it
         * has no custom DateTime serializer.
         */
        @JvmStatic
        fun provideEncodedModelGson(module: AppModule): Gson {
            val builder = GsonBuilder()
            builder.registerTypeAdapter(EncodedPublicUserProfile::class.java, EncodedPublicUserProfileDeserializer())
            builder.registerTypeAdapter(EncodedQuotedMessage::class.java, EncodedQuotedMessageDeserializer())
            builder.registerTypeAdapter(DateTime::class.java, DateTimeDeserializer())
            builder.registerTypeAdapter(EncodedMessageReaction::class.java, EncodedMessageReactionDeserializer())
            // Set after the adapters and before create(), so the built Gson reads the fields under
            // their own names (the wire's camel case).
            builder.setFieldNamingStrategy(FieldNamingPolicy.IDENTITY)
            return builder.create()
        }

        /**
         * The UserSession built here is also the type that provideRealtimeConnection receives as
         * eventsProvider.
         */
        @JvmStatic
        fun provideUserSession(
            module: AppModule,
            dispatcherProvider: DispatcherProvider,
            preferences: LocalDataStore,
            metricsProvider: MetricsProvider,
            usageProvider: OnboardingListener
        ): UserSession {
            return UserSession(dispatcherProvider, preferences, metricsProvider, usageProvider)
        }

        /**
         * The DownloadManager2 built from the Server is later passed to provideMediaFileStore as
         * its fileDownloader.
         */
        @JvmStatic
        fun provideMediaServerApi(module: AppModule, server: Server): DownloadManager2 {
            return DownloadManager2(server)
        }

        /**
         * The FileLogger built here goes into both provideApiServer and provideLoopsServer.
         */
        @JvmStatic
        fun provideDeviceStateMonitor(module: AppModule, context: Context, dispatcherProvider: DispatcherProvider): FileLogger {
            return FileLogger(context, dispatcherProvider)
        }

        /**
         * Takes the same four inputs as provideLoopsServer, but ApiServer receives no base URL or
         * number here.
         */
        @JvmStatic
        fun provideApiServer(
            module: AppModule,
            gson: Gson,
            baseClient: OkHttpClient,
            fileLogger: FileLogger,
            tokenAuthenticator: TokenAuthenticator
        ): ApiServer {
            return ApiServer(gson, baseClient, fileLogger, tokenAuthenticator)
        }

        /**
         * Combines the downloader, transfer manager and cache provider into one CachedFileStore.
         * It returns the FileStoreProvider type that provideLocalFileStore consumes.
         */
        @JvmStatic
        fun provideMediaFileStore(
            module: AppModule,
            context: Context,
            fileDownloader: DownloadManager2,
            fileTransferManager: FileTransferManager,
            cacheProvider: CacheProvider,
            dispatcherProvider: DispatcherProvider
        ): FileStoreProvider {
            return CachedFileStore(context, fileDownloader, fileTransferManager, cacheProvider, dispatcherProvider)
        }

        @JvmStatic
        fun provideFileTransferManager(module: AppModule, dispatcherProvider: DispatcherProvider): FileTransferManager {
            return FileTransferManager(dispatcherProvider)
        }

        /**
         * The TokenManager built here is injected into provideAuthenticatedClient and
         * provideRealtimeConnection.
         */
        @JvmStatic
        fun provideFirebaseToken(
            module: AppModule,
            dispatcherProvider: DispatcherProvider,
            navigator: NavigationManager,
            preferences: LocalDataStore
        ): TokenManager {
            return TokenManager(dispatcherProvider, navigator, preferences)
        }

        /**
         * A Gson with default settings and no registered adapters, unlike the two builders above.
         */
        @JvmStatic
        fun providePlainGson(module: AppModule): Gson {
            return Gson()
        }

        @JvmStatic
        fun provideRealtimeSettings(module: AppModule, preferences: LocalDataStore, dispatcherProvider: DispatcherProvider): LocalRealmManager {
            // LocalRealmManager takes the dispatcher provider first, unlike the order of this
            // method's parameters.
            return LocalRealmManager(dispatcherProvider, preferences)
        }

        /**
         * LoopsServer receives a fixed base URL string and the constant 96 alongside the same
         * inputs as ApiServer.
         */
        @JvmStatic
        fun provideLoopsServer(
            module: AppModule,
            gson: Gson,
            baseClient: OkHttpClient,
            fileLogger: FileLogger,
            tokenAuthenticator: TokenAuthenticator
        ): LoopsServer {
            return LoopsServer(gson, "https://prod-api.example/", baseClient, fileLogger, tokenAuthenticator, 96)
        }

        @JvmStatic
        fun provideNotificationScheduler(
            module: AppModule,
            context: Context,
            dispatcherProvider: DispatcherProvider,
            applicationLifecycleObserver: OnboardingViewModelOwner,
            preferences: LocalDataStore
        ): NotificationScheduler {
            return NotificationScheduler(context, dispatcherProvider, applicationLifecycleObserver, preferences)
        }

        /**
         * The declared type is NotificationChannelRegistry, but the object built is a
         * NotificationHelper over the metrics provider.
         */
        @JvmStatic
        fun providePerformanceTracker(module: AppModule, metricsProvider: MetricsProvider): NotificationChannelRegistry {
            return NotificationHelper(metricsProvider)
        }

        /**
         * OkHttp's defaults are 64 concurrent calls in total and 5 per host. This Dispatcher
         * lowers the total to 10 and raises the per-host limit to 10. For example, 12 concurrent
         * calls to one host run 10 at once and queue 2 until one finishes.
         */
        @JvmStatic
        fun provideBaseClient(module: AppModule): OkHttpClient {
            val builder = OkHttpClient.Builder()
            val dispatcher = Dispatcher()
            dispatcher.maxRequests = 10
            dispatcher.maxRequestsPerHost = 10
            // The dispatcher has to be set on the builder before build(); limits changed on the
            // Dispatcher afterwards still apply, because the client keeps this same object.
            builder.dispatcher(dispatcher)
            builder.sendStorageToBackend()
            return builder.build()
        }

        @JvmStatic
        fun provideAuthenticatedClient(
            module: AppModule,
            client: OkHttpClient,
            firebaseToken: TokenManager,
            preferences: LocalDataStore
        ): OkHttpClient {
            // newBuilder starts from the given client's configuration and shares its dispatcher
            // and connection pool, so the 10-call limits above still apply. The given client
            // itself stays without the interceptor.
            val builder = client.newBuilder()
            // AuthInterceptor is added after any interceptors the given client already has, and it
            // reads from the local data store and the TokenManager.
            builder.addInterceptor(AuthInterceptor(preferences, firebaseToken))
            return builder.build()
        }

        @JvmStatic
        fun provideRealtimeConnection(
            module: AppModule,
            preferences: LocalDataStore,
            firebaseToken: TokenManager,
            dispatcherProvider: DispatcherProvider,
            applicationLifecycleObserver: OnboardingViewModelOwner,
            realmFileLogger: RealmLogger,
            healthEndpoint: HealthEndpoint,
            eventsProvider: UserSession
        ): RealmManager {
            // Realm's sync is not served, so the main realm is kept on this device: the token, the
            // lifecycle observer, the health endpoint, the events provider and the realm logger have
            // no connection to watch.
            return RealmManager(dispatcherProvider, preferences)
        }
    }
}
