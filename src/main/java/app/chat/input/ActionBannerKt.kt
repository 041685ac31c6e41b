/*
 * Draws a fixed-height banner row holding text content, a filled action button and, optionally, a
 * round overflow button that opens a one-entry menu. The overflow entry either runs the secondary
 * action directly or, for closing, raises a confirmation dialog whose confirm calls
 * onCloseConfirmed. ActionBanner owns the dialog's visibility flag, and each ActionButton keeps
 * its own menu-open flag. When both flags are set, the secondary action takes precedence. The
 * dialog is composed after the Row, so it is not laid out inside the banner.
 */
package app.chat.input

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreHoriz
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.theme.Dimens
import app.ui.components.AppDropdownMenu
import app.ui.components.ConfirmationDialog
import app.ui.components.HorizontalSpacer
import app.ui.components.clickableIf

/**
 * Serves as the action button's height, the overflow button's square size and the menu's downward
 * offset, so changing it moves all three together.
 */
val ActionSpacing = 32.dp

@Composable
fun ActionBanner(
    content: Any?,
    actionText: String,
    onActionClick: () -> Unit,
    showCloseButton: Boolean = true,
    showSecondaryAction: Boolean = false,
    onCloseConfirmed: () -> Unit = {},
    onSecondaryAction: () -> Unit = {},
) {
    // The close entry only sets this flag, so the menu click and the dialog stay decoupled.
    var showDialog by remember { mutableStateOf(false) }

    Row(
        modifier = Modifier
            .height(BannerHeight)
            .background(AppTheme.colors.surface.secondary)
            .padding(horizontal = Dimens.horizontalPadding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only String and AnnotatedString are drawn; for any other value, null included, no
        // weighted child exists and the remaining items pack at the row's start.
        when (content) {
            is String -> Text(
                text = content,
                modifier = Modifier.weight(1f),
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.body()
            )
            is AnnotatedString -> Text(
                text = content,
                modifier = Modifier.weight(1f),
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.body()
            )
        }

        HorizontalSpacer()

        // Clipping follows the background so the click ripple stays inside the button shape.
        Row(
            modifier = Modifier
                .height(ActionSpacing)
                .background(AppTheme.palette.accent, Dimens.buttonShape)
                .clip(Dimens.buttonShape)
                .clickable(onClick = onActionClick)
                .padding(horizontal = Dimens.buttonPadding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = actionText,
                color = Color.White,
                style = AppTheme.textStyles.button
            )
        }

        when {
            // If showSecondaryAction and showCloseButton are both true, only the secondary entry
            // appears and the close path cannot be reached; with the defaults (true, false) the
            // close entry shows.
            showSecondaryAction -> ActionButton(
                2131886693,
                onSecondaryAction,
                AppTheme.statusColors.danger
            )
            // Closing asks for confirmation first
            showCloseButton -> ActionButton(
                onClick = { showDialog = true }
            )
        }
    }

    // Confirming clears the flag and then calls onCloseConfirmed; dismissing only clears it.
    if (showDialog) {
        ConfirmationDialog(
            title = stringResource(2131886460),
            message = stringResource(2131887513),
            confirmColor = AppTheme.statusColors.danger,
            confirmText = stringResource(2131887036),
            dismissColor = AppTheme.palette.accent,
            onConfirm = {
                showDialog = false
                onCloseConfirmed()
            },
            onDismiss = { showDialog = false }
        )
    }
}

// Round overflow button that opens a menu with a single entry
@Composable
fun ActionButton(
    textRes: Int = 2131886264,
    onClick: () -> Unit,
    color: Color = AppTheme.colors.text.primary,
) {
    // One flag drives the menu's visibility, the back interception and whether the button accepts
    // taps.
    var expanded by remember { mutableStateOf(false) }

    // While the menu is open, Back closes it rather than reaching outer back handlers.
    BackHandler(enabled = expanded) { expanded = false }

    // Taps on the button are ignored while expanded, so only dismissal or the entry closes the
    // menu.
    Box(
        modifier = Modifier
            .padding(start = Dimens.smallSpacing)
            .size(ActionSpacing)
            .background(AppTheme.palette.accent, Dimens.buttonShape)
            .clickableIf(enabled = !expanded, onClick = { expanded = true }),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            imageVector = Icons.Filled.MoreHoriz,
            contentDescription = stringResource(2131886899),
            modifier = Modifier.size(Dimens.iconSize),
            tint = Color.White
        )

        // ActionSpacing is converted to pixels with the current screen density.
        AppDropdownMenu(
            expanded = expanded,
            offset = IntOffset(0, with(LocalDensity.current) { ActionSpacing.roundToPx() }),
            contentPadding = PaddingValues(Dimens.menuPadding),
            onDismissRequest = { expanded = false }
        ) {
            // Clicking the entry collapses the menu before running onClick, so a dialog opened by
            // onClick never appears over an open menu.
            Text(
                text = stringResource(textRes),
                color = color,
                modifier = Modifier.clickable {
                    expanded = false
                    onClick()
                }
            )
        }
    }
}
