/*
 * Serializable pair of a display label and an email address.
 */
package app.channel

import java.io.Serializable

data class EmailEntry(
    val label: String,
    val email: String,
) : Serializable
