/*
 * Holds a Microsoft account's profile fields and whether it is personal.
 */
package app.auth3

import android.net.Uri

data class MicrosoftUserProfile(
    val displayName: String?,
    val email: String?,
    val imageUri: Uri?,
    val isPersonalAccount: Boolean
)
