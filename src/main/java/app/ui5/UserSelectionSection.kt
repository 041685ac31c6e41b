/*
 * Draws a wrapping, vertically scrollable row of selected users as chips, with an optional label
 * before them and an optional single-line text input after them. UserSelectionField turns each
 * Profile or SecondaryUser into a display name, avatar URL, highlight flag and removable flag.
 * UserItem then draws each chip with an avatar, the name and an optional remove button. Removals,
 * typed text, focus and the IME Next action go back to the caller only through callbacks. The
 * module-level sizes and modifiers are shared by both composables so that labels, avatars and the
 * input line up.
 */
package app.ui5

import androidx.annotation.DrawableRes
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import contact.ContactType
import contact.SecondaryUser
import images.AvatarImage
import app.collections.LooperNameMap
import model.ImageUrl
import model.Profile
import modifiers.asInputField
import modifiers.optionalClickable
import modifiers.pressable
import names.resolveDisplayName
import theme.AppTheme
import theme.Dimens
import users.closeIcon
import users.defaultName
import users.isCurrentUser
import users.isHighlighted
import users.isRemovable

/**
 * Serves as the label height, the avatar size, and the input's height and width, so all of them
 * share one row height.
 */
val fieldSize = 28.dp
/**
 * Used as the size of the remove icon.
 */
val chipPadding = 20.dp

/**
 * Caps the field at 120.dp tall. The caller adds verticalScroll after this, so chips beyond that
 * height scroll instead of growing the field.
 */
val fieldModifier = Modifier
    .padding(horizontal = Dimens.fieldPadding)
    .fillMaxWidth(1f)
    .heightIn(max = 120.dp)

/**
 * Fixes the label at fieldSize tall and centres its text vertically in that space, so it lines up
 * with the avatars of the chips next to it.
 */
val labelModifier = Modifier
    .padding(top = Dimens.itemSpacing, end = Dimens.itemGap)
    .height(fieldSize)
    .wrapContentHeight()

/**
 * Every element of selectedUsers must be a Profile or a SecondaryUser; any other type throws
 * IllegalArgumentException during composition. onClick is wired both to the whole field and to
 * each chip.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun UserSelectionField(
    selectedUserScrollState: ScrollState,
    showInput: Boolean,
    label: String? = null,
    hint: String? = null,
    userText: String,
    onUserTextChanged: (String) -> Unit,
    selectedUsers: Set<Any>,
    knownLoopersNameMap: LooperNameMap,
    removeUserAction: (String) -> Unit,
    onFocus: ((FocusState) -> Unit)? = null,
    onClick: (() -> Unit)? = null,
    onBlur: (() -> Unit)? = null
) {
    // Read here so that string lookups and name resolution can run inside the remember blocks
    // below.
    val context = LocalContext.current

    // Selected users as chips, followed by the text input.
    FlowRow(
        modifier = fieldModifier
            .verticalScroll(selectedUserScrollState)
            .optionalClickable(onClick)
    ) {
        // Emitted first so that the label flows as the first item of the row, but only when it is
        // non-null.
        label?.let {
            Text(
                text = it,
                modifier = labelModifier,
                color = AppTheme.colors.text.secondary,
                style = AppTheme.textStyles.caption(),
            )
        }

        // Keys each chip by its email so that its remembered values stay with the same user when
        // the set's order changes.
        selectedUsers.forEach { userItem ->
            key(
                when (userItem) {
                    is Profile -> userItem.email
                    is SecondaryUser -> userItem.emailAddress
                    else -> throw IllegalArgumentException("Unknown user type")
                }
            ) {
                // Declared without values, so each branch of the when below must assign every one
                // of them exactly once.
                val title: String
                val emailAddress: String
                val imageUrl: String?
                val showViewer: Boolean
                val showSearchToggle: Boolean

                when (userItem) {
                    is Profile -> {
                        emailAddress = userItem.email
                        // Only userItem is a key here, so the title is recomputed only when the
                        // user object changes, not when knownLoopersNameMap changes.
                        title = remember(userItem) {
                            // The current user shows a fixed string resource. Any other profile
                            // uses the resolved name, which falls back to defaultName() when it is
                            // empty or whitespace.
                            if (userItem.isCurrentUser()) {
                                context.getString(R.string.current_node)
                            } else {
                                resolveDisplayName(
                                    userItem,
                                    context,
                                    knownLoopersNameMap,
                                    false
                                ).ifBlank { userItem.defaultName() }
                            }
                        }
                        // This URL is passed to UserItem as subtitle, and UserItem uses it as the
                        // avatar image.
                        imageUrl = remember(userItem) { userItem.photoUrl() }
                        // Becomes the chip's selected flag, which draws the highlight background.
                        showViewer = remember(userItem) { userItem.isHighlighted() }
                        // Becomes the chip's enabled flag, which decides whether the remove button
                        // is shown.
                        showSearchToggle = remember(userItem) { userItem.isRemovable() }
                    }

                    is SecondaryUser -> {
                        emailAddress = userItem.emailAddress
                        // Falls back to the address when the title is blank.
                        title = remember(userItem) { userItem.title.ifBlank { userItem.address } }
                        imageUrl = remember(userItem) { userItem.avatarUrl }
                        // Secondary users are never highlighted and always show a remove button.
                        showViewer = false
                        showSearchToggle = true
                    }

                    else -> throw IllegalArgumentException("Unknown user type")
                }

                // Only email-type secondary users get this icon. For everyone else null is passed,
                // so the avatar shows an image or initials instead.
                val iconResId: Int? =
                    if (userItem is SecondaryUser && userItem.type == ContactType.EmailContact) {
                        R.drawable.ic_email_fields
                    } else {
                        null
                    }

                // onRemove passes emailAddress, the same value used as the chip's key, so removal
                // works by email.
                UserItem(
                    name = title,
                    subtitle = imageUrl,
                    selected = showViewer,
                    enabled = showSearchToggle,
                    iconRes = iconResId,
                    onClick = { onClick?.invoke() },
                    onRemove = {
                        removeUserAction(emailAddress)
                    },
                )
            }
        }

        // The input is placed after the chips so that it flows at the end of the last row. The
        // placeholder shows the hint only while zero or one user is selected; with two users it is
        // empty.
        if (showInput) {
            InputChipFieldWithAdder(
                modifier = Modifier
                    .padding(vertical = Dimens.itemSpacing)
                    .onFocusChanged { onFocus?.invoke(it) }
                    .asInputField(),
                state = userText,
                onStateChanged = onUserTextChanged,
                height = fieldSize,
                width = fieldSize,
                singleLine = true,
                textLayoutDirection = when (LocalLayoutDirection.current) {
                    // Maps the UI layout direction to the text direction, so typed text follows
                    // right-to-left layouts.
                    LayoutDirection.Ltr -> TextDirection.Ltr
                    LayoutDirection.Rtl -> TextDirection.Rtl
                },
                readOnly = false,
                containerColor = Z0.s_2.h,
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Sentences,
                    imeAction = ImeAction.Next
                ),
                keyboardActions = KeyboardActions(
                    onNext = { onBlur?.invoke() }
                ),
                placeholder = if (selectedUsers.size <= 1) hint.orEmpty() else "",
            )
        }
    }
}

/**
 * Draws one bordered chip. The remove icon has its own click target, separate from the row's press
 * handler.
 */
@Composable
fun UserItem(
    name: String,
    subtitle: String? = null,
    selected: Boolean = false,
    enabled: Boolean = true,
    @DrawableRes iconRes: Int? = null,
    onClick: () -> Unit,
    onRemove: () -> Unit,
) {
    val configuration = LocalConfiguration.current
    // Computed once when the chip enters composition, as 65% of the screen width: a 400dp-wide
    // screen gives a 260.dp cap on the name.
    val screenWidth = remember { (configuration.screenWidthDp * 0.65f).dp }
    // The highlight background is chained after the border, so it draws inside the same chip shape
    // only when selected.
    val highlight = if (selected) {
        Modifier.background(
            color = AppTheme.colors.selection.background,
            shape = Dimens.chipShape
        )
    } else {
        Modifier
    }
    Box(
        modifier = Modifier
            .padding(end = Dimens.itemGap, bottom = Dimens.itemSpacing)
            .border(
                width = 1.dp,
                color = AppTheme.colors.border,
                shape = Dimens.chipShape
            )
            .then(highlight)
    ) {
        Row(
            modifier = remember(onClick) {
                Modifier
                    .padding(Dimens.itemSpacing)
                    .pressable(onClick, true)
            },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // User Image/Label
            val image = remember(subtitle) {
                // A null subtitle gives no image.
                subtitle?.let { AvatarImage(ImageUrl(it)) }
            }
            // Initials are shown only when there is neither an icon nor an image. For example, an
            // email contact with iconRes set shows the icon instead.
            Avatar(
                size = fieldSize,
                image = image,
                clipCircle = true,
                showInitials = iconRes == null && image == null,
                name = name,
                iconRes = iconRes,
            )

            // Space between avatar and user name
            ItemSpacer()

            // User Name
            Text(
                text = name,
                modifier = remember {
                    // Caps the name width so that a long name cannot push the remove button off
                    // the chip.
                    Modifier
                        .widthIn(max = screenWidth)
                        .padding(end = Dimens.itemSpacing)
                },
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.body,
            )

            // Remove button
            if (enabled) {
                // Shown only when enabled. The circle clip limits the click target to a circle
                // before clickable is applied.
                Icon(
                    imageVector = closeIcon(),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = Dimens.itemSpacing)
                        .size(chipPadding)
                        .clip(CircleShape)
                        .clickable(onClick = onRemove),
                    tint = AppTheme.iconColors.tint,
                )
            }
        }
    }
}
