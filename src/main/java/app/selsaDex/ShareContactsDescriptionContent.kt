/*
 * Holds the confirmation send button's icon, labelled with the share description for
 * accessibility.
 */
package app.selsaDex

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import ws.loops.app.R

object ShareContactsDescriptionContent {
    /**
     * Color.Unspecified keeps the drawable's own colors instead of tinting it.
     */
    val content: @Composable () -> Unit = {
        Icon(
            painterResource(2131231227),
            stringResource(R.string.btn_content_desc_share),
            tint = Color.Unspecified
        )
    }
}
