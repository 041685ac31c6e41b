/*
 * Places the parts of a text field in a placement scope, using pixel sizes captured at measure
 * time plus padding, label progress and centring data read from the ProfileRepository. The field
 * named width serves as the vertical extent and height as the horizontal one. The placeholder goes
 * at the origin, and the container, if present, at the bottom band. Icons are centred in the
 * height above that band. The label's y comes from paddingFraction, and prefix, suffix, text and
 * supporting text get their y from TextFieldPlacement.verticalPosition.
 */
package app.anchored

import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntOffset
import helpers.ComposeErrors
import kotlin.jvm.internal.Lambda
import kotlin.math.roundToInt

class TextFieldLayoutLambda(
    @JvmField val width: Int,
    @JvmField val height: Int,
    @JvmField val leadingIcon: Placeable?,
    @JvmField val trailingIcon: Placeable?,
    @JvmField val prefix: Placeable?,
    @JvmField val suffix: Placeable?,
    @JvmField val textField: Placeable,
    @JvmField val label: Placeable?,
    @JvmField val supportingText: Placeable?,
    @JvmField val placeholder: Placeable,
    @JvmField val container: Placeable?,
    @JvmField val paddings: ProfileRepository,
    @JvmField val measureScope: MeasureScope,
) : Lambda<Any?>(1),
    Function1<Any?, Any?> {
    override fun invoke(o: Any?): Any? {
        val scope: Placeable.PlacementScope = o as Placeable.PlacementScope
        val repo = paddings
        val fraction = repo.paddingFraction
        val density = measureScope.density
        val layoutDirection = measureScope.layoutDirection
        val size = TextFieldPlacement.zeroSize
        val offset = IntOffset.Zero
        with(scope) { placeholder.place(offset) }
        val containerPlaceable: Placeable? = container
        val containerHeight = PlaceableUtils.height(containerPlaceable)
        // Height left for the other placeables above the one held in `container`
        val v = width - containerHeight
        val paddingValues = repo.paddingStart
        // Both paddings are turned into whole pixels by multiplying by density and rounding; the
        // start padding is resolved for the current layout direction.
        val topPadding = (paddingValues.c() * density).roundToInt()
        val startPadding = (paddingValues.calculateStartPadding(layoutDirection).value * density).roundToInt()
        val iconPadding = PlaceableUtils.density * density
        val leading = leadingIcon
        if (leading != null) {
            // (1 + 0.0f) is 1, so this centres the icon in v; for example v = 56 and icon height
            // 24 give y = 16.
            val leadingY = ((1 + 0.0f) * ((v - leading.height) / 2.0f)).roundToInt()
            with(scope) { leading.place(0, leadingY) }
        }
        // The captured height field is the horizontal extent, so trailing parts are placed from
        // its right edge; for example extent 300 and trailing width 48 put the icon at x = 252.
        val totalWidth = height
        val trailing = trailingIcon
        if (trailing != null) {
            val trailingX = totalWidth - trailing.width
            val trailingY = ((1 + 0.0f) * ((v - trailing.height) / 2.0f)).roundToInt()
            with(scope) { trailing.place(trailingX, trailingY) }
        }
        val singleLine = repo.isLabelCentered
        val labelPlaceable = label
        if (labelPlaceable != null) {
            // ComposeErrors.lerp gets paddingFraction, a resting y (centred when isLabelCentered
            // is true, otherwise topPadding) and -(label height / 2), which puts the label's
            // middle on the top edge.
            val labelY = ComposeErrors.lerp(
                fraction,
                if (singleLine) ((1 + 0.0f) * ((v - labelPlaceable.height) / 2.0f)).roundToInt() else topPadding,
                -(labelPlaceable.height / 2),
            )
            // With no leading icon the label starts at startPadding. Otherwise the offset (leading
            // width - iconPadding) shrinks as fraction grows; for example width 48, iconPadding 16
            // and fraction 0.5 give 16 + startPadding.
            val labelX = (if (leading == null) 0.0f else (PlaceableUtils.width(leading) - iconPadding) * (1 - fraction)).roundToInt() + startPadding
            with(scope) { labelPlaceable.place(labelX, labelY) }
        }
        val prefixPlaceable = prefix
        if (prefixPlaceable != null) {
            val prefixY = TextFieldPlacement.verticalPosition(singleLine, v, topPadding, labelPlaceable, prefixPlaceable)
            // The prefix sits right after the leading icon; PlaceableUtils.width takes the
            // nullable placeable directly.
            with(scope) { prefixPlaceable.place(PlaceableUtils.width(leading), prefixY) }
        }
        val suffixPlaceable = suffix
        if (suffixPlaceable != null) {
            // The suffix is right-aligned against the trailing icon; for example extent 300,
            // trailing 48 and suffix 20 give x = 232.
            val suffixX = totalWidth - PlaceableUtils.width(trailing) - suffixPlaceable.width
            val suffixY = TextFieldPlacement.verticalPosition(singleLine, v, topPadding, labelPlaceable, suffixPlaceable)
            with(scope) { suffixPlaceable.place(suffixX, suffixY) }
        }
        val leadingWidth = PlaceableUtils.width(leading)
        // The text field and the supporting text share this x, the prefix width plus the leading
        // icon width.
        val textX = PlaceableUtils.width(prefixPlaceable) + leadingWidth
        val field = textField
        val fieldY = TextFieldPlacement.verticalPosition(singleLine, v, topPadding, labelPlaceable, field)
        with(scope) { field.place(textX, fieldY) }
        val supporting = supportingText
        if (supporting != null) {
            val supportingY = TextFieldPlacement.verticalPosition(singleLine, v, topPadding, labelPlaceable, supporting)
            with(scope) { supporting.place(textX, supportingY) }
        }
        if (containerPlaceable != null) {
            // The container's top goes at v, so the band it fills ends at the full vertical
            // extent.
            with(scope) { containerPlaceable.place(0, v) }
        }
        return Unit
    }
}
