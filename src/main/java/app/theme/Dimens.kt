package app.theme

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The app's spacings, sizes and shapes as the screens read them (`Dimens.paddingMedium`). `Dimens.java` is the same object's
 * compiled form (its two sizes as plain floats), which Kotlin callers can't read as `Dp`; it stays out of the build.
 */
object Dimens {
    val DEFAULT_SIZE = 48.dp

    val small = 8.dp
    val toolbarTopPadding = 8.dp
    @get:JvmName("stepHorizontalPadding") val HorizontalPadding = 24.dp
    val SpaceSmall = 8.dp
    val SpaceMedium = 16.dp
    val SpaceLarge = 24.dp
    val medium = 16.dp
    val large = 24.dp

    val spacing = 8.dp
    val spacingTiny = 2.dp
    val spacingSmall = 8.dp
    val spacingSm = 8.dp
    val spacingMedium = 16.dp
    val spacingMd = 16.dp
    val spacingLarge = 24.dp
    val spacingXs = 4.dp
    val spacingLg = 24.dp
    val spacingXl = 32.dp
    val iconSizeMd = 24.dp
    val pillShape = RoundedCornerShape(50)
    val spaceXs = 4.dp
    val spaceS = 8.dp
    val spaceL = 24.dp
    val spaceXxs = 2.dp
    val spaceM = 16.dp
    val spaceXl = 32.dp
    val space2Xl = 40.dp
    val space3Xl = 48.dp
    val space4Xl = 56.dp
    val navIconSize = 24.dp
    val trailingIconSize = 16.dp
    val removeIconSize = 24.dp
    val itemSpacing = 8.dp
    val itemGap = 8.dp
    val contentSpacing = 12.dp
    val sectionSpacing = 24.dp
    val fieldSpacing = 12.dp
    val iconTextSpacing = 8.dp
    /** The space between the emoji picker's aliases in their row. */
    val emojiSpacing: Arrangement.Horizontal = Arrangement.spacedBy(4.dp)

    val padding = 16.dp
    val paddingSmall = 8.dp
    val paddingNormal = 12.dp
    val paddingMedium = 16.dp
    val paddingLarge = 24.dp
    val smallPadding = 8.dp
    val mediumPadding = 16.dp
    val innerPadding = 8.dp
    val dialogPadding = 24.dp
    val paddingInner = 8.dp
    val paddingOuter = 16.dp
    val contentPadding = 16.dp
    val screenPadding = 16.dp
    val horizontalPadding = 16.dp
    val subtitleModifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
    val inputShape = RoundedCornerShape(8.dp)
    val inputBorderWidth = 1.dp
    val verticalPadding = 12.dp
    val fieldPadding = 12.dp
    val iconPadding = 8.dp
    val chipPadding = 8.dp
    val buttonPaddingHorizontal = 16.dp
    val buttonPaddingVertical = 12.dp
    val actionTopPadding = 16.dp
    val bottomInset = 16.dp
    // The camera screen's: its top buttons' and tabs' insets, the recording time's badge
    val topPadding = 16.dp
    val bottomPadding = 16.dp
    val textPadding = 4.dp
    val messageShape = RoundedCornerShape(8.dp)
    val ScreenHorizontalPadding = 16.dp
    val TitleHorizontalPadding = 16.dp
    val ToolBarVerticalPadding = 8.dp

    val iconSize = 24.dp
    val avatarSize = 40.dp
    val buttonHeight = 48.dp
    val actionButtonHeight = 48.dp
    val chipHeight = 32.dp
    val itemHeight = 56.dp
    val badgeSize = 18.dp
    val badgeOffsetX = 4.dp
    val badgeOffsetY = (-4).dp
    val borderWidth = 1.dp
    val fieldHeight = 48.dp

    val cornerShape = RoundedCornerShape(8.dp)
    val cornerShape8 = RoundedCornerShape(8.dp)
    val roundedShape = RoundedCornerShape(8.dp)
    val fieldShape = RoundedCornerShape(8.dp)
    val buttonShape = RoundedCornerShape(12.dp)
    val logoShape = RoundedCornerShape(12.dp)
    val cardShape = RoundedCornerShape(12.dp)
    val chipShape = RoundedCornerShape(16.dp)
    val optionShape = RoundedCornerShape(12.dp)
    val dialogShape = RoundedCornerShape(16.dp)
    val iconShape = CircleShape

    // The chat screen's spacings and sizes (JVM names apart from the lower-case spacings')
    @get:JvmName("getSpacingTinyDp")
    val SpacingTiny = 2.dp
    val SpacingXSmall = 4.dp
    @get:JvmName("getSpacingSmallDp")
    val SpacingSmall = 8.dp
    @get:JvmName("getSpacingMediumDp")
    val SpacingMedium = 16.dp
    @get:JvmName("getSpacingLargeDp")
    val SpacingLarge = 24.dp
    val SpacingXLarge = 32.dp
    val IconSizeSmall = 16.dp
    val ScrollThreshold = 48.dp

    // The template detail's insets and title field.
    @get:JvmName("screenHorizontalPadding") val screenHorizontalPadding = 16.dp
    val screenTopPadding = 16.dp
    val rowVerticalPadding = 12.dp
    val textFieldShape = RoundedCornerShape(8.dp)
    // The emoji picker's sizes and shapes
    val selectedItemShape = RoundedCornerShape(8.dp)
    val menuCornerShape = RoundedCornerShape(12.dp)
    val menuModifier: Modifier = Modifier.padding(horizontal = 4.dp)
    val dividerThickness = 1.dp
    val searchBarHeight = 64.dp
    val searchFieldShape = RoundedCornerShape(8.dp)
    val searchFieldOffset = 8.dp
    val searchFieldFocusedOffset = 0.dp

    // A list row's text column beside its icon, and the gap under its title (the files screen's rows)
    val contentModifier: Modifier = Modifier.padding(horizontal = 12.dp)
    val textGap = 2.dp
    // The task detail's sizes: its paddings, the remove button's shape, the action bar, the checkbox cell's base modifier
    val paddingTiny = 2.dp
    val paddingXSmall = 4.dp
    val paddingXLarge = 32.dp
    val smallShape = RoundedCornerShape(4.dp)
    val actionBarHeight = 56.dp
    fun itemModifier(): Modifier = Modifier

    // The new loop screen's (app.newloop.ui.NewLoopContent): its description field, its buttons' side padding.
    val textFieldModifier: Modifier get() = Modifier.fillMaxWidth()
    val buttonPadding = 24.dp

    // The chat import screen's (app.fennoto.ChatImportScreen).
    val buttonBottomPadding = 24.dp
    val topSpacerHeight = 48.dp
    val titleTopPadding = 24.dp
    val chatNameModifier: Modifier get() = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)

    // The admin detail screen's: its top bar and its invite button's shape.
    val toolbarModifier: Modifier get() = Modifier.fillMaxWidth()
    val fabShape = RoundedCornerShape(16.dp)
}

/** The tool bar's sizes (app.ui5's ToolBar). */
object ToolBarDimens {
    val TitleSpacing = 16.dp
}
