package app.ui.util

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

/** Runs [onClick] on a click while [enabled] (the edit organization screen's title items). */
fun Modifier.safeClickable(onClick: () -> Unit, enabled: Boolean): Modifier = clickable(enabled = enabled, onClick = onClick)
