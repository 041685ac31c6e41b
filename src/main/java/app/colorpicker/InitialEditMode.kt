package app.colorpicker

/**
 * The media edit screen's mode (the route's initialEditMode and the view model's saved state): adding a text, drawing, or
 * managing what was added, where the edited image is saved. Its save switches on these ordinals in this order.
 */
enum class InitialEditMode {
    TEXT,
    DRAWING,
    MANAGE,
}

/** The media edit screen's mode under the name the screen reads it by. */
typealias EditMode = InitialEditMode

/** The brush a stroke is drawn with: its [color] and [strokeWidth] in the screen's pixels. */
data class BrushProperties(val color: androidx.compose.ui.graphics.Color, val strokeWidth: Float = 8f)
