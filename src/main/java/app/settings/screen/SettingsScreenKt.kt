/*
 * Builds the settings screen with Jetpack Compose. SettingsScreen collects state flows from a
 * Hilt-provided SettingsViewModel and passes their values, along with view-model callbacks, into
 * SettingsContent. It then draws a loading dialog and an error alert above that content when they
 * are needed. SettingsContent lays out a profile header and three sections (actions, appearance,
 * about) in one scrolling column, each drawn through SettingsSection. Clicks go back out as
 * callbacks; dialog visibility is local remembered state, while the theme arrives as uiTheme and
 * changes only through the callbacks.
 */
package app.settings.screen

import android.provider.Settings
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.dialog.AlertDialogComposable
import app.media2.ChannelCoverModel
import app.model2.ImageContent
import app.model2.PublicUserProfile
import app.settings.model.UiTheme
import app.theme.ItemModifier
import app.theme.ScreenPadding
import app.theme.ScreenTopPadding
import app.theme.loopsColors
import app.theme.loopsFonts
import app.theme.loopsTypography
import app.ui.Divider
import app.ui.LoadingIndicatorDialog
import app.ui.LoopsAvatar
import app.ui.OSSDependenciesDialogComposable
import app.ui.PrimaryMenuItem
import app.ui.ReportIssueDialog
import app.ui.SecondaryMenuItem
import app.ui.Spacer16
import app.ui.Spacer4
import app.ui.Spacer8
import com.bumptech.glide.d_2
import ws.loops.app.R
import ws.loops.app.viewModel.settings.SettingsViewModel

/**
 * Avatar size used by ProfileHeader; public, so other code in the module can use the same size.
 */
val IconSize = 48.dp

/**
 * Shows an avatar with a name above a bold subtitle. All parameters have defaults, so an empty
 * header can be drawn with no arguments.
 */
@Composable
fun ProfileHeader(
    modifier: Modifier = Modifier,
    name: String = "",
    subtitle: String = "",
    imageUrl: String? = null,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The cover model is rebuilt only when imageUrl changes, not on every recomposition. A
        // null imageUrl yields a null input, and the person placeholder resource is passed in
        // either case.
        LoopsAvatar(
            input = remember(imageUrl) {
                imageUrl?.let { url ->
                    ChannelCoverModel(ImageContent(url = url))
                }
            },
            size = IconSize,
            isCircular = true,
            placeholderDrawableRes = R.drawable.ic_person,
        )
        Spacer8()
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = name,
                style = loopsTypography().titleMedium,
                color = loopsColors().text.primary,
            )
            Text(
                text = subtitle,
                style = TextStyle(
                    fontWeight = loopsFonts().bold(),
                ),
                color = loopsColors().text.secondary,
            )
        }
    }
}

/**
 * Emits a title, a small spacer, a divider and then the given content, with no wrapping layout of
 * its own. All of these are therefore placed by the caller's layout, here the Column in
 * SettingsContent.
 */
@Composable
fun SettingsSection(
    title: String,
    content: @Composable () -> Unit,
) {
    Text(
        modifier = ItemModifier,
        text = title,
        style = loopsTypography().labelMedium,
        color = loopsColors().text.primary,
    )
    Spacer4()
    Divider()
    content()
}

/**
 * Collects five view-model flows with collectAsStateWithLifecycle, so collection follows the
 * lifecycle of the screen's owner. Each new value recomposes SettingsContent and the overlays
 * below.
 */
@Composable
fun SettingsScreen(
    model: SettingsViewModel = hiltViewModel<SettingsViewModel>(),
) {
    val accountDetails by model.accountDetails.collectAsStateWithLifecycle()
    val phoneNumber by model.phoneNumber.collectAsStateWithLifecycle()
    val uiTheme by model.currentUiTheme.collectAsStateWithLifecycle()
    val settingsErrorMessage by model.settingsErrorMessage.collectAsStateWithLifecycle()
    val isLoading by model.isLoggingOut.collectAsStateWithLifecycle()
    // The activity is resolved from the current context and captured by the settings-screen and
    // report-issue lambdas, which pass it to the view model.
    val activity = d_2.f0(LocalContext.current)

    SettingsContent(
        accountDetails = accountDetails,
        formattedPhoneNumber = phoneNumber,
        uiTheme = uiTheme,
        onDarkModeClick = model::setDarkMode,
        onUseSystemSettingsClick = model::setUseSystemSettings,
        onLogoutClick = model::launchLogout,
        onSettingsScreenClick = { action ->
            model.openSettingsScreen(activity, action)
        },
        onReportAnIssueClick = { issue ->
            model.reportIssue(activity, issue)
        },
        onOssLibrariesClick = model::showOssLibraries,
        versionNumber = "v1.0.245",
    )

    // While the view model reports a logout in progress, the loading dialog is drawn above the
    // content.
    if (isLoading) {
        LoadingIndicatorDialog()
    }

    // An alert is shown only while the error message is non-null. Dismissing it calls the
    // message's own onDismiss, so the view model decides when it disappears.
    settingsErrorMessage?.let { errorMessage ->
        AlertDialogComposable(
            title = errorMessage.title,
            text = errorMessage.message,
            onDismissRequest = { errorMessage.onDismiss() },
        )
    }
}

/**
 * Stateless apart from its dialog flags. All data comes in as parameters and every user action
 * leaves through a callback, so the view model is never touched here.
 */
@Composable
internal fun SettingsContent(
    accountDetails: PublicUserProfile?,
    formattedPhoneNumber: String,
    uiTheme: UiTheme,
    onDarkModeClick: (Boolean) -> Unit,
    onUseSystemSettingsClick: (Boolean) -> Unit,
    onLogoutClick: () -> Unit,
    onSettingsScreenClick: (String) -> Unit,
    onReportAnIssueClick: (String) -> Unit,
    onOssLibrariesClick: () -> Unit,
    versionNumber: String,
) {
    // Visibility flags for the two dialogs. They are remembered without keys, so they survive
    // recomposition but are not saved across configuration changes.
    var showOSSDialog by androidx.compose.runtime.remember {
        mutableStateOf(false)
    }
    var showReportIssueDialog by androidx.compose.runtime.remember {
        androidx.compose.runtime.mutableStateOf(false)
    }

    // Both switch states are keyed on uiTheme, so each new theme from the view model recreates
    // them. For example, Dark gives system false and dark true, with the dark switch enabled.
    // System gives system true and dark false, and the dark switch is disabled.
    val useSystemTheme = androidx.compose.runtime.remember(uiTheme) {
        androidx.compose.runtime.mutableStateOf(uiTheme == UiTheme.System)
    }
    val useDarkTheme = androidx.compose.runtime.remember(uiTheme) {
        androidx.compose.runtime.mutableStateOf(uiTheme == UiTheme.Dark)
    }

    val state = rememberScrollState()
    // The scroll state from rememberScrollState stays the same object across recompositions, so
    // this chain is built once. Because verticalScroll comes before the paddings, the padding
    // scrolls with the content. The navigation-bar and IME insets keep the last items above the
    // system bar and the keyboard.
    val modifier = remember {
        Modifier
            .fillMaxSize()
            .verticalScroll(state = state)
            .padding(start = ScreenPadding, top = ScreenTopPadding, end = ScreenPadding)
            .navigationBarsPadding()
            .imePadding()
    }
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
    ) {
        // Nothing is shown until the account details are available
        if (accountDetails == null) {
            // Column is inline, so this return leaves SettingsContent itself. The report-issue
            // dialog further down is therefore not composed either until account details arrive.
            return
        }

        // The header subtitle is the formatted phone number, not a field of the profile.
        ProfileHeader(
            modifier = ItemModifier.padding(top = ScreenPadding),
            name = accountDetails.name,
            subtitle = formattedPhoneNumber,
            imageUrl = accountDetails.getProfileImageUrl(),
        )

        Spacer16()

        SettingsSection(
            title = stringResource(id = R.string.actions),
            content = {
                PrimaryMenuItem(
                    modifier = Modifier,
                    title = stringResource(id = R.string.notifications),
                    leadingIcon = {
                        Icon(
                            modifier = Modifier,
                            painter = painterResource(id = R.drawable.ic_notifications),
                            contentDescription = null,
                            tint = loopsColors().primary,
                        )
                    },
                    onClick = {
                        onSettingsScreenClick(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    },
                )
            }
        )

        Spacer16()

        SettingsSection(
            title = stringResource(id = R.string.appearance),
            content = {
                Box {
                    // A toggle forwards the checked value to the view model. The remembered states
                    // update when a new uiTheme comes back, which rebuilds them through their key.
                    SecondaryMenuItem(
                        modifier = Modifier,
                        title = stringResource(id = R.string.use_system_theme),
                        isCheckedState = useSystemTheme
                    ) { checked ->
                        onUseSystemSettingsClick(checked)
                    }
                }

                Box {
                    // The dark-mode switch is disabled while the system theme is in use. Its
                    // enabled flag reads useSystemTheme.value during composition, so a change to
                    // that state recomposes this item.
                    SecondaryMenuItem(
                        modifier = Modifier,
                        title = stringResource(id = R.string.enable_dark_mode),
                        isCheckedState = useDarkTheme,
                        enabled = !useSystemTheme.value
                    ) { checked ->
                        onDarkModeClick(checked)
                    }
                }

                PrimaryMenuItem(
                    modifier = Modifier,
                    title = stringResource(id = R.string.display_settings),
                    leadingIcon = {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_display),
                            contentDescription = null,
                            tint = loopsColors().primary,
                        )
                    },
                    onClick = {
                        onSettingsScreenClick(Settings.ACTION_DISPLAY_SETTINGS)
                    },
                )

                PrimaryMenuItem(
                    modifier = Modifier,
                    title = stringResource(id = R.string.logout),
                    leadingIcon = {
                        Icon(
                            modifier = Modifier,
                            painter = painterResource(id = R.drawable.ic_logout),
                            contentDescription = null,
                            tint = loopsColors().primary,
                        )
                    },
                    onClick = {
                        onLogoutClick()
                    },
                )
            }
        )

        Spacer16()

        SettingsSection(
            title = stringResource(id = R.string.about),
            content = {
                if (showOSSDialog) {
                    // The OSS dialog is composed inside the About section, ahead of its items,
                    // whenever the flag is set. Closing it only clears the flag.
                    OSSDependenciesDialogComposable(close = { showOSSDialog = false })
                }

                PrimaryMenuItem(
                    modifier = Modifier,
                    title = stringResource(id = R.string.open_source_software),
                    leadingIcon = {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_code),
                            contentDescription = null,
                            tint = loopsColors().primary,
                        )
                    }
                ) {
                    // The view model is told first, then the local flag opens the dialog. The
                    // dialog's visibility does not depend on the view model.
                    onOssLibrariesClick()
                    showOSSDialog = true
                }

                PrimaryMenuItem(
                    modifier = Modifier,
                    title = stringResource(id = R.string.report_an_issue),
                    leadingIcon = {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_report),
                            contentDescription = null,
                            tint = loopsColors().primary,
                        )
                    }
                ) {
                    // Only opens the dialog; nothing reaches the view model until an issue is
                    // submitted.
                    showReportIssueDialog = true
                }

                PrimaryMenuItem(
                    modifier = Modifier,
                    title = stringResource(id = R.string.app_info),
                    leadingIcon = {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_settings),
                            contentDescription = null,
                            tint = loopsColors().primary,
                        )
                    }
                ) {
                    // Like the notification and display items, this passes a Settings action
                    // string to the view model, which uses it with the activity.
                    onSettingsScreenClick(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                }

                PrimaryMenuItem(
                    modifier = Modifier,
                    title = "Version $versionNumber",
                    titleColor = loopsColors().text.secondary,
                    leadingIcon = {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_info),
                            contentDescription = null,
                            tint = loopsColors().primary,
                        )
                    },
                    isPressable = false,
                    onClick = {},
                )
            }
        )

        // Submitting forwards the issue text and then hides the dialog. Dismissing hides it
        // without reporting anything.
        if (showReportIssueDialog) {
            ReportIssueDialog(
                onSubmit = { issue ->
                    onReportAnIssueClick(issue)
                    showReportIssueDialog = false
                },
                onDismiss = { showReportIssueDialog = false },
            )
        }
    }
}
