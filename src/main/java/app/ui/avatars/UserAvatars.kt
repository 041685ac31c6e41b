/*
 * Draws a horizontal strip of overlapping user avatars from a list that mixes contacts and public
 * profiles. When the list is longer than the slot limit, a gradient badge counts the users left
 * out. An optional one-line, comma-separated name list can appear underneath. UserAvatarRow
 * decides which users get chips, keys each UserChip by user id, and gives every chip and the badge
 * the same border modifier. UserChip reads the image URL and label from either user type. Any
 * element of another type throws IllegalArgumentException wherever it is inspected.
 */
package app.ui.avatars

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.e
import androidx.compose.foundation.layout.p
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.channel.UIContact
import app.collections.LooperNameMap
import app.graphics.GradientBrushes
import app.media2.ChannelCoverModel
import app.model2.ImageContent
import app.model2.PublicUserProfile
import app.theme.ThemeTokens2
import app.theme.ThemeTokens3
import app.ui5.EmojiRow
import app.users.UserDisplayNames

// Default size of a single avatar.
val avatarSize: Dp = 36.dp

/**
 * Draws the last slot of an overflowing row as a gradient-filled box holding the count of users
 * not drawn as chips.
 */
@Composable
private fun OverflowCount(
    modifier: Modifier,
    size: Dp,
    userCount: Int,
    maxVisibleUsers: Int)
{
    val blue = ThemeTokens2.conversationColors.accentBlue
    val green = ThemeTokens2.conversationColors.accentGreen

    val shape = ThemeTokens3.cornerShapeLarge
    // Remembered with no keys, so the brush, size and modifier are fixed at their values from the
    // first composition.
    val background = remember {
        val brush = GradientBrushes.of(listOf(blue, green))
        modifier
            .p(size)
            .background(brush, shape)
    }
    Box(
        modifier = background,
        contentAlignment = Alignment.Center,
    ) {
        // The badge takes the place of one user slot, so it counts that user too. With 7 users and
        // maxVisibleUsers 4, three chips are shown and the badge reads 7 - 4 + 1 = 4.
        val countText = (userCount - maxVisibleUsers + 1).toString()
        Text(
            text = countText,
            color = Color.d,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Works out an image and a label for one user of either supported type and passes both to
 * EmojiRow.
 */
@Composable
private fun UserChip(
    modifier: Modifier,
    size: Dp,
    user: Any, //UIContact or PublicUserProfile
    knownLoopersNameMap: LooperNameMap,
    )
{
    val context = LocalContext.current
    // Recomputed only when the user object changes; a null image URL gives a null cover.
    val cover: ChannelCoverModel? = remember (user) {
        val pic: String? =
            when (user) {
                is PublicUserProfile -> {
                    user.profileImageUrl
                }
                is UIContact -> {
                    user.profileImageUrl
                }
                else -> throw IllegalArgumentException("Unknown user type")
            }
        pic?.let { ChannelCoverModel(ImageContent(it)) }
    }
    // Profiles get their label from UserDisplayNames, which uses the context and the looper name
    // map, while contacts use their stored name unchanged.
    val name = remember (user, knownLoopersNameMap) {
        when (user) {
            is PublicUserProfile -> {
                UserDisplayNames.displayName(user, context, knownLoopersNameMap, true)
            }
            is UIContact -> {
                user.name
            }
            else -> throw IllegalArgumentException("Unknown user type")
        }
    }
    // When there is no cover, emojiOnly is set so the chip draws without an image.
    EmojiRow (
        modifier = modifier,
        size = size,
        contentScale = m1.l_2.a,
        model = cover,
        enabled = true,
        emojiOnly = cover == null,
        label = name,
        placeholderRes = 2131231371,
    )
}

/**
 * When users outnumber maxVisibleUsers, the row holds maxVisibleUsers - 1 chips followed by the
 * overflow badge. With the default 36dp size, the default spacing is -6dp.
 */
@Composable
fun UserAvatarRow(
    modifier: Modifier = Modifier,
    size: Dp = avatarSize,
    // Negative spacing so neighbouring avatars overlap by a sixth of their size
    overlap: Dp = -size/6,
    users: List<Any>, //UIContact or PublicUserProfile
    maxVisibleUsers: Int,
    knownLoopersNameMap: LooperNameMap,
    showShortName: Boolean = false, //show list of names under avatars
)
{
    val surfaceVariant = ThemeTokens2.colorScheme.surfaceVariant
    val border = ThemeTokens3.dp2
    val mimicMenuShape = ThemeTokens3.cornerShapeLarge
    // Border ring shared by every avatar and the overflow badge
    val innerShape = mimicMenuShape
    // Remembered with no keys, so later changes to the theme colour or border width are not picked
    // up by this modifier.
    val innerClip = remember { Modifier.border(border, surfaceVariant, innerShape) }

    val overflow = users.size > maxVisibleUsers
    // A slot goes to the badge only on overflow. With 4 users and maxVisibleUsers 4, all four
    // chips are shown and no badge appears.
    val maxVisibleUsersWithOverflow = if (overflow) maxVisibleUsers-1 else maxVisibleUsers
    val visibleUsers = remember(users, maxVisibleUsersWithOverflow) {
        // minOf keeps the end index inside the list when it is shorter than the slot count;
        // subList gives a view backed by users.
        users.subList(0, minOf(users.size, maxVisibleUsersWithOverflow))
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(overlap),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            visibleUsers.forEach { user ->
                val userId = remember(user) {
                    when (user) {
                        is PublicUserProfile -> {
                            user.id
                        }
                        is UIContact -> {
                            user.id
                        }
                        else -> throw IllegalArgumentException("Unknown user type")
                    }
                }
                // Keying by id keeps each chip's remembered cover and name attached to the same
                // user when the list order changes.
                key(userId) {
                    UserChip(
                        modifier = innerClip,
                        size = size,
                        user = user,
                        knownLoopersNameMap = knownLoopersNameMap,
                    )
                }
            }
            if (overflow) {
                OverflowCount(
                    modifier = innerClip,
                    size = size,
                    userCount = users.size,
                    maxVisibleUsers = maxVisibleUsers
                )
            }
        }
        if (showShortName) {
            // Only users drawn as chips are named, so the users counted in the badge are left out
            // of the text.
            val nameList = remember(visibleUsers) {
                visibleUsers.map { user ->
                    val formatName = 20
                    val fullName = when (user) {
                        is PublicUserProfile -> {
                            user.name
                        }
                        is UIContact -> {
                            user.name
                        }
                        else -> throw IllegalArgumentException("Unknown user type")
                    }
                    var name = fullName
                    // Names are shortened only when several share the line. A 25-character name
                    // becomes its first 20 characters plus "...", 23 in all, while a lone name
                    // keeps its full length.
                    if (visibleUsers.size > 1) {
                        if (name.length > formatName) {
                            name = name.take(formatName) + "..."
                        }
                    }
                    name
                }.joinToString(", ")
            }
            // The joined names stay on one line, and any text past the available width ends in an
            // ellipsis.
            Text(
                modifier = remember { Modifier.e(1f) },
                text = nameList,
                color = ThemeTokens2.colorScheme.content.primary,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = ThemeTokens2.elevationTokens.labelStyle(),
            )
        }
    }
}
