/*
 * Applies a complete text style to an EditText in one pass: hint, enabled state, font, size,
 * gravity, rounded background and text colour. The background parameters are built fresh on each
 * call and filled by RoundedBackgroundInit, then drawn either at once or after layout.
 */
package app.fontpicker

import android.widget.EditText
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.drawing.applyRoundedBackground
import app.colorpicker.BackgroundParams
import app.colorpicker.InitialEditMode
import app.colorpicker.TextLayoutListener
import app.text.isRightToLeft
import kotlin.Unit
import ws.loops.app.R

class EditTextStyler(private val hint: String, private val mode: InitialEditMode, private val enabled: Boolean, private val fontRes: Int, private val textSizeSp: Float, private val gravity: TextAlign, private val textColor: Long, private val backgroundColor: Long) : (EditText) -> Unit {
    override fun invoke(editText: EditText) {
        val value = hint
        // An empty hint shows the nickname hint resource and clears the text. A non-empty one
        // removes any hint, unless the hint is already empty.
        if (value.length == 0) {
            editText.setHint(R.string.add_nick_name)
            editText.setText(value)
        } else if (editText.getHint() != "") {
            editText.setHint("")
        }
        // In MANAGE mode the field is editable whatever enabled says.
        editText.setEnabled(mode == InitialEditMode.MANAGE || enabled)
        editText.setTypeface(editText.getContext().getResources().getFont(fontRes))
        // Scales 26sp by textSizeSp, so 1.5 gives 39.
        editText.setTextSize(26.sp.value * textSizeSp)
        // For start and end alignment, the two constants swap when the text reads right to left.
        // Center ignores direction.
        val effectiveGravity = if (gravity == TextAlign.Start) {
            if (isRightToLeft(value)) 8388613 else 8388611
        } else if (gravity == TextAlign.Center) {
            17
        } else if (isRightToLeft(value)) {
            8388611
        } else {
            8388613
        }
        editText.setGravity(effectiveGravity)
        val cf = RoundedBackgroundInit(backgroundColor)
        val a = ArrayList<Any?>()
        val parm = BackgroundParams()
        // The paddings keep Float.MIN_VALUE, while cf overwrites the corner radius and colour.
        parm.paddingHorizontal = Float.MIN_VALUE
        parm.paddingVertical = Float.MIN_VALUE
        parm.gradient = a
        parm.backgroundColor = 0
        parm.cornerRadius = Float.MIN_VALUE
        cf.invoke(parm)
        // Draw the background now if the view is already measured, otherwise after layout
        if (editText.isLaidOut() && !editText.isLayoutRequested) {
            applyRoundedBackground(editText, parm)
        } else {
            editText.addOnLayoutChangeListener(TextLayoutListener(editText, parm))
        }
        editText.setTextColor(androidx.compose.ui.graphics.a_2.v(textColor))
    }
}
