package app.di

import android.content.Context
import api.ApiServer
import appcontext.ContextHolder
import auth.AuthProviderFactory
import checks.ProvisionChecks
import collections.ListUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import core.AuthHeaderInterceptor
import core.DeviceStateMonitor
import core.InMemoryStore
import core.PerformanceTracker
import core.PhoneNumberFormatter
import download.FileDownloader
import files.FileLogger
import files.RealmFileLogger
import inject.Provider
import main.CompositeUsageProvider
import main.Preferences
import main.ResourceProvider
import media.MediaFileStore
import media.MediaPreferences
import media.MediaServerApi
import messaging.AppsFlyerProvider
import messaging.GoogleAnalyticsProvider
import messaging.LocalFileStore
import messaging.LoginManager
import messaging.PhoneBookContactsProvider
import metrics.MetricsProvider
import navigation.Navigator
import notifications.NotificationScheduler
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import org.joda.time.DateTime
import realtime.RealtimeConnection
import realtime.RealtimeSettings
import serialization.GsonFieldStrategy
import session.ApplicationLifecycleObserver
import session.DispatcherProvider
import session.FirebaseToken
import session.SessionState
import session.UsageProvider
import app.auth.UserSession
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
import ws.loops.common.util.DateTimeDeserializer
import ws.loops.common.util.DateTimeSerializer

/**
 * Factory functions for the application-wide dependencies.
 */
abstract class AppProviders : Provider<Any> {

    /**
     * Static factories for app-wide objects; most take the module only as a receiver and do not
     * use it.
     */
    companion object {

        @JvmStatic
        fun provideCompositeUsageProvider(
            module: AppModule,
            appsFlyerProvider: AppsFlyerProvider,
            googleAnalyticsProvider: GoogleAnalyticsProvider
        ): CompositeUsageProvider {
            // Events go to both usage providers, in this order: AppsFlyer first, then Google
            // Analytics.
            return CompositeUsageProvider(ListUtils.listOf(arrayOf<UsageProvider>(appsFlyerProvider, googleAnalyticsProvider)))
        }

        @JvmStatic
        fun provideInMemoryStore(): InMemoryStore {
            return InMemoryStore()
        }

        @JvmStatic
        fun provideFileLogger(): FileLogger {
            return FileLogger()
        }

        @JvmStatic
        fun provideRealmFileLogger(): RealmFileLogger {
            return RealmFileLogger()
        }

        @JvmStatic
        fun provideGson(module: AppModule): Gson {
            val builder = GsonBuilder()
            // This Gson gets both a DateTimeSerializer and a DateTimeDeserializer, so DateTime
            // values can go both ways through it.
            builder.b(DateTimeSerializer(), DateTime::class.java)
            builder.b(DateTimeDeserializer(), DateTime::class.java)
            return builder.create()
        }

        @JvmStatic
        fun provideResourceProvider(module: AppModule, context: Context): ResourceProvider {
            return ResourceProvider(context)
        }

        @JvmStatic
        fun provideMediaPreferences(module: AppModule, preferences: Preferences): MediaPreferences {
            return MediaPreferences(preferences)
        }

        @JvmStatic
        fun provideLoginManager(
            module: AppModule,
            context: Context,
            phoneNumberFormatter: PhoneNumberFormatter,
            authProviderFactory: AuthProviderFactory,
            loggedInComponentManager: LoggedInComponentManager,
            dispatcherProvider: DispatcherProvider,
            phoneBookContactsProvider: PhoneBookContactsProvider,
            applicationLifecycleObserver: ApplicationLifecycleObserver
        ): LoginManager {
            // The arguments are passed in a different order from the parameters, so keep them
            // matched to LoginManager's constructor when either side changes.
            return LoginManager(
                context,
                loggedInComponentManager,
                phoneBookContactsProvider,
                authProviderFactory,
                phoneNumberFormatter,
                applicationLifecycleObserver,
                dispatcherProvider
            )
        }

        @JvmStatic
        fun provideLocalFileStore(module: AppModule, context: Context, fileStoreProvider: FileStoreProvider): LocalFileStore {
            return LocalFileStore(context, fileStoreProvider)
        }

        @JvmStatic
        fun provideContext(holder: ContextHolder): Context {
            val context = holder.context
            // The holder's context goes through ProvisionChecks.checkProvided before it is handed
            // out, so callers never get it unchecked.
            ProvisionChecks.checkProvided(context)
            return context
        }

        @JvmStatic
        fun provideSessionState(module: AppModule): SessionState {
            return SessionState()
        }

        /**
         * This Gson only has deserializers, DateTime included, so it is meant for reading encoded
         * models and not for writing them.
         */
        @JvmStatic
        fun provideEncodedModelGson(module: AppModule): Gson {
            val builder = GsonBuilder()
            builder.b(EncodedPublicUserProfileDeserializer(), EncodedPublicUserProfile::class.java)
            builder.b(EncodedQuotedMessageDeserializer(), EncodedQuotedMessage::class.java)
            builder.b(DateTimeDeserializer(), DateTime::class.java)
            builder.b(EncodedMessageReactionDeserializer(), EncodedMessageReaction::class.java)
            // Set after the adapters and before create(), so the built Gson uses
            // GsonFieldStrategy.
            builder.c = GsonFieldStrategy()
            return builder.create()
        }

        @JvmStatic
        fun provideUserSession(
            module: AppModule,
            dispatcherProvider: DispatcherProvider,
            preferences: Preferences,
            metricsProvider: MetricsProvider,
            usageProvider: UsageProvider
        ): UserSession {
            return UserSession(dispatcherProvider, preferences, metricsProvider, usageProvider)
        }

        @JvmStatic
        fun provideMediaServerApi(module: AppModule, server: Server): MediaServerApi {
            return MediaServerApi(server)
        }

        @JvmStatic
        fun provideDeviceStateMonitor(module: AppModule, context: Context, dispatcherProvider: DispatcherProvider): DeviceStateMonitor {
            return DeviceStateMonitor(context, dispatcherProvider)
        }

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

        @JvmStatic
        fun provideMediaFileStore(
            module: AppModule,
            context: Context,
            fileDownloader: FileDownloader,
            fileTransferManager: FileTransferManager,
            cacheProvider: CacheProvider,
            dispatcherProvider: DispatcherProvider
        ): MediaFileStore {
            return MediaFileStore(context, fileDownloader, fileTransferManager, cacheProvider, dispatcherProvider)
        }

        @JvmStatic
        fun provideFileTransferManager(module: AppModule, dispatcherProvider: DispatcherProvider): FileTransferManager {
            return FileTransferManager(dispatcherProvider)
        }

        @JvmStatic
        fun provideFirebaseToken(
            module: AppModule,
            dispatcherProvider: DispatcherProvider,
            navigator: Navigator,
            preferences: Preferences
        ): FirebaseToken {
            return FirebaseToken(dispatcherProvider, navigator, preferences)
        }

        /**
         * A Gson with no custom adapters; DateTime and the encoded models go through default
         * reflection here.
         */
        @JvmStatic
        fun providePlainGson(module: AppModule): Gson {
            return Gson()
        }

        @JvmStatic
        fun provideRealtimeSettings(module: AppModule, preferences: Preferences, dispatcherProvider: DispatcherProvider): RealtimeSettings {
            // RealtimeSettings takes the dispatcher provider first, unlike the order of this
            // method's parameters.
            return RealtimeSettings(dispatcherProvider, preferences)
        }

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
            applicationLifecycleObserver: ApplicationLifecycleObserver,
            preferences: Preferences
        ): NotificationScheduler {
            return NotificationScheduler(context, dispatcherProvider, applicationLifecycleObserver, preferences)
        }

        @JvmStatic
        fun providePerformanceTracker(module: AppModule, metricsProvider: MetricsProvider): PerformanceTracker {
            return PerformanceTracker(metricsProvider)
        }

        @JvmStatic
        fun provideBaseClient(module: AppModule): OkHttpClient {
            val builder = OkHttpClient.Builder()
            val dispatcher = Dispatcher()
            // The global cap and the per-host cap are both 10, so a single host can take every
            // request slot.
            dispatcher.maxRequests = 10
            dispatcher.maxRequestsPerHost = 10
            builder.dispatcher(dispatcher)
            return builder.build()
        }

        @JvmStatic
        fun provideAuthenticatedClient(
            module: AppModule,
            client: OkHttpClient,
            firebaseToken: FirebaseToken,
            preferences: Preferences
        ): OkHttpClient {
            // newBuilder shares the base client's dispatcher and connection pool, so requests from
            // this client count against the same limit of 10.
            val builder = client.newBuilder()
            // The auth header interceptor goes only on this derived client; the base client is not
            // changed and keeps sending requests without it.
            builder.a(AuthHeaderInterceptor(preferences, firebaseToken))
            return builder.build()
        }

        @JvmStatic
        fun provideRealtimeConnection(
            module: AppModule,
            preferences: Preferences,
            firebaseToken: FirebaseToken,
            dispatcherProvider: DispatcherProvider,
            applicationLifecycleObserver: ApplicationLifecycleObserver,
            realmFileLogger: RealmFileLogger,
            healthEndpoint: HealthEndpoint,
            eventsProvider: UserSession
        ): RealtimeConnection {
            // realmFileLogger is passed last, after healthEndpoint and eventsProvider, whatever
            // its place in this method's parameters.
            return RealtimeConnection(
                preferences,
                firebaseToken,
                dispatcherProvider,
                applicationLifecycleObserver,
                healthEndpoint,
                eventsProvider,
                realmFileLogger
            )
        }
    }
}
