package com.bumptech.glide

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import app.chat.ui.TextButtonLabel

/** The screens' shared helpers under their short names (the edit organization screen's logo badge, the scheduled-time picker's date dialog). */
object f_2 {
    /** The badge of an editable picture: a pencil. */
    @Composable
    fun L(): Painter = rememberVectorPainter(Icons.Filled.Edit)

    /** The date dialog over [state]'s picker: confirm hands the day picked ([onConfirm], UTC millis), dismiss closes it. */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun k(state: DatePickerState, onDismiss: () -> Unit, onConfirm: (Long) -> Unit) {
        DatePickerDialog(onDismissRequest = onDismiss, confirmButton = {
            TextButton(onClick = { state.selectedDateMillis?.let(onConfirm) }) { with(TextButtonLabel) { renderItem() } }
        }) { DatePicker(state) }
    }
}
