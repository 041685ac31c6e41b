package resources

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/** The app's strings by id, as ixvomex.MediaSummaryContent reads its title. */
object StringResources {
    @Composable
    fun getString(id: Int): String = stringResource(id)
}
