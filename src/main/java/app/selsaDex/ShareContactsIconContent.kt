/*
 * Provides a composable that draws the share icon image, using the share button's content
 * description for accessibility.
 */
package app.selsaDex

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import ws.loops.app.R

object ShareContactsIconContent {
    val content: @Composable () -> Unit = {
        Image(
            painterResource(2131231428),
            stringResource(R.string.btn_content_desc_share)
        )
    }
}
