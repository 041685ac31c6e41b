package app.theme

import androidx.compose.ui.graphics.Color

/** The colours of a conversation's sections (the request date's bar). */
object ConversationColors {
    val accentRed = Color(0xFFE53935)
}
