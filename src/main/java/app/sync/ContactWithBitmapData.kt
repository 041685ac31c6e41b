/*
 * Holds a contact's name with optional profile and workspace logo bitmaps.
 */
package app.sync

import android.graphics.Bitmap

data class ContactWithBitmapData(val name: String, val profileImage: Bitmap?, val workspaceLogo: Bitmap?)
