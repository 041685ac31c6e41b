/*
 * Full-screen, single-line text editor. It shows a toolbar with back navigation and a save action,
 * then a divider and spacer, a secondary-colored subtitle, and an auto-focused input field. The
 * text and its change callback come from the caller and are shared by the save action, the field
 * and the clear button.
 */
package app.ui.screens3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.ClearTextButton
import app.ui.components.InputTextField
import app.ui.components.SaveTextAction
import app.ui5.SectionSpacer
import app.ui5.ToolBar
import app.ui.components.ToolBarDivider
import app.ui.theme.AppTheme
import app.ui.theme.Dimens
import app.ui.theme.NavigationIcon
import app.ui.theme.ToolBarNavigation
import app.channel.ToolBarTitle
import java.util.UUID

/**
 * Used as both the minimum and maximum height, so the input field is given a fixed 40 dp.
 */
val InputFieldHeight = 40.dp

/**
 * Insets are padded before fillMaxSize, so the column fills only the area inside the status and
 * navigation bars.
 */
val ScreenModifier: Modifier = Modifier
    .statusBarsPadding()
    .navigationBarsPadding().fillMaxSize()

@Composable
fun TextInputScreen(
    title: String,
    subtitle: String,
    text: String,
    placeholderText: String,
    onTextChanged: (String) -> Unit,
    onBackAction: () -> Unit,
    onSaveAction: () -> Unit
) {
    // Identifier handed to the input field, kept across recompositions
    val textFieldId = remember { mutableStateOf(UUID.randomUUID().toString()) }

    Column(modifier = ScreenModifier) {
        ToolBar(
            toolBarTitle = ToolBarTitle(title),
            navigationAction = remember { ToolBarNavigation(NavigationIcon.Back, onBackAction) },
            actions = { SaveTextAction(text, onSaveAction) }
        )
        ToolBarDivider()
        SectionSpacer()

        Text(
            text = subtitle,
            modifier = Dimens.subtitleModifier,
            color = AppTheme.colors.text.secondary,
            style = AppTheme.typography.body
        )

        // imePadding adds the keyboard inset as padding so the field stays visible above it. The
        // clear button gets the remembered id state itself, not its value.
        InputTextField(
            modifier = Modifier.fillMaxWidth().padding(horizontal = Dimens.horizontalPadding).imePadding(),
            id = textFieldId.value,
            text = text,
            onTextChanged = onTextChanged,
            maxLength = 64,
            minHeight = InputFieldHeight,
            maxHeight = InputFieldHeight,
            singleLine = true,
            autoFocus = true,
            shape = Dimens.inputShape,
            borderWidth = Dimens.inputBorderWidth,
            placeholder = placeholderText,
            trailingContent = { ClearTextButton(text, onTextChanged, textFieldId) }
        )
    }
}
