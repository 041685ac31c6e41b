package app.modifiers

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

/** A text or element that acts as a button: [onClick] while [enabled], announced as a button. */
fun Modifier.clickableSemantic(onClick: () -> Unit, enabled: Boolean): Modifier =
    clickable(enabled = enabled, role = Role.Button, onClick = onClick)
