/*
 * Declares the app's two navigation graphs as values of a Kotlin object, so each is built once, on
 * the object's first use. The root graph holds its screens in one flat list, and the bottom-bar
 * graph holds three tabs. Both pass an empty nestedNavGraphs, so neither graph contains the other
 * in these declarations.
 */
package app.navigation

import app.flow2.NavGraph
import screens.GiphyRoute

/**
 * The navigation graphs (NavigationTabs is their lower-level form, which names every destination).
 * A destination joins the root graph when its screen is in the build.
 */
internal object NavGraphs {
    /**
     * IntroScreenRoute is both the start route and the first listed destination. The list mixes
     * destination forms: direct TypedDestinationSpec objects, CompositeFactory, ArgsFactory,
     * DirectionFactory and EntryDestination, plus GiphyRoute from the screens package. A screen
     * object belongs to the root graph only once it is listed here; HomeScreen,
     * AdminScreenDestination and LibraryScreenDestination appear only in bottomBar.
     */
    val root = NavGraph(
        route = "root",
        startRoute = IntroScreenRoute,
        destinations = listOf(IntroScreenRoute, UserNameScreen, CodeOfConductScreen, PhoneScreenDestination, CountryPickerDestination, PhoneOtpScreen, PermissionsRequestScreen, BottomBarRoute, WelcomeScreen, AtomScreenRoute, TemplateListsSummaryScreen, MessageInfoRoute, GoodbyeDestination, TodoCategoryScreen, SharedTextPreviewDestination, NewLoopScreen, MediaQualityRoute, EditTemplateTitleDestination, WorkingHoursScreen, SettingsScreen, TemplateDetailScreen, CompanyNameScreen, CreateOrJoinWorkspaceScreen, EditOrganizationScreen, EditOrganizationTitleDestination, LoopInfoScreenDestination, FilesSummaryDestination, PickLocationScreenRoute, CompanyLogoScreen, CompanyFormScreen, InviteWorkmatesScreen, LoopSelectionScreenDestination, ProfilePhotoDestination, InvitesReadyScreen, CameraRoute, MediaEditScreenDestination, TaskDetailDestination, InviteChooserScreen, MediaDetailsRoute, ChooseAssigneeSheetDestination, DatePickerBottomSheetDestination, SearchPersonDestination, ShareContactsRoute, MediaSummaryRoute, TodoSummaryRoute, TodoSearchPersonResultScreen, ChooseRecurrenceSheetDestination, LibrariesScreen, UpgradeAccountDialog, ContactProfileDestination, StaticLocationPreviewDestination, ShareContactsConfirmationScreen, SelectEmojiScreen, ChatImportScreenRoute, EmailDestination, EmailOtpDestination, MediaPreviewRoute, ImageCropperRoute, ChooseScheduledTimeScreenDestination, PersonalWorkspaceInfoScreen, SyncDestination, InviteContactsScreen, SkipInviteBottomSheetDestination, DifferentWorkspaceScreen, SocialProofDestination, JoinCompanyScreen, AdminDetailScreenDestination, InviteBottomSheetRoute, NetworkReadyScreen, GiphyRoute, ChooseUserBottomSheetScreen, HomeBottomSheetScreen),
        nestedNavGraphs = emptyList(),
    )

    /** The tabs that the bottom bar switches between (NavigationTabs.bottomBar), shown inside the main screen. */
    val bottomBar = NavGraph(
        route = "bottom_bar",
        startRoute = HomeScreen,
        destinations = listOf(HomeScreen, AdminScreenDestination, LibraryScreenDestination),
        nestedNavGraphs = emptyList(),
    )
}
