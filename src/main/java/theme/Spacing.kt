package theme

import app.theme.ThemeTokens3

/** A list item's spacing as the item rows read it (`TitleSubtitleItem`): its least height, its shape and its padding. */
object Spacing {
    val itemMinHeight = ThemeTokens3.dp16 * 3
    val itemShape = ThemeTokens3.cornerShape8
    val itemPadding = ThemeTokens3.itemPadding
}
