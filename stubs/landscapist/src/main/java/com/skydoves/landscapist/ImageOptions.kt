/*
 * Stand-in for com.github.skydoves:landscapist (not served here): the options of an image that GlideImage draws, the
 * members its callers pass.
 */
package com.skydoves.landscapist

import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.IntSize

class ImageOptions(
    val alignment: Alignment = Alignment.Center,
    val contentScale: ContentScale = ContentScale.Crop,
    val requestSize: IntSize = IntSize.Zero,
)
