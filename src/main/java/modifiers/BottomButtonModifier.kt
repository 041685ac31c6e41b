package modifiers

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A screen's button at its bottom: above the navigation bar, one button high. */
val BottomButtonModifier: Modifier = Modifier.navigationBarsPadding().height(56.dp)

/** A click that is taken only while [enabled]. */
fun Modifier.clickableWhen(onClick: () -> Unit, enabled: Boolean): Modifier = clickable(enabled = enabled, onClick = onClick)
