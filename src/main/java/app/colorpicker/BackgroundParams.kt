/*
 * Holds mutable text background settings: padding, gradient or flat color, corner radius and
 * shadow.
 */
package app.colorpicker

public data class BackgroundParams(
    var paddingHorizontal: Float = 0F,
    var paddingVertical: Float = 0F,
    var gradient: ArrayList<Int> = ArrayList(),
    var backgroundColor: Int = 0,
    var cornerRadius: Float = 0F,
    var shadow: Any? = null,
)
