package com.bumptech.glide

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.rememberVectorPainter

/** The screens' shared helpers under their short names (the edit organization screen's logo badge). */
object f_2 {
    /** The badge of an editable picture: a pencil. */
    @Composable
    fun L(): Painter = rememberVectorPainter(Icons.Filled.Edit)
}
