package sheetstyle

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import sheet.BottomSheetHandleStyle

/** The app's sheet handle: a short bar in the theme's divider colour. */
@Composable
fun bottomSheetHandleStyle() = BottomSheetHandleStyle(width = 32.dp, height = 4.dp, color = AppTheme.colors.divider, padding = 8.dp)
