package app.chat.input

import android.content.Context
import android.view.inputmethod.InputMethodManager
import kotlinx.coroutines.flow.SharedFlow

suspend fun ContentPickerCoroutine(
    sharedFlow: SharedFlow<Unit>,
    textField: RichEditText,
    context: Context,
) {
    // Focuses the text field and shows the keyboard on every request
    sharedFlow.collect {
        // The field is focused first so the keyboard attaches to it. The collection never
        // completes and runs until its coroutine is cancelled.
        textField.requestFocus()
        context.getSystemService(InputMethodManager::class.java)?.showSoftInput(textField, 0)
    }
}
