package admindetail

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** The admin detail's invite button's icon. */
@Composable
fun FabIcon(modifier: Modifier, tint: Color) = Icon(Icons.Filled.Add, null, modifier, tint)
