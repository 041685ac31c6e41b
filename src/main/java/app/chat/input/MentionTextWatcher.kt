/*
 * Watches the input field's edits, notes whether a change replaces several characters, warns at
 * the length limit, and after each change reports the text, the field's selection and the mention
 * flag. The flags are shared with other code through the given references.
 */
package app.chat.input

import android.content.Context
import android.text.Editable
import android.widget.Toast
import androidx.compose.ui.text.TextRange
import kotlin.jvm.internal.Ref
import ws.loops.app.R

/**
 * TextWatcher that reports the text, the selection and the mention state after each change.
 */
class MentionTextWatcher(
    private val onTextChanged: (String, TextRange, Boolean) -> Unit,
    private val textField: RichEditText,
    private val mentionState: Ref.BooleanRef,
    private val replacing: Ref.BooleanRef,
    private val context: Context,
) : android.text.TextWatcher {
    /**
     * For example, pasting over a 3-character selection sets replacing to true, while typing one
     * character sets it to false.
     */
    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int,
    ) {
        // Records whether more than one character is being replaced.
        replacing.element = count > 1
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val currentText = s?.toString() ?: ""
        // The toast appears only when the length is exactly 10000.
        if (currentText.length == 10000) {
            Toast.makeText(context, context.getString(R.string.input_message_old_too_long), Toast.LENGTH_SHORT).show()
        }
    }

    override fun afterTextChanged(s: Editable?) {
        // Selection is taken from the field itself; the mention flag is passed on as held, because
        // this watcher never changes it.
        onTextChanged.invoke(s.toString(), TextRange(textField.selectionStart, textField.selectionEnd), mentionState.element)
    }
}
