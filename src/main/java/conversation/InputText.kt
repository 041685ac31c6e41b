package conversation

/** Text for the input field, with the cursor placed at cursorPosition. */
data class InputText(val text: CharSequence, val cursorPosition: Int)
