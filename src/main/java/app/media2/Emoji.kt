/*
 * A value type holding three strings, compared and copied field by field.
 */
package app.media2

data class Emoji(val unicode: String, val emoji: String, val description: String)
