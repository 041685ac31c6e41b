/*
 * Applies the text background on the first layout change only, because the listener removes itself
 * before calling applyBackground with the stored view and params.
 */
package app.colorpicker

import android.view.View
import android.widget.TextView
import app.textbackground.applyBackground

internal class TextLayoutListener(private val textView: TextView, private val params: BackgroundParams) :
    View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        view.removeOnLayoutChangeListener(this)
        applyBackground(textView, params)
    }
}
