/*
 * Creates view models for a ViewModelProvider, taking one of two paths chosen by the kind fixed at
 * construction. With kind 0 it stores the creation's SavedStateHandle and a new PendingCallbacks
 * on the ViewModelScope passed as dependency, builds a fresh ViewModelComponentImpl from that
 * scope's app and retained components, and looks up modelClass by its binary name in two maps: one
 * of plain providers and one of three assisted factories. Whichever map matches constructs the
 * view model, and a creation callback in the extras must be present exactly when the assisted map
 * matched. With any other kind it resolves the application component from a Context and returns a
 * RetainedComponentViewModel that wraps a new RetainedComponent and this creation's extras.
 */
package app.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import builders.KeyedMapBuilder
import checks.Checks
import components.ViewModelComponentBuilder
import app.sync2.AppComponent
import app.sync2.RetainedComponent
import app.sync2.ViewModelComponentImpl
import hosting.ApplicationComponents
import inject.InstanceProvider
import mapping.ViewModelMap
import retained.AppEntryPoint
import retained.ExtrasHolder
import retained.RetainedComponentViewModel
import scope.ViewModelScope
import util.AppUtils

/**
 * Factory that branches on kind. Kind 0 builds view models registered with Hilt. Every other value
 * builds the view model that holds the retained component. The meaning of dependency differs by
 * kind: kind 0 needs a ViewModelComponentBuilder that is also a ViewModelScope, and other kinds
 * need a Context.
 */
class ViewModelFactory(
    @JvmField val kind: Int,
    @JvmField val extra: Any?,
    @JvmField val dependency: Any?,
) : ViewModelProvider.Factory {

    /**
     * The generic return and the callback type read from CreationExtras cannot be checked at
     * runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // kind and dependency are vals set at construction, so a given factory instance always
        // takes the same branch and hands the same dependency object to every creation.
        val kind = this.kind
        val dependency = this.dependency
        // Any kind other than 0 takes the retained-component branch.
        return when (kind) {
            // Hilt view models: either a plain provider from the multi-binding map or an assisted factory
            // that is handed to the creation callback from the extras.
            0 -> {
                // A new PendingCallbacks is made on each call. The closeable added near the end
                // captures this exact instance, so each view model dispatches only the callbacks
                // created for it.
                val pendingCallbacks = PendingCallbacks()
                // Six slots hold three key/value pairs in order: a class name at index 0, 2 or 4,
                // followed by its assisted factory at index 1, 3 or 5. ViewModelMap.of later
                // receives this array with the pair count 3.
                val assistedEntries = arrayOfNulls<Any>(6)
                // Only the first key is written here. Slots 1 to 5 stay null until the factories
                // are fetched after the provider lookup.
                assistedEntries[0] = "ws.loops.app.viewModel.InstantMeetingViewModel"
                // The nullable cast lets a null dependency pass this line, but the cast to
                // ViewModelScope on the next line does not, so kind 0 cannot work without a
                // dependency.
                val componentBuilder = dependency as ViewModelComponentBuilder?
                val savedStateHandle = extras.createSavedStateHandle()
                // The same object serves as both builder and scope. Its appComponent and
                // retainedComponent must already hold an AppComponent and a RetainedComponent
                // before create runs, or the casts in the component constructor fail.
                val viewModelScope = componentBuilder as ViewModelScope
                // Both fields are overwritten on every create call, so the scope holds only the
                // values from the latest creation.
                viewModelScope.savedStateHandle = savedStateHandle
                // This is the same PendingCallbacks instance the closeable captures later. A
                // following create replaces the scope's field, but that does not change what an
                // earlier view model dispatches.
                viewModelScope.pendingCallbacks = pendingCallbacks
                // A new component is built on every call, so each view model gets its own
                // component tied to its own SavedStateHandle.
                val component = ViewModelComponentImpl(
                    viewModelScope.appComponent as AppComponent,
                    viewModelScope.retainedComponent as RetainedComponent,
                    savedStateHandle,
                )
                // The new component is passed through unwrapComponent with the ViewModelEntryPoint
                // class and cast back to ViewModelComponentImpl. Its provider fields supply every
                // value of the map below.
                val viewModelComponent =
                    AppUtils.unwrapComponent(ViewModelEntryPoint::class.java, component) as ViewModelComponentImpl
                // The 95 passed here and to the builder equals the number of put calls that
                // follow, one per registered class.
                Checks.checkNonNegative(95, "expectedSize")
                // Keys are fully qualified class names as strings, and values are provider
                // objects, not view models. Filling the map therefore constructs nothing, and only
                // the provider picked by the lookup is ever asked for an instance.
                val mapBuilder = KeyedMapBuilder<String, Any>(95)
                // Entries follow the alphabetical order of the simple class name rather than the
                // package, so a new entry can be placed by its simple name whatever package it
                // lives in.
                mapBuilder.put("ws.loops.app.viewModel.settings.AccountDetailsViewModel", viewModelComponent.accountDetailsViewModelProvider)
                mapBuilder.put("ws.loops.app.viewModel.accountSetupWizard.AccountSetupWizardViewModel", viewModelComponent.accountSetupWizardViewModelProvider)
                mapBuilder.put("ws.loops.app.viewModel.AddParticipantsViewModel", viewModelComponent.addParticipantsViewModelProvider)
                mapBuilder.put("ws.loops.app.viewModel.admin.AdminDetailViewModel", viewModelComponent.adminDetailViewModelProvider)
                mapBuilder.put("ws.loops.app.viewModel.admin.AdminViewModel", viewModelComponent.adminViewModelProvider)
                mapBuilder.put("ws.loops.app.viewModel.AtomViewModel", viewModelComponent.atomViewModelProvider)
                mapBuilder.put("ws.loops.app.viewModel.BottomBarViewModel", viewModelComponent.bottomBarViewModelProvider)
                mapBuilder.put("ws.loops.app.viewModel.BundledMediaPreviewViewModel", viewModelComponent.bundledMediaPreviewViewModelProvider)
                mapBuilder.put("ws.loops.app.viewModel.CameraViewModel", viewModelComponent.cameraViewModelProvider)
                mapBuilder.put("ws.loops.app.viewModel.fennoTo.ChatImportViewModel", viewModelComponent.chatImportViewModelProvider)
                mapBuilder.put("ws.loops.app.viewModel.chat.ChatViewModel", viewModelComponent.chatViewModelProvider)
                mapBuilder.put("ws.loops.app.viewModel.ChooseAssigneeViewModel", viewModelComponent.chooseAssigneeViewModelProvider)
                mapBuilder.put("ws.loops.app.viewModel.ChooseRecurrenceViewModel", viewModelComponent.chooseRecurrenceViewModelProvider)
                mapBuilder.put("ws.loops.app.viewModel.ChooseUserViewModel", viewModelComponent.chooseUserViewModelProvider)
                mapBuilder.put("ws.loops.app.viewModel.onboarding.codeOfConduct.CodeOfConductViewModel", viewModelComponent.codeOfConductViewModelProvider)
                mapBuilder.put("ws.loops.app.viewModel.onboarding.companyDetails.CompanyFormViewModel", viewModelComponent.companyFormViewModelProvider)
                mapBuilder.put("ws.loops.app.viewModel.onboarding.companyDetails.CompanyLogoViewModel", viewModelComponent.companyLogoViewModelProvider)
                mapBuilder.put("ws.loops.app.viewModel.onboarding.companyDetails.CompanyNameViewModel", viewModelComponent.companyNameViewModelProvider)
                mapBuilder.put("ws.loops.app.viewModel.onboarding.permissions.ContactPermissionsViewModel", viewModelComponent.contactPermissionsViewModelProvider)
                mapBuilder.put("ws.loops.app.viewModel.ContactProfileViewModel", viewModelComponent.contactProfileViewModelProvider)
                mapBuilder.put("ws.loops.app.viewModel.ContactsPermissionViewModel", viewModelComponent.contactsPermissionViewModelProvider)
                mapBuilder.put("ws.loops.app.viewModel.contactSelection.ContactsSelectionViewModel", viewModelComponent.contactsSelectionViewModelProvider)
                mapBuilder.put("ws.loops.app.viewModel.myNetwork.ContactsViewModel", viewModelComponent.contactsViewModelProvider)
                mapBuilder.put("ws.loops.app.viewModel.onboarding.phone.CountryPickerViewModel", viewModelComponent.countryPickerViewModelProvider)
                mapBuilder.put("ws.loops.app.viewModel.createMeeting.CreateMeetingViewModel", viewModelComponent.createMeetingViewModelProvider)
                mapBuilder.put("ws.loops.app.viewModel.onboarding.createOrJoinWorkspace.CreateOrJoinWorkspaceViewModel", viewModelComponent.createOrJoinWorkspaceViewModelProvider)
                mapBuilder.put("ws.loops.app.viewModel.DatePickerBottomSheetViewModel", viewModelComponent.datePickerBottomSheetViewModelProvider)
                mapBuilder.put("ws.loops.app.viewModel.settings.DifferentWorkspaceViewModel", viewModelComponent.differentWorkspaceViewModelProvider)
                mapBuilder.put("ws.loops.app.viewModel.editOrganization.EditOrganizationViewModel", viewModelComponent.editOrganizationViewModelProvider)
                mapBuilder.put("ws.loops.app.viewModel.onboarding.otp.EmailOtpViewModel", viewModelComponent.emailOtpViewModelProvider)
                mapBuilder.put("ws.loops.app.viewModel.onboarding.email.EmailViewModel", viewModelComponent.emailViewModelProvider)
                mapBuilder.put("ws.loops.app.viewModel.EmojiPickerViewModel", viewModelComponent.emojiPickerViewModelProvider)
                mapBuilder.put("ws.loops.app.viewModel.categories.ExpandedCategoriesViewModel", viewModelComponent.expandedCategoriesViewModelProvider)
                mapBuilder.put("ws.loops.app.viewModel.files.FilesSummaryViewModel", viewModelComponent.filesSummaryViewModelProvider)
                mapBuilder.put("ws.loops.app.viewModel.files.FilesViewModel", viewModelComponent.filesViewModelProvider)
                mapBuilder.put("ws.loops.app.viewModel.goodbye.GoodbyeViewModel", viewModelComponent.goodbyeViewModelProvider)
                mapBuilder.put("ws.loops.app.viewModel.HomeBottomSheetViewModel", viewModelComponent.homeBottomSheetViewModelProvider)
                mapBuilder.put("ws.loops.app.viewModel.home.HomeCardsViewModel", viewModelComponent.homeCardsViewModelProvider)
                mapBuilder.put("ws.loops.app.viewModel.HomeViewModel", viewModelComponent.homeViewModelProvider)
                mapBuilder.put("ws.loops.app.viewModel.ImageCropperViewModel", viewModelComponent.imageCropperViewModelProvider)
                mapBuilder.put("ws.loops.app.viewModel.onboarding.intro.IntroViewModel", viewModelComponent.introViewModelProvider)
                mapBuilder.put("ws.loops.app.viewModel.InviteBottomSheetViewModel", viewModelComponent.inviteBottomSheetViewModelProvider)
                mapBuilder.put("ws.loops.app.viewModel.InviteChooserViewModel", viewModelComponent.inviteChooserViewModelProvider)
                mapBuilder.put("ws.loops.app.viewModel.onboarding.invite.InviteContactsViewModel", viewModelComponent.inviteContactsViewModelProvider)
                mapBuilder.put("ws.loops.app.viewModel.onboarding.invite.InviteWorkmatesViewModel", viewModelComponent.inviteWorkmatesViewModelProvider)
                mapBuilder.put("ws.loops.app.viewModel.onboarding.invite.InvitesReadyViewModel", viewModelComponent.invitesReadyViewModelProvider)
                mapBuilder.put("ws.loops.app.viewModel.onboarding.waiting.JoinCompanyViewModel", viewModelComponent.joinCompanyViewModelProvider)
                mapBuilder.put("ws.loops.app.viewModel.library.LibraryViewModel", viewModelComponent.libraryViewModelProvider)
                mapBuilder.put("ws.loops.app.viewModel.loopInfo.LoopInfoViewModel", viewModelComponent.loopInfoViewModelProvider)
                mapBuilder.put("ws.loops.app.viewModel.loopSelection.LoopSelectionViewModel", viewModelComponent.loopSelectionViewModelProvider)
                mapBuilder.put("ws.loops.app.viewModel.LoopsActivityViewModel", viewModelComponent.loopsActivityViewModelProvider)
                mapBuilder.put("ws.loops.app.viewModel.mediaEdit.MediaEditViewModel", viewModelComponent.mediaEditViewModelProvider)
                mapBuilder.put("ws.loops.app.viewModel.MediaItemDetailsViewModel", viewModelComponent.mediaItemDetailsViewModelProvider)
                mapBuilder.put("ws.loops.app.viewModel.mediaPreview.MediaPreviewViewModel", viewModelComponent.mediaPreviewViewModelProvider)
                mapBuilder.put("ws.loops.app.viewModel.MediaQualityBottomSheetViewModel", viewModelComponent.mediaQualityBottomSheetViewModelProvider)
                mapBuilder.put("ws.loops.app.viewModel.ixvoMex.MediaSummaryViewModel", viewModelComponent.mediaSummaryViewModelProvider)
                mapBuilder.put("ws.loops.app.viewModel.MediaViewModel", viewModelComponent.mediaViewModelProvider)
                mapBuilder.put("ws.loops.app.viewModel.MessageInfoViewModel", viewModelComponent.messageInfoViewModelProvider)
                mapBuilder.put("ws.loops.app.viewModel.MessageReactionsInfoViewModel", viewModelComponent.messageReactionsInfoViewModelProvider)
                mapBuilder.put("ws.loops.app.viewModel.MissingPhoneNumbersBottomSheetViewModel", viewModelComponent.missingPhoneNumbersBottomSheetViewModelProvider)
                mapBuilder.put("ws.loops.app.viewModel.MissingWorkmatesBottomSheetViewModel", viewModelComponent.missingWorkmatesBottomSheetViewModelProvider)
                mapBuilder.put("ws.loops.app.viewModel.home.MyAgendaViewModel", viewModelComponent.myAgendaViewModelProvider)
                mapBuilder.put("ws.loops.app.viewModel.myNetwork.MyNetworkViewModel", viewModelComponent.myNetworkViewModelProvider)
                mapBuilder.put("ws.loops.app.viewModel.onboarding.invite.NetworkReadyViewModel", viewModelComponent.networkReadyViewModelProvider)
                mapBuilder.put("ws.loops.app.viewModel.newLoop.NewLoopViewModel", viewModelComponent.newLoopViewModelProvider)
                mapBuilder.put("ws.loops.app.viewModel.onboarding.permissions.PermissionsRequestViewModel", viewModelComponent.permissionsRequestViewModelProvider)
                mapBuilder.put("ws.loops.app.viewModel.loopInfo.PersonalWorkspaceInfoViewModel", viewModelComponent.personalWorkspaceInfoViewModelProvider)
                mapBuilder.put("ws.loops.app.viewModel.onboarding.otp.PhoneOtpViewModel", viewModelComponent.phoneOtpViewModelProvider)
                mapBuilder.put("ws.loops.app.viewModel.onboarding.phone.PhoneViewModel", viewModelComponent.phoneViewModelProvider)
                mapBuilder.put("ws.loops.app.viewModel.pickLocation.PickLocationViewModel", viewModelComponent.pickLocationViewModelProvider)
                mapBuilder.put("ws.loops.app.viewModel.onboarding.jaldeNix.PreparingAccountViewModel", viewModelComponent.preparingAccountViewModelProvider)
                mapBuilder.put("ws.loops.app.viewModel.onboarding.photo.ProfilePhotoViewModel", viewModelComponent.profilePhotoViewModelProvider)
                mapBuilder.put("ws.loops.app.viewModel.PushPermissionViewModel", viewModelComponent.pushPermissionViewModelProvider)
                mapBuilder.put("ws.loops.app.viewModel.todoSearchPerson.SearchPersonViewModel", viewModelComponent.searchPersonViewModelProvider)
                mapBuilder.put("ws.loops.app.viewModel.settings.SettingsViewModel", viewModelComponent.settingsViewModelProvider)
                mapBuilder.put("ws.loops.app.viewModel.selsaDex.ShareContactsConfirmationViewModel", viewModelComponent.shareContactsConfirmationViewModelProvider)
                mapBuilder.put("ws.loops.app.viewModel.selsaDex.ShareContactsViewModel", viewModelComponent.shareContactsViewModelProvider)
                mapBuilder.put("ws.loops.app.viewModel.SharedTextPreviewViewModel", viewModelComponent.sharedTextPreviewViewModelProvider)
                mapBuilder.put("ws.loops.app.viewModel.SkipInviteBottomSheetViewModel", viewModelComponent.skipInviteBottomSheetViewModelProvider)
                mapBuilder.put("ws.loops.app.viewModel.onboarding.calraTor.SocialProofViewModel", viewModelComponent.socialProofViewModelProvider)
                mapBuilder.put("ws.loops.app.viewModel.staticLocationPreview.StaticLocationPreviewViewModel", viewModelComponent.staticLocationPreviewViewModelProvider)
                mapBuilder.put("ws.loops.app.viewModel.SyncViewModel", viewModelComponent.syncViewModelProvider)
                mapBuilder.put("ws.loops.app.viewModel.todo.TaskDetailViewModel", viewModelComponent.taskDetailViewModelProvider)
                mapBuilder.put("ws.loops.app.viewModel.templates.TemplateDetailViewModel", viewModelComponent.templateDetailViewModelProvider)
                mapBuilder.put("ws.loops.app.viewModel.templates.TemplateListsViewModel", viewModelComponent.templateListsViewModelProvider)
                mapBuilder.put("ws.loops.app.viewModel.todo.TodoBottomSheetViewModel", viewModelComponent.todoBottomSheetViewModelProvider)
                mapBuilder.put("ws.loops.app.viewModel.TodoCategoryViewModel", viewModelComponent.todoCategoryViewModelProvider)
                mapBuilder.put("ws.loops.app.viewModel.zalbeZo.TodoSearchPersonResultViewModel", viewModelComponent.todoSearchPersonResultViewModelProvider)
                mapBuilder.put("ws.loops.app.viewModel.renreTia.TodoSummaryViewModel", viewModelComponent.todoSummaryViewModelProvider)
                mapBuilder.put("ws.loops.app.viewModel.TodoViewModel", viewModelComponent.todoViewModelProvider)
                mapBuilder.put("ws.loops.app.viewModel.admin.UpgradeAccountViewModel", viewModelComponent.upgradeAccountViewModelProvider)
                mapBuilder.put("ws.loops.app.viewModel.onboarding.name.UserNameViewModel", viewModelComponent.userNameViewModelProvider)
                mapBuilder.put("ws.loops.app.viewModel.onboarding.welcome.WelcomeViewModel", viewModelComponent.welcomeViewModelProvider)
                mapBuilder.put("ws.loops.app.viewModel.WorkingHoursViewModel", viewModelComponent.workingHoursViewModelProvider)
                // The three assisted view models (InstantMeeting, MuteChannelDialog and
                // ScheduleCalenderEvent) have no entry in this map. Registering one of them here
                // as well would make both lookups succeed for that class and lead to the
                // AssertionError below.
                mapBuilder.put("ws.loops.app.viewModel.mediaPreview.YouTubePreviewViewModel", viewModelComponent.youTubePreviewViewModelProvider)
                // The built map is cast to ViewModelMap for the lookup, so build must return that
                // type or the cast fails before any view model is made.
                val providers = mapBuilder.build()
                // The same name is used for both lookups. A top-level class yields its
                // package-qualified name, which must equal the key string character for character.
                // A misspelled key gives null, never a near match.
                val name = modelClass.name
                // Keys are compared with Class.getName, so nested classes must be registered with
                // '$' in the name. A class that is not registered yields a null provider instead
                // of an exception here.
                val provider = (providers as ViewModelMap<String, Any>).get(name) as InstanceProvider<*>?
                val creationCallback = extras[ScopedViewModelFactory.FACTORY] as Function1<Any?, Any?>?
                val assistedComponent =
                    AppUtils.unwrapComponent(ViewModelEntryPoint::class.java, component) as ViewModelComponentImpl
                // All three assisted factories are fetched on every call, even when modelClass is
                // one of the plain-provider classes.
                val instantMeetingFactory = assistedComponent.instantMeetingViewModelFactoryProvider.get()
                // After these assignments the array reads name, factory, name, factory, name,
                // factory. A lookup of MuteChannelDialogViewModel's name therefore returns the
                // value stored at index 3.
                assistedEntries[1] = instantMeetingFactory
                assistedEntries[2] = "ws.loops.app.viewModel.MuteChannelDialogViewModel"
                val muteChannelDialogFactory = assistedComponent.muteChannelDialogViewModelFactoryProvider.get()
                assistedEntries[3] = muteChannelDialogFactory
                assistedEntries[4] = "ws.loops.app.viewModel.ScheduleCalenderEventViewModel"
                val scheduleCalenderEventFactory = assistedComponent.scheduleCalenderEventViewModelFactoryProvider.get()
                assistedEntries[5] = scheduleCalenderEventFactory
                // Null factories are rejected before the map is built, and the message names the
                // affected class.
                Checks.checkEntryNotNull("ws.loops.app.viewModel.InstantMeetingViewModel", instantMeetingFactory)
                Checks.checkEntryNotNull("ws.loops.app.viewModel.MuteChannelDialogViewModel", muteChannelDialogFactory)
                Checks.checkEntryNotNull("ws.loops.app.viewModel.ScheduleCalenderEventViewModel", scheduleCalenderEventFactory)
                // This lookup uses the same modelClass.name as the provider lookup, so the two
                // results below describe one class. For a plain class such as SettingsViewModel it
                // returns null, and for InstantMeetingViewModel it returns the factory stored at
                // index 1.
                val assistedFactory = ViewModelMap.of<String, Any>(3, assistedEntries, null).get(modelClass.name)
                // Declared without a value: each path of the branch below either assigns it once
                // or throws. After the if, it always holds the view model that was built.
                val viewModel: ViewModel
                // Exactly one source must match. A plain provider requires that no creation
                // callback is present. An assisted factory requires one. A class found in both
                // maps is treated as an assertion failure, not a state error.
                if (assistedFactory == null) {
                    // Worked case: SettingsViewModel requested with a creation callback in the
                    // extras. assistedFactory is null and the callback is present, so this check
                    // throws even though a provider for the class exists.
                    if (creationCallback != null) {
                        throw IllegalStateException(
                            "Found creation callback but class " + modelClass.name +
                                " does not have an assisted factory specified in @HiltViewModel."
                        )
                    }
                    // Reached only when there is no callback. Any class in neither map ends here,
                    // whether it has the Hilt annotation or not, because the code only checks the
                    // map keys.
                    if (provider == null) {
                        // The thrown message names the missing class by the same binary name used
                        // as the lookup key, which helps tell a missing entry apart from a key
                        // that differs only in a nested-class '$'.
                        throw IllegalStateException(
                            "Expected the @HiltViewModel-annotated class " + modelClass.name +
                                " to be available in the multi-binding of @HiltViewModelMap but none was found."
                        )
                    }
                    // Of all the providers, only this one's get is called, so only the requested
                    // view model is constructed.
                    viewModel = provider.get() as ViewModel
                } else {
                    // This check runs before the callback test. A class in both maps therefore
                    // fails with AssertionError even when a callback was supplied.
                    if (provider != null) {
                        throw AssertionError(
                            "Found the @HiltViewModel-annotated class " + modelClass.name +
                                " in both the multi-bindings of @HiltViewModelMap and @HiltViewModelAssistedMap."
                        )
                    }
                    // Worked case: InstantMeetingViewModel is requested through a provider whose
                    // extras lack the ScopedViewModelFactory.FACTORY key. The assisted factory is
                    // found, the callback is null, and this throw is reached.
                    if (creationCallback == null) {
                        // No default construction is attempted for assisted classes. The view
                        // model can be built only by the caller's callback, which is given the
                        // factory.
                        throw IllegalStateException(
                            "Found @HiltViewModel-annotated class " + modelClass.name +
                                " using @AssistedInject but no creation callback was provided in CreationExtras."
                        )
                    }
                    // The callback receives the assisted factory and must return a ViewModel. Any
                    // other return value fails this cast.
                    viewModel = creationCallback.invoke(assistedFactory) as ViewModel
                }
                // addCloseable runs its closeable when the view model is cleared. Registering it
                // after both branches means provider-built and callback-built view models both
                // dispatch their own cleared callbacks. It is only added once construction has
                // returned without throwing.
                viewModel.addCloseable { pendingCallbacks.dispatchCleared() }
                // This cast is unchecked. If the built view model does not match modelClass, the
                // caller gets a ClassCastException where it uses the result.
                viewModel as T
            }
            // View model that holds the retained component built from the application's component.
            else -> {
                // A new holder is made for each call. It carries this creation's CreationExtras
                // into the returned view model, so every RetainedComponentViewModel keeps the
                // extras it was created with.
                val extrasHolder = ExtrasHolder()
                // The extras are stored before the holder is passed to the view model, so the
                // holder is already filled when the constructor receives it.
                extrasHolder.extras = extras
                // Any non-Context dependency fails here with ClassCastException.
                val context = dependency as Context
                // The application context is used, so the component comes from the application
                // even when an activity context is passed.
                val appComponent = (AppUtils.unwrapComponent(
                    AppEntryPoint::class.java,
                    ApplicationComponents.from(context.applicationContext),
                ) as AppComponent).appComponent
                // A new RetainedComponent is created for each call. It is wrapped in the returned
                // view model together with the extras from this creation.
                val retainedComponent = RetainedComponent(appComponent)
                // This branch never reads modelClass, so it returns a RetainedComponentViewModel
                // whatever class was asked for. When modelClass is a different type, the unchecked
                // cast passes here and the mismatch shows up as a ClassCastException where the
                // caller uses the result.
                RetainedComponentViewModel(retainedComponent, extrasHolder) as T
            }
        }
    }
}
