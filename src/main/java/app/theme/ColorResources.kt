/*
 * Maps thirteen theme roles to Android color resource ids and turns them into Compose colors
 * through a Context. The property name does not pick the color; the resource it points to does, so
 * surfaceColorRes resolves R.color.onPrimary.
 */
package app.theme

import android.content.Context
import androidx.annotation.ColorRes
import androidx.compose.ui.graphics.Color
import androidx.core.content.ContextCompat
import ws.loops.app.R

class ColorResources {
    @ColorRes
    val backgroundColorRes: Int = R.color.background
    @ColorRes
    val surfaceColorRes: Int = R.color.onPrimary
    @ColorRes
    val primaryColorRes: Int = R.color.primary
    @ColorRes
    val secondaryColorRes: Int = R.color.primaryContainer
    @ColorRes
    val accentColorRes: Int = R.color.secondary
    @ColorRes
    val borderColorRes: Int = R.color.secondaryContainer
    @ColorRes
    val textColorRes: Int = R.color.onSurface
    @ColorRes
    val errorColorRes: Int = R.color.alert
    @ColorRes
    val warningColorRes: Int = R.color.onPrimaryContainer
    @ColorRes
    val successColorRes: Int = R.color.alertContainer
    @ColorRes
    val infoColorRes: Int = R.color.onSecondary
    @ColorRes
    val disabledColorRes: Int = R.color.onSecondaryContainer
    @ColorRes
    val highlightColorRes: Int = R.color.onAlert

    /**
     * Resolves against the given context, so its theme and configuration decide each value. The
     * result keeps the fixed order of the list below: index 0 is the background color and index 12
     * is the highlight color.
     */
    fun resolveColors(context: Context): ArrayList<Color> {
        val colorResIds = listOf(
            this.backgroundColorRes,
            this.surfaceColorRes,
            this.primaryColorRes,
            this.secondaryColorRes,
            this.accentColorRes,
            this.borderColorRes,
            this.textColorRes,
            this.errorColorRes,
            this.warningColorRes,
            this.successColorRes,
            this.infoColorRes,
            this.disabledColorRes,
            this.highlightColorRes
        )
        // The capacity is preset to the 13 ids, so the adds below never grow the backing array.
        val colors =
            ArrayList<Color>(colorResIds.size)
        for (colorRes in colorResIds) {
            // ContextCompat.getColor returns a packed ARGB int, and Color(Int) wraps it for
            // Compose.
            colors.add(Color(ContextCompat.getColor(context, colorRes)))
        }
        return colors
    }
}
