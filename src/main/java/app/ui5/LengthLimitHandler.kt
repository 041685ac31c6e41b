/*
 * Truncates incoming text to maxLength characters before passing it to onResult. When the original
 * text was longer, it also shows a short toast, so onResult only ever receives text that fits.
 */
package app.ui5

import android.content.Context
import android.widget.Toast
import ws.loops.app.R
import kotlin.Unit
import kotlin.jvm.functions.Function1

class LengthLimitHandler(
    val onResult: (String) -> Unit, val maxLength: Int, val context: Context
) : Function1<String, Unit> {
    override fun invoke(text: String) {
        onResult(text.take(maxLength))
        if (text.length > maxLength) {
            Toast.makeText(
                context,
                context.getString(R.string.max_length_reached),
                Toast.LENGTH_SHORT
            ).show()
        }

    }
}
