/*
 * Builds the edit organization screen from a stateless content composable and a wrapper that binds
 * it to EditOrganizationViewModel. The content draws the logo card, the name row and a logout row,
 * and keeps its own flag for a confirmation dialog that must be accepted before onLogout runs. The
 * wrapper collects organizationState and isSaving. It registers the title result recipient and the
 * image picker with EditOrganizationResultCallback, and passes EditOrganizationActions and a
 * picker action as click handlers, each remembered per view model. A loading indicator is drawn
 * over the screen while isSaving is true.
 */
package app.dispatch4

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.activityresult.ImagePickerContract
import com.ramcosta.composedestinations.result.ResultRecipient
import app.images.RemoteImage
import app.model2.ImageUrl
import app.picker.PickerLaunchAction
import app.theme.AppIcons
import app.theme.AppTheme
import app.theme.Dimens
import app.theme.ToolBarIcon
import app.channel.ToolBarTitle
import app.ui.common.ConfirmationDialog
import app.ui.common.IconText
import app.ui.imagecard.ClickableImageCard
import app.ui.util.safeClickable
import app.ui5.Divider
import app.ui5.ItemSpacer
import app.ui5.LoadingIndicator
import app.ui5.SectionSpacer
import app.ui5.ToolBar
import ws.loops.app.viewModel.editOrganization.EditOrganizationViewModel

val headerHeight = 120.dp
val iconButtonSize = 44.dp
/**
 * The logout row has this fixed height, and its ripple is clipped to the button shape.
 */
val logoutButtonHeight = 48.dp
/**
 * A shared modifier that lets the content column fill the screen while keeping clear of both
 * system bars.
 */
val contentModifier: Modifier = Modifier
    .statusBarsPadding()
    .navigationBarsPadding().fillMaxSize()

@Composable
fun EditOrganizationContent(
    logoUrl: String?,
    title: String,
    onEditLogo: () -> Unit,
    onEditTitle: () -> Unit,
    onLogout: () -> Unit,
    onBack: () -> Unit
) {
    // Held across recompositions. The logout row only sets it, and the dialog clears it from
    // either button.
    var showLogoutDialog by remember { mutableStateOf(false) }
    // Remembered once with no keys, since it depends only on constants.
    val rowModifier = remember { Modifier.fillMaxWidth().padding(horizontal = Dimens.screenPadding) }
    // The click only opens the dialog; onLogout is called from the dialog's confirm button
    // instead.
    val logoutModifier = remember(onLogout) {
        Modifier
            .padding(Dimens.screenPadding)
            .fillMaxWidth()
            .height(logoutButtonHeight)
            .clip(Dimens.buttonShape)
            .clickable { showLogoutDialog = true }
    }
    // The box lets the logout row be aligned to the bottom, layered over the column.
    Box(modifier = remember { Modifier.fillMaxSize().navigationBarsPadding() }) {
        Column(modifier = contentModifier) {
            ToolBar(
                title = ToolBarTitle(stringResource(2131886487)),
                navigationIcon = remember { ToolBarIcon(AppIcons.Back, onBack) }
            )
            Divider()
            SectionSpacer()
            Text(
                text = stringResource(2131887089),
                modifier = rowModifier,
                color = AppTheme.colorScheme.text.primary,
                style = AppTheme.typography.bodyRegular
            )
            // The image wrapper is rebuilt only when the URL changes; a null URL passes null to
            // the card.
            val logoImage = remember(logoUrl) { logoUrl?.let { RemoteImage(ImageUrl(it)) } }
            // Tapping the card calls onEditLogo, which the wrapper builds from PickerLaunchAction
            // and the image picker launcher.
            ClickableImageCard(
                remember { Modifier.align(Alignment.CenterHorizontally).padding(vertical = Dimens.spacing) },
                Dimens.logoShape,
                headerHeight,
                logoImage,
                com.bumptech.glide.f_2.L(),
                ColorFilter.tint(AppTheme.colorScheme.icon),
                iconButtonSize,
                onClick = onEditLogo
            )
            Divider()
            SectionSpacer()
            Row(
                modifier = rowModifier,
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(2131887090),
                    color = AppTheme.colorScheme.text.primary,
                    style = AppTheme.typography.bodyRegular
                )
                // This text and the name row below both call onEditTitle, so either one opens the
                // title editor.
                Text(
                    text = stringResource(2131886483),
                    modifier = Modifier.safeClickable(onEditTitle, true),
                    color = AppTheme.palette.accent,
                    style = AppTheme.typography.bodySemiBold
                )
            }
            ItemSpacer()
            // Adds the click on top of the remembered rowModifier, keeping its full width and
            // horizontal padding.
            IconText(
                modifier = rowModifier.safeClickable(onEditTitle, true),
                text = title,
                icon = painterResource(2131231317),
                iconTint = AppTheme.palette.accent
            )
        }
        // Drawn after the column inside the box, so it sits over the content at the bottom edge.
        IconText(
            modifier = logoutModifier.align(Alignment.BottomCenter),
            text = stringResource(2131886778),
            textColor = AppTheme.semanticColors.error,
            icon = painterResource(2131231318),
            iconTint = AppTheme.semanticColors.error,
            horizontalArrangement = Arrangement.Center
        )
    }
    // The dialog is outside the box. Confirming closes it before calling onLogout, and dismissing
    // only closes it.
    if (showLogoutDialog) {
        ConfirmationDialog(
            text = stringResource(2131886780),
            confirmText = stringResource(2131886778),
            confirmColor = AppTheme.semanticColors.error,
            dismissColor = AppTheme.palette.accent,
            onConfirm = {
                showLogoutDialog = false
                onLogout()
            },
            onDismiss = { showLogoutDialog = false }
        )
    }
}

@Composable
fun EditOrganizationScreen(
    viewModel: EditOrganizationViewModel = hiltViewModel(),
    titleResultRecipient: ResultRecipient<*, String>
) {
    // Collected as Compose state, so a new organization value or a change to the saving flag
    // recomposes the screen.
    val organization by viewModel.organizationState.collectAsState()
    val isSaving by viewModel.isSaving.collectAsState()
    // Kind 0 handles the string sent back by the title editor. Remembering it gives one callback
    // per view model instance.
    titleResultRecipient.onNavResult(remember(viewModel) { EditOrganizationResultCallback(viewModel, 0) })
    // The picker's result goes to kind 1, which opens the cropper when the Uri is not null.
    val imagePicker = rememberLauncherForActivityResult(
        ImagePickerContract(0),
        remember(viewModel) { EditOrganizationResultCallback(viewModel, 1) }
    )
    // When no organization is loaded, no logo is shown and the name is empty.
    EditOrganizationContent(
        logoUrl = organization?.logoUrl,
        title = organization?.organizationName ?: "",
        onEditLogo = remember(viewModel, imagePicker) { PickerLaunchAction(1, viewModel, imagePicker) },
        onEditTitle = remember(viewModel) { EditOrganizationActions(viewModel, 0) },
        onLogout = remember(viewModel) { EditOrganizationActions(viewModel, 1) },
        onBack = remember(viewModel) { EditOrganizationActions(viewModel, 2) }
    )
    // Shown while isSaving is true. The actions and callbacks raise that flag just before
    // launching their coroutines.
    if (isSaving) {
        LoadingIndicator()
    }
}
