/*
 * Centres a single line of the service scope string across the full width, using the theme's
 * primary text colour and label style.
 */
package app.callbacks4

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.theme.LoopTheme

object ConnectSsoButtonLambda {
    /**
     * The lambda runs with n0.x_2 as receiver but never uses it.
     */
    val content: @Composable n0.x_2.() -> Unit = {
        Text(
            text = stringResource(R.string.service_scope),
            modifier = Modifier.fillMaxWidth(1f),
            color = LoopTheme.getLoopColors().text.primary,
            textAlign = TextAlign.Center,
            style = LoopTheme.getLoopExtras().labelStyle,
        )
    }
}
