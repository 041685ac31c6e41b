package app.chat.input

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The size of the chat input's action buttons (send, attach, record), which the message rows leave room for. */
val InputActionSize: Dp = 40.dp

/** The height of the record button's touch area: the input row's button height. */
val recordingBarHeight: Dp = 52.dp
