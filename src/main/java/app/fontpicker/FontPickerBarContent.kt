/*
 * Font picker bar slot: ignores its ScaffoldValues and only shows the loading placeholder.
 */
package app.fontpicker

import androidx.compose.runtime.Composable
import app.anchored.ScaffoldValues
import app.ui.screens2.ScreenComposables

val FontPickerBarContent: @Composable (ScaffoldValues) -> Unit =
    { ScreenComposables.LoadingPlaceholder() }
