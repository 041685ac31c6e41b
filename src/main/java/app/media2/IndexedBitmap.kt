/*
 * An immutable pair of an integer index and a Bitmap.
 */
package app.media2

import android.graphics.Bitmap

class IndexedBitmap(val index: Int, val bitmap: Bitmap)
