package arrows

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.ui.graphics.vector.ImageVector

/** A field's icon that says it opens a choice. */
val ExpandIcon: ImageVector get() = Icons.Filled.ExpandMore
