/*
 * Builds the one object that its fixed integer id selects, each time get() is called. Ids 0 to 95
 * each yield a view model, except 70, which yields a LocationClient; 96 to 98 yield holders that
 * wrap this provider. The constructor only stores the component, the registry and the id. get()
 * switches on the id, calls get() on each needed provider field of the component in argument
 * order, casts the results and passes them to a constructor. The registry supplies per-owner
 * values: chiefly the SavedStateHandle, plus a LocationClient provider in one case. Any id outside
 * 0 to 98 throws AssertionError.
 */
package app.theme;

import com.google.android.gms.location.LocationRequest;

import ws.loops.app.network.linkedin.LinkedInClient;
import ws.loops.app.network.linkedin.LinkedInTokenExchanger;
import ws.loops.app.viewModel.AddParticipantsViewModel;
import ws.loops.app.viewModel.AtomViewModel;
import ws.loops.app.viewModel.BottomBarViewModel;
import ws.loops.app.viewModel.BundledMediaPreviewViewModel;
import ws.loops.app.viewModel.CameraViewModel;
import ws.loops.app.viewModel.ChooseAssigneeViewModel;
import ws.loops.app.viewModel.ChooseRecurrenceViewModel;
import ws.loops.app.viewModel.ChooseUserViewModel;
import ws.loops.app.viewModel.ContactProfileViewModel;
import ws.loops.app.viewModel.ContactsPermissionViewModel;
import ws.loops.app.viewModel.DatePickerBottomSheetViewModel;
import ws.loops.app.viewModel.EmojiPickerViewModel;
import ws.loops.app.viewModel.HomeBottomSheetViewModel;
import ws.loops.app.viewModel.HomeViewModel;
import ws.loops.app.viewModel.ImageCropperViewModel;
import ws.loops.app.viewModel.InviteBottomSheetViewModel;
import ws.loops.app.viewModel.InviteChooserViewModel;
import ws.loops.app.viewModel.LoopsActivityViewModel;
import ws.loops.app.viewModel.MediaItemDetailsViewModel;
import ws.loops.app.viewModel.MediaQualityBottomSheetViewModel;
import ws.loops.app.viewModel.MediaViewModel;
import ws.loops.app.viewModel.MessageInfoViewModel;
import ws.loops.app.viewModel.MessageReactionsInfoViewModel;
import ws.loops.app.viewModel.MissingPhoneNumbersBottomSheetViewModel;
import ws.loops.app.viewModel.MissingWorkmatesBottomSheetViewModel;
import ws.loops.app.viewModel.PushPermissionViewModel;
import ws.loops.app.viewModel.SharedTextPreviewViewModel;
import ws.loops.app.viewModel.SkipInviteBottomSheetViewModel;
import ws.loops.app.viewModel.SyncViewModel;
import ws.loops.app.viewModel.TodoCategoryViewModel;
import ws.loops.app.viewModel.TodoViewModel;
import ws.loops.app.viewModel.WorkingHoursViewModel;
import ws.loops.app.viewModel.accountSetupWizard.AccountSetupWizardViewModel;
import ws.loops.app.viewModel.admin.AdminDetailViewModel;
import ws.loops.app.viewModel.admin.AdminViewModel;
import ws.loops.app.viewModel.admin.UpgradeAccountViewModel;
import ws.loops.app.viewModel.categories.ExpandedCategoriesViewModel;
import ws.loops.app.viewModel.chat.ChatViewModel;
import ws.loops.app.viewModel.fennoTo.ChatImportViewModel;
import ws.loops.app.viewModel.contactSelection.ContactsSelectionViewModel;
import ws.loops.app.viewModel.createMeeting.CreateMeetingViewModel;
import ws.loops.app.viewModel.editOrganization.EditOrganizationViewModel;
import ws.loops.app.viewModel.files.FilesSummaryViewModel;
import ws.loops.app.viewModel.files.FilesViewModel;
import ws.loops.app.viewModel.goodbye.GoodbyeViewModel;
import ws.loops.app.viewModel.home.HomeCardsViewModel;
import ws.loops.app.viewModel.home.MyAgendaViewModel;
import ws.loops.app.viewModel.library.LibraryViewModel;
import ws.loops.app.viewModel.loopInfo.LoopInfoViewModel;
import ws.loops.app.viewModel.loopInfo.PersonalWorkspaceInfoViewModel;
import ws.loops.app.viewModel.loopSelection.LoopSelectionViewModel;
import ws.loops.app.viewModel.mediaEdit.MediaEditViewModel;
import ws.loops.app.viewModel.mediaPreview.MediaPreviewViewModel;
import ws.loops.app.viewModel.mediaPreview.YouTubePreviewViewModel;
import ws.loops.app.viewModel.ixvoMex.MediaSummaryViewModel;
import ws.loops.app.viewModel.myNetwork.ContactsViewModel;
import ws.loops.app.viewModel.myNetwork.MyNetworkViewModel;
import ws.loops.app.viewModel.newLoop.NewLoopViewModel;
import ws.loops.app.viewModel.onboarding.codeOfConduct.CodeOfConductViewModel;
import ws.loops.app.viewModel.onboarding.companyDetails.CompanyFormViewModel;
import ws.loops.app.viewModel.onboarding.companyDetails.CompanyLogoViewModel;
import ws.loops.app.viewModel.onboarding.companyDetails.CompanyNameViewModel;
import ws.loops.app.viewModel.onboarding.createOrJoinWorkspace.CreateOrJoinWorkspaceViewModel;
import ws.loops.app.viewModel.onboarding.email.EmailViewModel;
import ws.loops.app.viewModel.onboarding.intro.IntroViewModel;
import ws.loops.app.viewModel.onboarding.invite.InviteContactsViewModel;
import ws.loops.app.viewModel.onboarding.invite.InviteWorkmatesViewModel;
import ws.loops.app.viewModel.onboarding.invite.InvitesReadyViewModel;
import ws.loops.app.viewModel.onboarding.invite.NetworkReadyViewModel;
import ws.loops.app.viewModel.onboarding.name.UserNameViewModel;
import ws.loops.app.viewModel.onboarding.otp.EmailOtpViewModel;
import ws.loops.app.viewModel.onboarding.otp.PhoneOtpViewModel;
import ws.loops.app.viewModel.onboarding.permissions.ContactPermissionsViewModel;
import ws.loops.app.viewModel.onboarding.permissions.PermissionsRequestViewModel;
import ws.loops.app.viewModel.onboarding.phone.CountryPickerViewModel;
import ws.loops.app.viewModel.onboarding.phone.PhoneViewModel;
import ws.loops.app.viewModel.onboarding.photo.ProfilePhotoViewModel;
import ws.loops.app.viewModel.onboarding.jaldeNix.PreparingAccountViewModel;
import ws.loops.app.viewModel.onboarding.calraTor.SocialProofViewModel;
import ws.loops.app.viewModel.onboarding.waiting.JoinCompanyViewModel;
import ws.loops.app.viewModel.onboarding.welcome.WelcomeViewModel;
import ws.loops.app.viewModel.pickLocation.PickLocationViewModel;
import ws.loops.app.viewModel.settings.AccountDetailsViewModel;
import ws.loops.app.viewModel.settings.DifferentWorkspaceViewModel;
import ws.loops.app.viewModel.settings.SettingsViewModel;
import ws.loops.app.viewModel.selsaDex.ShareContactsConfirmationViewModel;
import ws.loops.app.viewModel.selsaDex.ShareContactsViewModel;
import ws.loops.app.viewModel.staticLocationPreview.StaticLocationPreviewViewModel;
import ws.loops.app.viewModel.templates.TemplateDetailViewModel;
import ws.loops.app.viewModel.templates.TemplateListsViewModel;
import ws.loops.app.viewModel.todo.TaskDetailViewModel;
import ws.loops.app.viewModel.todo.TodoBottomSheetViewModel;
import ws.loops.app.viewModel.todoSearchPerson.SearchPersonViewModel;
import ws.loops.app.viewModel.zalbeZo.TodoSearchPersonResultViewModel;
import ws.loops.app.viewModel.renreTia.TodoSummaryViewModel;
import ws.loops.common.messaging.api.ContentProvider;
import ws.loops.common.messaging.api.FileStoreProvider;
import ws.loops.common.network.AdminEndpoint;
import ws.loops.common.network.BillingEndpoint;
import ws.loops.common.network.FileEndpoint;
import ws.loops.common.network.FileTransferManager;
import ws.loops.common.network.InviteEndpoint;
import ws.loops.common.network.OnboardingEndpoint;
import ws.loops.common.network.OrganizationEndpoint;
import ws.loops.common.network.ProfileEndpoint;
import app.auth.DispatcherProvider;
import app.auth.OnboardingListener;
import app.auth.OnboardingViewModelOwner;
import app.auth.TokenManager;
import app.channel.sync.Connection;
import app.chat.messages.VideoCodecLimiter;
import app.coroutines2.PlaceLocator;
import app.di.AppProviders;
import app.di.LoggedInComponentManager;
import app.download.FileDownloader;
import app.filestore.LinkDataCache;
import app.filestore.OpenGraphDataProvider;
import app.form.state.FormViewModel;
import app.media2.ClockProvider;
import app.media2.PhoneNumberChecker;
import app.media4.FileUtilsProvider;
import app.media4.FirebaseProvider;
import app.media4.NetworkStatusMonitor;
import app.media4.NotificationChannelRegistry;
import app.metrics.MetricsProvider;
import app.navigation2.NavigationManager;
import app.onboarding3.OnboardingDependencies;
import app.signin.AuthProvider;
import app.sync.ActivityProvider;
import app.sync.ChatShortcutManager;
import app.sync.ContactsSyncManager;
import app.sync.InAppReviewsRepository;
import app.sync.MessageBundler;
import app.sync.OrganizationRepository;
import app.sync.RecentEmojiStore;
import app.sync.RestrictionsLoader;
import app.sync.SsoReconnector;
import app.sync.StoreHolder;
import app.sync.UserDeactivationProvider;
import app.util.continuation.LocationClient;

/**
 * Provider that builds the view model or factory selected by {@code id}.
 */
public final class ViewModelSwitchProvider implements Bd.a_2 {
    /**
     * Holds the provider fields and modules that cases 0 to 95 read; cases 96 to 98 never touch
     * it. Because it is final, every call to get() on one instance draws from the same component,
     * though each provider's get() is called again on every call.
     */
    public final AppComponent appComponent;
    /**
     * Source of per-owner values: ServiceRegistry.savedStateHandle(r) in most cases and
     * ServiceRegistry.locationClientProvider(r) in case 69. Cases 1, 4 and 14, among others, take
     * no SavedStateHandle and never read it, so the object they build is the same whichever
     * registry was given.
     */
    public final ServiceRegistry registry;
    /**
     * Picks the branch of get(). The constructor does not check it, so an instance made with 99 or
     * -1 is created without error and fails with AssertionError only on its first get(). Valid
     * values are 0 to 98, and each is handled by exactly one case.
     */
    public final int id;

    /**
     * Only stores its three arguments and calls no provider. Building one of these is therefore
     * cheap, and any missing binding or wrong type shows up later, inside get(). The component and
     * registry are held by reference, so later changes to their state are seen by get().
     */
    public ViewModelSwitchProvider(AppComponent component, ServiceRegistry registry, int id) {
        this.appComponent = component;
        this.registry = registry;
        this.id = id;
    }

    /**
     * Each call resolves every dependency afresh by calling get() on the listed provider fields,
     * then runs the constructor. Java evaluates the arguments left to right, so reordering them
     * changes the order in which providers are called. Each case that uses new yields a distinct
     * object per call, because this method keeps no cache of its own. If a provider throws or a
     * cast fails, the exception propagates and nothing is returned, and providers later in the
     * argument list are never called.
     */
    @Override
    public final Object get() {
        // Short local aliases for the two final fields. They always hold the same objects as the
        // fields, so either may be read.
        ServiceRegistry r = this.registry;
        AppComponent app = this.appComponent;
        // The cases run densely from 0 to 98 in one switch, so the mapping from id to object type
        // lives only here. Adding a view model means adding a case with an unused id and having
        // the code that creates these providers pass that id; otherwise the new id reaches the
        // default branch.
        switch (id) {
            // In this case and most others, the Context comes from the static
            // AppProviders.provideContext on the component's applicationContextModule, not from a
            // provider's get(). Onboarding cases such as 14, 17, 25 and 93 take no Context at all.
            case 0:
                // The value from the adminEndpointProvider provider is cast to AdminEndpoint, and case
                // 19 does the same. The cast is checked only when this case runs, so a wrong
                // binding shows up as a ClassCastException on the first request for this id.
                return new AccountDetailsViewModel(AppProviders.provideContext(app.applicationContextModule), (Connection) app.channelRepositoryProvider.get(), (PhoneNumberChecker) app.phoneNumberCheckerProvider.get(), (ActivityProvider) app.activityProviderProvider.get(), (NavigationManager) app.navigationManagerProvider.get(), (MetricsProvider) app.notificationPublisher.get(), (DispatcherProvider) app.dispatcherProviderProvider.get(), ServiceRegistry.savedStateHandle(r), (FileUtilsProvider) app.fileUtilsProviderProvider.get(), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), (AdminEndpoint) app.adminEndpointProvider.get());
            case 1:
                // No SavedStateHandle is passed, so the registry plays no part here.
                // OnboardingListener is cast from contactsProvider and UserPreferencesRepository
                // from eventTracker. Every case that needs either type reads those same two
                // fields, so rebinding one of them changes what all those cases receive.
                return new AccountSetupWizardViewModel(AppProviders.provideContext(app.applicationContextModule), (NavigationManager) app.navigationManagerProvider.get(), (ActivityProvider) app.activityProviderProvider.get(), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), (MetricsProvider) app.notificationPublisher.get(), (OnboardingListener) app.contactsProvider.get(), (UserPreferencesRepository) app.eventTracker.get(), (DispatcherProvider) app.dispatcherProviderProvider.get());
            case 2:
                // The eight arguments must follow the constructor's parameter order. Here the
                // SavedStateHandle is second, right after the Context, as in case 13; in cases 3
                // and 5 it comes fifth and sixth. InviteManager is read from
                // inviteManagerProvider, the field used by every case that needs an InviteManager.
                return new AddParticipantsViewModel(AppProviders.provideContext(app.applicationContextModule), ServiceRegistry.savedStateHandle(r), (InviteManager) app.inviteManagerProvider.get(), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), (NavigationManager) app.navigationManagerProvider.get(), (ActivityProvider) app.activityProviderProvider.get(), (DispatcherProvider) app.dispatcherProviderProvider.get(), (MetricsProvider) app.notificationPublisher.get());
            case 3:
                // Thirteen dependencies. They include OnboardingEndpoint from
                // onboardingEndpointProvider, which is otherwise read only by cases 16, 29, 30, 46
                // and 72. The Connection is cast directly from channelRepositoryProvider.get().
                return new AdminDetailViewModel(AppProviders.provideContext(app.applicationContextModule), (ActivityProvider) app.activityProviderProvider.get(), (NavigationManager) app.navigationManagerProvider.get(), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), ServiceRegistry.savedStateHandle(r), (MetricsProvider) app.notificationPublisher.get(), (DispatcherProvider) app.dispatcherProviderProvider.get(), (InviteManager) app.inviteManagerProvider.get(), (OnboardingEndpoint) app.onboardingEndpointProvider.get(), (UserPreferencesRepository) app.eventTracker.get(), (Connection) app.channelRepositoryProvider.get(), (SsoReconnector) app.ssoReconnectorProvider.get(), (ChatShortcutManager) app.chatShortcutManagerProvider.get());
            case 4:
                // Seven dependencies and no SavedStateHandle, so nothing from the registry reaches
                // this view model. The Connection is cast straight from
                // channelRepositoryProvider.get(), as in cases 0, 3, 6, 10 and 82.
                return new AdminViewModel(AppProviders.provideContext(app.applicationContextModule), (ActivityProvider) app.activityProviderProvider.get(), (NavigationManager) app.navigationManagerProvider.get(), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), (MetricsProvider) app.notificationPublisher.get(), (DispatcherProvider) app.dispatcherProviderProvider.get(), (Connection) app.channelRepositoryProvider.get());
            case 5:
                // Thirteen dependencies. AuthProvider is cast from authProviderRegistryProvider,
                // which cases 19, 21, 22, 24, 27, 29, 30, 38, 61 and 82 also read through get().
                // InAppReviewsRepository comes last, from the same field that cases 7, 10 and 24
                // read.
                return new AtomViewModel(AppProviders.provideContext(app.applicationContextModule), (ActivityProvider) app.activityProviderProvider.get(), (MetricsProvider) app.notificationPublisher.get(), (DispatcherProvider) app.dispatcherProviderProvider.get(), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), ServiceRegistry.savedStateHandle(r), (NavigationManager) app.navigationManagerProvider.get(), (UserPreferencesRepository) app.eventTracker.get(), (SsoReconnector) app.ssoReconnectorProvider.get(), (AuthProvider) app.authProviderRegistryProvider.get(), (PhoneNumberChecker) app.phoneNumberCheckerProvider.get(), (ChatShortcutManager) app.chatShortcutManagerProvider.get(), (InAppReviewsRepository) app.inAppReviewsRepositoryProvider.get());
            // BottomBarViewModel takes both an AuthManager and a LocalDataStore, read from
            // authManagerProvider and localDataStoreProvider. Every case that needs either type
            // reads that same field.
            case 6:
                // UserDeactivationProvider is read from the userDeactivationProviderProvider field and cast. Cases 35,
                // 50, 68 and 82 do the same, so that one provider must yield a
                // UserDeactivationProvider for all five of them.
                return new BottomBarViewModel(AppProviders.provideContext(app.applicationContextModule), (ActivityProvider) app.activityProviderProvider.get(), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), (MetricsProvider) app.notificationPublisher.get(), (DispatcherProvider) app.dispatcherProviderProvider.get(), (Connection) app.channelRepositoryProvider.get(), (UserPreferencesRepository) app.eventTracker.get(), (LocalDataStore) app.localDataStoreProvider.get(), (AuthManager) app.authManagerProvider.get(), (UserDeactivationProvider) app.userDeactivationProviderProvider.get(), (OnboardingListener) app.contactsProvider.get(), (NavigationManager) app.navigationManagerProvider.get());
            // This view model needs a TokenManager from tokenManagerProvider and a ContentProvider
            // from contentProviderProvider. Cases 33, 34, 55 and 56 take the same pair.
            case 7:
                // The notification builder comes from a static AppComponent method, not from a
                // provider's get(). RecentEmojiStore is cast from the recentEmojiStoreProvider field, as in
                // cases 10 and 31.
                return new BundledMediaPreviewViewModel(AppProviders.provideContext(app.applicationContextModule), (ActivityProvider) app.activityProviderProvider.get(), (NavigationManager) app.navigationManagerProvider.get(), ServiceRegistry.savedStateHandle(r), (DispatcherProvider) app.dispatcherProviderProvider.get(), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), AppComponent.createNotificationBuilder(app), (TokenManager) app.tokenManagerProvider.get(), (ContentProvider) app.contentProviderProvider.get(), (RecentEmojiStore) app.recentEmojiStoreProvider.get(), (InAppReviewsRepository) app.inAppReviewsRepositoryProvider.get(), (MetricsProvider) app.notificationPublisher.get());
            case 8:
                // OnboardingViewModelOwner is cast from the settingsStore field, which only cases
                // 8, 10 and 18 read. There are seven arguments, with the Context first and this
                // owner last.
                return new CameraViewModel(AppProviders.provideContext(app.applicationContextModule), (ActivityProvider) app.activityProviderProvider.get(), (NavigationManager) app.navigationManagerProvider.get(), ServiceRegistry.savedStateHandle(r), (MetricsProvider) app.notificationPublisher.get(), (DispatcherProvider) app.dispatcherProviderProvider.get(), (OnboardingViewModelOwner) app.settingsStore.get());
            case 9:
                // Takes the same eight types in the same order as cases 37 and 62: Context,
                // SavedStateHandle and UserPreferencesRepository, then the component manager,
                // navigation, activity, dispatcher and metrics providers.
                return new ChatImportViewModel(AppProviders.provideContext(app.applicationContextModule), ServiceRegistry.savedStateHandle(r), (UserPreferencesRepository) app.eventTracker.get(), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), (NavigationManager) app.navigationManagerProvider.get(), (ActivityProvider) app.activityProviderProvider.get(), (DispatcherProvider) app.dispatcherProviderProvider.get(), (MetricsProvider) app.notificationPublisher.get());
            // Besides its length, this is the only case that reads videoCodecLimiterProvider,
            // messageBundlerProvider and notificationChannelRegistryProvider. A change to how
            // those three are bound affects this view model alone.
            case 10:
                // This is the widest case, with twenty-four arguments, and each has a distinct
                // type. A reordering mistake therefore fails to compile rather than silently
                // passing the wrong object. Four values come from fields whose names differ from
                // their types: recentEmojiStoreProvider, fileTransferManagerProvider, linkDataCacheProvider and notificationChannelRegistryProvider. Each is cast to
                // the type the constructor needs.
                return new ChatViewModel(AppProviders.provideContext(app.applicationContextModule), (ActivityProvider) app.activityProviderProvider.get(), (NavigationManager) app.navigationManagerProvider.get(), (Connection) app.channelRepositoryProvider.get(), ServiceRegistry.savedStateHandle(r), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), (DispatcherProvider) app.dispatcherProviderProvider.get(), (ContentProvider) app.contentProviderProvider.get(), (FileStoreProvider) app.fileStoreProviderProvider.get(), (MetricsProvider) app.notificationPublisher.get(), (RecentEmojiStore) app.recentEmojiStoreProvider.get(), (FileTransferManager) app.fileTransferManagerProvider.get(), (LocalDataStore) app.localDataStoreProvider.get(), (LinkDataCache) app.linkDataCacheProvider.get(), (ChatShortcutManager) app.chatShortcutManagerProvider.get(), (InviteManager) app.inviteManagerProvider.get(), (InAppReviewsRepository) app.inAppReviewsRepositoryProvider.get(), (UserPreferencesRepository) app.eventTracker.get(), (FileUtilsProvider) app.fileUtilsProviderProvider.get(), (OnboardingViewModelOwner) app.settingsStore.get(), AppComponent.createNotificationBuilder(app), (VideoCodecLimiter) app.videoCodecLimiterProvider.get(), (MessageBundler) app.messageBundlerProvider.get(), (NotificationChannelRegistry) app.notificationChannelRegistryProvider.get());
            case 11:
                // Five dependencies with no dispatcher or metrics provider; the SavedStateHandle
                // is last. The list is the same, in the same order, as in case 74.
                return new ChooseAssigneeViewModel(AppProviders.provideContext(app.applicationContextModule), (ActivityProvider) app.activityProviderProvider.get(), (NavigationManager) app.navigationManagerProvider.get(), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), ServiceRegistry.savedStateHandle(r));
            case 12:
                // One of the shortest lists: Context, ActivityProvider, NavigationManager and
                // SavedStateHandle, which cases 54, 81 and 95 share in the same order. No
                // LoggedInComponentManager is passed.
                return new ChooseRecurrenceViewModel(AppProviders.provideContext(app.applicationContextModule), (ActivityProvider) app.activityProviderProvider.get(), (NavigationManager) app.navigationManagerProvider.get(), ServiceRegistry.savedStateHandle(r));
            case 13:
                // Six dependencies. As in case 2, the SavedStateHandle comes second, right after
                // the Context.
                return new ChooseUserViewModel(AppProviders.provideContext(app.applicationContextModule), ServiceRegistry.savedStateHandle(r), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), (NavigationManager) app.navigationManagerProvider.get(), (ActivityProvider) app.activityProviderProvider.get(), (DispatcherProvider) app.dispatcherProviderProvider.get());
            case 14:
                // Onboarding cases like this one take neither a Context nor a SavedStateHandle.
                // The OnboardingDependencies from onboardingDependenciesProvider is the last
                // argument, as in cases 15 to 18; every case needing that type reads that same
                // field.
                return new CodeOfConductViewModel((DispatcherProvider) app.dispatcherProviderProvider.get(), (MetricsProvider) app.notificationPublisher.get(), (UserPreferencesRepository) app.eventTracker.get(), (OnboardingDependencies) app.onboardingDependenciesProvider.get());
            case 15:
                // FormViewModel is cast from formViewModelProvider, and OrganizationEndpoint is cast from
                // organizationEndpointProvider. Cases 16 and 28 read the same fields, so those providers must
                // keep yielding these types for all of them.
                return new CompanyFormViewModel((DispatcherProvider) app.dispatcherProviderProvider.get(), (MetricsProvider) app.notificationPublisher.get(), (OnboardingListener) app.contactsProvider.get(), (UserPreferencesRepository) app.eventTracker.get(), (LocalDataStore) app.localDataStoreProvider.get(), (FormViewModel) app.formViewModelProvider.get(), (OrganizationEndpoint) app.organizationEndpointProvider.get(), (OnboardingDependencies) app.onboardingDependenciesProvider.get());
            case 16:
                // FileDownloader is cast from the fileDownloaderProvider field, shared with case 72.
                // Unlike most onboarding cases, this one also takes the registry's
                // SavedStateHandle.
                return new CompanyLogoViewModel(ServiceRegistry.savedStateHandle(r), (DispatcherProvider) app.dispatcherProviderProvider.get(), (MetricsProvider) app.notificationPublisher.get(), (OnboardingEndpoint) app.onboardingEndpointProvider.get(), (FileUtilsProvider) app.fileUtilsProviderProvider.get(), (OnboardingListener) app.contactsProvider.get(), (UserPreferencesRepository) app.eventTracker.get(), (LocalDataStore) app.localDataStoreProvider.get(), (FormViewModel) app.formViewModelProvider.get(), (FileDownloader) app.fileDownloaderProvider.get(), (OnboardingDependencies) app.onboardingDependenciesProvider.get());
            case 17:
                // Unlike case 14, this onboarding case does take the registry's SavedStateHandle,
                // second after the DispatcherProvider. It is therefore built from per-owner state
                // as well as component-wide providers.
                return new CompanyNameViewModel((DispatcherProvider) app.dispatcherProviderProvider.get(), ServiceRegistry.savedStateHandle(r), (MetricsProvider) app.notificationPublisher.get(), (OnboardingListener) app.contactsProvider.get(), (UserPreferencesRepository) app.eventTracker.get(), (OnboardingDependencies) app.onboardingDependenciesProvider.get());
            case 18:
                // Combines onboarding inputs (OnboardingListener and OnboardingDependencies) with
                // a Context and a NavigationManager. It is one of the three cases that read
                // settingsStore.
                return new ContactPermissionsViewModel(AppProviders.provideContext(app.applicationContextModule), (DispatcherProvider) app.dispatcherProviderProvider.get(), (MetricsProvider) app.notificationPublisher.get(), (OnboardingListener) app.contactsProvider.get(), (NavigationManager) app.navigationManagerProvider.get(), (OnboardingViewModelOwner) app.settingsStore.get(), (OnboardingDependencies) app.onboardingDependenciesProvider.get());
            case 19:
                // Thirteen arguments, with the SavedStateHandle ninth. The PhoneNumberChecker from
                // phoneNumberCheckerProvider is also read by cases 0, 5, 38, 59, 67, 68 and 75.
                return new ContactProfileViewModel(AppProviders.provideContext(app.applicationContextModule), (PhoneNumberChecker) app.phoneNumberCheckerProvider.get(), (MetricsProvider) app.notificationPublisher.get(), (DispatcherProvider) app.dispatcherProviderProvider.get(), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), (SsoReconnector) app.ssoReconnectorProvider.get(), (ActivityProvider) app.activityProviderProvider.get(), (NavigationManager) app.navigationManagerProvider.get(), ServiceRegistry.savedStateHandle(r), (AdminEndpoint) app.adminEndpointProvider.get(), (InviteManager) app.inviteManagerProvider.get(), (ChatShortcutManager) app.chatShortcutManagerProvider.get(), (AuthProvider) app.authProviderRegistryProvider.get());
            case 20:
                // ContactsSyncManager is cast from the contactsSyncManagerProvider field. Cases 43, 44 and 76 use
                // the same field.
                return new ContactsPermissionViewModel(AppProviders.provideContext(app.applicationContextModule), (ActivityProvider) app.activityProviderProvider.get(), (NavigationManager) app.navigationManagerProvider.get(), (DispatcherProvider) app.dispatcherProviderProvider.get(), (MetricsProvider) app.notificationPublisher.get(), (ContactsSyncManager) app.contactsSyncManagerProvider.get());
            case 21:
                // Eleven dependencies ending with the SavedStateHandle. SsoReconnector,
                // AuthProvider and ChatShortcutManager appear together here, as they do in cases
                // 19, 22 and 38.
                return new ContactsSelectionViewModel(AppProviders.provideContext(app.applicationContextModule), (ActivityProvider) app.activityProviderProvider.get(), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), (DispatcherProvider) app.dispatcherProviderProvider.get(), (InviteManager) app.inviteManagerProvider.get(), (SsoReconnector) app.ssoReconnectorProvider.get(), (AuthProvider) app.authProviderRegistryProvider.get(), (MetricsProvider) app.notificationPublisher.get(), (NavigationManager) app.navigationManagerProvider.get(), (ChatShortcutManager) app.chatShortcutManagerProvider.get(), ServiceRegistry.savedStateHandle(r));
            case 22:
                // Twelve dependencies: the same set as case 21 plus the UserPreferencesRepository
                // from eventTracker, in a different order. Positions differ between the two, so
                // each call must match its own constructor.
                return new ContactsViewModel(AppProviders.provideContext(app.applicationContextModule), (ActivityProvider) app.activityProviderProvider.get(), (NavigationManager) app.navigationManagerProvider.get(), (MetricsProvider) app.notificationPublisher.get(), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), (AuthProvider) app.authProviderRegistryProvider.get(), (SsoReconnector) app.ssoReconnectorProvider.get(), (InviteManager) app.inviteManagerProvider.get(), ServiceRegistry.savedStateHandle(r), (DispatcherProvider) app.dispatcherProviderProvider.get(), (UserPreferencesRepository) app.eventTracker.get(), (ChatShortcutManager) app.chatShortcutManagerProvider.get());
            case 23:
                // Five dependencies and no SavedStateHandle: Context, ActivityProvider,
                // NavigationManager, MetricsProvider and the OnboardingListener from
                // contactsProvider. No LoggedInComponentManager is passed.
                return new CountryPickerViewModel(AppProviders.provideContext(app.applicationContextModule), (ActivityProvider) app.activityProviderProvider.get(), (NavigationManager) app.navigationManagerProvider.get(), (MetricsProvider) app.notificationPublisher.get(), (OnboardingListener) app.contactsProvider.get());
            case 24:
                // NetworkStatusMonitor is cast from the networkStatusMonitorProvider field, as in case 72.
                return new CreateMeetingViewModel(AppProviders.provideContext(app.applicationContextModule), (ActivityProvider) app.activityProviderProvider.get(), (NavigationManager) app.navigationManagerProvider.get(), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), ServiceRegistry.savedStateHandle(r), (AuthProvider) app.authProviderRegistryProvider.get(), (DispatcherProvider) app.dispatcherProviderProvider.get(), (MetricsProvider) app.notificationPublisher.get(), (SsoReconnector) app.ssoReconnectorProvider.get(), (InAppReviewsRepository) app.inAppReviewsRepositoryProvider.get(), (UserPreferencesRepository) app.eventTracker.get(), (NetworkStatusMonitor) app.networkStatusMonitorProvider.get());
            case 25:
                // Five dependencies, with neither a Context nor a SavedStateHandle. The
                // AuthManager from authManagerProvider comes first, and OnboardingDependencies
                // closes the list.
                return new CreateOrJoinWorkspaceViewModel((AuthManager) app.authManagerProvider.get(), (MetricsProvider) app.notificationPublisher.get(), (DispatcherProvider) app.dispatcherProviderProvider.get(), (UserPreferencesRepository) app.eventTracker.get(), (OnboardingDependencies) app.onboardingDependenciesProvider.get());
            case 26:
                // Six dependencies, the same types in the same order as case 85: Context,
                // SavedStateHandle, LoggedInComponentManager, NavigationManager, ActivityProvider
                // and MetricsProvider. No DispatcherProvider is passed.
                return new DatePickerBottomSheetViewModel(AppProviders.provideContext(app.applicationContextModule), ServiceRegistry.savedStateHandle(r), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), (NavigationManager) app.navigationManagerProvider.get(), (ActivityProvider) app.activityProviderProvider.get(), (MetricsProvider) app.notificationPublisher.get());
            case 27:
                // The Connection provider is handed to uc.a_2.a instead of being read with get()
                // and cast, the same call that cases 29 and 30 make on channelRepositoryProvider.
                // Cases 0, 4 and 82 instead cast channelRepositoryProvider.get() directly.
                return new DifferentWorkspaceViewModel(AppProviders.provideContext(app.applicationContextModule), (NavigationManager) app.navigationManagerProvider.get(), (AuthManager) app.authManagerProvider.get(), (DispatcherProvider) app.dispatcherProviderProvider.get(), (MetricsProvider) app.notificationPublisher.get(), (AuthProvider) app.authProviderRegistryProvider.get(), uc.a_2.a(app.channelRepositoryProvider), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), ServiceRegistry.savedStateHandle(r));
            case 28:
                // Ten dependencies. OrganizationEndpoint from organizationEndpointProvider is
                // shared with case 15. FileUtilsProvider from fileUtilsProviderProvider is read
                // here as in cases 0, 16, 39 and many more.
                return new EditOrganizationViewModel(AppProviders.provideContext(app.applicationContextModule), (ActivityProvider) app.activityProviderProvider.get(), (NavigationManager) app.navigationManagerProvider.get(), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), (MetricsProvider) app.notificationPublisher.get(), (AuthManager) app.authManagerProvider.get(), (DispatcherProvider) app.dispatcherProviderProvider.get(), (OrganizationEndpoint) app.organizationEndpointProvider.get(), (FileUtilsProvider) app.fileUtilsProviderProvider.get(), (OnboardingListener) app.contactsProvider.get());
            case 29:
                // OrganizationRepository is cast from organizationRepositoryProvider, and InviteEndpoint from
                // inviteEndpointProvider. Connection goes through uc.a_2.a instead of get(). Cases 30, 46, 80
                // and 93 also read organizationRepositoryProvider.
                return new EmailOtpViewModel(ServiceRegistry.savedStateHandle(r), (AuthManager) app.authManagerProvider.get(), (DispatcherProvider) app.dispatcherProviderProvider.get(), (MetricsProvider) app.notificationPublisher.get(), (UserPreferencesRepository) app.eventTracker.get(), (OnboardingListener) app.contactsProvider.get(), (AuthProvider) app.authProviderRegistryProvider.get(), uc.a_2.a(app.channelRepositoryProvider), (ClockProvider) app.clockProviderProvider.get(), (OrganizationRepository) app.organizationRepositoryProvider.get(), (OnboardingEndpoint) app.onboardingEndpointProvider.get(), (InviteEndpoint) app.inviteEndpointProvider.get(), (LocalDataStore) app.localDataStoreProvider.get(), (OnboardingDependencies) app.onboardingDependenciesProvider.get());
            case 30:
                // This mirrors case 29's use of organizationRepositoryProvider, inviteEndpointProvider and uc.a_2.a on the
                // connection provider. It is the only onboarding case that also takes
                // RestrictionsLoader.
                return new EmailViewModel(ServiceRegistry.savedStateHandle(r), (AuthManager) app.authManagerProvider.get(), (MetricsProvider) app.notificationPublisher.get(), (DispatcherProvider) app.dispatcherProviderProvider.get(), (OnboardingEndpoint) app.onboardingEndpointProvider.get(), (InviteEndpoint) app.inviteEndpointProvider.get(), (UserPreferencesRepository) app.eventTracker.get(), uc.a_2.a(app.channelRepositoryProvider), (OnboardingListener) app.contactsProvider.get(), (OrganizationRepository) app.organizationRepositoryProvider.get(), (AuthProvider) app.authProviderRegistryProvider.get(), (LocalDataStore) app.localDataStoreProvider.get(), (RestrictionsLoader) app.restrictionsLoaderProvider.get(), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), (OnboardingDependencies) app.onboardingDependenciesProvider.get());
            case 31:
                // The only dependency here is the RecentEmojiStore from recentEmojiStoreProvider. Nothing is
                // read from the registry, so this view model does not depend on which owner
                // requested it.
                return new EmojiPickerViewModel((RecentEmojiStore) app.recentEmojiStoreProvider.get());
            case 32:
                // The same seven types in the same order as cases 66, 83, 84 and 90: Context,
                // SavedStateHandle, LoggedInComponentManager, NavigationManager, ActivityProvider,
                // DispatcherProvider and MetricsProvider.
                return new ExpandedCategoriesViewModel(AppProviders.provideContext(app.applicationContextModule), ServiceRegistry.savedStateHandle(r), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), (NavigationManager) app.navigationManagerProvider.get(), (ActivityProvider) app.activityProviderProvider.get(), (DispatcherProvider) app.dispatcherProviderProvider.get(), (MetricsProvider) app.notificationPublisher.get());
            case 33:
                // Its argument list is exactly that of case 34, so both call the same providers in
                // the same order. Compared with cases 55 and 56, it adds the FileStoreProvider
                // from fileStoreProviderProvider.
                return new FilesSummaryViewModel(AppProviders.provideContext(app.applicationContextModule), ServiceRegistry.savedStateHandle(r), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), (NavigationManager) app.navigationManagerProvider.get(), (ActivityProvider) app.activityProviderProvider.get(), (DispatcherProvider) app.dispatcherProviderProvider.get(), (TokenManager) app.tokenManagerProvider.get(), (ContentProvider) app.contentProviderProvider.get(), (FileStoreProvider) app.fileStoreProviderProvider.get());
            case 34:
                // The argument list is identical to case 33; only the constructed class differs.
                return new FilesViewModel(AppProviders.provideContext(app.applicationContextModule), ServiceRegistry.savedStateHandle(r), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), (NavigationManager) app.navigationManagerProvider.get(), (ActivityProvider) app.activityProviderProvider.get(), (DispatcherProvider) app.dispatcherProviderProvider.get(), (TokenManager) app.tokenManagerProvider.get(), (ContentProvider) app.contentProviderProvider.get(), (FileStoreProvider) app.fileStoreProviderProvider.get());
            case 35:
                // Nine dependencies. AuthManager is second, the UserDeactivationProvider fifth and
                // the SavedStateHandle eighth, with the LoggedInComponentManager last.
                return new GoodbyeViewModel(AppProviders.provideContext(app.applicationContextModule), (AuthManager) app.authManagerProvider.get(), (DispatcherProvider) app.dispatcherProviderProvider.get(), (MetricsProvider) app.notificationPublisher.get(), (UserDeactivationProvider) app.userDeactivationProviderProvider.get(), (ActivityProvider) app.activityProviderProvider.get(), (NavigationManager) app.navigationManagerProvider.get(), ServiceRegistry.savedStateHandle(r), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get());
            case 36:
                // Ten dependencies ending with the ChatShortcutManager. The SavedStateHandle is
                // ninth, after the SsoReconnector.
                return new HomeBottomSheetViewModel(AppProviders.provideContext(app.applicationContextModule), (ActivityProvider) app.activityProviderProvider.get(), (NavigationManager) app.navigationManagerProvider.get(), (MetricsProvider) app.notificationPublisher.get(), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), (DispatcherProvider) app.dispatcherProviderProvider.get(), (InviteManager) app.inviteManagerProvider.get(), (SsoReconnector) app.ssoReconnectorProvider.get(), ServiceRegistry.savedStateHandle(r), (ChatShortcutManager) app.chatShortcutManagerProvider.get());
            case 37:
                // The same eight types in the same order as cases 9 and 62, with
                // UserPreferencesRepository from eventTracker third.
                return new HomeCardsViewModel(AppProviders.provideContext(app.applicationContextModule), ServiceRegistry.savedStateHandle(r), (UserPreferencesRepository) app.eventTracker.get(), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), (NavigationManager) app.navigationManagerProvider.get(), (ActivityProvider) app.activityProviderProvider.get(), (DispatcherProvider) app.dispatcherProviderProvider.get(), (MetricsProvider) app.notificationPublisher.get());
            case 38:
                // Fourteen dependencies, as many as cases 29 and 49. The NavigationManager comes
                // thirteenth and the PhoneNumberChecker last, so the common dependencies do not
                // sit at the usual front positions.
                return new HomeViewModel(AppProviders.provideContext(app.applicationContextModule), (ActivityProvider) app.activityProviderProvider.get(), (DispatcherProvider) app.dispatcherProviderProvider.get(), (MetricsProvider) app.notificationPublisher.get(), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), ServiceRegistry.savedStateHandle(r), (AuthProvider) app.authProviderRegistryProvider.get(), (SsoReconnector) app.ssoReconnectorProvider.get(), (InviteManager) app.inviteManagerProvider.get(), (UserPreferencesRepository) app.eventTracker.get(), (ContentProvider) app.contentProviderProvider.get(), (ChatShortcutManager) app.chatShortcutManagerProvider.get(), (NavigationManager) app.navigationManagerProvider.get(), (PhoneNumberChecker) app.phoneNumberCheckerProvider.get());
            case 39:
                // Six dependencies, with the SavedStateHandle last and no metrics provider.
                // FileUtilsProvider is third, right after the DispatcherProvider.
                return new ImageCropperViewModel(AppProviders.provideContext(app.applicationContextModule), (DispatcherProvider) app.dispatcherProviderProvider.get(), (FileUtilsProvider) app.fileUtilsProviderProvider.get(), (ActivityProvider) app.activityProviderProvider.get(), (NavigationManager) app.navigationManagerProvider.get(), ServiceRegistry.savedStateHandle(r));
            case 40:
                // Five dependencies with no Context or SavedStateHandle. LocalDataStore is second,
                // and OnboardingDependencies comes last.
                return new IntroViewModel((DispatcherProvider) app.dispatcherProviderProvider.get(), (LocalDataStore) app.localDataStoreProvider.get(), (MetricsProvider) app.notificationPublisher.get(), (OnboardingListener) app.contactsProvider.get(), (OnboardingDependencies) app.onboardingDependenciesProvider.get());
            case 41:
                // Context, ActivityProvider, NavigationManager, MetricsProvider and the
                // SavedStateHandle, with no LoggedInComponentManager and no dispatcher.
                return new InviteBottomSheetViewModel(AppProviders.provideContext(app.applicationContextModule), (ActivityProvider) app.activityProviderProvider.get(), (NavigationManager) app.navigationManagerProvider.get(), (MetricsProvider) app.notificationPublisher.get(), ServiceRegistry.savedStateHandle(r));
            case 42:
                // OpenGraphDataProvider is cast from the openGraphDataProviderProvider field, which is read only in
                // this case.
                return new InviteChooserViewModel(AppProviders.provideContext(app.applicationContextModule), (ActivityProvider) app.activityProviderProvider.get(), (NavigationManager) app.navigationManagerProvider.get(), ServiceRegistry.savedStateHandle(r), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), (FirebaseProvider) app.firebaseProviderProvider.get(), (OpenGraphDataProvider) app.openGraphDataProviderProvider.get(), (DispatcherProvider) app.dispatcherProviderProvider.get(), (MetricsProvider) app.notificationPublisher.get());
            case 43:
                // The same nine types in the same order as case 44, starting with the
                // SavedStateHandle rather than a Context. ContactsSyncManager is fifth.
                return new InviteContactsViewModel(ServiceRegistry.savedStateHandle(r), (UserPreferencesRepository) app.eventTracker.get(), (InviteManager) app.inviteManagerProvider.get(), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), (ContactsSyncManager) app.contactsSyncManagerProvider.get(), (OnboardingDependencies) app.onboardingDependenciesProvider.get(), (DispatcherProvider) app.dispatcherProviderProvider.get(), (OnboardingListener) app.contactsProvider.get(), (MetricsProvider) app.notificationPublisher.get());
            case 44:
                // The argument list is identical to case 43; only the constructed class differs.
                return new InviteWorkmatesViewModel(ServiceRegistry.savedStateHandle(r), (UserPreferencesRepository) app.eventTracker.get(), (InviteManager) app.inviteManagerProvider.get(), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), (ContactsSyncManager) app.contactsSyncManagerProvider.get(), (OnboardingDependencies) app.onboardingDependenciesProvider.get(), (DispatcherProvider) app.dispatcherProviderProvider.get(), (OnboardingListener) app.contactsProvider.get(), (MetricsProvider) app.notificationPublisher.get());
            case 45:
                // The argument list is identical to case 63. Unlike cases 43 and 44, it takes
                // neither an InviteManager nor a ContactsSyncManager.
                return new InvitesReadyViewModel(ServiceRegistry.savedStateHandle(r), (UserPreferencesRepository) app.eventTracker.get(), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), (OnboardingDependencies) app.onboardingDependenciesProvider.get(), (DispatcherProvider) app.dispatcherProviderProvider.get(), (OnboardingListener) app.contactsProvider.get(), (MetricsProvider) app.notificationPublisher.get());
            case 46:
                // Eleven dependencies and no SavedStateHandle. FirebaseProvider from
                // firebaseProviderProvider and TokenManager from tokenManagerProvider appear
                // together only in this case.
                return new JoinCompanyViewModel(AppProviders.provideContext(app.applicationContextModule), (AuthManager) app.authManagerProvider.get(), (UserPreferencesRepository) app.eventTracker.get(), (MetricsProvider) app.notificationPublisher.get(), (OnboardingEndpoint) app.onboardingEndpointProvider.get(), (DispatcherProvider) app.dispatcherProviderProvider.get(), (FirebaseProvider) app.firebaseProviderProvider.get(), (TokenManager) app.tokenManagerProvider.get(), (OrganizationRepository) app.organizationRepositoryProvider.get(), (OnboardingListener) app.contactsProvider.get(), (OnboardingDependencies) app.onboardingDependenciesProvider.get());
            case 47:
                // Five dependencies: Context, ActivityProvider, NavigationManager,
                // LoggedInComponentManager and MetricsProvider. There is no SavedStateHandle and
                // no dispatcher, and the registry is not used.
                return new LibraryViewModel(AppProviders.provideContext(app.applicationContextModule), (ActivityProvider) app.activityProviderProvider.get(), (NavigationManager) app.navigationManagerProvider.get(), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), (MetricsProvider) app.notificationPublisher.get());
            case 48:
                // Eight dependencies: the common seven of case 32 in a different order, plus the
                // FileUtilsProvider last.
                return new LoopInfoViewModel(AppProviders.provideContext(app.applicationContextModule), (ActivityProvider) app.activityProviderProvider.get(), (NavigationManager) app.navigationManagerProvider.get(), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), ServiceRegistry.savedStateHandle(r), (DispatcherProvider) app.dispatcherProviderProvider.get(), (MetricsProvider) app.notificationPublisher.get(), (FileUtilsProvider) app.fileUtilsProviderProvider.get());
            case 49:
                // Fourteen dependencies, including FileStoreProvider, FileTransferManager and
                // LinkDataCache. Case 10 reads all three of these fields too. The SavedStateHandle
                // is tenth here.
                return new LoopSelectionViewModel(AppProviders.provideContext(app.applicationContextModule), (ActivityProvider) app.activityProviderProvider.get(), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), (DispatcherProvider) app.dispatcherProviderProvider.get(), (MetricsProvider) app.notificationPublisher.get(), (InviteManager) app.inviteManagerProvider.get(), (SsoReconnector) app.ssoReconnectorProvider.get(), (NavigationManager) app.navigationManagerProvider.get(), (LinkDataCache) app.linkDataCacheProvider.get(), ServiceRegistry.savedStateHandle(r), (FileStoreProvider) app.fileStoreProviderProvider.get(), (FileTransferManager) app.fileTransferManagerProvider.get(), (FileUtilsProvider) app.fileUtilsProviderProvider.get(), (ChatShortcutManager) app.chatShortcutManagerProvider.get());
            case 50:
                // Unlike the other view-model cases, construction is delegated to the static
                // LauncherViewModelComponent.loopsActivityViewModel, which gets the whole
                // component and the SavedStateHandle. Whether a new object comes back on each call
                // is decided there, not here.
                return LauncherViewModelComponent.loopsActivityViewModel(app, ServiceRegistry.savedStateHandle(r));
            case 51:
                // Five dependencies, with FileUtilsProvider last. There is no
                // LoggedInComponentManager, dispatcher or metrics provider.
                return new MediaEditViewModel(AppProviders.provideContext(app.applicationContextModule), (ActivityProvider) app.activityProviderProvider.get(), (NavigationManager) app.navigationManagerProvider.get(), ServiceRegistry.savedStateHandle(r), (FileUtilsProvider) app.fileUtilsProviderProvider.get());
            case 52:
                // The static AppComponent.createNotificationBuilder is called here, as in cases 7,
                // 10 and 53. It runs once per get() call and its result is passed last.
                return new MediaItemDetailsViewModel(AppProviders.provideContext(app.applicationContextModule), (ActivityProvider) app.activityProviderProvider.get(), (NavigationManager) app.navigationManagerProvider.get(), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), ServiceRegistry.savedStateHandle(r), (DispatcherProvider) app.dispatcherProviderProvider.get(), (ContentProvider) app.contentProviderProvider.get(), AppComponent.createNotificationBuilder(app));
            case 53:
                // Ten dependencies. The notification builder from
                // AppComponent.createNotificationBuilder is seventh, and MetricsProvider comes
                // last.
                return new MediaPreviewViewModel(AppProviders.provideContext(app.applicationContextModule), (ActivityProvider) app.activityProviderProvider.get(), (NavigationManager) app.navigationManagerProvider.get(), ServiceRegistry.savedStateHandle(r), (DispatcherProvider) app.dispatcherProviderProvider.get(), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), AppComponent.createNotificationBuilder(app), (ContentProvider) app.contentProviderProvider.get(), (FileUtilsProvider) app.fileUtilsProviderProvider.get(), (MetricsProvider) app.notificationPublisher.get());
            case 54:
                // Four arguments, the same list and order as cases 12, 81 and 95.
                return new MediaQualityBottomSheetViewModel(AppProviders.provideContext(app.applicationContextModule), (ActivityProvider) app.activityProviderProvider.get(), (NavigationManager) app.navigationManagerProvider.get(), ServiceRegistry.savedStateHandle(r));
            case 55:
                // The same eight arguments in the same order as case 56, which is the list of
                // cases 33 and 34 without the FileStoreProvider.
                return new MediaSummaryViewModel(AppProviders.provideContext(app.applicationContextModule), ServiceRegistry.savedStateHandle(r), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), (NavigationManager) app.navigationManagerProvider.get(), (ActivityProvider) app.activityProviderProvider.get(), (DispatcherProvider) app.dispatcherProviderProvider.get(), (TokenManager) app.tokenManagerProvider.get(), (ContentProvider) app.contentProviderProvider.get());
            case 56:
                // The argument list is identical to case 55; only the constructed class differs.
                return new MediaViewModel(AppProviders.provideContext(app.applicationContextModule), ServiceRegistry.savedStateHandle(r), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), (NavigationManager) app.navigationManagerProvider.get(), (ActivityProvider) app.activityProviderProvider.get(), (DispatcherProvider) app.dispatcherProviderProvider.get(), (TokenManager) app.tokenManagerProvider.get(), (ContentProvider) app.contentProviderProvider.get());
            case 57:
                // Eight dependencies. FileStoreProvider appears here without the TokenManager and
                // ContentProvider that cases 33 and 34 pair it with.
                return new MessageInfoViewModel(AppProviders.provideContext(app.applicationContextModule), (ActivityProvider) app.activityProviderProvider.get(), (NavigationManager) app.navigationManagerProvider.get(), ServiceRegistry.savedStateHandle(r), (DispatcherProvider) app.dispatcherProviderProvider.get(), (FileStoreProvider) app.fileStoreProviderProvider.get(), (UserPreferencesRepository) app.eventTracker.get(), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get());
            case 58:
                // Six dependencies, the same list and order as cases 77, 86, 87 and 88: Context,
                // SavedStateHandle, LoggedInComponentManager, NavigationManager, ActivityProvider
                // and DispatcherProvider.
                return new MessageReactionsInfoViewModel(AppProviders.provideContext(app.applicationContextModule), ServiceRegistry.savedStateHandle(r), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), (NavigationManager) app.navigationManagerProvider.get(), (ActivityProvider) app.activityProviderProvider.get(), (DispatcherProvider) app.dispatcherProviderProvider.get());
            case 59:
                // ProfileEndpoint is cast from the profileEndpointProvider field, which is read only in this
                // case.
                return new MissingPhoneNumbersBottomSheetViewModel(AppProviders.provideContext(app.applicationContextModule), (ActivityProvider) app.activityProviderProvider.get(), (NavigationManager) app.navigationManagerProvider.get(), (MetricsProvider) app.notificationPublisher.get(), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), ServiceRegistry.savedStateHandle(r), (DispatcherProvider) app.dispatcherProviderProvider.get(), (ProfileEndpoint) app.profileEndpointProvider.get(), (PhoneNumberChecker) app.phoneNumberCheckerProvider.get());
            case 60:
                // Eight dependencies, with the InviteManager third, right after the
                // SavedStateHandle.
                return new MissingWorkmatesBottomSheetViewModel(AppProviders.provideContext(app.applicationContextModule), ServiceRegistry.savedStateHandle(r), (InviteManager) app.inviteManagerProvider.get(), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), (NavigationManager) app.navigationManagerProvider.get(), (ActivityProvider) app.activityProviderProvider.get(), (DispatcherProvider) app.dispatcherProviderProvider.get(), (MetricsProvider) app.notificationPublisher.get());
            case 61:
                // StoreHolder is cast from storeHolderProvider, which only this case reads. No
                // SavedStateHandle is passed, so the registry is untouched.
                return new MyAgendaViewModel(AppProviders.provideContext(app.applicationContextModule), (NavigationManager) app.navigationManagerProvider.get(), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), (DispatcherProvider) app.dispatcherProviderProvider.get(), (ActivityProvider) app.activityProviderProvider.get(), (StoreHolder) app.storeHolderProvider.get(), (MetricsProvider) app.notificationPublisher.get(), (SsoReconnector) app.ssoReconnectorProvider.get(), (AuthProvider) app.authProviderRegistryProvider.get());
            case 62:
                // The same eight types in the same order as cases 9 and 37.
                return new MyNetworkViewModel(AppProviders.provideContext(app.applicationContextModule), ServiceRegistry.savedStateHandle(r), (UserPreferencesRepository) app.eventTracker.get(), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), (NavigationManager) app.navigationManagerProvider.get(), (ActivityProvider) app.activityProviderProvider.get(), (DispatcherProvider) app.dispatcherProviderProvider.get(), (MetricsProvider) app.notificationPublisher.get());
            case 63:
                // The argument list is identical to case 45, starting with the SavedStateHandle.
                return new NetworkReadyViewModel(ServiceRegistry.savedStateHandle(r), (UserPreferencesRepository) app.eventTracker.get(), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), (OnboardingDependencies) app.onboardingDependenciesProvider.get(), (DispatcherProvider) app.dispatcherProviderProvider.get(), (OnboardingListener) app.contactsProvider.get(), (MetricsProvider) app.notificationPublisher.get());
            case 64:
                // Ten dependencies, ending with the NavigationManager rather than starting with
                // it.
                return new NewLoopViewModel(AppProviders.provideContext(app.applicationContextModule), (ActivityProvider) app.activityProviderProvider.get(), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), (DispatcherProvider) app.dispatcherProviderProvider.get(), ServiceRegistry.savedStateHandle(r), (MetricsProvider) app.notificationPublisher.get(), (InviteManager) app.inviteManagerProvider.get(), (FileUtilsProvider) app.fileUtilsProviderProvider.get(), (UserPreferencesRepository) app.eventTracker.get(), (NavigationManager) app.navigationManagerProvider.get());
            case 65:
                // Five dependencies: a Context plus the dispatcher, metrics, OnboardingListener
                // and OnboardingDependencies. No SavedStateHandle is passed.
                return new PermissionsRequestViewModel(AppProviders.provideContext(app.applicationContextModule), (DispatcherProvider) app.dispatcherProviderProvider.get(), (MetricsProvider) app.notificationPublisher.get(), (OnboardingListener) app.contactsProvider.get(), (OnboardingDependencies) app.onboardingDependenciesProvider.get());
            case 66:
                // The same seven types in the same order as case 32.
                return new PersonalWorkspaceInfoViewModel(AppProviders.provideContext(app.applicationContextModule), ServiceRegistry.savedStateHandle(r), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), (NavigationManager) app.navigationManagerProvider.get(), (ActivityProvider) app.activityProviderProvider.get(), (DispatcherProvider) app.dispatcherProviderProvider.get(), (MetricsProvider) app.notificationPublisher.get());
            case 67:
                // Nine dependencies led by the SavedStateHandle, with PhoneNumberChecker and
                // OnboardingDependencies closing the list.
                return new PhoneOtpViewModel(ServiceRegistry.savedStateHandle(r), (AuthManager) app.authManagerProvider.get(), (DispatcherProvider) app.dispatcherProviderProvider.get(), (MetricsProvider) app.notificationPublisher.get(), (UserPreferencesRepository) app.eventTracker.get(), (LocalDataStore) app.localDataStoreProvider.get(), (OnboardingListener) app.contactsProvider.get(), (PhoneNumberChecker) app.phoneNumberCheckerProvider.get(), (OnboardingDependencies) app.onboardingDependenciesProvider.get());
            case 68:
                // This onboarding case also takes the UserDeactivationProvider cast from
                // userDeactivationProviderProvider, which is otherwise mostly used by logged-in screens.
                return new PhoneViewModel(AppProviders.provideContext(app.applicationContextModule), (DispatcherProvider) app.dispatcherProviderProvider.get(), (AuthManager) app.authManagerProvider.get(), (MetricsProvider) app.notificationPublisher.get(), (UserDeactivationProvider) app.userDeactivationProviderProvider.get(), (OnboardingListener) app.contactsProvider.get(), (PhoneNumberChecker) app.phoneNumberCheckerProvider.get(), (OnboardingDependencies) app.onboardingDependenciesProvider.get());
            case 69:
                // Besides the SavedStateHandle, this is the only argument in the switch drawn from
                // the registry: a LocationClient from
                // ServiceRegistry.locationClientProvider(r).get(). Case 70 of this switch also
                // builds a LocationClient. PlaceLocator is cast from placeLocatorProvider, which
                // only this case reads.
                return new PickLocationViewModel(AppProviders.provideContext(app.applicationContextModule), (ActivityProvider) app.activityProviderProvider.get(), (PlaceLocator) app.placeLocatorProvider.get(), (NavigationManager) app.navigationManagerProvider.get(), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), ServiceRegistry.savedStateHandle(r), (LocationClient) ServiceRegistry.locationClientProvider(r).get(), (MetricsProvider) app.notificationPublisher.get(), (DispatcherProvider) app.dispatcherProviderProvider.get());
            case 70:
                // This case builds a LocationClient, not a view model. The value from the
                // locationRequestProvider field is cast to LocationRequest. The two component getters are
                // cast to g8.h_2 and g8.p_2. Each cast is checked only when this case runs, so a
                // provider yielding another type throws ClassCastException here and not at
                // startup.
                return new LocationClient(AppProviders.provideContext(app.applicationContextModule), (g8.h_2) app.locationServicesClientProvider.get(), (LocationRequest) app.locationRequestProvider.get(), (g8.p_2) app.locationSettingsRequestProvider.get());
            case 71:
                // Two arguments are passed as uc.a_2.a applied to the authProviderRegistryProvider
                // and loggedInComponentManagerProvider fields, instead of being fetched with get()
                // and cast here. No cast is applied to them, so a type mismatch is not caught at
                // this point.
                return new PreparingAccountViewModel((AuthManager) app.authManagerProvider.get(), (DispatcherProvider) app.dispatcherProviderProvider.get(), (MetricsProvider) app.notificationPublisher.get(), (OnboardingListener) app.contactsProvider.get(), (LocalDataStore) app.localDataStoreProvider.get(), (UserPreferencesRepository) app.eventTracker.get(), uc.a_2.a(app.authProviderRegistryProvider), uc.a_2.a(app.loggedInComponentManagerProvider), (OnboardingDependencies) app.onboardingDependenciesProvider.get());
            case 72:
                // AuthProvider here comes from the authProviderSelectorProvider field, not from
                // authProviderRegistryProvider. The same holds in cases 80 and 92. These are two separate
                // providers, so switching between them changes which object the view model
                // receives. The LinkedIn token exchanger and client are passed only in this case.
                return new ProfilePhotoViewModel((AuthManager) app.authManagerProvider.get(), ServiceRegistry.savedStateHandle(r), (LocalDataStore) app.localDataStoreProvider.get(), (DispatcherProvider) app.dispatcherProviderProvider.get(), (MetricsProvider) app.notificationPublisher.get(), (OnboardingListener) app.contactsProvider.get(), (OnboardingEndpoint) app.onboardingEndpointProvider.get(), (LinkedInTokenExchanger) app.linkedInTokenExchangerProvider.get(), (LinkedInClient) app.linkedInClientProvider.get(), (FileUtilsProvider) app.fileUtilsProviderProvider.get(), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), (UserPreferencesRepository) app.eventTracker.get(), (AuthProvider) app.authProviderSelectorProvider.get(), (FileDownloader) app.fileDownloaderProvider.get(), (NetworkStatusMonitor) app.networkStatusMonitorProvider.get(), (OnboardingDependencies) app.onboardingDependenciesProvider.get());
            case 73:
                // Four dependencies, the same types in the same order as case 79: Context,
                // ActivityProvider, NavigationManager and MetricsProvider.
                return new PushPermissionViewModel(AppProviders.provideContext(app.applicationContextModule), (ActivityProvider) app.activityProviderProvider.get(), (NavigationManager) app.navigationManagerProvider.get(), (MetricsProvider) app.notificationPublisher.get());
            case 74:
                // Five dependencies, the same list and order as case 11, with the SavedStateHandle
                // last and no dispatcher or metrics provider.
                return new SearchPersonViewModel(AppProviders.provideContext(app.applicationContextModule), (ActivityProvider) app.activityProviderProvider.get(), (NavigationManager) app.navigationManagerProvider.get(), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), ServiceRegistry.savedStateHandle(r));
            case 75:
                // FileEndpoint is cast from the fileEndpointProvider field, which is read only in this
                // case.
                return new SettingsViewModel(AppProviders.provideContext(app.applicationContextModule), (PhoneNumberChecker) app.phoneNumberCheckerProvider.get(), (NavigationManager) app.navigationManagerProvider.get(), (DispatcherProvider) app.dispatcherProviderProvider.get(), (AuthManager) app.authManagerProvider.get(), (MetricsProvider) app.notificationPublisher.get(), (UserPreferencesRepository) app.eventTracker.get(), (FileEndpoint) app.fileEndpointProvider.get(), (FileUtilsProvider) app.fileUtilsProviderProvider.get(), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get());
            case 76:
                // Ten dependencies. ContactsSyncManager is seventh and ContentProvider comes last.
                return new ShareContactsConfirmationViewModel(AppProviders.provideContext(app.applicationContextModule), (ActivityProvider) app.activityProviderProvider.get(), (NavigationManager) app.navigationManagerProvider.get(), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), ServiceRegistry.savedStateHandle(r), (DispatcherProvider) app.dispatcherProviderProvider.get(), (ContactsSyncManager) app.contactsSyncManagerProvider.get(), (MetricsProvider) app.notificationPublisher.get(), (FileUtilsProvider) app.fileUtilsProviderProvider.get(), (ContentProvider) app.contentProviderProvider.get());
            case 77:
                // The same six types in the same order as cases 58, 86, 87 and 88.
                return new ShareContactsViewModel(AppProviders.provideContext(app.applicationContextModule), ServiceRegistry.savedStateHandle(r), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), (NavigationManager) app.navigationManagerProvider.get(), (ActivityProvider) app.activityProviderProvider.get(), (DispatcherProvider) app.dispatcherProviderProvider.get());
            case 78:
                // Seven dependencies. LinkDataCache from linkDataCacheProvider is shared with
                // cases 10 and 49.
                return new SharedTextPreviewViewModel(AppProviders.provideContext(app.applicationContextModule), (ActivityProvider) app.activityProviderProvider.get(), ServiceRegistry.savedStateHandle(r), (DispatcherProvider) app.dispatcherProviderProvider.get(), (LinkDataCache) app.linkDataCacheProvider.get(), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), (NavigationManager) app.navigationManagerProvider.get());
            case 79:
                // Four dependencies and no SavedStateHandle, the same list as case 73.
                return new SkipInviteBottomSheetViewModel(AppProviders.provideContext(app.applicationContextModule), (ActivityProvider) app.activityProviderProvider.get(), (NavigationManager) app.navigationManagerProvider.get(), (MetricsProvider) app.notificationPublisher.get());
            case 80:
                // AuthProvider comes from authProviderSelectorProvider, as in cases 72 and 92, and
                // OrganizationRepository from organizationRepositoryProvider.
                return new SocialProofViewModel((DispatcherProvider) app.dispatcherProviderProvider.get(), (MetricsProvider) app.notificationPublisher.get(), (OnboardingListener) app.contactsProvider.get(), (OrganizationRepository) app.organizationRepositoryProvider.get(), (AuthProvider) app.authProviderSelectorProvider.get(), (FirebaseProvider) app.firebaseProviderProvider.get(), (LocalDataStore) app.localDataStoreProvider.get(), (FileUtilsProvider) app.fileUtilsProviderProvider.get(), (OnboardingDependencies) app.onboardingDependenciesProvider.get());
            case 81:
                // Four arguments, the same list and order as cases 12, 54 and 95.
                return new StaticLocationPreviewViewModel(AppProviders.provideContext(app.applicationContextModule), (ActivityProvider) app.activityProviderProvider.get(), (NavigationManager) app.navigationManagerProvider.get(), ServiceRegistry.savedStateHandle(r));
            case 82:
                // Twelve dependencies, taking both an AuthManager and the AuthProvider from
                // authProviderRegistryProvider. The UserDeactivationProvider comes last.
                return new SyncViewModel(AppProviders.provideContext(app.applicationContextModule), (ActivityProvider) app.activityProviderProvider.get(), (NavigationManager) app.navigationManagerProvider.get(), (AuthManager) app.authManagerProvider.get(), ServiceRegistry.savedStateHandle(r), (Connection) app.channelRepositoryProvider.get(), (DispatcherProvider) app.dispatcherProviderProvider.get(), (MetricsProvider) app.notificationPublisher.get(), (AuthProvider) app.authProviderRegistryProvider.get(), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), (SsoReconnector) app.ssoReconnectorProvider.get(), (UserDeactivationProvider) app.userDeactivationProviderProvider.get());
            case 83:
                // The same seven types in the same order as case 32.
                return new TaskDetailViewModel(AppProviders.provideContext(app.applicationContextModule), ServiceRegistry.savedStateHandle(r), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), (NavigationManager) app.navigationManagerProvider.get(), (ActivityProvider) app.activityProviderProvider.get(), (DispatcherProvider) app.dispatcherProviderProvider.get(), (MetricsProvider) app.notificationPublisher.get());
            case 84:
                // The same seven types in the same order as case 32.
                return new TemplateDetailViewModel(AppProviders.provideContext(app.applicationContextModule), ServiceRegistry.savedStateHandle(r), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), (NavigationManager) app.navigationManagerProvider.get(), (ActivityProvider) app.activityProviderProvider.get(), (DispatcherProvider) app.dispatcherProviderProvider.get(), (MetricsProvider) app.notificationPublisher.get());
            case 85:
                // Six dependencies, identical in type and order to case 26, so no
                // DispatcherProvider is passed.
                return new TemplateListsViewModel(AppProviders.provideContext(app.applicationContextModule), ServiceRegistry.savedStateHandle(r), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), (NavigationManager) app.navigationManagerProvider.get(), (ActivityProvider) app.activityProviderProvider.get(), (MetricsProvider) app.notificationPublisher.get());
            case 86:
                // The same six types in the same order as case 58.
                return new TodoBottomSheetViewModel(AppProviders.provideContext(app.applicationContextModule), ServiceRegistry.savedStateHandle(r), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), (NavigationManager) app.navigationManagerProvider.get(), (ActivityProvider) app.activityProviderProvider.get(), (DispatcherProvider) app.dispatcherProviderProvider.get());
            case 87:
                // The same six types in the same order as case 58.
                return new TodoCategoryViewModel(AppProviders.provideContext(app.applicationContextModule), ServiceRegistry.savedStateHandle(r), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), (NavigationManager) app.navigationManagerProvider.get(), (ActivityProvider) app.activityProviderProvider.get(), (DispatcherProvider) app.dispatcherProviderProvider.get());
            case 88:
                // The same six types in the same order as case 58.
                return new TodoSearchPersonResultViewModel(AppProviders.provideContext(app.applicationContextModule), ServiceRegistry.savedStateHandle(r), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), (NavigationManager) app.navigationManagerProvider.get(), (ActivityProvider) app.activityProviderProvider.get(), (DispatcherProvider) app.dispatcherProviderProvider.get());
            case 89:
                // Five dependencies, with no SavedStateHandle and no metrics provider.
                return new TodoSummaryViewModel(AppProviders.provideContext(app.applicationContextModule), (ActivityProvider) app.activityProviderProvider.get(), (NavigationManager) app.navigationManagerProvider.get(), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), (DispatcherProvider) app.dispatcherProviderProvider.get());
            case 90:
                return new TodoViewModel(AppProviders.provideContext(app.applicationContextModule), ServiceRegistry.savedStateHandle(r), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), (NavigationManager) app.navigationManagerProvider.get(), (ActivityProvider) app.activityProviderProvider.get(), (DispatcherProvider) app.dispatcherProviderProvider.get(), (MetricsProvider) app.notificationPublisher.get());
            case 91:
                // BillingEndpoint is cast from billingEndpointProvider, which only this case
                // reads. The SavedStateHandle is the eighth of nine arguments.
                return new UpgradeAccountViewModel(AppProviders.provideContext(app.applicationContextModule), (NavigationManager) app.navigationManagerProvider.get(), (ActivityProvider) app.activityProviderProvider.get(), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), (MetricsProvider) app.notificationPublisher.get(), (FirebaseProvider) app.firebaseProviderProvider.get(), (BillingEndpoint) app.billingEndpointProvider.get(), ServiceRegistry.savedStateHandle(r), (DispatcherProvider) app.dispatcherProviderProvider.get());
            case 92:
                // AuthProvider here also comes from authProviderSelectorProvider, not from authProviderRegistryProvider.
                return new UserNameViewModel((FirebaseProvider) app.firebaseProviderProvider.get(), (DispatcherProvider) app.dispatcherProviderProvider.get(), ServiceRegistry.savedStateHandle(r), (LocalDataStore) app.localDataStoreProvider.get(), (MetricsProvider) app.notificationPublisher.get(), (OnboardingListener) app.contactsProvider.get(), (AuthProvider) app.authProviderSelectorProvider.get(), (OnboardingDependencies) app.onboardingDependenciesProvider.get());
            case 93:
                // Eight dependencies with no Context or SavedStateHandle. It reads
                // organizationRepositoryProvider, as cases 29, 30, 46 and 80 do.
                return new WelcomeViewModel((AuthManager) app.authManagerProvider.get(), (DispatcherProvider) app.dispatcherProviderProvider.get(), (MetricsProvider) app.notificationPublisher.get(), (OnboardingListener) app.contactsProvider.get(), (LocalDataStore) app.localDataStoreProvider.get(), (UserPreferencesRepository) app.eventTracker.get(), (OrganizationRepository) app.organizationRepositoryProvider.get(), (OnboardingDependencies) app.onboardingDependenciesProvider.get());
            case 94:
                // Six dependencies and no Context. LoggedInComponentManager and
                // OnboardingDependencies are passed together at the front, and the
                // SavedStateHandle is fourth.
                return new WorkingHoursViewModel((LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), (OnboardingDependencies) app.onboardingDependenciesProvider.get(), (DispatcherProvider) app.dispatcherProviderProvider.get(), ServiceRegistry.savedStateHandle(r), (MetricsProvider) app.notificationPublisher.get(), (LocalDataStore) app.localDataStoreProvider.get());
            case 95:
                // Four arguments, the same list and order as cases 12, 54 and 81.
                return new YouTubePreviewViewModel(AppProviders.provideContext(app.applicationContextModule), (ActivityProvider) app.activityProviderProvider.get(), (NavigationManager) app.navigationManagerProvider.get(), ServiceRegistry.savedStateHandle(r));
            case 96:
                // Returns a StateHolder built from this provider itself. It can reach the
                // component, the registry and the id 96 through this object's public final fields
                // rather than through separate arguments.
                return new StateHolder(this);
            case 97:
                // Like case 96, but builds a ProviderHolder around this provider, whose id field
                // is 97.
                return new ProviderHolder(this);
            case 98:
                // Builds a ProviderHolderAlt around this provider, whose id field is 98.
                return new ProviderHolderAlt(this);
            // Any id outside 0 to 98 lands here. The id becomes the AssertionError's detail
            // message, so the failing value appears in the stack trace.
            default:
                throw new AssertionError(id);
        }
    }
}
