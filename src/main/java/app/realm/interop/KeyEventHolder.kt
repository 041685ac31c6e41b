/*
 * Wraps an Android KeyEvent so that equality, hashing and the text form all come from the wrapped
 * event alone.
 */
package app.realm.interop

import android.view.KeyEvent

class KeyEventHolder(val nativeKeyEvent: KeyEvent) {
    override fun equals(other: Any?): Boolean {
        return other is KeyEventHolder && nativeKeyEvent == other.nativeKeyEvent
    }
    override fun hashCode(): Int {
        return nativeKeyEvent.hashCode()
    }
    override fun toString(): String {
        return "KeyEvent(nativeKeyEvent=" + nativeKeyEvent + ")"
    }
}
