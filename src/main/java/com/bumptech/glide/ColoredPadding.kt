package com.bumptech.glide

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** A section's coloured bar (the request date's), in [color]. */
@Composable
fun ColoredPadding(modifier: Modifier, color: Color) = Box(modifier.size(4.dp, 20.dp).background(color))
