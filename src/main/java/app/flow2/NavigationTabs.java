/*
 * Declares the app's two navigation graphs as static constants built at class load: a bottom-bar
 * graph and a root graph. Each NavGraph gets a route string, a start destination, a list of
 * destinations built by B_2.i, and a fourth argument. For bottomBar that argument is N_2.a; for
 * root it is A_2.c applied to bottomBar, which links the two graphs. Java initialises static
 * fields in textual order, so bottomBar must stay declared above root, or root would receive null
 * in that slot.
 */
package app.flow2;

import Dd.A_2;
import Dd.B_2;
import Dd.N_2;

import app.navigation.AccountDetailsScreen;
import app.navigation.AccountSetupBottomSheetDestination;
import app.navigation.AddParticipantsScreenDestination;
import app.navigation.AdminDetailScreenDestination;
import app.navigation.AdminScreenDestination;
import app.navigation.AtomScreenRoute;
import app.navigation.BottomBarRoute;
import app.navigation.BundledMediaPreviewRoute;
import app.navigation.CameraRoute;
import app.navigation.ChatImportScreenRoute;
import app.navigation.ChooseAssigneeSheetDestination;
import app.navigation.ChooseRecurrenceSheetDestination;
import app.navigation.ChooseScheduledTimeScreenDestination;
import app.navigation.ChooseUserBottomSheetScreen;
import app.navigation.CodeOfConductScreen;
import app.navigation.CompanyFormScreen;
import app.navigation.CompanyLogoScreen;
import app.navigation.CompanyNameScreen;
import app.navigation.ContactPermissionsScreen;
import app.navigation.ContactProfileDestination;
import app.navigation.ContactsSelectionDestination;
import app.navigation.CountryPickerDestination;
import app.navigation.CreateMeetingDestination;
import app.navigation.CreateOrJoinWorkspaceDestination;
import app.navigation.DatePickerBottomSheetDestination;
import app.navigation.DifferentWorkspaceScreen;
import app.navigation.EditLoopTitleScreen;
import app.navigation.EditOrganizationScreen;
import app.navigation.EditOrganizationTitleDestination;
import app.navigation.EditTemplateTitleDestination;
import app.navigation.EmailDestination;
import app.navigation.EmailOtpDestination;
import app.navigation.FilesSummaryDestination;
import app.navigation.GoodbyeDestination;
import app.navigation.HomeBottomSheetScreen;
import app.navigation.HomeScreen;
import app.navigation.ImageCropperRoute;
import app.navigation.IntroScreenRoute;
import app.navigation.InviteBottomSheetRoute;
import app.navigation.InviteChooserScreen;
import app.navigation.InviteContactsScreen;
import app.navigation.InviteWorkmatesScreen;
import app.navigation.InvitesReadyScreen;
import app.navigation.JoinCompanyScreen;
import app.navigation.LibrariesScreen;
import app.navigation.LibraryScreenDestination;
import app.navigation.LoopInfoScreenDestination;
import app.navigation.LoopSelectionScreenDestination;
import app.navigation.MediaDetailsRoute;
import app.navigation.MediaEditScreenDestination;
import app.navigation.MediaPreviewRoute;
import app.navigation.MediaQualityRoute;
import app.navigation.MediaSummaryRoute;
import app.navigation.MessageInfoRoute;
import app.navigation.MessageReactionsInfoSheetDestination;
import app.navigation.MissingPhoneNumbersSheetDestination;
import app.navigation.MissingWorkmatesSheetDestination;
import app.navigation.MyNetworkScreen;
import app.navigation.NetworkReadyScreen;
import app.navigation.NewLoopScreen;
import app.navigation.PermissionsRequestScreen;
import app.navigation.PersonalWorkspaceInfoScreen;
import app.navigation.PhoneOtpScreen;
import app.navigation.PhoneScreenDestination;
import app.navigation.PickLocationDestination;
import app.navigation.PreparingAccountDestination;
import app.navigation.ProfilePhotoDestination;
import app.navigation.SearchPersonDestination;
import app.navigation.SearchUsersScreen;
import app.navigation.SelectEmojiScreen;
import app.navigation.SettingsScreen;
import app.navigation.SettingsWorkingHoursScreen;
import app.navigation.ShareContactsConfirmationScreen;
import app.navigation.ShareContactsDestination;
import app.navigation.SharedTextPreviewDestination;
import app.navigation.SkipInviteBottomSheetDestination;
import app.navigation.SocialProofDestination;
import app.navigation.SplashDestination;
import app.navigation.StaticLocationPreviewDestination;
import app.navigation.SyncDestination;
import app.navigation.TaskDetailDestination;
import app.navigation.TemplateDetailScreen;
import app.navigation.TemplateListsSummaryScreen;
import app.navigation.TodoCategoryScreen;
import app.navigation.TodoSearchPersonResultScreen;
import app.navigation.TodoSummaryRoute;
import app.navigation.UpgradeAccountDialog;
import app.navigation.UserNameScreen;
import app.navigation.WelcomeScreen;
import app.navigation.WhatsappChatImportGuideScreen;
import app.navigation.WorkingHoursScreen;
import app.navigation.YouTubePreviewScreenDestination;

/**
 * The class is abstract and holds only static fields, so the graphs are read through the class and
 * no instance is needed.
 */
public abstract class NavigationTabs {
	/**
	 * The graph is named bottom_bar and starts at HomeScreen. Its list holds the admin screen,
	 * home, library, my network and settings destinations. HomeScreen is both the start and a list
	 * entry, so the start destination is one of the graph's own members. None of these five
	 * objects appears in root's list, so adding a destination here does not add it to root.
	 */
	public static final NavGraph bottomBar = new NavGraph("bottom_bar",
			HomeScreen.INSTANCE, B_2.i(AdminScreenDestination.instance,
			HomeScreen.INSTANCE, LibraryScreenDestination.instance,
			MyNetworkScreen.INSTANCE, SettingsScreen.INSTANCE),
			N_2.a);

	/**
	 * The graph is named root and starts at SplashDestination, which also appears in its own list,
	 * as HomeScreen does in bottomBar. Every entry is a singleton read from an INSTANCE or
	 * instance field, so building the graph creates no new destination objects. BottomBarRoute is
	 * listed here as an ordinary destination, while the bottomBar graph itself goes only in the
	 * final argument through A_2.c. The list mixes screens, routes, sheets and one dialog, and no
	 * object in it is also listed in bottomBar.
	 */
	public static final NavGraph root = new NavGraph("root", SplashDestination.INSTANCE,
			B_2.i(AddParticipantsScreenDestination.instance,
					AtomScreenRoute.INSTANCE, BottomBarRoute.INSTANCE,
					CameraRoute.INSTANCE, ImageCropperRoute.INSTANCE,
					InviteChooserScreen.INSTANCE, SharedTextPreviewDestination.INSTANCE,
					SplashDestination.INSTANCE, SyncDestination.INSTANCE,
					AccountSetupBottomSheetDestination.instance, AdminDetailScreenDestination.instance,
					UpgradeAccountDialog.INSTANCE, ChooseScheduledTimeScreenDestination.instance,
					ChatImportScreenRoute.INSTANCE, ContactProfileDestination.instance,
					ContactsSelectionDestination.instance, CreateMeetingDestination.instance,
					EditOrganizationScreen.INSTANCE, EditOrganizationTitleDestination.INSTANCE,
					FilesSummaryDestination.INSTANCE, GoodbyeDestination.INSTANCE,
					LibrariesScreen.INSTANCE, EditLoopTitleScreen.INSTANCE,
					LoopInfoScreenDestination.instance, PersonalWorkspaceInfoScreen.INSTANCE,
					SelectEmojiScreen.INSTANCE, LoopSelectionScreenDestination.instance,
					MediaEditScreenDestination.instance, MediaDetailsRoute.INSTANCE,
					BundledMediaPreviewRoute.INSTANCE, MediaPreviewRoute.INSTANCE,
					YouTubePreviewScreenDestination.instance, MediaSummaryRoute.INSTANCE,
					MessageInfoRoute.INSTANCE, NewLoopScreen.INSTANCE,
					CodeOfConductScreen.INSTANCE, CompanyFormScreen.INSTANCE,
					CompanyLogoScreen.INSTANCE, CompanyNameScreen.INSTANCE,
					CreateOrJoinWorkspaceDestination.instance, EmailDestination.INSTANCE,
					IntroScreenRoute.INSTANCE, InviteContactsScreen.INSTANCE,
					InviteWorkmatesScreen.INSTANCE, InvitesReadyScreen.INSTANCE,
					NetworkReadyScreen.INSTANCE, SkipInviteBottomSheetDestination.INSTANCE,
					UserNameScreen.INSTANCE, EmailOtpDestination.INSTANCE,
					PhoneOtpScreen.INSTANCE, ContactPermissionsScreen.INSTANCE,
					PermissionsRequestScreen.INSTANCE, CountryPickerDestination.instance,
					PhoneScreenDestination.instance, ProfilePhotoDestination.instance,
					PreparingAccountDestination.instance, SocialProofDestination.INSTANCE,
					JoinCompanyScreen.INSTANCE, WelcomeScreen.INSTANCE,
					WorkingHoursScreen.INSTANCE, PickLocationDestination.instance,
					SearchUsersScreen.INSTANCE, AccountDetailsScreen.INSTANCE,
					DifferentWorkspaceScreen.INSTANCE, SettingsWorkingHoursScreen.INSTANCE,
					ShareContactsConfirmationScreen.INSTANCE, ShareContactsDestination.INSTANCE,
					StaticLocationPreviewDestination.INSTANCE, EditTemplateTitleDestination.INSTANCE,
					TemplateDetailScreen.INSTANCE, TemplateListsSummaryScreen.INSTANCE,
					ChooseAssigneeSheetDestination.instance, ChooseRecurrenceSheetDestination.instance,
					DatePickerBottomSheetDestination.instance, TaskDetailDestination.INSTANCE,
					TodoCategoryScreen.INSTANCE, SearchPersonDestination.instance,
					TodoSearchPersonResultScreen.INSTANCE, TodoSummaryRoute.INSTANCE,
					WhatsappChatImportGuideScreen.INSTANCE, ChooseUserBottomSheetScreen.INSTANCE,
					HomeBottomSheetScreen.INSTANCE, InviteBottomSheetRoute.INSTANCE,
					MediaQualityRoute.INSTANCE, MessageReactionsInfoSheetDestination.instance,
					MissingPhoneNumbersSheetDestination.instance, MissingWorkmatesSheetDestination.instance),
			A_2.c(bottomBar));
}
