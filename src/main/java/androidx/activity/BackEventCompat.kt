/*
 * Captures four values from a platform BackEvent once, in the constructor, into read-only fields
 * that toString lists.
 */
package androidx.activity

import android.window.BackEvent

class BackEventCompat(backEvent: BackEvent) {
    val touchX: Float
    val touchY: Float
    val progress: Float
    val swipeEdge: Int

    init {
        touchX = a_2.d(backEvent)
        touchY = a_2.e(backEvent)
        progress = a_2.b(backEvent)
        swipeEdge = a_2.c(backEvent)
    }

    override fun toString(): String {
        return "BackEventCompat{touchX=$touchX, touchY=$touchY, progress=$progress, swipeEdge=$swipeEdge}"
    }
}
