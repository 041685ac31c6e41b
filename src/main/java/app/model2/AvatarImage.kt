package app.model2

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import app.media2.UrlModel
import components.AvatarImage

/** A picture ([image]) of [size], round when [round], over the [placeholderRes] drawable with [name]'s initial while [isPlaceholder]. */
@Composable
fun Avatar(size: Dp, image: UrlModel?, round: Boolean, isPlaceholder: Boolean, name: String, placeholderRes: Int) =
    AvatarImage(size = size, image = image, isCircular = round, showPlaceholder = isPlaceholder, name = name, placeholder = placeholderRes)
