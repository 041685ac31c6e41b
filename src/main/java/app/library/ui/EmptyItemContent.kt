/*
 * Provides a lazy-list item whose only content is an empty column spacer.
 */
package app.library.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.components.ColumnEmptySpacer

val EmptyItemContent: @Composable LazyItemScope.() -> Unit = {
  ColumnEmptySpacer()
}
