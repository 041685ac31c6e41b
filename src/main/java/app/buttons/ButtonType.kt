package app.buttons

/** How a button is drawn: filled with the accent, or outlined. */
enum class ButtonType { FILLED, OUTLINED }
