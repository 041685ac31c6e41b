/*
 * Shows the onboarding step where the user picks an organization to join from a horizontal row of
 * cards, feeding view model state and handlers into stateless content. JoinCompanyScreen collects
 * the view model's flows and passes them, with its handlers, to JoinCompanyContent. That
 * composable keeps two pieces of local state that drive confirmation dialogs: the organization
 * waiting to be confirmed, and whether the skip prompt is open. Each OrganizationCard reports a
 * tap either as a selection or, when its join request is already in process, as a change carrying
 * its id. Confirming a dialog forwards the choice and then clears the local state.
 */
package app.onboarding2

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.avatars.AvatarRow
import app.ui4.TitledCard
import app.images.ImageContent
import app.components.LargeSpacer
import app.components.MediumSpacer
import app.components.SmallSpacer
import app.contacts.Contact
import app.contacts.ContactType
import app.contacts.PhoneNumber
import app.dialogs.ButtonsRow
import app.images.UrlImage
import app.collections.LooperNameMap
import app.modifiers.clickableSemantic
import app.onboarding2.OnboardingScreenContent
import app.theme.AppTheme
import app.theme.Dimens
import app.urls.RemoteUrl
import ws.loops.app.R
import ws.loops.app.viewModel.onboarding.waiting.JoinCompanyViewModel
import ws.loops.common.network.OnboardingEndpoint.OrganizationData

@Composable
fun JoinCompanyScreen(
    model: JoinCompanyViewModel = hiltViewModel()
) {
    // Every flow is collected here, so any new emission recomposes the whole content with fresh
    // values.
    val organizations by model.organizations.collectAsState()
    val theme by model.theme.collectAsState()
    val errorMessage by model.errorMessage.collectAsState()
    val title by model.title.collectAsState()
    val subtitle by model.desc.collectAsState()
    // System back goes straight to the skip handler, with no confirmation dialog.
    BackHandler(onBack = model::onSkipClicked)
    // A null organization list from the view model is shown as an empty row, not as an error.
    JoinCompanyContent(
        title = title,
        subtitle = subtitle,
        organizations = organizations ?: emptyList(),
        theme = theme,
        errorMessage = errorMessage,
        onBack = model::onBackClicked,
        onNext = model::onNextClicked,
        onSelect = model::onSelectClicked,
        onChange = model::onChangeClicked,
        onSkip = model::onSkipClicked,
    )
}

/**
 * Stateless apart from the two dialog flags, so it can be driven directly with plain values; title
 * is a string resource id, resolved below.
 */
@Composable
fun JoinCompanyContent(
    title: Int,
    subtitle: String,
    organizations: List<OrganizationData>,
    theme: LooperNameMap,
    errorMessage: String?,
    onBack: () -> Unit,
    onNext: () -> Unit,
    onSelect: (OrganizationData) -> Unit,
    onChange: (String) -> Unit,
    onSkip: () -> Unit,
) {
    // Non-null while the join confirmation dialog for that organization is showing; it is set by a
    // card tap and cleared by either dialog button.
    var selected by remember { mutableStateOf<OrganizationData?>(null) }
    // Controls the skip confirmation dialog opened by the text action in ActionButtons.
    var showSkip by remember { mutableStateOf(false) }
    // Each card gets the same fixed width, so the row scrolls sideways when cards exceed the
    // screen.
    val cardModifier = remember { Modifier.width(contentWidth) }
    val arrangement = Arrangement.spacedBy(Dimens.paddingMedium)

    // The screen's own back action is wired to onSkip, like system back; only the in-content
    // action asks for confirmation first.
    OnboardingScreenContent(
        title = stringResource(title),
        subtitle = subtitle,
        scrollable = false,
        onBack = onSkip,
        content = {
            LazyRow(horizontalArrangement = arrangement) {
                // The organization is passed to onDismiss as a captured value, so onChange
                // receives the id of the card that was tapped.
                items(organizations) { organization ->
                    OrganizationCard(
                        modifier = cardModifier,
                        organization = organization,
                        isSelected = organization.id == errorMessage,
                        theme = theme,
                        onClick = { selected = organization },
                        onDismiss = { onChange(organization.id) },
                    )
                }
            }
            ActionButtons(
                onBack = { showSkip = true },
                onNext = onNext,
            )
        },
    )

    // Confirm closes the dialog before calling onBack, so the prompt does not stay open if the
    // callback leaves the screen.
    if (showSkip) ButtonsRow(
        title = stringResource(R.string.join_workplace),
        subtitle = stringResource(R.string.join_workplace_skip_subtitle),
        button = stringResource(R.string.join_workplace_skip_button),
        label = stringResource(R.string.action_cancel),
        onClick = {
            showSkip = false
            onBack()
        },
        onDismiss = { showSkip = false }
    )

    // The captured org stays fixed while the dialog is open, even if the list recomposes
    // underneath it.
    selected?.let { org ->
        ButtonsRow(
            title = stringResource(R.string.join_selected_title),
            subtitle = String.format(stringResource(R.string.join_selected_subtitle), org.name),
            button = stringResource(R.string.join_selected_button),
            buttonColor = AppTheme.colors.primary,
            label = stringResource(R.string.action_dismiss),
            onClick = {
                onSelect(org)
                selected = null
            },
            onDismiss = { selected = null }
        )
    }
}

/**
 * Declared on ColumnScope so both children can use align inside the column that
 * OnboardingScreenContent supplies.
 */
@Composable
fun ColumnScope.ActionButtons(
    onBack: () -> Unit,
    onNext: () -> Unit,
) {
    // The text itself is the skip trigger; clickableSemantic makes it tappable.
    val modifier = remember {
        Modifier
            .align(Alignment.CenterHorizontally)
            .clickableSemantic(onBack, true)
    }
    Text(
        text = stringResource(R.string.join_workplace),
        modifier = modifier,
        color = AppTheme.colors.primary,
        style = AppTheme.typography.defaultTextStyle,
    )
    LargeSpacer()
    // Next is passed straight through, with no check that an organization was chosen.
    TitledCard(
        modifier = Modifier.align(Alignment.CenterHorizontally),
        text = stringResource(R.string.action_next),
        textStyle = AppTheme.typography.defaultTextStyle,
        contentPadding = PaddingValues(Dimens.paddingMedium),
        onClick = onNext,
    )
}

/**
 * Colors and button label depend only on organization.isRequestInProcess; isSelected switches the
 * button between enabled and loading.
 */
@Composable
fun OrganizationCard(
    modifier: Modifier = Modifier,
    organization: OrganizationData,
    isSelected: Boolean,
    theme: LooperNameMap,
    onClick: () -> Unit,
    onDismiss: () -> Unit,
) {
    val context: Context = LocalContext.current
    val accent = AppTheme.statusColors.success
    val accentBackground = accent.copy(alpha = 0.1f)
    val primary = AppTheme.colors.primary
    val background = AppTheme.colorScheme.surface.tertiary
    // An in-process request gets the faint success tint behind success-colored text; other cards
    // use the surface background and the primary color.
    val containerColor = remember(organization.isRequestInProcess) {
        if (organization.isRequestInProcess) accentBackground else background
    }
    val contentColor = remember(organization.isRequestInProcess) {
        if (organization.isRequestInProcess) accent else primary
    }

    Box(
        modifier = modifier
            .border(1.dp, AppTheme.colorScheme.border.primary, Dimens.cardShape)
            .padding(Dimens.paddingLarge)
    ) {
        Column {
            // With no logo URL the image is null, and ImageContent gets the organization
            // placeholder drawable.
            val logo = remember(organization.logoUrl) {
                organization.logoUrl?.let { UrlImage(RemoteUrl(it)) }
            }
            // weight(1f) gives the logo and name the spare height, which pushes the contacts block
            // to the bottom of the card.
            Column(modifier = Modifier.weight(1f)) {
                ImageContent(
                    size = iconSize,
                    image = logo,
                    placeholder = R.drawable.ic_organization_placeholder,
                )
                MediumSpacer()
                Text(
                    text = organization.name,
                    color = AppTheme.colorScheme.text.primary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = AppTheme.typography.titleStyle,
                )
            }
            val fullWidth = remember { Modifier.fillMaxWidth() }
            Column(modifier = fullWidth) {
                // First names of the contacts; more than four are summed up by count
                val names1 = remember(organization.contacts) {
                    // Names are split on single spaces and only the first piece is kept, so "Ann
                    // Lee" becomes "Ann". Six names such as Ann, Bo, Cy, Di, Ed, Flo produce "Ann,
                    // Bo, Cy, Di" and the count 2 in the format string. An empty contact list
                    // produces an empty string.
                    val names = organization.contacts.mapNotNull { it.name.split(" ").firstOrNull() }
                    if (names.size <= 4) names.joinToString(", ") else String.format(
                        context.getString(R.string.join_workplace_other_colleagues),
                        names.take(4).joinToString(", "),
                        names.size - 4
                    )
                }
                // minLines and maxLines of 2 give the names a fixed height, so cards with one name
                // or many keep their buttons in line.
                Text(
                    text = names1,
                    color = AppTheme.colorScheme.text.secondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    minLines = 2,
                    style = AppTheme.fonts.caption,
                )
                SmallSpacer()
                // Each organization contact becomes a Contact typed as OrganizationContact with a
                // single "PhoneMobile" number. A blank profile image URL becomes null. Rebuilt
                // only when the contact list changes.
                val contacts = remember(organization.contacts) {
                    organization.contacts.map { organizationContact ->
                        Contact(
                            organizationContact.id,
                            null,
                            ContactType.OrganizationContact,
                            organizationContact.name,
                            listOf(PhoneNumber("PhoneMobile", organizationContact.phoneNumber)),
                            emptyList(),
                            null,
                            null,
                            null,
                            organizationContact.profileImageUrl?.takeUnless { it.isBlank() },
                            null,
                        )
                    }
                }
                // imageOffset is negative, so the avatars are drawn with negative spacing between
                // them.
                AvatarRow(
                    spacing = imageOffset,
                    contacts = contacts,
                    showNames = 5,
                    names = theme
                )
                SmallSpacer()
                val buttonModifier = remember { Modifier.align(Alignment.CenterHorizontally) }
                // The label matches the tap behavior below: an in-process card offers its request
                // action, and any other card offers the join action.
                val buttonText = remember(organization.isRequestInProcess) {
                    if (organization.isRequestInProcess) {
                        context.getString(R.string.join_workplace_request_in_process_button)
                    } else {
                        context.getString(R.string.join_selected_title)
                    }
                }
                // The container color is also used for the border, so the button has no visible
                // outline of its own.
                TitledCard(
                    modifier = buttonModifier,
                    text = buttonText,
                    containerColor = containerColor,
                    borderColor = containerColor,
                    contentColor = contentColor,
                    textStyle = AppTheme.typography.buttonStyle,
                    contentPadding = PaddingValues(
                        horizontal = Dimens.paddingLarge,
                        vertical = Dimens.paddingSmall
                    ),
                    enabled = !isSelected,
                    isLoading = isSelected,
                    onClick = {
                        if (organization.isRequestInProcess) onDismiss() else onClick()
                    },
                )
            }
        }
    }
}

/**
 * Negative spacing for AvatarRow; contentWidth is the fixed card width and iconSize the logo size.
 */
val imageOffset = (-12).dp
val contentWidth = 230.dp
val iconSize = 40.dp
