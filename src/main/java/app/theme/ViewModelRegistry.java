/*
 * Hilt reaches view models through one chain here: getHiltInternalFactoryFactory asks
 * getViewModelKeys for the key map and pairs it with a new builder from
 * getViewModelComponentBuilder. getViewModelKeys builds that map by walking viewModelNames.
 * Nothing is cached, so each call rebuilds the name set, the key map and the builder. The only
 * state is the two final references passed in by ComponentRegistry. appComponent feeds both the
 * activity injection and each LauncherViewModelComponent.
 */
package app.theme;

import androidx.lifecycle.SavedStateHandle;
import app.sync.MessageRelay;
import com.google.common.collect.ImmutableSet;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;
import java.util.HashMap;
import java.util.Map;
import ws.loops.app.core.LoopsActivity;

/**
 * The activity component: names every view model class this component exposes, as fully qualified
 * strings, builds the view-model component and injects the launcher activity.
 */
public final class ViewModelRegistry implements DefaultViewModelFactories.ActivityEntryPoint,
    HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, ActivityComponent, GeneratedComponent, Marker {

  /**
   * Source of the providers read by injectLoopsActivity, and passed to every
   * LauncherViewModelComponent the view-model builder makes.
   */
  public final AppComponent appComponent;
  /**
   * The retained component that created this one, passed in as its self field.
   */
  public final ComponentRegistry registry;

  public ViewModelRegistry(AppComponent appComponent, ComponentRegistry registry) {
    this.appComponent = appComponent;
    this.registry = registry;
  }

  /** LoopsActivity's injected fields, from the application's singletons. */
  public void injectLoopsActivity(LoopsActivity activity) {
    // The cast is needed because the provider is used raw; a provider that yields another type
    // throws ClassCastException here, before the remaining three fields are set.
    activity.activityMutator = (MessageRelay) appComponent.messageRelayProvider.get();
    // get() runs on every injection, so each new activity instance asks each of these providers
    // again instead of reusing a value from an earlier activity.
    activity.dispatcherProvider = appComponent.dispatcherProviderProvider.get();
    // The field and provider names do not match; each field takes exactly the provider on its own
    // line, so changing either name means checking this pairing.
    activity.initializer = appComponent.navigationManagerProvider.get();
    activity.loopsUserRepository = appComponent.eventTracker.get();
  }

  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // Both arguments are built anew on each call: the key map from the full name set, and a
    // builder that holds no saved state yet.
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), getViewModelComponentBuilder());
  }

  /** The view-model keys as Hilt's factory reads them: each class name marks a view model it makes. */
  @Override
  public Map<Class<?>, Boolean> getViewModelKeys() {
    // Keyed by name string, not by Class, so no view model class has to be loaded while the map is
    // filled.
    Map<String, Boolean> keys = new HashMap<>();
    // Walks the set in the order the names were given; the set is raw, so each element comes back
    // as Object and is cast to String.
    for (Object name : viewModelNames()) {
      // Every value is TRUE, so a key marks presence only; the set holds no duplicates, so each
      // put adds a new entry.
      keys.put((String) name, Boolean.TRUE);
    }
    // LazyClassKeyMap.of lets this string-keyed map be returned as the Class-keyed map the
    // interface declares.
    return LazyClassKeyMap.of(keys);
  }

  /** Builds the view-model component of each Hilt view model, with that view model's saved state. */
  @Override
  public ViewModelComponentBuilder getViewModelComponentBuilder() {
    // A new builder per call, so a handle set on one builder never reaches a component built by
    // another.
    return new ViewModelComponentBuilder() {
      private SavedStateHandle savedStateHandle;

      @Override
      public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        // Kept until build runs; if this is called more than once, the last handle wins, and if it
        // is never called, build passes null.
        this.savedStateHandle = handle;
        return this;
      }

      @Override
      public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
        // The lifecycle is accepted but not stored, so LauncherViewModelComponent never receives
        // it.
        return this;
      }

      @Override
      public ViewModelComponent build() {
        // Each build makes a new component over the same appComponent; two builds on one builder
        // give two components that share one handle.
        return new LauncherViewModelComponent(appComponent, savedStateHandle);
      }
    };
  }

  /**
   * Each call runs ImmutableSet.of again, and nothing here caches the set it returns.
   */
  public final ImmutableSet viewModelNames() {
    // ImmutableSet.of takes six names and then an array with the rest. The set keeps the order
    // given, drops any repeat after its first, and throws NullPointerException on a null entry. A
    // view model is marked in getViewModelKeys only if its exact fully qualified name appears
    // here, so adding one means adding its full name to this list.
    return ImmutableSet.of(
        "ws.loops.app.viewModel.settings.AccountDetailsViewModel",
        "ws.loops.app.viewModel.accountSetupWizard.AccountSetupWizardViewModel",
        "ws.loops.app.viewModel.AddParticipantsViewModel",
        "ws.loops.app.viewModel.admin.AdminDetailViewModel",
        "ws.loops.app.viewModel.admin.AdminViewModel",
        "ws.loops.app.viewModel.AtomViewModel",
        new String[]{
            "ws.loops.app.viewModel.BottomBarViewModel",
            "ws.loops.app.viewModel.BundledMediaPreviewViewModel",
            "ws.loops.app.viewModel.CameraViewModel",
            "ws.loops.app.viewModel.fennoTo.ChatImportViewModel",
            "ws.loops.app.viewModel.chat.ChatViewModel",
            "ws.loops.app.viewModel.ChooseAssigneeViewModel",
            "ws.loops.app.viewModel.ChooseRecurrenceViewModel",
            "ws.loops.app.viewModel.ChooseUserViewModel",
            "ws.loops.app.viewModel.onboarding.codeOfConduct.CodeOfConductViewModel",
            "ws.loops.app.viewModel.onboarding.companyDetails.CompanyFormViewModel",
            "ws.loops.app.viewModel.onboarding.companyDetails.CompanyLogoViewModel",
            "ws.loops.app.viewModel.onboarding.companyDetails.CompanyNameViewModel",
            "ws.loops.app.viewModel.onboarding.permissions.ContactPermissionsViewModel",
            "ws.loops.app.viewModel.ContactProfileViewModel",
            "ws.loops.app.viewModel.ContactsPermissionViewModel",
            "ws.loops.app.viewModel.contactSelection.ContactsSelectionViewModel",
            "ws.loops.app.viewModel.myNetwork.ContactsViewModel",
            "ws.loops.app.viewModel.onboarding.phone.CountryPickerViewModel",
            "ws.loops.app.viewModel.createMeeting.CreateMeetingViewModel",
            "ws.loops.app.viewModel.onboarding.createOrJoinWorkspace.CreateOrJoinWorkspaceViewModel",
            "ws.loops.app.viewModel.DatePickerBottomSheetViewModel",
            "ws.loops.app.viewModel.settings.DifferentWorkspaceViewModel",
            "ws.loops.app.viewModel.editOrganization.EditOrganizationViewModel",
            "ws.loops.app.viewModel.onboarding.otp.EmailOtpViewModel",
            "ws.loops.app.viewModel.onboarding.email.EmailViewModel",
            "ws.loops.app.viewModel.EmojiPickerViewModel",
            "ws.loops.app.viewModel.categories.ExpandedCategoriesViewModel",
            "ws.loops.app.viewModel.files.FilesSummaryViewModel",
            "ws.loops.app.viewModel.files.FilesViewModel",
            "ws.loops.app.viewModel.goodbye.GoodbyeViewModel",
            "ws.loops.app.viewModel.HomeBottomSheetViewModel",
            "ws.loops.app.viewModel.home.HomeCardsViewModel",
            "ws.loops.app.viewModel.HomeViewModel",
            "ws.loops.app.viewModel.ImageCropperViewModel",
            "ws.loops.app.viewModel.InstantMeetingViewModel",
            "ws.loops.app.viewModel.onboarding.intro.IntroViewModel",
            "ws.loops.app.viewModel.InviteBottomSheetViewModel",
            "ws.loops.app.viewModel.InviteChooserViewModel",
            "ws.loops.app.viewModel.onboarding.invite.InviteContactsViewModel",
            "ws.loops.app.viewModel.onboarding.invite.InviteWorkmatesViewModel",
            "ws.loops.app.viewModel.onboarding.invite.InvitesReadyViewModel",
            "ws.loops.app.viewModel.onboarding.waiting.JoinCompanyViewModel",
            "ws.loops.app.viewModel.library.LibraryViewModel",
            "ws.loops.app.viewModel.loopInfo.LoopInfoViewModel",
            "ws.loops.app.viewModel.loopSelection.LoopSelectionViewModel",
            "ws.loops.app.viewModel.LoopsActivityViewModel",
            "ws.loops.app.viewModel.mediaEdit.MediaEditViewModel",
            "ws.loops.app.viewModel.MediaItemDetailsViewModel",
            "ws.loops.app.viewModel.mediaPreview.MediaPreviewViewModel",
            "ws.loops.app.viewModel.MediaQualityBottomSheetViewModel",
            "ws.loops.app.viewModel.ixvoMex.MediaSummaryViewModel",
            "ws.loops.app.viewModel.MediaViewModel",
            "ws.loops.app.viewModel.MessageInfoViewModel",
            "ws.loops.app.viewModel.MessageReactionsInfoViewModel",
            "ws.loops.app.viewModel.MissingPhoneNumbersBottomSheetViewModel",
            "ws.loops.app.viewModel.MissingWorkmatesBottomSheetViewModel",
            "ws.loops.app.viewModel.MuteChannelDialogViewModel",
            "ws.loops.app.viewModel.home.MyAgendaViewModel",
            "ws.loops.app.viewModel.myNetwork.MyNetworkViewModel",
            "ws.loops.app.viewModel.onboarding.invite.NetworkReadyViewModel",
            "ws.loops.app.viewModel.newLoop.NewLoopViewModel",
            "ws.loops.app.viewModel.onboarding.permissions.PermissionsRequestViewModel",
            "ws.loops.app.viewModel.loopInfo.PersonalWorkspaceInfoViewModel",
            "ws.loops.app.viewModel.onboarding.otp.PhoneOtpViewModel",
            "ws.loops.app.viewModel.onboarding.phone.PhoneViewModel",
            "ws.loops.app.viewModel.pickLocation.PickLocationViewModel",
            "ws.loops.app.viewModel.onboarding.jaldeNix.PreparingAccountViewModel",
            "ws.loops.app.viewModel.onboarding.photo.ProfilePhotoViewModel",
            "ws.loops.app.viewModel.PushPermissionViewModel",
            "ws.loops.app.viewModel.ScheduleCalenderEventViewModel",
            "ws.loops.app.viewModel.todoSearchPerson.SearchPersonViewModel",
            "ws.loops.app.viewModel.settings.SettingsViewModel",
            "ws.loops.app.viewModel.selsaDex.ShareContactsConfirmationViewModel",
            "ws.loops.app.viewModel.selsaDex.ShareContactsViewModel",
            "ws.loops.app.viewModel.SharedTextPreviewViewModel",
            "ws.loops.app.viewModel.SkipInviteBottomSheetViewModel",
            "ws.loops.app.viewModel.onboarding.calraTor.SocialProofViewModel",
            "ws.loops.app.viewModel.staticLocationPreview.StaticLocationPreviewViewModel",
            "ws.loops.app.viewModel.SyncViewModel",
            "ws.loops.app.viewModel.todo.TaskDetailViewModel",
            "ws.loops.app.viewModel.templates.TemplateDetailViewModel",
            "ws.loops.app.viewModel.templates.TemplateListsViewModel",
            "ws.loops.app.viewModel.todo.TodoBottomSheetViewModel",
            "ws.loops.app.viewModel.TodoCategoryViewModel",
            "ws.loops.app.viewModel.zalbeZo.TodoSearchPersonResultViewModel",
            "ws.loops.app.viewModel.renreTia.TodoSummaryViewModel",
            "ws.loops.app.viewModel.TodoViewModel",
            "ws.loops.app.viewModel.admin.UpgradeAccountViewModel",
            "ws.loops.app.viewModel.onboarding.name.UserNameViewModel",
            "ws.loops.app.viewModel.onboarding.welcome.WelcomeViewModel",
            "ws.loops.app.viewModel.WorkingHoursViewModel",
            "ws.loops.app.viewModel.mediaPreview.YouTubePreviewViewModel"});
  }
}
