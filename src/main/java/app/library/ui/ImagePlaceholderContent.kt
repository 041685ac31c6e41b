package app.library.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

// Drawn by GlideImage instead of the loaded image.
val ImagePlaceholderContent: @Composable BoxScope.(Jb.e_2) -> Unit = {
  Image(
    painter = painterResource(id = 2131231293),
    contentDescription = null,
    modifier = Modifier.fillMaxSize(),
  )
}
