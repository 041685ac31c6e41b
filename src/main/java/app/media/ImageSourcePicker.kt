/*
 * Lists the image sources it is given as rows of text and passes the tapped one back to the
 * caller.
 */
package app.media

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.media4.ImageSource
import app.media4.ImageSourceType
import app.theme.AppTheme
import app.theme.Dimens
import ws.loops.app.R

/** A row for each of [items] (the camera, the device's photos); a tap hands the chosen one to [onResult]. */
@Composable
fun ImageSourcePicker(items: List<ImageSource>, onResult: (ImageSource) -> Unit) {
    // The rows come in the order of the items list; an empty list shows an empty column.
    Column(Modifier.fillMaxWidth()) {
        for (item in items) {
            // The label comes from comparing the item with ImageSourceType.Camera; any other item
            // is labelled as the gallery.
            Text(
                stringResource(if (item == ImageSourceType.Camera) R.string.camera else R.string.gallery),
                modifier = Modifier.fillMaxWidth().clickable { onResult(item) }.padding(Dimens.medium),
                style = AppTheme.typography.body,
            )
        }
    }
}
