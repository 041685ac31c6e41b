package spacing

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.Spacer16
import app.ui.Spacer4
import app.ui.Spacer8

/** Blank space of the theme's steps (4, 8, 16 and 24 dp) between a column's or a row's items. */
@Composable
fun SpacerExtraSmall() = Spacer4()

@Composable
fun SpacerSmall() = Spacer8()

@Composable
fun SpacerMedium() = Spacer16()

@Composable
fun SpacerLarge() = Spacer(Modifier.size(24.dp))
