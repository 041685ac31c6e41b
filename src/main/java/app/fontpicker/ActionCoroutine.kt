package app.fontpicker

import j1.A_2
import k0.h

// Pointer input block of the lower tap area: forwards taps to the callback.
internal suspend fun A_2.actionCoroutine(onScaleChange: (String) -> Unit) {
    // onScaleChange is passed to TapCallback together with 1, and each tap event reaches it
    // through onTap.
    val onTap = TapCallback(1, onScaleChange)
    h(this@actionCoroutine) {
        onTap(it)
    }
}
