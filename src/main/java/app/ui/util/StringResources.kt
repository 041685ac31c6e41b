package app.ui.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.res.stringResource

/** The app's strings as the sync window's options read them. */
object StringResources {
    @Composable @ReadOnlyComposable
    fun getString(id: Int): String = stringResource(id)
}
