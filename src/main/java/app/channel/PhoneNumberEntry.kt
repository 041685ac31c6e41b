/*
 * A labelled phone number, the element type of UIContact's phoneNumbers list.
 */
package app.channel

import java.io.Serializable

data class PhoneNumberEntry(
    val label: String,
    val phoneNumber: String
) : Serializable
