package app.theme

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The app's dimension and shape tokens as the Kotlin screens read them (`ThemeTokens3.dp16`, `ThemeTokens3.cornerShape8`).
 * `ThemeTokens3.java` is this object's compiled form, with the same values: its sizes are plain floats and its
 * modifiers and shapes name library types by other names, so Kotlin callers can't read it; it stays out of the build.
 */
object ThemeTokens3 {
    val dpPointSix = 0.6.dp
    val dp60 = 60.dp
    val dp0 = 0.dp
    val dp1 = 1.dp
    val dp2 = 2.dp
    val dp4 = 4.dp
    val dp8 = 8.dp
    val dp16 = 16.dp
    val dp32 = 32.dp
    val dp64 = 64.dp
    val dp2Alt = dp2
    val dp3 = 3.dp
    val dp4Alt = dp4
    val dp5 = 5.dp
    val dp6 = 6.dp
    val dp8Alt = dp8
    val dp10 = 10.dp
    val dp12 = 12.dp
    val dp14 = 14.dp
    val dp15 = 15.dp
    val dp17 = 17.dp
    val dp18 = 18.dp
    val dp20 = 20.dp
    val dp22 = 22.dp
    val dp24 = 24.dp
    val dp27 = 27.dp
    val dp28 = 28.dp
    val dp38 = 38.dp
    val dp40 = 40.dp
    val dp48 = 48.dp
    val dp54 = 54.dp
    val dp64Alt = dp64
    val dp80 = 80.dp
    val dp128 = 128.dp
    val dp56 = 56.dp
    val dp80Alt = dp80
    val dp38Alt = dp38
    val dp48Alt = dp48
    val dp48Alt2 = dp48Alt
    val dp16Alt = dp16
    val dp20Alt = dp20
    val dp24Alt = dp24
    val dp32Alt = dp32
    val dp28Alt = dp28
    val dp200 = 200.dp
    val dp1Alt = dp1
    val dp28Alt2 = dp28Alt
    val dp48Alt3 = dp48Alt2
    val dp84 = 84.dp
    val dp4Alt2 = dp4Alt

    /** The starting modifier of the padding modifiers below (the compiled form names it so). */
    val defaultTextStyle: Modifier = Modifier
    val paddingStartRow = defaultTextStyle.padding(horizontal = dp4Alt2)
    val paddingRow = defaultTextStyle.padding(horizontal = dp8Alt)
    val paddingRowTop = defaultTextStyle.padding(horizontal = dp16Alt)
    val paddingAll14 = defaultTextStyle.padding(start = dp8Alt)
    val iconSizeSmall = Arrangement.spacedBy(dp2Alt)
    val iconSizeLarge = Arrangement.spacedBy(dp8Alt)

    val cornerShapeLarge = RoundedCornerShape(50)
    val cornerShape2 = RoundedCornerShape(dp2Alt)
    val cornerShape4 = RoundedCornerShape(dp4Alt)
    val cornerShape5 = RoundedCornerShape(dp5)
    val cornerShape6 = RoundedCornerShape(dp6)
    val cornerShape8 = RoundedCornerShape(dp8Alt)
    val cornerShape10 = RoundedCornerShape(dp10)
    val cornerShape12 = RoundedCornerShape(dp12)
    val cornerShape14 = RoundedCornerShape(dp14)
    val cornerShape16 = RoundedCornerShape(dp16Alt)
    val cornerShape18 = RoundedCornerShape(dp20Alt)
    val cornerShape22 = RoundedCornerShape(dp22)
    val cornerShape25 = RoundedCornerShape(25.dp)
    val cornerShape32 = RoundedCornerShape(dp32Alt)
    val cornerShapeSpacer = dp1Alt
    val cornerShape10Alt = cornerShape10
    val cornerTop16 = RoundedCornerShape(topStart = dp16Alt, topEnd = dp16Alt)
    val cornerBottom16 = RoundedCornerShape(bottomEnd = dp16Alt, bottomStart = dp16Alt)
    val cornerBottom25 = RoundedCornerShape(bottomEnd = 25.dp, bottomStart = 25.dp)
    val cornerStart8 = RoundedCornerShape(topStart = dp8, bottomStart = dp8)
    val cornerStart32 = RoundedCornerShape(topStart = dp32Alt, bottomStart = dp32Alt)
    val cornerEnd32 = RoundedCornerShape(topEnd = dp32Alt, bottomEnd = dp32Alt)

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
}
