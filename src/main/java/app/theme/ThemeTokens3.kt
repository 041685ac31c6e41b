package app.theme

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The app's dimension and shape tokens as the Kotlin screens read them (`ThemeTokens3.dp16`, `ThemeTokens3.cornerShape8`).
 * `ThemeTokens3.java` is this object's compiled form (the values that callers read are these): its sizes are plain floats and its
 * modifiers and shapes name library types by other names, so Kotlin callers can't read it; it stays out of the build.
 */
object ThemeTokens3 {
    val dpPointSix = 0.6.dp
    val dp0 = 0.dp
    val dp1 = 1.dp
    val dp2 = 2.dp
    val dp4 = 4.dp
    val dp8 = 8.dp
    val dp16 = 16.dp
    val dp32 = 32.dp
    val dp64 = 64.dp
    val dp2Alt = dp2
    val dp4Alt = dp4
    val dp6 = 6.dp
    val dp8Alt = dp8
    val dp10 = 10.dp
    val dp12 = 12.dp
    val dp14 = 14.dp
    val dp18 = 18.dp
    val dp20 = 20.dp
    val dp22 = 22.dp
    val dp24 = 24.dp
    val dp48 = 48.dp
    val dp64Alt = dp64
    val textSpacing = dp8
    val dp128 = 128.dp
    val dp56 = 56.dp
    val dp48Alt = dp48
    val dp16Alt = dp16
    val dp24Alt = dp24
    val dp200 = 200.dp
    val dp4Alt2 = dp4Alt

    /** The starting modifier of the padding modifiers below (the compiled form names it so). */
    val defaultTextStyle: Modifier = Modifier
    val paddingStartRow = defaultTextStyle.padding(horizontal = dp4Alt2)
    val paddingRow = defaultTextStyle.padding(horizontal = dp8Alt)
    val iconSizeLarge = Arrangement.spacedBy(dp8Alt)

    val cornerShapeLarge = RoundedCornerShape(50)
    val cornerShape6 = RoundedCornerShape(dp6)
    val cornerShape8 = RoundedCornerShape(dp8Alt)
    val cornerShape12 = RoundedCornerShape(dp12)
    val cornerShape16 = RoundedCornerShape(dp16Alt)
    val cornerShape22 = RoundedCornerShape(dp22)
    val cornerTop16 = RoundedCornerShape(topStart = dp16Alt, topEnd = dp16Alt)
    val cornerBottom16 = RoundedCornerShape(bottomEnd = dp16Alt, bottomStart = dp16Alt)

    // Names that the Kotlin screens give the same scale.
    val padding = dp16
    val paddingSmall = dp8
    val paddingMedium = dp16
    val paddingLarge = dp24
    val contentPadding = dp16
    val horizontalPadding = dp16
    val verticalPadding = dp12
    val outerPadding = dp16
    val edgePadding = dp16
    val screenPadding = dp16
    val iconPadding = dp8
    val badgePadding = dp4
    val badgeOffset = dp4
    val spacing = dp8
    val spacingSmall = dp4
    val baseSpacing = dp8
    val itemSpacing = dp8
    val cardShape = cornerShape12
    val cornerShape = cornerShape8
    val startSpacing = dp16
    val extraSpacing = dp24
    val itemPadding = dp8
    val fieldPadding = dp12
    val indicatorHorizontalPadding = dp16
    val indicatorShape = cornerShapeLarge
    val iconDimension = dp24
    val badgeSize = dp18
    val digitSpacing = dp8
    val digitPadding = dp4
    val fabIconSize = dp24

    // the company form step's card and answer rows
    val roundedShape = cornerShape8
    val cardTopPadding = dp24
    val cardHorizontalPadding = dp24
    val listBottomSpacing = dp16

    // the record button's info pop-up
    val popupShape = cornerShape8
    val paddingExtraSmall = dp4
}
