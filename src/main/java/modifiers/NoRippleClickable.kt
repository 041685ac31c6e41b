package modifiers

import androidx.compose.ui.Modifier
import app.modifier.noRippleClickable as clickableWithoutRipple

/** [app.modifier.noRippleClickable] under the package the upgrade dialog imports it from. */
fun Modifier.noRippleClickable(onClick: () -> Unit, enabled: Boolean): Modifier = clickableWithoutRipple(onClick, enabled)
