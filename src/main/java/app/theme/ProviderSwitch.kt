/*
 * Turns an integer id into one dependency object for the application graph. get() first splits the
 * id into a hundreds group, then uses a when on the exact id to build the value. Most branches
 * fetch their inputs from other providers held on appComponent, cast each result to the expected
 * type, and then call a constructor or an AppProviders factory with appComponent.appModule. Some
 * branches return SwitchingProvider objects built around this switch. Three branches hand the new
 * logger back to the component before returning it. The switch keeps no cache of its own, so every
 * get() call runs its branch again.
 */
package app.theme

import app.sync.AnalyticsTracker
import app.auth.DispatcherProvider
import app.auth.TokenManager
import app.auth.UserSession
import app.chat.messages.VideoCodecLimiter
import app.di.AppProviders
import app.di.LoggedInComponentManager
import app.filestore.DownloadManager2
import app.filestore.LinkDataCache
import app.filestore.OpenGraphDataProvider
import app.filestore.UrlResolver
import app.form.state.FormViewModel
import dagger.internal.Provider
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import app.media2.ClockProvider
import app.media2.InjectedMessageStore
import app.theme.LocalDataStore
import app.media2.MediaFileLoader
import app.media2.PhoneNumberChecker
import app.navigation2.NavigationManager
import app.network.ApiServer
import app.onboarding3.OnboardingDependencies
import app.coroutines2.PlaceLocator
import app.signin.AuthProvider
import app.signin.AuthProviderSelector
import app.signin.EmailAuthProvider
import app.signin.GoogleAuthProvider
import app.signin.MicrosoftAuthProvider
import app.signin.SamlAuthProvider
import app.signin.SsoRepository
import app.signin.ZoomMeetingProvider
import app.channel.sync.Connection
import app.media2.FileLogger
import app.media4.FileUtilsProvider
import app.media4.FirebaseProvider
import app.media4.NetworkStatusMonitor
import app.media4.RealmLogger
import app.sync.ChatShortcutManager
import app.sync.ContactsSyncManager
import app.sync.InAppReviewsRepository
import app.sync.MessageBundler
import app.sync.MessageRelay
import messaging.PhoneBookContactsProvider
import app.sync.AppsFlyerTracker
import app.sync.OrganizationRepository
import app.sync.ActivityProvider
import app.sync.UserDeactivationProvider
import app.sync.RecaptchaVerifier
import app.sync.RecentEmojiStore
import app.sync.RestrictionsLoader
import app.auth.OnboardingListener
import app.auth.OnboardingViewModelOwner
import metrics.MetricsProvider
import app.sync.SsoReconnector
import app.sync.StoreHolder
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import okhttp3.OkHttpClient
import ws.loops.app.network.linkedin.LinkedInClient
import ws.loops.app.network.linkedin.LinkedInTokenExchanger
import ws.loops.common.messaging.api.CacheProvider
import ws.loops.common.messaging.api.ContentProvider
import ws.loops.common.messaging.api.FileStoreProvider
import ws.loops.common.network.AdminEndpoint
import ws.loops.common.network.ApplicationEndpoint
import ws.loops.common.network.BillingEndpoint
import ws.loops.common.network.ChannelEndpoint
import ws.loops.common.network.EmailEndpoint
import ws.loops.common.network.FileEndpoint
import ws.loops.common.network.FileTransferManager
import ws.loops.common.network.FormEndpoint
import ws.loops.common.network.HealthEndpoint
import ws.loops.common.network.InviteEndpoint
import ws.loops.common.network.LogEndpoint
import ws.loops.common.network.MessageEndpoint
import ws.loops.common.network.OnboardingEndpoint
import ws.loops.common.network.OrganizationEndpoint
import ws.loops.common.network.PhoneEndpoint
import ws.loops.common.network.ProfileEndpoint
import ws.loops.common.network.SSOEndpoint
import ws.loops.common.network.Server
import ws.loops.common.network.TokenAuthenticator
import ws.loops.common.network.TokenEndpoint
import ws.loops.common.network.UploadServer

class ProviderSwitch(
  @JvmField val appComponent: AppComponent,
  @JvmField val id: Int
) : Provider<Any> {

  // Ids are grouped by hundreds: 0..99 and 100..108.
  override fun get(): Any {
    // Integer division truncates toward zero. So id 105 gives group 1, id 42 gives group 0 and id
    // 250 gives group 2. A negative id such as -7 also gives group 0 and then fails in the lower
    // when's else branch.
    val group = id / 100
    // Any group other than 0 enters this block. Within it, only group 1 goes on, and every other
    // group ends in the AssertionError below.
    if (group != 0) {
      if (group != 1) {
        // The AssertionError carries the offending id, so an id outside both ranges shows up in
        // the crash as its own number.
        throw AssertionError(id)
      }
      // Ids 100 to 108 are handled here. A group-1 id with no branch, such as 150, reaches this
      // when's own else and throws AssertionError.
      val result: Any = when (id) {
        100 -> {
          val context = appComponent.context
          // The context goes through Preconditions.checkNotNullFromProvides before it is passed on.
          // Most context-based branches below follow this order.
          Preconditions.checkNotNullFromProvides(context)
          // Each call asks Play services' LocationServices for a fused location client bound to
          // the checked context.
          LocationServices.getFusedLocationProviderClient(context)
        }

        101 -> {
          // The builder checks the priority (100, high accuracy) before the request is built.
          // Math.max(0L, 1000L) always evaluates to 1000, so the update delay equals the interval
          // and the minimum interval.
          val maxWaitTime = Math.max(0L, 1000L)
          // Every builder setter returns the builder, so the whole chain ends in a single build()
          // call. The interval, the minimum update interval and the maximum update age are all the
          // same 1000 milliseconds. setWaitForAccurateLocation(true) is applied to every request
          // built here.
          LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 1000L).setMinUpdateIntervalMillis(1000L)
            .setMaxUpdateDelayMillis(maxWaitTime).setWaitForAccurateLocation(true).setMaxUpdateAgeMillis(1000L).build()
        }

        102 -> {
          // The cast here allows null. With no request, the settings request still receives a list,
          // just an empty one, and never a null entry.
          val request = appComponent.locationRequestProvider.get() as LocationRequest?
          val requests = ArrayList<LocationRequest>()
          if (request != null) {
            requests.add(request)
          }
          // setAlwaysShow(true) and setNeedBle(false) are fixed for every settings request this
          // branch builds, whatever request was found.
          LocationSettingsRequest.Builder().addAllLocationRequests(requests).setAlwaysShow(true).setNeedBle(false).build()
        }

        103 -> {
          // The Server comes from linkedInAuthServerProvider, not the general serverProvider, so
          // the token exchanger talks only to the server that provider returns.
          val server = appComponent.linkedInAuthServerProvider.get() as Server
          LinkedInTokenExchanger(server)
        }

        104 -> {
          val gson = appComponent.gsonProvider.get() as Gson
          val client = appComponent.baseHttpClientProvider.get() as OkHttpClient
          val fileLogger = appComponent.loggingSettingsProvider.get() as FileLogger
          // This ApiServer uses baseHttpClientProvider and gets no TokenAuthenticator, unlike the
          // main server in id 10. Its base URL is a literal in this branch. Id 106 builds the same
          // kind of object with a different base URL.
          ApiServer(gson, "https://www.linkedin.com/oauth/v2/", client, fileLogger)
        }

        105 -> {
          val server = appComponent.linkedInApiServerProvider.get() as Server
          // The client is wired to linkedInApiServerProvider. Keeping this separate from the auth
          // server in id 103 keeps each LinkedIn client on its own base URL.
          LinkedInClient(server)
        }

        106 -> {
          val gson = appComponent.gsonProvider.get() as Gson
          val client = appComponent.baseHttpClientProvider.get() as OkHttpClient
          val fileLogger = appComponent.loggingSettingsProvider.get() as FileLogger
          // This branch is built the same way as id 104, with the same three dependencies in the
          // same order; only the base URL literal differs.
          ApiServer(gson, "https://api.linkedin.com/v2/", client, fileLogger)
        }

        107 -> {
          val server = appComponent.serverProvider.get() as Server
          // Billing and channel endpoints both use the shared serverProvider, like most endpoint
          // branches in the lower group.
          BillingEndpoint(server)
        }

        108 -> {
          val server = appComponent.serverProvider.get() as Server
          ChannelEndpoint(server)
        }

        else -> throw AssertionError(id)
      }
      // Group 1 returns here, so the lower when is reached only for group 0.
      return result
    }

    // Ids 0 to 99 arrive here, and so do negative ids, because group 0 includes them. Any id
    // without a branch, such as -3, throws AssertionError.
    val result: Any = when (id) {
      // Resource access is delegated to the module factory with the raw context. The context is
      // not run through checkNotNullFromProvides first, unlike branches such as id 43.
      0 -> AppProviders.provideResourceProvider(
        appComponent.appModule,
        appComponent.context)

      1 -> {
        // The store is created first. injectLoopsLogTree then runs on the component before the
        // store is returned, so that injection always happens before any caller receives the
        // value.
        val tracker = AppProviders.provideInMemoryStore()
        AppComponent.injectLoopsLogTree(appComponent, tracker)
        tracker
      }

      // Like every branch that calls a module factory, this passes appComponent.appModule as the
      // first argument, so the factory runs against the component's single module object.
      2 -> AppProviders.provideDeviceStateMonitor(
        appComponent.appModule,
        appComponent.context,
        appComponent.dispatcherProviderProvider.get() as DispatcherProvider)

      // Session state depends only on the module, so this is the only branch in the group that
      // fetches nothing from other providers besides the module.
      3 -> AppProviders.provideSessionState(appComponent.appModule)

      // The value from onboardingRepositoryProvider is cast to AppsFlyerTracker. If that provider
      // ever returns another type, the cast throws ClassCastException here.
      4 -> AppProviders.provideCompositeUsageProvider(
        appComponent.appModule,
        appComponent.onboardingRepositoryProvider.get() as AppsFlyerTracker,
        appComponent.analyticsTrackerProvider.get() as AnalyticsTracker)

      5 -> {
        val context = appComponent.context
        // notificationPublisher is read as a MetricsProvider. Many branches below use the same
        // provider under the local name analyticsTracker.
        val metricsProvider = appComponent.notificationPublisher.get() as MetricsProvider
        val endpoint = appComponent.onboardingEndpointProvider.get() as OnboardingEndpoint
        val appPreferences = appComponent.localDataStoreProvider.get() as LocalDataStore
        val dispatcherProvider = appComponent.dispatcherProviderProvider.get() as DispatcherProvider
        // The AppsFlyer usage provider, which provideCompositeUsageProvider (id 4) puts first.
        AppsFlyerTracker(context, metricsProvider, endpoint, appPreferences, dispatcherProvider)
      }

      // settingsStore is cast to OnboardingViewModelOwner. The same cast appears in the realtime
      // connection, login manager and video codec branches.
      6 -> AppProviders.provideNotificationScheduler(
        appComponent.appModule,
        appComponent.context,
        appComponent.dispatcherProviderProvider.get() as DispatcherProvider,
        appComponent.settingsStore.get() as OnboardingViewModelOwner,
        appComponent.localDataStoreProvider.get() as LocalDataStore)

      7 -> {
        val context = appComponent.context
        val gson = appComponent.gsonProvider.get() as Gson
        // LocalDataStore needs only the context and the shared Gson from gsonProvider, so its
        // branch fetches just one dependency.
        LocalDataStore(context, gson)
      }

      // Several Gson factories exist: plain Gson here, encoded-model Gson in id 31 and provideGson
      // in id 35. Other branches fetch Gson through gsonProvider, so the exact instance they get
      // depends on which of these that provider maps to.
      8 -> AppProviders.providePlainGson(appComponent.appModule)

      9 -> {
        val server = appComponent.serverProvider.get() as Server
        OnboardingEndpoint(server)
      }

      // The main server is built on httpClientProvider with the TokenAuthenticator. Id 22 passes
      // the same four values in the same order to provideApiServer.
      10 -> AppProviders.provideLoopsServer(
        appComponent.appModule,
        appComponent.gsonProvider.get() as Gson,
        appComponent.httpClientProvider.get() as OkHttpClient,
        appComponent.loggingSettingsProvider.get() as FileLogger,
        appComponent.tokenAuthenticatorProvider.get() as TokenAuthenticator)

      // The client is built on baseHttpClientProvider and takes TokenManager and LocalDataStore in
      // addition.
      11 -> AppProviders.provideAuthenticatedClient(
        appComponent.appModule,
        appComponent.baseHttpClientProvider.get() as OkHttpClient,
        appComponent.tokenManagerProvider.get() as TokenManager,
        appComponent.localDataStoreProvider.get() as LocalDataStore)

      // The base client comes only from the module. Other branches build on top of it through
      // baseHttpClientProvider, for example id 11 and the LinkedIn servers.
      12 -> AppProviders.provideBaseClient(appComponent.appModule)

      // The Firebase token factory takes the navigation manager as well as dispatchers and local
      // storage.
      13 -> AppProviders.provideFirebaseToken(
        appComponent.appModule,
        appComponent.dispatcherProviderProvider.get() as DispatcherProvider,
        appComponent.navigationManagerProvider.get() as NavigationManager,
        appComponent.localDataStoreProvider.get() as LocalDataStore)

      14 -> {
        val dispatcherProvider = appComponent.dispatcherProviderProvider.get() as DispatcherProvider
        val analyticsTracker = appComponent.analyticsTrackerProvider.get() as AnalyticsTracker
        // The order is dispatcher provider first, then tracker. This is the order the
        // NavigationManager constructor receives them in.
        NavigationManager(dispatcherProvider, analyticsTracker)
      }

      15 -> {
        // The same pattern as id 1: the file logger is injected into the component as the OkHttp
        // logger before it is returned.
        val fileLogger = AppProviders.provideFileLogger()
        AppComponent.injectOkHttpLogger(appComponent, fileLogger)
        fileLogger
      }

      16 -> {
        val tokenManager = appComponent.tokenManagerProvider.get() as TokenManager
        // The authenticator wraps only the TokenManager. Ids 10, 22 and 80 fetch it through
        // tokenAuthenticatorProvider.
        TokenAuthenticator(tokenManager)
      }

      // The tracker is built with no arguments, so this branch never touches appComponent.
      17 -> AnalyticsTracker()

      // Eleven branches return a new SwitchingProvider on every call. Each is built from this
      // switch and a small index of its own: ids 77 and 78 give 0 and 1, and ids 18, 26, 27, 29,
      // 32, 70, 72, 75 and 76 give 2 to 10. Each index is used once.
      18 -> SwitchingProvider(this, 2)

      // The local file store gets the FileStoreProvider from fileStoreProviderProvider, alongside
      // the context and module.
      19 -> AppProviders.provideLocalFileStore(
        appComponent.appModule,
        appComponent.context,
        appComponent.fileStoreProviderProvider.get() as FileStoreProvider)

      // The media store takes five fetched inputs. The factory's argument order is downloader,
      // transfer manager, cache provider, then dispatcher provider.
      20 -> AppProviders.provideMediaFileStore(
        appComponent.appModule,
        appComponent.context,
        appComponent.fileDownloaderProvider.get() as DownloadManager2,
        appComponent.fileTransferManagerProvider.get() as FileTransferManager,
        appComponent.cacheProviderProvider.get() as CacheProvider,
        appComponent.dispatcherProviderProvider.get() as DispatcherProvider)

      // The media API wraps the shared Server from serverProvider rather than a dedicated server.
      21 -> AppProviders.provideMediaServerApi(
        appComponent.appModule,
        appComponent.serverProvider.get() as Server)

      // The inputs and their order match id 10; only the module factory differs.
      22 -> AppProviders.provideApiServer(
        appComponent.appModule,
        appComponent.gsonProvider.get() as Gson,
        appComponent.httpClientProvider.get() as OkHttpClient,
        appComponent.loggingSettingsProvider.get() as FileLogger,
        appComponent.tokenAuthenticatorProvider.get() as TokenAuthenticator)

      // The transfer manager depends only on dispatchers.
      23 -> AppProviders.provideFileTransferManager(
        appComponent.appModule,
        appComponent.dispatcherProviderProvider.get() as DispatcherProvider)

      24 -> AppProviders.provideMediaPreferences(
        appComponent.appModule,
        appComponent.localDataStoreProvider.get() as LocalDataStore)

      // The performance tracker is built from the same notificationPublisher value used as
      // MetricsProvider elsewhere.
      25 -> AppProviders.providePerformanceTracker(
        appComponent.appModule,
        appComponent.notificationPublisher.get() as MetricsProvider)

      26 -> SwitchingProvider(this, 3)

      27 -> SwitchingProvider(this, 4)

      28 -> {
        val server = appComponent.serverProvider.get() as Server
        // The message endpoint follows the common endpoint form: one shared Server from
        // serverProvider.
        MessageEndpoint(server)
      }

      29 -> SwitchingProvider(this, 5)

      // Realtime settings read local storage first, then dispatchers. This is the reverse of the
      // argument order in id 2's pattern.
      30 -> AppProviders.provideRealtimeSettings(
        appComponent.appModule,
        appComponent.localDataStoreProvider.get() as LocalDataStore,
        appComponent.dispatcherProviderProvider.get() as DispatcherProvider)

      31 -> AppProviders.provideEncodedModelGson(appComponent.appModule)

      32 -> SwitchingProvider(this, 6)

      33 -> {
        val appPreferences = appComponent.localDataStoreProvider.get() as LocalDataStore
        // eventTracker is cast to UserPreferencesRepository. Ids 45, 49, 54, 63, 67, 73, 91 and 92
        // use the same cast under the name accountStore.
        val accountStore = appComponent.eventTracker.get() as UserPreferencesRepository
        val localStoreFactory = appComponent.channelRepositoryProvider.get() as Connection
        // Two Connection values are fetched. This one comes from secondChannelRepositoryProvider
        // and the one above from channelRepositoryProvider. Both have the same type, so swapping
        // them in the AuthManager argument list would still compile.
        val sharedStoreFactory = appComponent.secondChannelRepositoryProvider.get() as Connection
        val loggedInComponentManager =
          appComponent.loggedInComponentManagerProvider.get() as LoggedInComponentManager
        val contactsRepository = appComponent.contactsSyncManagerProvider.get() as ContactsSyncManager
        val tokenEndpoint = appComponent.tokenEndpointProvider.get() as TokenEndpoint
        val tokenManager = appComponent.tokenManagerProvider.get() as TokenManager
        val firebaseProvider = appComponent.firebaseProviderProvider.get() as FirebaseProvider
        val linkDataCache = appComponent.linkDataCacheProvider.get() as LinkDataCache
        val cacheProvider = appComponent.cacheProviderProvider.get() as CacheProvider
        val organizationEndpoint = appComponent.organizationEndpointProvider.get() as OrganizationEndpoint
        val applicationEndpoint = appComponent.applicationEndpointProvider.get() as ApplicationEndpoint
        val onboardingEndpoint = appComponent.onboardingEndpointProvider.get() as OnboardingEndpoint
        val phoneEndpoint = appComponent.phoneEndpointProvider.get() as PhoneEndpoint
        val emailEndpoint = appComponent.emailEndpointProvider.get() as EmailEndpoint
        val dispatcherProvider = appComponent.dispatcherProviderProvider.get() as DispatcherProvider
        // The MetricsProvider from notificationPublisher goes into AuthManager in the
        // analyticsTracker position.
        val analyticsTracker = appComponent.notificationPublisher.get() as MetricsProvider
        val sessionObserver = appComponent.contactsProvider.get() as OnboardingListener
        val chatShortcutManager = appComponent.chatShortcutManagerProvider.get() as ChatShortcutManager
        val authProvider = appComponent.authProviderRegistryProvider.get() as AuthProvider
        val ssoEndpoint = appComponent.ssoEndpointProvider.get() as SSOEndpoint
        val inAppReviewsRepository =
          appComponent.inAppReviewsRepositoryProvider.get() as InAppReviewsRepository
        // The FileUtilsProvider value is bound to a local named networkStatusMonitor and passed in
        // that position. It is not the NetworkStatusMonitor built by id 95.
        val networkStatusMonitor = appComponent.fileUtilsProviderProvider.get() as FileUtilsProvider
        val recaptchaVerifier = appComponent.exportService.get() as RecaptchaVerifier
        val formViewModel = appComponent.formViewModelProvider.get() as FormViewModel
        // authProviderRegistryProvider and authProviderSelectorProvider both end up typed as
        // AuthProvider. Swapping their positions in the call below would compile without
        // complaint.
        val authProviderSelector = appComponent.authProviderSelectorProvider.get() as AuthProvider
        // AuthManager takes 27 positional arguments. The providers are read in the order listed
        // above before construction, so any of them that builds on first use builds now, in that
        // order.
        AuthManager(appPreferences, accountStore, localStoreFactory, sharedStoreFactory, loggedInComponentManager,
          contactsRepository, tokenEndpoint, tokenManager, firebaseProvider, linkDataCache, cacheProvider,
          organizationEndpoint, applicationEndpoint, onboardingEndpoint, phoneEndpoint, emailEndpoint,
          dispatcherProvider, analyticsTracker, sessionObserver, chatShortcutManager, authProvider, ssoEndpoint,
          inAppReviewsRepository, networkStatusMonitor, recaptchaVerifier, formViewModel, authProviderSelector)
      }

      34 -> {
        val context = appComponent.context
        val gson = appComponent.gsonProvider.get() as Gson
        // UserPreferencesRepository is built from the context and shared Gson, the same inputs
        // LocalDataStore takes in id 7.
        UserPreferencesRepository(context, gson)
      }

      35 -> AppProviders.provideGson(appComponent.appModule)

      // The realtime connection pulls seven fetched dependencies plus the module.
      // healthEndpointProvider and userSessionProvider are read last.
      36 -> AppProviders.provideRealtimeConnection(
        appComponent.appModule,
        appComponent.localDataStoreProvider.get() as LocalDataStore,
        appComponent.tokenManagerProvider.get() as TokenManager,
        appComponent.dispatcherProviderProvider.get() as DispatcherProvider,
        appComponent.settingsStore.get() as OnboardingViewModelOwner,
        appComponent.realmLoggerProvider.get() as RealmLogger,
        appComponent.healthEndpointProvider.get() as HealthEndpoint,
        appComponent.userSessionProvider.get() as UserSession)

      37 -> {
        // The Realm file logger follows the inject-then-return pattern of ids 1 and 15, using
        // injectRealmLogger.
        val realmLogger = AppProviders.provideRealmFileLogger()
        AppComponent.injectRealmLogger(appComponent, realmLogger)
        realmLogger
      }

      38 -> {
        val server = appComponent.serverProvider.get() as Server
        // The health endpoint uses the shared Server, like most endpoints here.
        HealthEndpoint(server)
      }

      // The session factory receives the same OnboardingListener value from contactsProvider that
      // AuthManager in id 33 gets as sessionObserver.
      39 -> AppProviders.provideUserSession(
        appComponent.appModule,
        appComponent.dispatcherProviderProvider.get() as DispatcherProvider,
        appComponent.localDataStoreProvider.get() as LocalDataStore,
        appComponent.notificationPublisher.get() as MetricsProvider,
        appComponent.contactsProvider.get() as OnboardingListener)

      40 -> {
        // This passes the provider itself, not a value from get(). LoggedInComponentManager can
        // then ask for the holder whenever it needs it, instead of getting one fixed object at
        // construction.
        val componentSwitch = appComponent.componentHolderProvider
        LoggedInComponentManager(componentSwitch)
      }

      // The holder keeps the whole component rather than individual dependencies.
      41 -> ComponentHolder(appComponent)

      42 -> {
        val module = appComponent.appModule
        val context = appComponent.context
        Preconditions.checkNotNullFromProvides(context)
        // The context is checked before it is passed to provideLoginManager. The six fetched
        // dependencies follow in the factory's parameter order.
        AppProviders.provideLoginManager(module, context,
          appComponent.phoneNumberCheckerProvider.get() as PhoneNumberChecker,
          appComponent.authProviderRegistryProvider.get() as AuthProvider,
          appComponent.loggedInComponentManagerProvider.get() as LoggedInComponentManager,
          appComponent.dispatcherProviderProvider.get() as DispatcherProvider,
          appComponent.phoneBookContactsProviderProvider.get() as PhoneBookContactsProvider,
          appComponent.settingsStore.get() as OnboardingViewModelOwner)
      }

      43 -> {
        val context = appComponent.context
        Preconditions.checkNotNullFromProvides(context)
        // Phone number checking needs only the checked context.
        PhoneNumberChecker(context)
      }

      44 -> {
        val tokenManager = appComponent.tokenManagerProvider.get() as TokenManager
        val googleAuthProvider = appComponent.googleAuthProviderProvider.get() as GoogleAuthProvider
        val microsoftAuthProvider = appComponent.microsoftAuthProviderProvider.get() as MicrosoftAuthProvider
        val samlAuthProvider = appComponent.samlAuthProviderProvider.get() as SamlAuthProvider
        val emailAuthProvider = appComponent.emailAuthProviderProvider.get() as EmailAuthProvider
        val zoomMeetingProvider = appComponent.zoomMeetingProviderProvider.get() as ZoomMeetingProvider
        // The same registry of the five sign-in providers as id 69, in the same order: the registry
        // that AuthManager and the sign-in screens choose a provider from.
        AuthProviderSelector(tokenManager, googleAuthProvider, microsoftAuthProvider,
          samlAuthProvider, emailAuthProvider, zoomMeetingProvider)
      }

      45 -> {
        val context = appComponent.context
        Preconditions.checkNotNullFromProvides(context)
        // The context check happens before any provider is read. A missing context fails here
        // before any sign-in dependency is built.
        val ssoRepository = appComponent.ssoRepositoryProvider.get() as SsoRepository
        val endpoint = appComponent.emailEndpointProvider.get() as EmailEndpoint
        val analyticsTracker = appComponent.notificationPublisher.get() as MetricsProvider
        val loggedInComponentManager = appComponent.loggedInComponentManagerProvider.get() as LoggedInComponentManager
        val tokenManager = appComponent.tokenManagerProvider.get() as TokenManager
        val accountStore = appComponent.eventTracker.get() as UserPreferencesRepository
        val dispatcherProvider = appComponent.dispatcherProviderProvider.get() as DispatcherProvider
        // The constructor order differs from the order of the fetches above. The argument list,
        // not the fetch sequence, decides which value lands in which parameter.
        GoogleAuthProvider(context, accountStore, loggedInComponentManager, ssoRepository, dispatcherProvider,
          tokenManager, analyticsTracker, endpoint)
      }

      46 -> {
        val tokenManager = appComponent.tokenManagerProvider.get() as TokenManager
        val endpoint = appComponent.ssoEndpointProvider.get() as SSOEndpoint
        val loggedInComponentManager = appComponent.loggedInComponentManagerProvider.get() as LoggedInComponentManager
        val analyticsTracker = appComponent.notificationPublisher.get() as MetricsProvider
        val appPreferences = appComponent.localDataStoreProvider.get() as LocalDataStore
        // SsoRepository takes the SSO endpoint, not the email endpoint the Google and Microsoft
        // providers use.
        SsoRepository(tokenManager, endpoint, loggedInComponentManager, analyticsTracker, appPreferences)
      }

      47 -> {
        val server = appComponent.serverProvider.get() as Server
        SSOEndpoint(server)
      }

      48 -> {
        val server = appComponent.serverProvider.get() as Server
        EmailEndpoint(server)
      }

      49 -> {
        val context = appComponent.context
        Preconditions.checkNotNullFromProvides(context)
        val ssoRepository = appComponent.ssoRepositoryProvider.get() as SsoRepository
        val endpoint = appComponent.emailEndpointProvider.get() as EmailEndpoint
        val loggedInComponentManager = appComponent.loggedInComponentManagerProvider.get() as LoggedInComponentManager
        val tokenManager = appComponent.tokenManagerProvider.get() as TokenManager
        val accountStore = appComponent.eventTracker.get() as UserPreferencesRepository
        val analyticsTracker = appComponent.notificationPublisher.get() as MetricsProvider
        val dispatcherProvider = appComponent.dispatcherProviderProvider.get() as DispatcherProvider
        // The Microsoft provider receives the same eight values as the Google provider in id 45,
        // in the same constructor order.
        MicrosoftAuthProvider(context, accountStore, loggedInComponentManager, ssoRepository, dispatcherProvider,
          tokenManager, analyticsTracker, endpoint)
      }

      50 -> {
        val ssoRepository = appComponent.ssoRepositoryProvider.get() as SsoRepository
        val firebaseProvider = appComponent.firebaseProviderProvider.get() as FirebaseProvider
        val endpoint = appComponent.emailEndpointProvider.get() as EmailEndpoint
        val dispatcherProvider = appComponent.dispatcherProviderProvider.get() as DispatcherProvider
        // The SAML provider needs no context: it works through the SSO repository, Firebase
        // provider, email endpoint and dispatchers.
        SamlAuthProvider(ssoRepository, firebaseProvider, endpoint, dispatcherProvider)
      }

      51 -> {
        val context = appComponent.context
        Preconditions.checkNotNullFromProvides(context)
        val messaging = appComponent.firebaseMessagingProvider.get() as FirebaseMessaging
        val tokenManager = appComponent.tokenManagerProvider.get() as TokenManager
        val gson = appComponent.gsonProvider.get() as Gson
        // The Firebase provider gets its FirebaseMessaging from firebaseMessagingProvider. Id 52
        // is one way such a value is produced.
        FirebaseProvider(context, messaging, tokenManager, gson)
      }

      52 -> {
        // getInstance is called while holding the lock on the FirebaseMessaging class object. Two
        // threads running this branch at once therefore call it one after the other.
        val messaging = synchronized(FirebaseMessaging::class.java) {
          FirebaseMessaging.getInstance()
        }
        // checkNotNullFromProvides throws NullPointerException if getInstance returned null, so
        // this branch never hands out a null.
        Preconditions.checkNotNullFromProvides(messaging)
        messaging
      }

      53 -> {
        val endpoint = appComponent.emailEndpointProvider.get() as EmailEndpoint
        val appPreferences = appComponent.localDataStoreProvider.get() as LocalDataStore
        val tokenManager = appComponent.tokenManagerProvider.get() as TokenManager
        val dispatcherProvider = appComponent.dispatcherProviderProvider.get() as DispatcherProvider
        // The email provider works with local storage and tokens and takes no context.
        EmailAuthProvider(endpoint, appPreferences, tokenManager, dispatcherProvider)
      }

      54 -> {
        val loggedInComponentManager = appComponent.loggedInComponentManagerProvider.get() as LoggedInComponentManager
        val ssoRepository = appComponent.ssoRepositoryProvider.get() as SsoRepository
        val accountStore = appComponent.eventTracker.get() as UserPreferencesRepository
        val dispatcherProvider = appComponent.dispatcherProviderProvider.get() as DispatcherProvider
        // The Zoom provider reuses the SSO repository and account store shared with the Google and
        // Microsoft providers.
        ZoomMeetingProvider(loggedInComponentManager, ssoRepository, accountStore, dispatcherProvider)
      }

      55 -> {
        val context = appComponent.context
        Preconditions.checkNotNullFromProvides(context)
        // The phone book provider needs only the checked context.
        PhoneBookContactsProvider(context)
      }

      56 -> {
        val server = appComponent.serverProvider.get() as Server
        TokenEndpoint(server)
      }

      57 -> {
        val context = appComponent.context
        Preconditions.checkNotNullFromProvides(context)
        val gson = appComponent.gsonProvider.get() as Gson
        val openGraphDataProvider = appComponent.openGraphDataProviderProvider.get() as OpenGraphDataProvider
        val dispatcherProvider = appComponent.dispatcherProviderProvider.get() as DispatcherProvider
        val appPreferences = appComponent.localDataStoreProvider.get() as LocalDataStore
        // The link cache combines Gson, the OpenGraph provider, dispatchers and local storage with
        // the checked context.
        LinkDataCache(context, gson, openGraphDataProvider, dispatcherProvider, appPreferences)
      }

      // OpenGraphDataProvider takes no arguments. Id 57 fetches it through
      // openGraphDataProviderProvider.
      58 -> OpenGraphDataProvider()

      59 -> {
        val server = appComponent.serverProvider.get() as Server
        val gson = appComponent.gsonProvider.get() as Gson
        // The organization endpoint is the only plain endpoint branch here that also takes Gson
        // besides the Server.
        OrganizationEndpoint(server, gson)
      }

      60 -> {
        val server = appComponent.serverProvider.get() as Server
        ApplicationEndpoint(server)
      }

      61 -> {
        val server = appComponent.serverProvider.get() as Server
        PhoneEndpoint(server)
      }

      62 -> {
        val dispatcherProvider = appComponent.dispatcherProviderProvider.get() as DispatcherProvider
        // The chat shortcut manager depends only on dispatchers.
        ChatShortcutManager(dispatcherProvider)
      }

      63 -> {
        val accountStore = appComponent.eventTracker.get() as UserPreferencesRepository
        val loggedInComponentManager = appComponent.loggedInComponentManagerProvider.get() as LoggedInComponentManager
        val endpoint = appComponent.logEndpointProvider.get() as LogEndpoint
        val analyticsTracker = appComponent.notificationPublisher.get() as MetricsProvider
        val dispatcherProvider = appComponent.dispatcherProviderProvider.get() as DispatcherProvider
        // The reviews repository sends through LogEndpoint, which id 64 builds on the shared
        // server.
        InAppReviewsRepository(accountStore, loggedInComponentManager, endpoint, analyticsTracker, dispatcherProvider)
      }

      64 -> {
        val server = appComponent.serverProvider.get() as Server
        LogEndpoint(server)
      }

      65 -> {
        val context = appComponent.context
        Preconditions.checkNotNullFromProvides(context)
        val fileDownloader = appComponent.fileDownloaderProvider.get() as DownloadManager2
        // The media file loader pairs the checked context with the downloader from
        // fileDownloaderProvider, the same downloader id 20 uses.
        MediaFileLoader(context, fileDownloader)
      }

      66 -> {
        val dispatcherProvider = appComponent.dispatcherProviderProvider.get() as DispatcherProvider
        // The reCAPTCHA verifier depends only on dispatchers.
        RecaptchaVerifier(dispatcherProvider)
      }

      67 -> {
        val endpoint = appComponent.formEndpointProvider.get() as FormEndpoint
        val accountStore = appComponent.eventTracker.get() as UserPreferencesRepository
        val contentProvider = appComponent.contentProviderProvider.get() as ContentProvider
        val dispatcherProvider = appComponent.dispatcherProviderProvider.get() as DispatcherProvider
        // The form view model reads FormEndpoint from formEndpointProvider and ContentProvider
        // from contentProviderProvider.
        FormViewModel(endpoint, accountStore, contentProvider, dispatcherProvider)
      }

      68 -> {
        val server = appComponent.serverProvider.get() as Server
        FormEndpoint(server)
      }

      69 -> {
        val tokenManager = appComponent.tokenManagerProvider.get() as TokenManager
        val googleAuthProvider = appComponent.googleAuthProviderProvider.get() as GoogleAuthProvider
        val microsoftAuthProvider = appComponent.microsoftAuthProviderProvider.get() as MicrosoftAuthProvider
        val samlAuthProvider = appComponent.samlAuthProviderProvider.get() as SamlAuthProvider
        val emailAuthProvider = appComponent.emailAuthProviderProvider.get() as EmailAuthProvider
        val zoomMeetingProvider = appComponent.zoomMeetingProviderProvider.get() as ZoomMeetingProvider
        // This builds the same selector as id 44, with the same six values in the same order, but
        // it is a separate object on each call.
        AuthProviderSelector(tokenManager, googleAuthProvider, microsoftAuthProvider, samlAuthProvider,
          emailAuthProvider, zoomMeetingProvider)
      }

      70 -> SwitchingProvider(this, 7)

      71 -> {
        // The injected message store reads from secondChannelRepositoryProvider, the same source
        // as AuthManager's second Connection.
        val localStoreFactory = appComponent.secondChannelRepositoryProvider.get() as Connection
        val dispatcherProvider = appComponent.dispatcherProviderProvider.get() as DispatcherProvider
        InjectedMessageStore(localStoreFactory, dispatcherProvider)
      }

      72 -> SwitchingProvider(this, 8)

      73 -> {
        val accountStore = appComponent.eventTracker.get() as UserPreferencesRepository
        val analyticsTracker = appComponent.notificationPublisher.get() as MetricsProvider
        val endpoint = appComponent.profileEndpointProvider.get() as ProfileEndpoint
        val dispatcherProvider = appComponent.dispatcherProviderProvider.get() as DispatcherProvider
        // User deactivation goes through ProfileEndpoint, which id 74 builds.
        UserDeactivationProvider(accountStore, analyticsTracker, endpoint, dispatcherProvider)
      }

      74 -> {
        val server = appComponent.serverProvider.get() as Server
        ProfileEndpoint(server)
      }

      75 -> SwitchingProvider(this, 9)

      76 -> SwitchingProvider(this, 10)

      77 -> SwitchingProvider(this, 0)

      78 -> SwitchingProvider(this, 1)

      79 -> {
        val server = appComponent.serverProvider.get() as Server
        // Both values are typed Server, so this order alone decides which one FileEndpoint treats
        // as the main server and which as the upload server.
        val uploadServer = appComponent.uploadServerProvider.get() as Server
        val gson = appComponent.gsonProvider.get() as Gson
        FileEndpoint(server, uploadServer, gson)
      }

      80 -> {
        val gson = appComponent.gsonProvider.get() as Gson
        val client = appComponent.httpClientProvider.get() as OkHttpClient
        val fileLogger = appComponent.loggingSettingsProvider.get() as FileLogger
        val authenticator = appComponent.tokenAuthenticatorProvider.get() as TokenAuthenticator
        // Unlike the LinkedIn ApiServers, UploadServer gets httpClientProvider and the
        // TokenAuthenticator. Its base URL is fixed in this branch.
        // An upload takes as long as its file needs: no whole-call timeout (0).
        UploadServer(gson, "https://prod-upload.chatapp.example/", client, fileLogger, authenticator, 0)
      }

      81 -> {
        // Ids 81 and 83 both return whatever messageRelayProvider yields, after a null check. Id
        // 82 is the branch that calls the MessageRelay constructor.
        val messageRelay = appComponent.messageRelayProvider.get() as MessageRelay
        // The check throws NullPointerException on a null relay instead of passing the null on.
        Preconditions.checkNotNullFromProvides(messageRelay)
        messageRelay
      }

      82 -> MessageRelay()

      83 -> {
        val messageRelay = appComponent.messageRelayProvider.get() as MessageRelay
        Preconditions.checkNotNullFromProvides(messageRelay)
        messageRelay
      }

      84 -> {
        val server = appComponent.serverProvider.get() as Server
        // The admin endpoint uses the shared Server.
        AdminEndpoint(server)
      }

      85 -> {
        val storeFactory = appComponent.channelRepositoryProvider.get() as Connection
        val endpoint = appComponent.inviteEndpointProvider.get() as InviteEndpoint
        val loggedInComponentManager = appComponent.loggedInComponentManagerProvider.get() as LoggedInComponentManager
        val contactsRepository = appComponent.contactsSyncManagerProvider.get() as ContactsSyncManager
        val analyticsTracker = appComponent.notificationPublisher.get() as MetricsProvider
        val organizationState = appComponent.activityProviderProvider.get() as ActivityProvider
        val dispatcherProvider = appComponent.dispatcherProviderProvider.get() as DispatcherProvider
        val context = appComponent.context
        // Here the context is checked after every other dependency has been fetched. If the
        // context is null, the providers above have already run when the exception is thrown.
        Preconditions.checkNotNullFromProvides(context)
        // The InviteManager constructor takes the checked context last.
        InviteManager(storeFactory, endpoint, loggedInComponentManager, contactsRepository, analyticsTracker,
          organizationState, dispatcherProvider, context)
      }

      86 -> {
        val server = appComponent.serverProvider.get() as Server
        InviteEndpoint(server)
      }

      87 -> {
        val analyticsTracker = appComponent.notificationPublisher.get() as MetricsProvider
        val authProvider = appComponent.authProviderRegistryProvider.get() as AuthProvider
        val contactsRepository = appComponent.contactsSyncManagerProvider.get() as ContactsSyncManager
        val organizationState = appComponent.activityProviderProvider.get() as ActivityProvider
        val dispatcherProvider = appComponent.dispatcherProviderProvider.get() as DispatcherProvider
        // The reconnector takes the AuthProvider registry directly, not the lazy wrapper id 91
        // uses.
        SsoReconnector(analyticsTracker, authProvider, contactsRepository, organizationState, dispatcherProvider)
      }

      88 -> {
        val appPreferences = appComponent.localDataStoreProvider.get() as LocalDataStore
        // The emoji store persists only through LocalDataStore.
        RecentEmojiStore(appPreferences)
      }

      89 -> {
        val context = appComponent.context
        Preconditions.checkNotNullFromProvides(context)
        val lifecycleObserver = appComponent.settingsStore.get() as OnboardingViewModelOwner
        val dispatcherProvider = appComponent.dispatcherProviderProvider.get() as DispatcherProvider
        // The OnboardingViewModelOwner from settingsStore goes in as the second argument, under
        // the local name lifecycleObserver.
        VideoCodecLimiter(context, lifecycleObserver, dispatcherProvider)
      }

      90 -> {
        val context = appComponent.context
        Preconditions.checkNotNullFromProvides(context)
        val loggedInComponentManager = appComponent.loggedInComponentManagerProvider.get() as LoggedInComponentManager
        // The bundler needs the checked context and the logged-in component manager.
        MessageBundler(context, loggedInComponentManager)
      }

      91 -> {
        val context = appComponent.context
        Preconditions.checkNotNullFromProvides(context)
        val authManager = appComponent.authManagerProvider.get() as AuthManager
        val analyticsTracker = appComponent.notificationPublisher.get() as MetricsProvider
        val dispatcherProvider = appComponent.dispatcherProviderProvider.get() as DispatcherProvider
        val organizationState = appComponent.activityProviderProvider.get() as ActivityProvider
        val navigationManager = appComponent.navigationManagerProvider.get() as NavigationManager
        val organizationRepository = appComponent.organizationRepositoryProvider.get() as OrganizationRepository
        val accountStore = appComponent.eventTracker.get() as UserPreferencesRepository
        val appPreferences = appComponent.localDataStoreProvider.get() as LocalDataStore
        // The registry is handed over through DoubleCheck.lazy instead of being fetched with get()
        // now. Every other dependency in this branch is fetched eagerly.
        @Suppress("UNCHECKED_CAST")
        val lazyAuthProvider = DoubleCheck.lazy(appComponent.authProviderRegistryProvider) as dagger.Lazy<AuthProvider>
        val networkStatusMonitor = appComponent.fileUtilsProviderProvider.get() as FileUtilsProvider
        // OnboardingDependencies takes eleven positional arguments, with the lazy registry in
        // tenth place.
        OnboardingDependencies(context, authManager, analyticsTracker, dispatcherProvider, organizationState,
          navigationManager, organizationRepository, accountStore, appPreferences, lazyAuthProvider,
          networkStatusMonitor)
      }

      92 -> {
        val context = appComponent.context
        Preconditions.checkNotNullFromProvides(context)
        val tokenManager = appComponent.tokenManagerProvider.get() as TokenManager
        val contactsRepository = appComponent.contactsSyncManagerProvider.get() as ContactsSyncManager
        val accountStore = appComponent.eventTracker.get() as UserPreferencesRepository
        val endpoint = appComponent.onboardingEndpointProvider.get() as OnboardingEndpoint
        val dispatcherProvider = appComponent.dispatcherProviderProvider.get() as DispatcherProvider
        // The repository uses the onboarding endpoint, not OrganizationEndpoint, for its server
        // calls.
        OrganizationRepository(context, tokenManager, contactsRepository, accountStore, endpoint, dispatcherProvider)
      }

      93 -> {
        val server = appComponent.urlServerProvider.get() as Server
        // The resolver uses urlServerProvider rather than the shared serverProvider.
        UrlResolver(server)
      }

      94 -> {
        val gson = appComponent.gsonProvider.get() as Gson
        val client = appComponent.baseHttpClientProvider.get() as OkHttpClient
        val fileLogger = appComponent.loggingSettingsProvider.get() as FileLogger
        // This uses the four-argument ApiServer constructor with a trailing null and no base URL
        // literal, unlike ids 104 and 106.
        ApiServer(gson, client, fileLogger, null)
      }

      95 -> {
        val context = appComponent.context
        Preconditions.checkNotNullFromProvides(context)
        // The network monitor needs only the checked context.
        NetworkStatusMonitor(context)
      }

      // The clock provider takes no arguments.
      96 -> ClockProvider()

      97 -> {
        val context = appComponent.context
        Preconditions.checkNotNullFromProvides(context)
        // The restrictions loader needs only the checked context.
        RestrictionsLoader(context)
      }

      98 -> {
        val storeFactory = appComponent.channelRepositoryProvider.get() as Connection
        // StoreHolder wraps the Connection from channelRepositoryProvider, the first of the two
        // Connection sources.
        StoreHolder(storeFactory)
      }

      99 -> {
        val context = appComponent.context
        Preconditions.checkNotNullFromProvides(context)
        // PlaceLocator is built from the checked context alone.
        PlaceLocator(context)
      }

      else -> throw AssertionError(id)
    }
    // Group 0 returns here. Every path out of get() either returns a value built by one branch or
    // throws AssertionError carrying the id.
    return result
  }
}
