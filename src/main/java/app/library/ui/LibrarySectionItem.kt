/*
 * Returns a lazy-list item lambda that renders one library section. kind selects either the
 * primary section or one of two titled sections, which differ only in their two string resources
 * and their icon.
 */
package app.library.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.collections.ItemList
import app.theme.ThemeTokens3

// kind 0 is the untitled first section, 1 and 2 are titled sections with their own icon.
fun LibrarySectionItem(
  items: ItemList,
  onItemClick: () -> Unit,
  modifier: Modifier,
  onNavigateAction: () -> Unit,
  kind: Int,
): @Composable LazyItemScope.() -> Unit = {
  when (kind) {
    0 -> {
      // The modifier is remembered without keys, so it keeps the modifier and onNavigateAction
      // from the first composition even if later calls pass new ones.
      val itemModifier = remember {
        modifier
          .clickable(onClick = onNavigateAction)
          .padding(horizontal = ThemeTokens3.horizontalPadding)
      }
      PrimaryLibrarySection(itemModifier, items, onItemClick)
    }

    1 -> {
      val itemModifier = remember {
        modifier
          .clickable(onClick = onNavigateAction)
          .padding(horizontal = ThemeTokens3.horizontalPadding)
      }
      LibrarySection(
        itemModifier,
        stringResource(2131886888),
        stringResource(2131886892),
        2131231309,
        items,
        onItemClick,
      )
    }

    else -> {
      // Any kind other than 0 or 1 lands here, so values such as 3 or -1 render this section.
      val itemModifier = remember {
        modifier
          .clickable(onClick = onNavigateAction)
          .padding(horizontal = ThemeTokens3.horizontalPadding)
      }
      LibrarySection(
        itemModifier,
        stringResource(2131886610),
        stringResource(2131886613),
        2131231310,
        items,
        onItemClick,
      )
    }
  }
}
