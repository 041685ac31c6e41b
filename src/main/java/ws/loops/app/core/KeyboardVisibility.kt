package ws.loops.app.core

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Whether the soft keyboard shows over [view]'s window, as its insets tell after each layout. */
fun keyboardVisibility(view: View): StateFlow<Boolean> {
    val visible = MutableStateFlow(false)
    view.viewTreeObserver.addOnGlobalLayoutListener {
        visible.value = ViewCompat.getRootWindowInsets(view)?.isVisible(WindowInsetsCompat.Type.ime()) == true
    }
    return visible
}
