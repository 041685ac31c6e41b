package app.library.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.collections.ItemList
import app.sync.ControlState
import app.theme.ThemeTokens3

/**
 * The modifier is remembered keyed on the state, so whether clicks are enabled follows the current
 * state.
 */
fun SectionButtonItem(
  items: ItemList,
  state: ControlState,
  onItemClick: () -> Unit,
  modifier: Modifier,
  onClick: () -> Unit,
): @Composable LazyItemScope.() -> Unit = {
  val itemModifier = remember(state) {
    // The section only reacts to clicks while it is enabled.
    modifier
      .clickable(enabled = state == ControlState.Enabled, onClick = onClick)
      .padding(horizontal = ThemeTokens3.horizontalPadding)
  }
  ToggleableLibrarySection(itemModifier, items, state, onItemClick)
}
