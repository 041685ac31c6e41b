package app.ui.components

import androidx.compose.runtime.Composable
import app.theme.Dimens
import app.ui5.SelectionIndicator

/** A list row's selection mark in selection mode: the app's round indicator, filled when [selected]. */
@Composable
fun SelectionIcon(selected: Boolean) {
    SelectionIndicator(Dimens.iconSize, selected)
}
