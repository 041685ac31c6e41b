/*
 * Shows a full-screen emoji picker for choosing a channel cover and returns the pick through a
 * result navigator. EmojiPickerScreen keeps the chosen emoji as remembered state and passes
 * EmojiPickerContent the current value plus callbacks. Picking an emoji replaces the avatar image
 * in the preview and enables Save.
 */
package app.ui.loopInfo

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.image.AvatarImageSource
import app.model2.Avatar
import app.navigation.ResultNavigator
import app.ui.avatar.ChannelAvatar
import app.chat.input.EmojiItem
import app.chat.input.EmojiPicker
import app.ui.icons.NavigationIcon
import app.ui.icons.TopBarNavigation
import app.ui.text.TopBarTitle
import app.widgets.AppTopBar
import app.ui.topbar.TopBarSaveButton

/**
 * Size of the avatar preview; PickerPadding is its top offset, measured inside the system-bar
 * insets from pickerModifier.
 */
val PickerWidth = 152.dp
val PickerPadding = 150.dp

/** The emoji picker's height below the cover. */
private val PickerHeight = 320.dp

/**
 * Root modifier for the screen: status and navigation bar insets are applied before filling, so
 * children are laid out inside the system bars.
 */
val pickerModifier = Modifier
    .statusBarsPadding()
    .navigationBarsPadding()
    .fillMaxSize()

@Composable
fun EmojiPickerScreen(
    avatar: Avatar?,
    resultNavigator: ResultNavigator<String?>,
) {
    var emojiState by remember { mutableStateOf<String?>(null) }

    val emoji = emojiState
    // Remembered without keys; it stays valid because it writes through the state delegate rather
    // than a captured value.
    val onEmojiSelected = remember {
        { value: String ->
            emojiState = value
        }
    }
    val onBackAction: () -> Unit = remember(resultNavigator) {
        {
            resultNavigator.navigateBack()
        }
    }
    // Returns the chosen emoji (or null) to the previous screen
    val onSaveAction: () -> Unit = remember(resultNavigator) {
        {
            // Reads emojiState when invoked, so the remembered lambda sends the latest pick, not
            // the value from first composition.
            resultNavigator.navigateBack(emojiState)
        }
    }

    EmojiPickerContent(
        avatar = avatar,
        emoji = emoji,
        onEmojiSelected = onEmojiSelected,
        onBackAction = onBackAction,
        onSaveAction = onSaveAction,
    )
}

@Composable
fun EmojiPickerContent(
    avatar: Avatar?,
    emoji: String?,
    onEmojiSelected: (String) -> Unit,
    onBackAction: () -> Unit,
    onSaveAction: () -> Unit,
) {
    val focusRequester = remember { FocusRequester() }
    // Tracks whether the picker's search field has focus; the picker reports changes through
    // onSearchFieldFocusChange and reads the value back as isSearchFieldFocused.
    var selectedEmoji by remember { mutableStateOf(false) }
    Box(modifier = pickerModifier) {
        AppTopBar(
            title = TopBarTitle(stringResource(2131887400)),
            navigation = remember { TopBarNavigation(NavigationIcon.Back, onBackAction) },
            actions = {
                TopBarSaveButton(enabled = emoji != null, onClick = onSaveAction)
            },
        )

        // The avatar image is only shown while no emoji has been picked
        val imageSource = remember(emoji, avatar) {
            // Example: with an avatar and no emoji this gives an AvatarImageSource; once an emoji
            // is chosen the source becomes null and the emoji list is shown instead.
            if (emoji == null && avatar != null) {
                AvatarImageSource(avatar)
            } else {
                null
            }
        }
        // align comes from this Box's scope; the modifier is remembered without keys because the
        // alignment and padding never change.
        val avatarModifier = remember {
            Modifier
                .align(Alignment.TopCenter)
                .padding(top = PickerPadding)
        }
        ChannelAvatar(
            modifier = avatarModifier,
            size = PickerWidth,
            imageSource = imageSource,
            emojis = if (emoji != null) listOf(emoji) else null,
            showBorder = false,
            placeholderRes = 2131231434,
            isClickable = false,
        )

        Box(Modifier.align(Alignment.BottomCenter)) {
            EmojiPicker(
                searchFocusRequester = focusRequester,
                pickerHeightPx = with(LocalDensity.current) { PickerHeight.roundToPx() },
                isSearchFieldFocused = selectedEmoji,
                isExpanded = false,
                onEmojiSelected = remember(onEmojiSelected) { { value: EmojiItem -> onEmojiSelected(value.value) } },
                onSearchFieldFocusChange = remember { { active: Boolean -> selectedEmoji = active } },
                onEmojiOrGifsGridScrolled = {},
                onCloseClick = remember { {} },
                onGifSelected = {},
                onOpenGifBottomSheetClick = {},
            )
        }
    }
}
