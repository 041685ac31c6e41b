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
import ws.loops.app.viewModel.fennoTo.FennoToViewModel;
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
import ws.loops.app.viewModel.ixvoMex.IxvoMexViewModel;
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
import ws.loops.app.viewModel.onboarding.jaldeNix.JaldeNixViewModel;
import ws.loops.app.viewModel.onboarding.calraTor.CalraTorViewModel;
import ws.loops.app.viewModel.onboarding.waiting.JoinCompanyViewModel;
import ws.loops.app.viewModel.onboarding.welcome.WelcomeViewModel;
import ws.loops.app.viewModel.pickLocation.PickLocationViewModel;
import ws.loops.app.viewModel.settings.AccountDetailsViewModel;
import ws.loops.app.viewModel.settings.DifferentWorkspaceViewModel;
import ws.loops.app.viewModel.settings.SettingsViewModel;
import ws.loops.app.viewModel.selsaDex.SelsaDexConfirmationViewModel;
import ws.loops.app.viewModel.selsaDex.SelsaDexViewModel;
import ws.loops.app.viewModel.staticLocationPreview.StaticLocationPreviewViewModel;
import ws.loops.app.viewModel.templates.TemplateDetailViewModel;
import ws.loops.app.viewModel.templates.TemplateListsViewModel;
import ws.loops.app.viewModel.todo.TaskDetailViewModel;
import ws.loops.app.viewModel.todo.TodoBottomSheetViewModel;
import ws.loops.app.viewModel.todoSearchPerson.SearchPersonViewModel;
import ws.loops.app.viewModel.zalbeZo.ZalbeZoViewModel;
import ws.loops.app.viewModel.renreTia.RenreTiaViewModel;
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
     * The component is shared by every case. All app-wide dependencies and the field-backed
     * providers are read from it each time get() runs.
     */
    public final AppComponent appComponent;
    /**
     * The registry is the only source of the SavedStateHandle and of the LocationClient provider.
     * Two providers with the same id but different registries build view models tied to different
     * saved state.
     */
    public final ServiceRegistry registry;
    /**
     * This fixes which case get() takes. It never changes after construction, so one instance
     * always builds the same type. The values handled are 0 to 98.
     */
    public final int id;

    /**
     * The arguments are stored without checks. An unknown id or an unusable component or registry
     * shows up only when get() runs, not here.
     */
    public ViewModelSwitchProvider(AppComponent component, ServiceRegistry registry, int id) {
        this.appComponent = component;
        this.registry = registry;
        this.id = id;
    }

    /**
     * Every call builds a new object, because each case uses new and this method keeps nothing
     * between calls. Any sharing of dependencies is decided by the providers whose get() is called
     * inside a case. Arguments are evaluated left to right before the constructor runs, so if one
     * dependency throws, the constructor never runs and nothing is returned.
     */
    @Override
    public final Object get() {
        // Both fields are read once into locals because almost every case uses them many times.
        ServiceRegistry r = this.registry;
        AppComponent app = this.appComponent;
        // The case numbers are a contract with whoever creates this provider. If a case is
        // renumbered, or its case starts returning a different type, every creator still passing
        // the old id gets the wrong object. Adding a new number beyond 98 leaves the existing ids
        // intact.
        switch (id) {
            case 0:
                // The value from the draftRepository provider is cast to AdminEndpoint, and case
                // 19 does the same. The cast is checked only when this case runs, so a wrong
                // binding shows up as a ClassCastException on the first request for this id.
                return new AccountDetailsViewModel(AppProviders.provideApplicationContext(AppComponent.getContextHolder(app)), (Connection) AppComponent.getConnection(app).get(), (PhoneNumberChecker) AppComponent.getPhoneNumberChecker(app).get(), (ActivityProvider) AppComponent.getActivityProvider(app).get(), (NavigationManager) AppComponent.getNavigationManager(app).get(), (MetricsProvider) AppComponent.getMetricsProvider(app).get(), (DispatcherProvider) AppComponent.getDispatcherProvider(app).get(), ServiceRegistry.savedStateHandle(r), (FileUtilsProvider) AppComponent.getFileUtilsProvider(app).get(), (LoggedInComponentManager) AppComponent.getLoggedInComponentManager(app).get(), (AdminEndpoint) app.draftRepository.get());
            case 1:
                return new AccountSetupWizardViewModel(AppProviders.provideApplicationContext(AppComponent.getContextHolder(app)), (NavigationManager) AppComponent.getNavigationManager(app).get(), (ActivityProvider) AppComponent.getActivityProvider(app).get(), (LoggedInComponentManager) AppComponent.getLoggedInComponentManager(app).get(), (MetricsProvider) AppComponent.getMetricsProvider(app).get(), (OnboardingListener) AppComponent.getOnboardingListener(app).get(), (UserPreferencesRepository) AppComponent.getUserPreferencesRepository(app).get(), (DispatcherProvider) AppComponent.getDispatcherProvider(app).get());
            case 2:
                // The SavedStateHandle comes from the registry, while InviteManager and the other
                // dependencies come from the shared component.
                return new AddParticipantsViewModel(AppProviders.provideApplicationContext(AppComponent.getContextHolder(app)), ServiceRegistry.savedStateHandle(r), (InviteManager) AppComponent.getInviteManager(app).get(), (LoggedInComponentManager) AppComponent.getLoggedInComponentManager(app).get(), (NavigationManager) AppComponent.getNavigationManager(app).get(), (ActivityProvider) AppComponent.getActivityProvider(app).get(), (DispatcherProvider) AppComponent.getDispatcherProvider(app).get(), (MetricsProvider) AppComponent.getMetricsProvider(app).get());
            case 3:
                return new AdminDetailViewModel(AppProviders.provideApplicationContext(AppComponent.getContextHolder(app)), (ActivityProvider) AppComponent.getActivityProvider(app).get(), (NavigationManager) AppComponent.getNavigationManager(app).get(), (LoggedInComponentManager) AppComponent.getLoggedInComponentManager(app).get(), ServiceRegistry.savedStateHandle(r), (MetricsProvider) AppComponent.getMetricsProvider(app).get(), (DispatcherProvider) AppComponent.getDispatcherProvider(app).get(), (InviteManager) AppComponent.getInviteManager(app).get(), (OnboardingEndpoint) AppComponent.getOnboardingEndpoint(app).get(), (UserPreferencesRepository) AppComponent.getUserPreferencesRepository(app).get(), (Connection) AppComponent.getConnection(app).get(), (SsoReconnector) AppComponent.getSsoReconnector(app).get(), (ChatShortcutManager) AppComponent.getChatShortcutManager(app).get());
            case 4:
                // No SavedStateHandle is passed, so this case reads nothing from the registry. Two
                // providers with different registries but this id build view models with the same
                // inputs.
                return new AdminViewModel(AppProviders.provideApplicationContext(AppComponent.getContextHolder(app)), (ActivityProvider) AppComponent.getActivityProvider(app).get(), (NavigationManager) AppComponent.getNavigationManager(app).get(), (LoggedInComponentManager) AppComponent.getLoggedInComponentManager(app).get(), (MetricsProvider) AppComponent.getMetricsProvider(app).get(), (DispatcherProvider) AppComponent.getDispatcherProvider(app).get(), (Connection) AppComponent.getConnection(app).get());
            case 5:
                return new AtomViewModel(AppProviders.provideApplicationContext(AppComponent.getContextHolder(app)), (ActivityProvider) AppComponent.getActivityProvider(app).get(), (MetricsProvider) AppComponent.getMetricsProvider(app).get(), (DispatcherProvider) AppComponent.getDispatcherProvider(app).get(), (LoggedInComponentManager) AppComponent.getLoggedInComponentManager(app).get(), ServiceRegistry.savedStateHandle(r), (NavigationManager) AppComponent.getNavigationManager(app).get(), (UserPreferencesRepository) AppComponent.getUserPreferencesRepository(app).get(), (SsoReconnector) AppComponent.getSsoReconnector(app).get(), (AuthProvider) AppComponent.getAuthProvider(app).get(), (PhoneNumberChecker) AppComponent.getPhoneNumberChecker(app).get(), (ChatShortcutManager) AppComponent.getChatShortcutManager(app).get(), (InAppReviewsRepository) AppComponent.getInAppReviewsRepository(app).get());
            case 6:
                // UserDeactivationProvider is read from the soundPlayer field and cast. Cases 35,
                // 50, 68 and 82 do the same, so that one provider must yield a
                // UserDeactivationProvider for all five of them.
                return new BottomBarViewModel(AppProviders.provideApplicationContext(AppComponent.getContextHolder(app)), (ActivityProvider) AppComponent.getActivityProvider(app).get(), (LoggedInComponentManager) AppComponent.getLoggedInComponentManager(app).get(), (MetricsProvider) AppComponent.getMetricsProvider(app).get(), (DispatcherProvider) AppComponent.getDispatcherProvider(app).get(), (Connection) AppComponent.getConnection(app).get(), (UserPreferencesRepository) AppComponent.getUserPreferencesRepository(app).get(), (LocalDataStore) AppComponent.getLocalDataStore(app).get(), (AuthManager) AppComponent.getAuthManager(app).get(), (UserDeactivationProvider) app.soundPlayer.get(), (OnboardingListener) AppComponent.getOnboardingListener(app).get(), (NavigationManager) AppComponent.getNavigationManager(app).get());
            case 7:
                // The notification builder comes from a static AppComponent method, not from a
                // provider's get(). RecentEmojiStore is cast from the retryPolicy field, as in
                // cases 10 and 31.
                return new BundledMediaPreviewViewModel(AppProviders.provideApplicationContext(AppComponent.getContextHolder(app)), (ActivityProvider) AppComponent.getActivityProvider(app).get(), (NavigationManager) AppComponent.getNavigationManager(app).get(), ServiceRegistry.savedStateHandle(r), (DispatcherProvider) AppComponent.getDispatcherProvider(app).get(), (LoggedInComponentManager) AppComponent.getLoggedInComponentManager(app).get(), AppComponent.createNotificationBuilder(app), (TokenManager) AppComponent.getTokenManager(app).get(), (ContentProvider) AppComponent.getContentProvider(app).get(), (RecentEmojiStore) app.retryPolicy.get(), (InAppReviewsRepository) AppComponent.getInAppReviewsRepository(app).get(), (MetricsProvider) AppComponent.getMetricsProvider(app).get());
            case 8:
                return new CameraViewModel(AppProviders.provideApplicationContext(AppComponent.getContextHolder(app)), (ActivityProvider) AppComponent.getActivityProvider(app).get(), (NavigationManager) AppComponent.getNavigationManager(app).get(), ServiceRegistry.savedStateHandle(r), (MetricsProvider) AppComponent.getMetricsProvider(app).get(), (DispatcherProvider) AppComponent.getDispatcherProvider(app).get(), (OnboardingViewModelOwner) AppComponent.getOnboardingViewModelOwner(app).get());
            case 9:
                return new FennoToViewModel(AppProviders.provideApplicationContext(AppComponent.getContextHolder(app)), ServiceRegistry.savedStateHandle(r), (UserPreferencesRepository) AppComponent.getUserPreferencesRepository(app).get(), (LoggedInComponentManager) AppComponent.getLoggedInComponentManager(app).get(), (NavigationManager) AppComponent.getNavigationManager(app).get(), (ActivityProvider) AppComponent.getActivityProvider(app).get(), (DispatcherProvider) AppComponent.getDispatcherProvider(app).get(), (MetricsProvider) AppComponent.getMetricsProvider(app).get());
            case 10:
                // This is the widest case, with twenty-four arguments, and each has a distinct
                // type. A reordering mistake therefore fails to compile rather than silently
                // passing the wrong object. Four values come from fields whose names differ from
                // their types: retryPolicy, draftStore, linkPreviewer and locale. Each is cast to
                // the type the constructor needs.
                return new ChatViewModel(AppProviders.provideApplicationContext(AppComponent.getContextHolder(app)), (ActivityProvider) AppComponent.getActivityProvider(app).get(), (NavigationManager) AppComponent.getNavigationManager(app).get(), (Connection) AppComponent.getConnection(app).get(), ServiceRegistry.savedStateHandle(r), (LoggedInComponentManager) AppComponent.getLoggedInComponentManager(app).get(), (DispatcherProvider) AppComponent.getDispatcherProvider(app).get(), (ContentProvider) AppComponent.getContentProvider(app).get(), (FileStoreProvider) AppComponent.getFileStoreProvider(app).get(), (MetricsProvider) AppComponent.getMetricsProvider(app).get(), (RecentEmojiStore) app.retryPolicy.get(), (FileTransferManager) app.draftStore.get(), (LocalDataStore) AppComponent.getLocalDataStore(app).get(), (LinkDataCache) app.linkPreviewer.get(), (ChatShortcutManager) AppComponent.getChatShortcutManager(app).get(), (InviteManager) AppComponent.getInviteManager(app).get(), (InAppReviewsRepository) AppComponent.getInAppReviewsRepository(app).get(), (UserPreferencesRepository) AppComponent.getUserPreferencesRepository(app).get(), (FileUtilsProvider) AppComponent.getFileUtilsProvider(app).get(), (OnboardingViewModelOwner) AppComponent.getOnboardingViewModelOwner(app).get(), AppComponent.createNotificationBuilder(app), (VideoCodecLimiter) AppComponent.getVideoCodecLimiter(app).get(), (MessageBundler) AppComponent.getMessageBundler(app).get(), (NotificationChannelRegistry) app.locale.get());
            case 11:
                return new ChooseAssigneeViewModel(AppProviders.provideApplicationContext(AppComponent.getContextHolder(app)), (ActivityProvider) AppComponent.getActivityProvider(app).get(), (NavigationManager) AppComponent.getNavigationManager(app).get(), (LoggedInComponentManager) AppComponent.getLoggedInComponentManager(app).get(), ServiceRegistry.savedStateHandle(r));
            case 12:
                return new ChooseRecurrenceViewModel(AppProviders.provideApplicationContext(AppComponent.getContextHolder(app)), (ActivityProvider) AppComponent.getActivityProvider(app).get(), (NavigationManager) AppComponent.getNavigationManager(app).get(), ServiceRegistry.savedStateHandle(r));
            case 13:
                return new ChooseUserViewModel(AppProviders.provideApplicationContext(AppComponent.getContextHolder(app)), ServiceRegistry.savedStateHandle(r), (LoggedInComponentManager) AppComponent.getLoggedInComponentManager(app).get(), (NavigationManager) AppComponent.getNavigationManager(app).get(), (ActivityProvider) AppComponent.getActivityProvider(app).get(), (DispatcherProvider) AppComponent.getDispatcherProvider(app).get());
            case 14:
                // Onboarding view models such as this one take no application context,
                // ActivityProvider or NavigationManager. They receive OnboardingDependencies
                // instead. Their constructors use their own argument order, so copy the order from
                // the constructor, not from a neighbouring case.
                return new CodeOfConductViewModel((DispatcherProvider) AppComponent.getDispatcherProvider(app).get(), (MetricsProvider) AppComponent.getMetricsProvider(app).get(), (UserPreferencesRepository) AppComponent.getUserPreferencesRepository(app).get(), (OnboardingDependencies) AppComponent.getOnboardingDependencies(app).get());
            case 15:
                // FormViewModel is cast from restoreService, and OrganizationEndpoint is cast from
                // typingIndicator. Cases 16 and 28 read the same fields, so those providers must
                // keep yielding these types for all of them.
                return new CompanyFormViewModel((DispatcherProvider) AppComponent.getDispatcherProvider(app).get(), (MetricsProvider) AppComponent.getMetricsProvider(app).get(), (OnboardingListener) AppComponent.getOnboardingListener(app).get(), (UserPreferencesRepository) AppComponent.getUserPreferencesRepository(app).get(), (LocalDataStore) AppComponent.getLocalDataStore(app).get(), (FormViewModel) app.restoreService.get(), (OrganizationEndpoint) app.typingIndicator.get(), (OnboardingDependencies) AppComponent.getOnboardingDependencies(app).get());
            case 16:
                // FileDownloader is cast from the encryptionKeys field, shared with case 72.
                // Unlike most onboarding cases, this one also takes the registry's
                // SavedStateHandle.
                return new CompanyLogoViewModel(ServiceRegistry.savedStateHandle(r), (DispatcherProvider) AppComponent.getDispatcherProvider(app).get(), (MetricsProvider) AppComponent.getMetricsProvider(app).get(), (OnboardingEndpoint) AppComponent.getOnboardingEndpoint(app).get(), (FileUtilsProvider) AppComponent.getFileUtilsProvider(app).get(), (OnboardingListener) AppComponent.getOnboardingListener(app).get(), (UserPreferencesRepository) AppComponent.getUserPreferencesRepository(app).get(), (LocalDataStore) AppComponent.getLocalDataStore(app).get(), (FormViewModel) app.restoreService.get(), (FileDownloader) app.encryptionKeys.get(), (OnboardingDependencies) AppComponent.getOnboardingDependencies(app).get());
            case 17:
                return new CompanyNameViewModel((DispatcherProvider) AppComponent.getDispatcherProvider(app).get(), ServiceRegistry.savedStateHandle(r), (MetricsProvider) AppComponent.getMetricsProvider(app).get(), (OnboardingListener) AppComponent.getOnboardingListener(app).get(), (UserPreferencesRepository) AppComponent.getUserPreferencesRepository(app).get(), (OnboardingDependencies) AppComponent.getOnboardingDependencies(app).get());
            case 18:
                return new ContactPermissionsViewModel(AppProviders.provideApplicationContext(AppComponent.getContextHolder(app)), (DispatcherProvider) AppComponent.getDispatcherProvider(app).get(), (MetricsProvider) AppComponent.getMetricsProvider(app).get(), (OnboardingListener) AppComponent.getOnboardingListener(app).get(), (NavigationManager) AppComponent.getNavigationManager(app).get(), (OnboardingViewModelOwner) AppComponent.getOnboardingViewModelOwner(app).get(), (OnboardingDependencies) AppComponent.getOnboardingDependencies(app).get());
            case 19:
                return new ContactProfileViewModel(AppProviders.provideApplicationContext(AppComponent.getContextHolder(app)), (PhoneNumberChecker) AppComponent.getPhoneNumberChecker(app).get(), (MetricsProvider) AppComponent.getMetricsProvider(app).get(), (DispatcherProvider) AppComponent.getDispatcherProvider(app).get(), (LoggedInComponentManager) AppComponent.getLoggedInComponentManager(app).get(), (SsoReconnector) AppComponent.getSsoReconnector(app).get(), (ActivityProvider) AppComponent.getActivityProvider(app).get(), (NavigationManager) AppComponent.getNavigationManager(app).get(), ServiceRegistry.savedStateHandle(r), (AdminEndpoint) app.draftRepository.get(), (InviteManager) AppComponent.getInviteManager(app).get(), (ChatShortcutManager) AppComponent.getChatShortcutManager(app).get(), (AuthProvider) AppComponent.getAuthProvider(app).get());
            case 20:
                // ContactsSyncManager is cast from the callState field. Cases 43, 44 and 76 use
                // the same field.
                return new ContactsPermissionViewModel(AppProviders.provideApplicationContext(AppComponent.getContextHolder(app)), (ActivityProvider) AppComponent.getActivityProvider(app).get(), (NavigationManager) AppComponent.getNavigationManager(app).get(), (DispatcherProvider) AppComponent.getDispatcherProvider(app).get(), (MetricsProvider) AppComponent.getMetricsProvider(app).get(), (ContactsSyncManager) app.callState.get());
            case 21:
                return new ContactsSelectionViewModel(AppProviders.provideApplicationContext(AppComponent.getContextHolder(app)), (ActivityProvider) AppComponent.getActivityProvider(app).get(), (LoggedInComponentManager) AppComponent.getLoggedInComponentManager(app).get(), (DispatcherProvider) AppComponent.getDispatcherProvider(app).get(), (InviteManager) AppComponent.getInviteManager(app).get(), (SsoReconnector) AppComponent.getSsoReconnector(app).get(), (AuthProvider) AppComponent.getAuthProvider(app).get(), (MetricsProvider) AppComponent.getMetricsProvider(app).get(), (NavigationManager) AppComponent.getNavigationManager(app).get(), (ChatShortcutManager) AppComponent.getChatShortcutManager(app).get(), ServiceRegistry.savedStateHandle(r));
            case 22:
                return new ContactsViewModel(AppProviders.provideApplicationContext(AppComponent.getContextHolder(app)), (ActivityProvider) AppComponent.getActivityProvider(app).get(), (NavigationManager) AppComponent.getNavigationManager(app).get(), (MetricsProvider) AppComponent.getMetricsProvider(app).get(), (LoggedInComponentManager) AppComponent.getLoggedInComponentManager(app).get(), (AuthProvider) AppComponent.getAuthProvider(app).get(), (SsoReconnector) AppComponent.getSsoReconnector(app).get(), (InviteManager) AppComponent.getInviteManager(app).get(), ServiceRegistry.savedStateHandle(r), (DispatcherProvider) AppComponent.getDispatcherProvider(app).get(), (UserPreferencesRepository) AppComponent.getUserPreferencesRepository(app).get(), (ChatShortcutManager) AppComponent.getChatShortcutManager(app).get());
            case 23:
                return new CountryPickerViewModel(AppProviders.provideApplicationContext(AppComponent.getContextHolder(app)), (ActivityProvider) AppComponent.getActivityProvider(app).get(), (NavigationManager) AppComponent.getNavigationManager(app).get(), (MetricsProvider) AppComponent.getMetricsProvider(app).get(), (OnboardingListener) AppComponent.getOnboardingListener(app).get());
            case 24:
                // NetworkStatusMonitor is cast from the vaultStore field, as in case 72.
                return new CreateMeetingViewModel(AppProviders.provideApplicationContext(AppComponent.getContextHolder(app)), (ActivityProvider) AppComponent.getActivityProvider(app).get(), (NavigationManager) AppComponent.getNavigationManager(app).get(), (LoggedInComponentManager) AppComponent.getLoggedInComponentManager(app).get(), ServiceRegistry.savedStateHandle(r), (AuthProvider) AppComponent.getAuthProvider(app).get(), (DispatcherProvider) AppComponent.getDispatcherProvider(app).get(), (MetricsProvider) AppComponent.getMetricsProvider(app).get(), (SsoReconnector) AppComponent.getSsoReconnector(app).get(), (InAppReviewsRepository) AppComponent.getInAppReviewsRepository(app).get(), (UserPreferencesRepository) AppComponent.getUserPreferencesRepository(app).get(), (NetworkStatusMonitor) app.vaultStore.get());
            case 25:
                return new CreateOrJoinWorkspaceViewModel((AuthManager) AppComponent.getAuthManager(app).get(), (MetricsProvider) AppComponent.getMetricsProvider(app).get(), (DispatcherProvider) AppComponent.getDispatcherProvider(app).get(), (UserPreferencesRepository) AppComponent.getUserPreferencesRepository(app).get(), (OnboardingDependencies) AppComponent.getOnboardingDependencies(app).get());
            case 26:
                return new DatePickerBottomSheetViewModel(AppProviders.provideApplicationContext(AppComponent.getContextHolder(app)), ServiceRegistry.savedStateHandle(r), (LoggedInComponentManager) AppComponent.getLoggedInComponentManager(app).get(), (NavigationManager) AppComponent.getNavigationManager(app).get(), (ActivityProvider) AppComponent.getActivityProvider(app).get(), (MetricsProvider) AppComponent.getMetricsProvider(app).get());
            case 27:
                // Connection is passed as uc.a_2.a applied to the component's connection provider.
                // get() is not called on that provider in this case, unlike cases 0, 4, 6, 10, 50
                // and 82, which pass the result of get(). The two forms match different
                // constructor parameter types and cannot be swapped.
                return new DifferentWorkspaceViewModel(AppProviders.provideApplicationContext(AppComponent.getContextHolder(app)), (NavigationManager) AppComponent.getNavigationManager(app).get(), (AuthManager) AppComponent.getAuthManager(app).get(), (DispatcherProvider) AppComponent.getDispatcherProvider(app).get(), (MetricsProvider) AppComponent.getMetricsProvider(app).get(), (AuthProvider) AppComponent.getAuthProvider(app).get(), uc.a_2.a(AppComponent.getConnection(app)), (LoggedInComponentManager) AppComponent.getLoggedInComponentManager(app).get(), ServiceRegistry.savedStateHandle(r));
            case 28:
                return new EditOrganizationViewModel(AppProviders.provideApplicationContext(AppComponent.getContextHolder(app)), (ActivityProvider) AppComponent.getActivityProvider(app).get(), (NavigationManager) AppComponent.getNavigationManager(app).get(), (LoggedInComponentManager) AppComponent.getLoggedInComponentManager(app).get(), (MetricsProvider) AppComponent.getMetricsProvider(app).get(), (AuthManager) AppComponent.getAuthManager(app).get(), (DispatcherProvider) AppComponent.getDispatcherProvider(app).get(), (OrganizationEndpoint) app.typingIndicator.get(), (FileUtilsProvider) AppComponent.getFileUtilsProvider(app).get(), (OnboardingListener) AppComponent.getOnboardingListener(app).get());
            case 29:
                // OrganizationRepository is cast from tokenRefresher, and InviteEndpoint from
                // uploadQueue. Connection goes through uc.a_2.a instead of get(). Cases 30, 46, 80
                // and 93 also read tokenRefresher.
                return new EmailOtpViewModel(ServiceRegistry.savedStateHandle(r), (AuthManager) AppComponent.getAuthManager(app).get(), (DispatcherProvider) AppComponent.getDispatcherProvider(app).get(), (MetricsProvider) AppComponent.getMetricsProvider(app).get(), (UserPreferencesRepository) AppComponent.getUserPreferencesRepository(app).get(), (OnboardingListener) AppComponent.getOnboardingListener(app).get(), (AuthProvider) AppComponent.getAuthProvider(app).get(), uc.a_2.a(AppComponent.getConnection(app)), (ClockProvider) AppComponent.getClockProvider(app).get(), (OrganizationRepository) app.tokenRefresher.get(), (OnboardingEndpoint) AppComponent.getOnboardingEndpoint(app).get(), (InviteEndpoint) app.uploadQueue.get(), (LocalDataStore) AppComponent.getLocalDataStore(app).get(), (OnboardingDependencies) AppComponent.getOnboardingDependencies(app).get());
            case 30:
                // This mirrors case 29's use of tokenRefresher, uploadQueue and uc.a_2.a on the
                // connection provider. It is the only onboarding case that also takes
                // RestrictionsLoader.
                return new EmailViewModel(ServiceRegistry.savedStateHandle(r), (AuthManager) AppComponent.getAuthManager(app).get(), (MetricsProvider) AppComponent.getMetricsProvider(app).get(), (DispatcherProvider) AppComponent.getDispatcherProvider(app).get(), (OnboardingEndpoint) AppComponent.getOnboardingEndpoint(app).get(), (InviteEndpoint) app.uploadQueue.get(), (UserPreferencesRepository) AppComponent.getUserPreferencesRepository(app).get(), uc.a_2.a(AppComponent.getConnection(app)), (OnboardingListener) AppComponent.getOnboardingListener(app).get(), (OrganizationRepository) app.tokenRefresher.get(), (AuthProvider) AppComponent.getAuthProvider(app).get(), (LocalDataStore) AppComponent.getLocalDataStore(app).get(), (RestrictionsLoader) AppComponent.getRestrictionsLoader(app).get(), (LoggedInComponentManager) AppComponent.getLoggedInComponentManager(app).get(), (OnboardingDependencies) AppComponent.getOnboardingDependencies(app).get());
            case 31:
                // The only dependency here is the RecentEmojiStore from retryPolicy. Nothing is
                // read from the registry, so this view model does not depend on which owner
                // requested it.
                return new EmojiPickerViewModel((RecentEmojiStore) app.retryPolicy.get());
            case 32:
                return new ExpandedCategoriesViewModel(AppProviders.provideApplicationContext(AppComponent.getContextHolder(app)), ServiceRegistry.savedStateHandle(r), (LoggedInComponentManager) AppComponent.getLoggedInComponentManager(app).get(), (NavigationManager) AppComponent.getNavigationManager(app).get(), (ActivityProvider) AppComponent.getActivityProvider(app).get(), (DispatcherProvider) AppComponent.getDispatcherProvider(app).get(), (MetricsProvider) AppComponent.getMetricsProvider(app).get());
            case 33:
                return new FilesSummaryViewModel(AppProviders.provideApplicationContext(AppComponent.getContextHolder(app)), ServiceRegistry.savedStateHandle(r), (LoggedInComponentManager) AppComponent.getLoggedInComponentManager(app).get(), (NavigationManager) AppComponent.getNavigationManager(app).get(), (ActivityProvider) AppComponent.getActivityProvider(app).get(), (DispatcherProvider) AppComponent.getDispatcherProvider(app).get(), (TokenManager) AppComponent.getTokenManager(app).get(), (ContentProvider) AppComponent.getContentProvider(app).get(), (FileStoreProvider) AppComponent.getFileStoreProvider(app).get());
            case 34:
                return new FilesViewModel(AppProviders.provideApplicationContext(AppComponent.getContextHolder(app)), ServiceRegistry.savedStateHandle(r), (LoggedInComponentManager) AppComponent.getLoggedInComponentManager(app).get(), (NavigationManager) AppComponent.getNavigationManager(app).get(), (ActivityProvider) AppComponent.getActivityProvider(app).get(), (DispatcherProvider) AppComponent.getDispatcherProvider(app).get(), (TokenManager) AppComponent.getTokenManager(app).get(), (ContentProvider) AppComponent.getContentProvider(app).get(), (FileStoreProvider) AppComponent.getFileStoreProvider(app).get());
            case 35:
                return new GoodbyeViewModel(AppProviders.provideApplicationContext(AppComponent.getContextHolder(app)), (AuthManager) AppComponent.getAuthManager(app).get(), (DispatcherProvider) AppComponent.getDispatcherProvider(app).get(), (MetricsProvider) AppComponent.getMetricsProvider(app).get(), (UserDeactivationProvider) app.soundPlayer.get(), (ActivityProvider) AppComponent.getActivityProvider(app).get(), (NavigationManager) AppComponent.getNavigationManager(app).get(), ServiceRegistry.savedStateHandle(r), (LoggedInComponentManager) AppComponent.getLoggedInComponentManager(app).get());
            case 36:
                return new HomeBottomSheetViewModel(AppProviders.provideApplicationContext(AppComponent.getContextHolder(app)), (ActivityProvider) AppComponent.getActivityProvider(app).get(), (NavigationManager) AppComponent.getNavigationManager(app).get(), (MetricsProvider) AppComponent.getMetricsProvider(app).get(), (LoggedInComponentManager) AppComponent.getLoggedInComponentManager(app).get(), (DispatcherProvider) AppComponent.getDispatcherProvider(app).get(), (InviteManager) AppComponent.getInviteManager(app).get(), (SsoReconnector) AppComponent.getSsoReconnector(app).get(), ServiceRegistry.savedStateHandle(r), (ChatShortcutManager) AppComponent.getChatShortcutManager(app).get());
            case 37:
                return new HomeCardsViewModel(AppProviders.provideApplicationContext(AppComponent.getContextHolder(app)), ServiceRegistry.savedStateHandle(r), (UserPreferencesRepository) AppComponent.getUserPreferencesRepository(app).get(), (LoggedInComponentManager) AppComponent.getLoggedInComponentManager(app).get(), (NavigationManager) AppComponent.getNavigationManager(app).get(), (ActivityProvider) AppComponent.getActivityProvider(app).get(), (DispatcherProvider) AppComponent.getDispatcherProvider(app).get(), (MetricsProvider) AppComponent.getMetricsProvider(app).get());
            case 38:
                // NavigationManager comes near the end of this call, while most neighbouring cases
                // pass it early. The argument order is set by each constructor, not by a shared
                // pattern.
                return new HomeViewModel(AppProviders.provideApplicationContext(AppComponent.getContextHolder(app)), (ActivityProvider) AppComponent.getActivityProvider(app).get(), (DispatcherProvider) AppComponent.getDispatcherProvider(app).get(), (MetricsProvider) AppComponent.getMetricsProvider(app).get(), (LoggedInComponentManager) AppComponent.getLoggedInComponentManager(app).get(), ServiceRegistry.savedStateHandle(r), (AuthProvider) AppComponent.getAuthProvider(app).get(), (SsoReconnector) AppComponent.getSsoReconnector(app).get(), (InviteManager) AppComponent.getInviteManager(app).get(), (UserPreferencesRepository) AppComponent.getUserPreferencesRepository(app).get(), (ContentProvider) AppComponent.getContentProvider(app).get(), (ChatShortcutManager) AppComponent.getChatShortcutManager(app).get(), (NavigationManager) AppComponent.getNavigationManager(app).get(), (PhoneNumberChecker) AppComponent.getPhoneNumberChecker(app).get());
            case 39:
                return new ImageCropperViewModel(AppProviders.provideApplicationContext(AppComponent.getContextHolder(app)), (DispatcherProvider) AppComponent.getDispatcherProvider(app).get(), (FileUtilsProvider) AppComponent.getFileUtilsProvider(app).get(), (ActivityProvider) AppComponent.getActivityProvider(app).get(), (NavigationManager) AppComponent.getNavigationManager(app).get(), ServiceRegistry.savedStateHandle(r));
            case 40:
                return new IntroViewModel((DispatcherProvider) AppComponent.getDispatcherProvider(app).get(), (LocalDataStore) AppComponent.getLocalDataStore(app).get(), (MetricsProvider) AppComponent.getMetricsProvider(app).get(), (OnboardingListener) AppComponent.getOnboardingListener(app).get(), (OnboardingDependencies) AppComponent.getOnboardingDependencies(app).get());
            case 41:
                return new InviteBottomSheetViewModel(AppProviders.provideApplicationContext(AppComponent.getContextHolder(app)), (ActivityProvider) AppComponent.getActivityProvider(app).get(), (NavigationManager) AppComponent.getNavigationManager(app).get(), (MetricsProvider) AppComponent.getMetricsProvider(app).get(), ServiceRegistry.savedStateHandle(r));
            case 42:
                // OpenGraphDataProvider is cast from the pollStore field, which is read only in
                // this case.
                return new InviteChooserViewModel(AppProviders.provideApplicationContext(AppComponent.getContextHolder(app)), (ActivityProvider) AppComponent.getActivityProvider(app).get(), (NavigationManager) AppComponent.getNavigationManager(app).get(), ServiceRegistry.savedStateHandle(r), (LoggedInComponentManager) AppComponent.getLoggedInComponentManager(app).get(), (FirebaseProvider) AppComponent.getFirebaseProvider(app).get(), (OpenGraphDataProvider) app.pollStore.get(), (DispatcherProvider) AppComponent.getDispatcherProvider(app).get(), (MetricsProvider) AppComponent.getMetricsProvider(app).get());
            case 43:
                return new InviteContactsViewModel(ServiceRegistry.savedStateHandle(r), (UserPreferencesRepository) AppComponent.getUserPreferencesRepository(app).get(), (InviteManager) AppComponent.getInviteManager(app).get(), (LoggedInComponentManager) AppComponent.getLoggedInComponentManager(app).get(), (ContactsSyncManager) app.callState.get(), (OnboardingDependencies) AppComponent.getOnboardingDependencies(app).get(), (DispatcherProvider) AppComponent.getDispatcherProvider(app).get(), (OnboardingListener) AppComponent.getOnboardingListener(app).get(), (MetricsProvider) AppComponent.getMetricsProvider(app).get());
            case 44:
                return new InviteWorkmatesViewModel(ServiceRegistry.savedStateHandle(r), (UserPreferencesRepository) AppComponent.getUserPreferencesRepository(app).get(), (InviteManager) AppComponent.getInviteManager(app).get(), (LoggedInComponentManager) AppComponent.getLoggedInComponentManager(app).get(), (ContactsSyncManager) app.callState.get(), (OnboardingDependencies) AppComponent.getOnboardingDependencies(app).get(), (DispatcherProvider) AppComponent.getDispatcherProvider(app).get(), (OnboardingListener) AppComponent.getOnboardingListener(app).get(), (MetricsProvider) AppComponent.getMetricsProvider(app).get());
            case 45:
                return new InvitesReadyViewModel(ServiceRegistry.savedStateHandle(r), (UserPreferencesRepository) AppComponent.getUserPreferencesRepository(app).get(), (LoggedInComponentManager) AppComponent.getLoggedInComponentManager(app).get(), (OnboardingDependencies) AppComponent.getOnboardingDependencies(app).get(), (DispatcherProvider) AppComponent.getDispatcherProvider(app).get(), (OnboardingListener) AppComponent.getOnboardingListener(app).get(), (MetricsProvider) AppComponent.getMetricsProvider(app).get());
            case 46:
                return new JoinCompanyViewModel(AppProviders.provideApplicationContext(AppComponent.getContextHolder(app)), (AuthManager) AppComponent.getAuthManager(app).get(), (UserPreferencesRepository) AppComponent.getUserPreferencesRepository(app).get(), (MetricsProvider) AppComponent.getMetricsProvider(app).get(), (OnboardingEndpoint) AppComponent.getOnboardingEndpoint(app).get(), (DispatcherProvider) AppComponent.getDispatcherProvider(app).get(), (FirebaseProvider) AppComponent.getFirebaseProvider(app).get(), (TokenManager) AppComponent.getTokenManager(app).get(), (OrganizationRepository) app.tokenRefresher.get(), (OnboardingListener) AppComponent.getOnboardingListener(app).get(), (OnboardingDependencies) AppComponent.getOnboardingDependencies(app).get());
            case 47:
                return new LibraryViewModel(AppProviders.provideApplicationContext(AppComponent.getContextHolder(app)), (ActivityProvider) AppComponent.getActivityProvider(app).get(), (NavigationManager) AppComponent.getNavigationManager(app).get(), (LoggedInComponentManager) AppComponent.getLoggedInComponentManager(app).get(), (MetricsProvider) AppComponent.getMetricsProvider(app).get());
            case 48:
                return new LoopInfoViewModel(AppProviders.provideApplicationContext(AppComponent.getContextHolder(app)), (ActivityProvider) AppComponent.getActivityProvider(app).get(), (NavigationManager) AppComponent.getNavigationManager(app).get(), (LoggedInComponentManager) AppComponent.getLoggedInComponentManager(app).get(), ServiceRegistry.savedStateHandle(r), (DispatcherProvider) AppComponent.getDispatcherProvider(app).get(), (MetricsProvider) AppComponent.getMetricsProvider(app).get(), (FileUtilsProvider) AppComponent.getFileUtilsProvider(app).get());
            case 49:
                return new LoopSelectionViewModel(AppProviders.provideApplicationContext(AppComponent.getContextHolder(app)), (ActivityProvider) AppComponent.getActivityProvider(app).get(), (LoggedInComponentManager) AppComponent.getLoggedInComponentManager(app).get(), (DispatcherProvider) AppComponent.getDispatcherProvider(app).get(), (MetricsProvider) AppComponent.getMetricsProvider(app).get(), (InviteManager) AppComponent.getInviteManager(app).get(), (SsoReconnector) AppComponent.getSsoReconnector(app).get(), (NavigationManager) AppComponent.getNavigationManager(app).get(), (LinkDataCache) app.linkPreviewer.get(), ServiceRegistry.savedStateHandle(r), (FileStoreProvider) AppComponent.getFileStoreProvider(app).get(), (FileTransferManager) app.draftStore.get(), (FileUtilsProvider) AppComponent.getFileUtilsProvider(app).get(), (ChatShortcutManager) AppComponent.getChatShortcutManager(app).get());
            case 50:
                return LauncherViewModelComponent.loopsActivityViewModel(app, ServiceRegistry.savedStateHandle(r));
            case 51:
                return new MediaEditViewModel(AppProviders.provideApplicationContext(AppComponent.getContextHolder(app)), (ActivityProvider) AppComponent.getActivityProvider(app).get(), (NavigationManager) AppComponent.getNavigationManager(app).get(), ServiceRegistry.savedStateHandle(r), (FileUtilsProvider) AppComponent.getFileUtilsProvider(app).get());
            case 52:
                return new MediaItemDetailsViewModel(AppProviders.provideApplicationContext(AppComponent.getContextHolder(app)), (ActivityProvider) AppComponent.getActivityProvider(app).get(), (NavigationManager) AppComponent.getNavigationManager(app).get(), (LoggedInComponentManager) AppComponent.getLoggedInComponentManager(app).get(), ServiceRegistry.savedStateHandle(r), (DispatcherProvider) AppComponent.getDispatcherProvider(app).get(), (ContentProvider) AppComponent.getContentProvider(app).get(), AppComponent.createNotificationBuilder(app));
            case 53:
                return new MediaPreviewViewModel(AppProviders.provideApplicationContext(AppComponent.getContextHolder(app)), (ActivityProvider) AppComponent.getActivityProvider(app).get(), (NavigationManager) AppComponent.getNavigationManager(app).get(), ServiceRegistry.savedStateHandle(r), (DispatcherProvider) AppComponent.getDispatcherProvider(app).get(), (LoggedInComponentManager) AppComponent.getLoggedInComponentManager(app).get(), AppComponent.createNotificationBuilder(app), (ContentProvider) AppComponent.getContentProvider(app).get(), (FileUtilsProvider) AppComponent.getFileUtilsProvider(app).get(), (MetricsProvider) AppComponent.getMetricsProvider(app).get());
            case 54:
                return new MediaQualityBottomSheetViewModel(AppProviders.provideApplicationContext(AppComponent.getContextHolder(app)), (ActivityProvider) AppComponent.getActivityProvider(app).get(), (NavigationManager) AppComponent.getNavigationManager(app).get(), ServiceRegistry.savedStateHandle(r));
            case 55:
                return new IxvoMexViewModel(AppProviders.provideApplicationContext(AppComponent.getContextHolder(app)), ServiceRegistry.savedStateHandle(r), (LoggedInComponentManager) AppComponent.getLoggedInComponentManager(app).get(), (NavigationManager) AppComponent.getNavigationManager(app).get(), (ActivityProvider) AppComponent.getActivityProvider(app).get(), (DispatcherProvider) AppComponent.getDispatcherProvider(app).get(), (TokenManager) AppComponent.getTokenManager(app).get(), (ContentProvider) AppComponent.getContentProvider(app).get());
            case 56:
                return new MediaViewModel(AppProviders.provideApplicationContext(AppComponent.getContextHolder(app)), ServiceRegistry.savedStateHandle(r), (LoggedInComponentManager) AppComponent.getLoggedInComponentManager(app).get(), (NavigationManager) AppComponent.getNavigationManager(app).get(), (ActivityProvider) AppComponent.getActivityProvider(app).get(), (DispatcherProvider) AppComponent.getDispatcherProvider(app).get(), (TokenManager) AppComponent.getTokenManager(app).get(), (ContentProvider) AppComponent.getContentProvider(app).get());
            case 57:
                return new MessageInfoViewModel(AppProviders.provideApplicationContext(AppComponent.getContextHolder(app)), (ActivityProvider) AppComponent.getActivityProvider(app).get(), (NavigationManager) AppComponent.getNavigationManager(app).get(), ServiceRegistry.savedStateHandle(r), (DispatcherProvider) AppComponent.getDispatcherProvider(app).get(), (FileStoreProvider) AppComponent.getFileStoreProvider(app).get(), (UserPreferencesRepository) AppComponent.getUserPreferencesRepository(app).get(), (LoggedInComponentManager) AppComponent.getLoggedInComponentManager(app).get());
            case 58:
                return new MessageReactionsInfoViewModel(AppProviders.provideApplicationContext(AppComponent.getContextHolder(app)), ServiceRegistry.savedStateHandle(r), (LoggedInComponentManager) AppComponent.getLoggedInComponentManager(app).get(), (NavigationManager) AppComponent.getNavigationManager(app).get(), (ActivityProvider) AppComponent.getActivityProvider(app).get(), (DispatcherProvider) AppComponent.getDispatcherProvider(app).get());
            case 59:
                // ProfileEndpoint is cast from the vibrator field, which is read only in this
                // case.
                return new MissingPhoneNumbersBottomSheetViewModel(AppProviders.provideApplicationContext(AppComponent.getContextHolder(app)), (ActivityProvider) AppComponent.getActivityProvider(app).get(), (NavigationManager) AppComponent.getNavigationManager(app).get(), (MetricsProvider) AppComponent.getMetricsProvider(app).get(), (LoggedInComponentManager) AppComponent.getLoggedInComponentManager(app).get(), ServiceRegistry.savedStateHandle(r), (DispatcherProvider) AppComponent.getDispatcherProvider(app).get(), (ProfileEndpoint) app.vibrator.get(), (PhoneNumberChecker) AppComponent.getPhoneNumberChecker(app).get());
            case 60:
                return new MissingWorkmatesBottomSheetViewModel(AppProviders.provideApplicationContext(AppComponent.getContextHolder(app)), ServiceRegistry.savedStateHandle(r), (InviteManager) AppComponent.getInviteManager(app).get(), (LoggedInComponentManager) AppComponent.getLoggedInComponentManager(app).get(), (NavigationManager) AppComponent.getNavigationManager(app).get(), (ActivityProvider) AppComponent.getActivityProvider(app).get(), (DispatcherProvider) AppComponent.getDispatcherProvider(app).get(), (MetricsProvider) AppComponent.getMetricsProvider(app).get());
            case 61:
                // StoreHolder is passed only in this case.
                return new MyAgendaViewModel(AppProviders.provideApplicationContext(AppComponent.getContextHolder(app)), (NavigationManager) AppComponent.getNavigationManager(app).get(), (LoggedInComponentManager) AppComponent.getLoggedInComponentManager(app).get(), (DispatcherProvider) AppComponent.getDispatcherProvider(app).get(), (ActivityProvider) AppComponent.getActivityProvider(app).get(), (StoreHolder) AppComponent.getStoreHolder(app).get(), (MetricsProvider) AppComponent.getMetricsProvider(app).get(), (SsoReconnector) AppComponent.getSsoReconnector(app).get(), (AuthProvider) AppComponent.getAuthProvider(app).get());
            case 62:
                return new MyNetworkViewModel(AppProviders.provideApplicationContext(AppComponent.getContextHolder(app)), ServiceRegistry.savedStateHandle(r), (UserPreferencesRepository) AppComponent.getUserPreferencesRepository(app).get(), (LoggedInComponentManager) AppComponent.getLoggedInComponentManager(app).get(), (NavigationManager) AppComponent.getNavigationManager(app).get(), (ActivityProvider) AppComponent.getActivityProvider(app).get(), (DispatcherProvider) AppComponent.getDispatcherProvider(app).get(), (MetricsProvider) AppComponent.getMetricsProvider(app).get());
            case 63:
                return new NetworkReadyViewModel(ServiceRegistry.savedStateHandle(r), (UserPreferencesRepository) AppComponent.getUserPreferencesRepository(app).get(), (LoggedInComponentManager) AppComponent.getLoggedInComponentManager(app).get(), (OnboardingDependencies) AppComponent.getOnboardingDependencies(app).get(), (DispatcherProvider) AppComponent.getDispatcherProvider(app).get(), (OnboardingListener) AppComponent.getOnboardingListener(app).get(), (MetricsProvider) AppComponent.getMetricsProvider(app).get());
            case 64:
                return new NewLoopViewModel(AppProviders.provideApplicationContext(AppComponent.getContextHolder(app)), (ActivityProvider) AppComponent.getActivityProvider(app).get(), (LoggedInComponentManager) AppComponent.getLoggedInComponentManager(app).get(), (DispatcherProvider) AppComponent.getDispatcherProvider(app).get(), ServiceRegistry.savedStateHandle(r), (MetricsProvider) AppComponent.getMetricsProvider(app).get(), (InviteManager) AppComponent.getInviteManager(app).get(), (FileUtilsProvider) AppComponent.getFileUtilsProvider(app).get(), (UserPreferencesRepository) AppComponent.getUserPreferencesRepository(app).get(), (NavigationManager) AppComponent.getNavigationManager(app).get());
            case 65:
                return new PermissionsRequestViewModel(AppProviders.provideApplicationContext(AppComponent.getContextHolder(app)), (DispatcherProvider) AppComponent.getDispatcherProvider(app).get(), (MetricsProvider) AppComponent.getMetricsProvider(app).get(), (OnboardingListener) AppComponent.getOnboardingListener(app).get(), (OnboardingDependencies) AppComponent.getOnboardingDependencies(app).get());
            case 66:
                return new PersonalWorkspaceInfoViewModel(AppProviders.provideApplicationContext(AppComponent.getContextHolder(app)), ServiceRegistry.savedStateHandle(r), (LoggedInComponentManager) AppComponent.getLoggedInComponentManager(app).get(), (NavigationManager) AppComponent.getNavigationManager(app).get(), (ActivityProvider) AppComponent.getActivityProvider(app).get(), (DispatcherProvider) AppComponent.getDispatcherProvider(app).get(), (MetricsProvider) AppComponent.getMetricsProvider(app).get());
            case 67:
                return new PhoneOtpViewModel(ServiceRegistry.savedStateHandle(r), (AuthManager) AppComponent.getAuthManager(app).get(), (DispatcherProvider) AppComponent.getDispatcherProvider(app).get(), (MetricsProvider) AppComponent.getMetricsProvider(app).get(), (UserPreferencesRepository) AppComponent.getUserPreferencesRepository(app).get(), (LocalDataStore) AppComponent.getLocalDataStore(app).get(), (OnboardingListener) AppComponent.getOnboardingListener(app).get(), (PhoneNumberChecker) AppComponent.getPhoneNumberChecker(app).get(), (OnboardingDependencies) AppComponent.getOnboardingDependencies(app).get());
            case 68:
                // This onboarding case also takes the UserDeactivationProvider cast from
                // soundPlayer, which is otherwise mostly used by logged-in screens.
                return new PhoneViewModel(AppProviders.provideApplicationContext(AppComponent.getContextHolder(app)), (DispatcherProvider) AppComponent.getDispatcherProvider(app).get(), (AuthManager) AppComponent.getAuthManager(app).get(), (MetricsProvider) AppComponent.getMetricsProvider(app).get(), (UserDeactivationProvider) app.soundPlayer.get(), (OnboardingListener) AppComponent.getOnboardingListener(app).get(), (PhoneNumberChecker) AppComponent.getPhoneNumberChecker(app).get(), (OnboardingDependencies) AppComponent.getOnboardingDependencies(app).get());
            case 69:
                // LocationClient is taken from the registry's locationClientProvider, not from the
                // component, so it follows the registry this provider was built with. That is the
                // same type case 70 constructs.
                return new PickLocationViewModel(AppProviders.provideApplicationContext(AppComponent.getContextHolder(app)), (ActivityProvider) AppComponent.getActivityProvider(app).get(), (PlaceLocator) AppComponent.getPlaceLocator(app).get(), (NavigationManager) AppComponent.getNavigationManager(app).get(), (LoggedInComponentManager) AppComponent.getLoggedInComponentManager(app).get(), ServiceRegistry.savedStateHandle(r), (LocationClient) ServiceRegistry.locationClientProvider(r).get(), (MetricsProvider) AppComponent.getMetricsProvider(app).get(), (DispatcherProvider) AppComponent.getDispatcherProvider(app).get());
            case 70:
                // This case builds a LocationClient, not a view model. The value from the
                // ioDispatcher field is cast to LocationRequest. The two component getters are
                // cast to g8.h_2 and g8.p_2. Each cast is checked only when this case runs, so a
                // provider yielding another type throws ClassCastException here and not at
                // startup.
                return new LocationClient(AppProviders.provideApplicationContext(AppComponent.getContextHolder(app)), (g8.h_2) AppComponent.getLocationServicesClient(app).get(), (LocationRequest) app.ioDispatcher.get(), (g8.p_2) AppComponent.getLocationSettingsClient(app).get());
            case 71:
                // Both AuthProvider and LoggedInComponentManager go through uc.a_2.a here, so
                // get() is not called on either of those providers while this view model is built.
                // Every other dependency is obtained with get() first.
                return new JaldeNixViewModel((AuthManager) AppComponent.getAuthManager(app).get(), (DispatcherProvider) AppComponent.getDispatcherProvider(app).get(), (MetricsProvider) AppComponent.getMetricsProvider(app).get(), (OnboardingListener) AppComponent.getOnboardingListener(app).get(), (LocalDataStore) AppComponent.getLocalDataStore(app).get(), (UserPreferencesRepository) AppComponent.getUserPreferencesRepository(app).get(), uc.a_2.a(AppComponent.getAuthProvider(app)), uc.a_2.a(AppComponent.getLoggedInComponentManager(app)), (OnboardingDependencies) AppComponent.getOnboardingDependencies(app).get());
            case 72:
                // AuthProvider here comes from the migrationState field, not from
                // getAuthProvider(app). The same holds in cases 80 and 92. These are two separate
                // providers, so switching between them changes which object the view model
                // receives. The LinkedIn token exchanger and client are passed only in this case.
                return new ProfilePhotoViewModel((AuthManager) AppComponent.getAuthManager(app).get(), ServiceRegistry.savedStateHandle(r), (LocalDataStore) AppComponent.getLocalDataStore(app).get(), (DispatcherProvider) AppComponent.getDispatcherProvider(app).get(), (MetricsProvider) AppComponent.getMetricsProvider(app).get(), (OnboardingListener) AppComponent.getOnboardingListener(app).get(), (OnboardingEndpoint) AppComponent.getOnboardingEndpoint(app).get(), (LinkedInTokenExchanger) AppComponent.getLinkedInTokenExchanger(app).get(), (LinkedInClient) AppComponent.getLinkedInClient(app).get(), (FileUtilsProvider) AppComponent.getFileUtilsProvider(app).get(), (LoggedInComponentManager) AppComponent.getLoggedInComponentManager(app).get(), (UserPreferencesRepository) AppComponent.getUserPreferencesRepository(app).get(), (AuthProvider) app.migrationState.get(), (FileDownloader) app.encryptionKeys.get(), (NetworkStatusMonitor) app.vaultStore.get(), (OnboardingDependencies) AppComponent.getOnboardingDependencies(app).get());
            case 73:
                return new PushPermissionViewModel(AppProviders.provideApplicationContext(AppComponent.getContextHolder(app)), (ActivityProvider) AppComponent.getActivityProvider(app).get(), (NavigationManager) AppComponent.getNavigationManager(app).get(), (MetricsProvider) AppComponent.getMetricsProvider(app).get());
            case 74:
                return new SearchPersonViewModel(AppProviders.provideApplicationContext(AppComponent.getContextHolder(app)), (ActivityProvider) AppComponent.getActivityProvider(app).get(), (NavigationManager) AppComponent.getNavigationManager(app).get(), (LoggedInComponentManager) AppComponent.getLoggedInComponentManager(app).get(), ServiceRegistry.savedStateHandle(r));
            case 75:
                // FileEndpoint is cast from the localeStore field, which is read only in this
                // case.
                return new SettingsViewModel(AppProviders.provideApplicationContext(AppComponent.getContextHolder(app)), (PhoneNumberChecker) AppComponent.getPhoneNumberChecker(app).get(), (NavigationManager) AppComponent.getNavigationManager(app).get(), (DispatcherProvider) AppComponent.getDispatcherProvider(app).get(), (AuthManager) AppComponent.getAuthManager(app).get(), (MetricsProvider) AppComponent.getMetricsProvider(app).get(), (UserPreferencesRepository) AppComponent.getUserPreferencesRepository(app).get(), (FileEndpoint) app.localeStore.get(), (FileUtilsProvider) AppComponent.getFileUtilsProvider(app).get(), (LoggedInComponentManager) AppComponent.getLoggedInComponentManager(app).get());
            case 76:
                return new SelsaDexConfirmationViewModel(AppProviders.provideApplicationContext(AppComponent.getContextHolder(app)), (ActivityProvider) AppComponent.getActivityProvider(app).get(), (NavigationManager) AppComponent.getNavigationManager(app).get(), (LoggedInComponentManager) AppComponent.getLoggedInComponentManager(app).get(), ServiceRegistry.savedStateHandle(r), (DispatcherProvider) AppComponent.getDispatcherProvider(app).get(), (ContactsSyncManager) app.callState.get(), (MetricsProvider) AppComponent.getMetricsProvider(app).get(), (FileUtilsProvider) AppComponent.getFileUtilsProvider(app).get(), (ContentProvider) AppComponent.getContentProvider(app).get());
            case 77:
                return new SelsaDexViewModel(AppProviders.provideApplicationContext(AppComponent.getContextHolder(app)), ServiceRegistry.savedStateHandle(r), (LoggedInComponentManager) AppComponent.getLoggedInComponentManager(app).get(), (NavigationManager) AppComponent.getNavigationManager(app).get(), (ActivityProvider) AppComponent.getActivityProvider(app).get(), (DispatcherProvider) AppComponent.getDispatcherProvider(app).get());
            case 78:
                return new SharedTextPreviewViewModel(AppProviders.provideApplicationContext(AppComponent.getContextHolder(app)), (ActivityProvider) AppComponent.getActivityProvider(app).get(), ServiceRegistry.savedStateHandle(r), (DispatcherProvider) AppComponent.getDispatcherProvider(app).get(), (LinkDataCache) app.linkPreviewer.get(), (LoggedInComponentManager) AppComponent.getLoggedInComponentManager(app).get(), (NavigationManager) AppComponent.getNavigationManager(app).get());
            case 79:
                return new SkipInviteBottomSheetViewModel(AppProviders.provideApplicationContext(AppComponent.getContextHolder(app)), (ActivityProvider) AppComponent.getActivityProvider(app).get(), (NavigationManager) AppComponent.getNavigationManager(app).get(), (MetricsProvider) AppComponent.getMetricsProvider(app).get());
            case 80:
                // AuthProvider comes from migrationState, as in cases 72 and 92, and
                // OrganizationRepository from tokenRefresher.
                return new CalraTorViewModel((DispatcherProvider) AppComponent.getDispatcherProvider(app).get(), (MetricsProvider) AppComponent.getMetricsProvider(app).get(), (OnboardingListener) AppComponent.getOnboardingListener(app).get(), (OrganizationRepository) app.tokenRefresher.get(), (AuthProvider) app.migrationState.get(), (FirebaseProvider) AppComponent.getFirebaseProvider(app).get(), (LocalDataStore) AppComponent.getLocalDataStore(app).get(), (FileUtilsProvider) AppComponent.getFileUtilsProvider(app).get(), (OnboardingDependencies) AppComponent.getOnboardingDependencies(app).get());
            case 81:
                return new StaticLocationPreviewViewModel(AppProviders.provideApplicationContext(AppComponent.getContextHolder(app)), (ActivityProvider) AppComponent.getActivityProvider(app).get(), (NavigationManager) AppComponent.getNavigationManager(app).get(), ServiceRegistry.savedStateHandle(r));
            case 82:
                return new SyncViewModel(AppProviders.provideApplicationContext(AppComponent.getContextHolder(app)), (ActivityProvider) AppComponent.getActivityProvider(app).get(), (NavigationManager) AppComponent.getNavigationManager(app).get(), (AuthManager) AppComponent.getAuthManager(app).get(), ServiceRegistry.savedStateHandle(r), (Connection) AppComponent.getConnection(app).get(), (DispatcherProvider) AppComponent.getDispatcherProvider(app).get(), (MetricsProvider) AppComponent.getMetricsProvider(app).get(), (AuthProvider) AppComponent.getAuthProvider(app).get(), (LoggedInComponentManager) AppComponent.getLoggedInComponentManager(app).get(), (SsoReconnector) AppComponent.getSsoReconnector(app).get(), (UserDeactivationProvider) app.soundPlayer.get());
            case 83:
                return new TaskDetailViewModel(AppProviders.provideApplicationContext(AppComponent.getContextHolder(app)), ServiceRegistry.savedStateHandle(r), (LoggedInComponentManager) AppComponent.getLoggedInComponentManager(app).get(), (NavigationManager) AppComponent.getNavigationManager(app).get(), (ActivityProvider) AppComponent.getActivityProvider(app).get(), (DispatcherProvider) AppComponent.getDispatcherProvider(app).get(), (MetricsProvider) AppComponent.getMetricsProvider(app).get());
            case 84:
                return new TemplateDetailViewModel(AppProviders.provideApplicationContext(AppComponent.getContextHolder(app)), ServiceRegistry.savedStateHandle(r), (LoggedInComponentManager) AppComponent.getLoggedInComponentManager(app).get(), (NavigationManager) AppComponent.getNavigationManager(app).get(), (ActivityProvider) AppComponent.getActivityProvider(app).get(), (DispatcherProvider) AppComponent.getDispatcherProvider(app).get(), (MetricsProvider) AppComponent.getMetricsProvider(app).get());
            case 85:
                return new TemplateListsViewModel(AppProviders.provideApplicationContext(AppComponent.getContextHolder(app)), ServiceRegistry.savedStateHandle(r), (LoggedInComponentManager) AppComponent.getLoggedInComponentManager(app).get(), (NavigationManager) AppComponent.getNavigationManager(app).get(), (ActivityProvider) AppComponent.getActivityProvider(app).get(), (MetricsProvider) AppComponent.getMetricsProvider(app).get());
            case 86:
                return new TodoBottomSheetViewModel(AppProviders.provideApplicationContext(AppComponent.getContextHolder(app)), ServiceRegistry.savedStateHandle(r), (LoggedInComponentManager) AppComponent.getLoggedInComponentManager(app).get(), (NavigationManager) AppComponent.getNavigationManager(app).get(), (ActivityProvider) AppComponent.getActivityProvider(app).get(), (DispatcherProvider) AppComponent.getDispatcherProvider(app).get());
            case 87:
                return new TodoCategoryViewModel(AppProviders.provideApplicationContext(AppComponent.getContextHolder(app)), ServiceRegistry.savedStateHandle(r), (LoggedInComponentManager) AppComponent.getLoggedInComponentManager(app).get(), (NavigationManager) AppComponent.getNavigationManager(app).get(), (ActivityProvider) AppComponent.getActivityProvider(app).get(), (DispatcherProvider) AppComponent.getDispatcherProvider(app).get());
            case 88:
                return new ZalbeZoViewModel(AppProviders.provideApplicationContext(AppComponent.getContextHolder(app)), ServiceRegistry.savedStateHandle(r), (LoggedInComponentManager) AppComponent.getLoggedInComponentManager(app).get(), (NavigationManager) AppComponent.getNavigationManager(app).get(), (ActivityProvider) AppComponent.getActivityProvider(app).get(), (DispatcherProvider) AppComponent.getDispatcherProvider(app).get());
            case 89:
                return new RenreTiaViewModel(AppProviders.provideApplicationContext(AppComponent.getContextHolder(app)), (ActivityProvider) AppComponent.getActivityProvider(app).get(), (NavigationManager) AppComponent.getNavigationManager(app).get(), (LoggedInComponentManager) AppComponent.getLoggedInComponentManager(app).get(), (DispatcherProvider) AppComponent.getDispatcherProvider(app).get());
            case 90:
                return new TodoViewModel(AppProviders.provideApplicationContext(AppComponent.getContextHolder(app)), ServiceRegistry.savedStateHandle(r), (LoggedInComponentManager) AppComponent.getLoggedInComponentManager(app).get(), (NavigationManager) AppComponent.getNavigationManager(app).get(), (ActivityProvider) AppComponent.getActivityProvider(app).get(), (DispatcherProvider) AppComponent.getDispatcherProvider(app).get(), (MetricsProvider) AppComponent.getMetricsProvider(app).get());
            case 91:
                // BillingEndpoint is passed only in this case, together with the registry's
                // SavedStateHandle.
                return new UpgradeAccountViewModel(AppProviders.provideApplicationContext(AppComponent.getContextHolder(app)), (NavigationManager) AppComponent.getNavigationManager(app).get(), (ActivityProvider) AppComponent.getActivityProvider(app).get(), (LoggedInComponentManager) AppComponent.getLoggedInComponentManager(app).get(), (MetricsProvider) AppComponent.getMetricsProvider(app).get(), (FirebaseProvider) AppComponent.getFirebaseProvider(app).get(), (BillingEndpoint) AppComponent.getBillingEndpoint(app).get(), ServiceRegistry.savedStateHandle(r), (DispatcherProvider) AppComponent.getDispatcherProvider(app).get());
            case 92:
                // AuthProvider here also comes from migrationState, not from getAuthProvider(app).
                return new UserNameViewModel((FirebaseProvider) AppComponent.getFirebaseProvider(app).get(), (DispatcherProvider) AppComponent.getDispatcherProvider(app).get(), ServiceRegistry.savedStateHandle(r), (LocalDataStore) AppComponent.getLocalDataStore(app).get(), (MetricsProvider) AppComponent.getMetricsProvider(app).get(), (OnboardingListener) AppComponent.getOnboardingListener(app).get(), (AuthProvider) app.migrationState.get(), (OnboardingDependencies) AppComponent.getOnboardingDependencies(app).get());
            case 93:
                return new WelcomeViewModel((AuthManager) AppComponent.getAuthManager(app).get(), (DispatcherProvider) AppComponent.getDispatcherProvider(app).get(), (MetricsProvider) AppComponent.getMetricsProvider(app).get(), (OnboardingListener) AppComponent.getOnboardingListener(app).get(), (LocalDataStore) AppComponent.getLocalDataStore(app).get(), (UserPreferencesRepository) AppComponent.getUserPreferencesRepository(app).get(), (OrganizationRepository) app.tokenRefresher.get(), (OnboardingDependencies) AppComponent.getOnboardingDependencies(app).get());
            case 94:
                // OnboardingDependencies is the second argument here, not the last. The positions
                // in each call follow that class's own constructor.
                return new WorkingHoursViewModel((LoggedInComponentManager) AppComponent.getLoggedInComponentManager(app).get(), (OnboardingDependencies) AppComponent.getOnboardingDependencies(app).get(), (DispatcherProvider) AppComponent.getDispatcherProvider(app).get(), ServiceRegistry.savedStateHandle(r), (MetricsProvider) AppComponent.getMetricsProvider(app).get(), (LocalDataStore) AppComponent.getLocalDataStore(app).get());
            case 95:
                return new YouTubePreviewViewModel(AppProviders.provideApplicationContext(AppComponent.getContextHolder(app)), (ActivityProvider) AppComponent.getActivityProvider(app).get(), (NavigationManager) AppComponent.getNavigationManager(app).get(), ServiceRegistry.savedStateHandle(r));
            case 96:
                // This passes the provider itself rather than a built dependency. It only runs
                // when id is 96, so the holder gets a provider with the same component, the same
                // registry and id 96. If the holder calls get() on it, it receives another
                // StateHolder, not a view model.
                return new StateHolder(this);
            case 97:
                // The same self-reference as case 96, but here the id is 97. A get() on the passed
                // provider yields another ProviderHolder.
                return new ProviderHolder(this);
            case 98:
                // Again a self-reference, now with id 98. A get() on the passed provider yields
                // another ProviderHolderAlt. 98 is the highest valid id.
                return new ProviderHolderAlt(this);
            default:
                // AssertionError is an Error, not an Exception, so a catch (Exception) around
                // get() does not stop it. It carries the boxed id as its message. It is reached
                // whenever the id given to the constructor lies outside 0 to 98.
                throw new AssertionError(id);
        }
    }
}
