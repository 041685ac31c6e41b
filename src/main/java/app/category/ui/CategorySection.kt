/*
 * Draws one `CategoryTaskGroup` as a bordered card: a header row, then either one row per task or
 * a single hint line when the group has no tasks. `CategoryList` computes emptiness once and
 * passes it down. As `selected`, it makes `CategoryHeader` drop its "view all" link, and
 * `CategoryList` uses it to pick between the hint text and the task rows. Clicks never change
 * state here; each tap is forwarded to a caller-supplied callback, either with the tapped
 * `Notification` or, for the header link, with the whole group.
 */
package app.category.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.avatar.AvatarImage
import app.callbacks2.AvatarUrl
import app.callbacks2.Notification
import app.collections.LooperNameMap
import app.components.UserAvatar
import app.names.looperDisplayName
import app.swipe2.SelectableItem
import app.theme.AccentColors
import app.theme.Dimens
import app.theme.Palette
import app.theme.ThemeTokens
import app.ui.util.AppUtils
import todocategory.CategoryState
import todocategory.CategoryTaskGroup

/**
 * Used as the badge's minimum width and its fixed height, so a one-digit counter gives a 24dp
 * square.
 */
val ItemSpacing = 24.dp
/**
 * The minimum height of a card that has tasks.
 */
val IndentWidth = 128.dp

@Composable
fun CategoryList(
    categoryHolder: CategoryTaskGroup,
    onCheckboxClick: (Notification) -> Unit,
    onClick: (Notification) -> Unit,
    onViewAllClick: (CategoryTaskGroup) -> Unit,
    knownLoopersNameMap: LooperNameMap
) {
    // Keyed on the tasks list, so the emptiness check reruns only when that key changes, not on
    // every recomposition.
    val isEmpty = remember(categoryHolder.tasks) { categoryHolder.tasks.isEmpty() }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = if (isEmpty) 0.dp else IndentWidth)
            .border(1.dp, ThemeTokens.colors.outline, Dimens.cardShape)
            .padding(Dimens.spacingMedium),
        verticalArrangement = Arrangement.spacedBy(Dimens.spacingMedium),
        horizontalAlignment = Alignment.Start
    ) {
        // The header's click is wrapped here, so the header only ever reports the group through
        // `onViewAllClick`.
        CategoryHeader(
            categoryHolder = categoryHolder,
            onClick = { onViewAllClick(categoryHolder) },
            selected = isEmpty
        )

        if (isEmpty) {
            val text: String =
                when(categoryHolder.category) {
                    CategoryState.INBOX -> stringResource(R.string.screen_inbox)
                    CategoryState.ALL   -> stringResource(R.string.screen_title_all)
                    CategoryState.TODAY -> stringResource(R.string.screen_title_today)
                    CategoryState.INVITES -> stringResource(R.string.sub_menu_invites)
                }
            Text(
                text,
                color = ThemeTokens.colors.textHint,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = ThemeTokens.typography.body
            )
        } else {
            // Rows sit in a plain `Column`, so every task in the group is composed at once.
            for (i in categoryHolder.tasks.indices) {
                CategoryItem(
                    categoryHolder.tasks[i],
                    onCheckboxClick,
                    onClick,
                    knownLoopersNameMap,
                )
            }
        }
    }
}

/**
 * Shows a counter badge, the category title and, unless `selected` is true, a "view all" link that
 * calls `onClick`.
 */
@Composable
fun CategoryHeader(
    categoryHolder: CategoryTaskGroup,
    onClick: () -> Unit,
    selected: Boolean
) {
    Row(
        horizontalArrangement = Dimens.rowArrangement,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Counter badge background depends on the category
        val badgeColor =
            when(categoryHolder.category) {
                // For example, INBOX gets the primary palette colour at 50% alpha with primary
                // text. ALL gets the accent at 40% alpha with primary text. TODAY and INVITES fall
                // to the secondary fill with secondary text.
                CategoryState.INBOX -> Palette.primary.copy(alpha = 0.5f)
                CategoryState.ALL   -> ThemeTokens.colors.accent.copy(alpha = 0.4f)
                else                -> ThemeTokens.colors.fill.secondary
            }
        // Height is pinned to 24dp while width may grow past 24dp for longer counters, with small
        // horizontal padding keeping the text off the rounded edges.
        Box(
            modifier = Modifier
                .sizeIn(minWidth = ItemSpacing, minHeight = ItemSpacing, maxHeight = ItemSpacing)
                .background(badgeColor, Dimens.badgeShape)
                .padding(horizontal = Dimens.spacingSmall),
            contentAlignment = Alignment.Center
        ) {
            val counterColor =
                when(categoryHolder.category) {
                    CategoryState.INBOX, CategoryState.ALL -> ThemeTokens.colors.text.primary
                    else -> ThemeTokens.colors.text.secondary
                }
            // The counter string is shown exactly as the group supplies it.
            Text(
                categoryHolder.counter,
                color = counterColor,
                style = ThemeTokens.typography.label
            )
        }

        Text(
            stringResource(categoryHolder.category.titleRes),
            modifier = Modifier.weight(1f),
            color = ThemeTokens.colors.text.primary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = ThemeTokens.textStyles.title.copy(fontWeight = FontWeight.SemiBold)
        )

        // An empty category has nothing more to show
        if (selected) {
            // `Row`'s content lambda is inline, so this returns from `CategoryHeader` itself,
            // skipping only the link.
            return
        }

        Text(
            stringResource(R.string.view_all),
            modifier = AppUtils.clickableSemantic(Modifier, onClick, true),
            color = AccentColors.link,
            style = ThemeTokens.typography.caption.copy(letterSpacing = (-0.24).sp)
        )
    }
}

/**
 * One task row: a checkbox, the title, and the assignee's avatar when there is one.
 */
@Composable
fun CategoryItem(
    item: Notification,
    onCheckboxClick: (Notification) -> Unit,
    onClick: (Notification) -> Unit,
    knownLoopersNameMap: LooperNameMap
) {
    Row(
        modifier = AppUtils.clickableSemantic(Modifier, { onClick(item) }, true),
        horizontalArrangement = Dimens.rowArrangement,
        verticalAlignment = Alignment.CenterVertically
    ) {
        SelectableItem(
            modifier = Modifier.padding(Dimens.spacingSmall),
            size = Dimens.checkboxSize,
            checked = false,
            onCheckboxClick = { onCheckboxClick(item) }
        );

        Text(
            item.title,
            modifier = Modifier.weight(1f),
            color = ThemeTokens.colors.text.primary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = ThemeTokens.typography.body
        )

        // assignee avatar
        val assignee = item.assignee
        // Rows without an assignee end after the title, with no avatar slot.
        if (assignee != null) {
            val context = LocalContext.current
            // Rebuilt only when the URL changes. A null URL yields a null image, which also turns
            // on initials below.
            val avatarImage = remember(assignee.avatarUrl) {
                val url = assignee.avatarUrl
                if (url != null) AvatarImage(AvatarUrl(url)) else null
            }
            // Keyed on the assignee and the name map. `context` is read from `LocalContext` but is
            // not a key, so a context change alone does not recompute the name.
            val displayName = remember(assignee, knownLoopersNameMap) {
                looperDisplayName(assignee, context, knownLoopersNameMap, true)
            }
            UserAvatar(
                size = 22,
                contentScale = ContentScale.Crop,
                image = avatarImage,
                circleCrop = true,
                showInitials = avatarImage == null,
                name = displayName,
                placeholderRes = R.drawable.ic_avatar_placeholder
            )
        }
    }
}
