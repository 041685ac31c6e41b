/*
 * Holds one tab element as a tagged value made of an integer kind, an untyped content payload and
 * a selected flag, and composes it in render. The public constructors fix the pairing: kind 0 goes
 * with an EmojiCategory and kind 1 with a checked-change callback. The private constructor only
 * stores these values. render branches on kind and casts content back, so that pairing is what
 * keeps the casts valid.
 */
package app.chat.input

import androidx.compose.foundation.Image
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import categories.Activities
import categories.Flags
import categories.Food
import categories.Nature
import categories.Objects
import categories.People
import categories.Symbols
import categories.Travel
import emoji.EmojiCategory
import app.media2.SectionsProvider
import theme.AppTheme
import theme.Palette
import ui.CommonModifiers

class EmojiTabContent {
  /**
   * Reachable only through the two public constructors, which keeps kind and content type matched.
   */
  private constructor(kind: Int, content: Any, selected: Boolean) {
    this.kind = kind
    this.content = content
    this.selected = selected
  }

  /**
   * Specifies an emoji category tab icon.
   *
   * @param category Category.
   * @param selected Selected.
   */
  constructor(
      category: EmojiCategory,
      selected: Boolean,
  ) : this(0, category, selected)

  /**
   * Specifies a checkbox.
   *
   * @param onCheckedChange Called with the new checked state.
   * @param selected Checked.
   */
  constructor(
      onCheckedChange: (Boolean) -> Unit,
      selected: Boolean,
  ) : this(1, onCheckedChange, selected)

  /** Kind of content. */
  val kind: Int

  /**
   * Content.
   *
   * Kinds are:
   * - 0: [EmojiCategory]
   * - 1: checked change callback ([Boolean]) -> [Unit]
   */
  val content: Any

  /** Selected. */
  val selected: Boolean

  /** Composes the [EmojiTabContent] element. */
  @Composable
  fun render() =
      when (kind) {
        0 -> {
          // This cast holds because kind 0 is set only together with an EmojiCategory.
          val category: EmojiCategory = content as EmojiCategory
          // The icon is chosen by the category's runtime type. SectionsProvider is tested first,
          // so a category that is also another listed type still gets the history icon. Any other
          // type throws during composition.
          Image(
              painter =
                  painterResource(
                      id =
                          when (category) {
                            is SectionsProvider -> R.drawable.round_history_24
                            is Nature -> R.drawable.round_park_24
                            is People -> R.drawable.round_emoji_people_24
                            is Travel -> R.drawable.round_landscape_24
                            is Activities -> R.drawable.round_celebration_24
                            is Objects -> R.drawable.round_theater_comedy_24
                            is Food -> R.drawable.round_lunch_dining_24
                            is Symbols -> R.drawable.round_psychology_alt_24
                            is Flags -> R.drawable.round_flag_24
                            else -> throw IllegalStateException("Unknown $category")
                          },
                  ),
              contentDescription = null,
              colorFilter =
                  if (selected) {
                    // Selected tabs are tinted with the fixed Palette.accent, and unselected ones
                    // with the theme's inactive icon colour.
                    ColorFilter.tint(Palette.accent)
                  } else {
                    ColorFilter.tint(AppTheme.colors.icon.inactive)
                  },
          )
        }

        else -> {
          // Every kind other than 0 renders as a checkbox; the cast relies on kind 1 being set
          // only with a (Boolean) -> Unit.
          @Suppress("UNCHECKED_CAST") val onCheckedChange = content as (Boolean) -> Unit
          // The box shows selected as its checked state and hands each toggle to the stored
          // callback. Because this object is immutable, the box changes only when a new instance
          // with the new flag is composed.
          Checkbox(
              checked = selected,
              onCheckedChange = onCheckedChange,
              modifier = CommonModifiers.checkbox,
              colors =
                  CheckboxDefaults.colors(
                      checkedColor = AppTheme.palette.accent,
                      uncheckedColor = AppTheme.colors.outline,
                  ),
          )
        }
      }
}
