package app.chat.input

import androidx.compose.ui.unit.sp

/** The emoji picker's sizes: an emoji's font size where it is listed. */
object EmojiPickerDefaults {
    val emojiFontSize = 24.sp
}
