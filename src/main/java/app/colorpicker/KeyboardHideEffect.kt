/*
 * Hides the on-screen keyboard for the text field's window, but only while it is showing and the
 * text being edited has content; the edit mode decides which text is checked.
 */
package app.colorpicker

import android.widget.EditText
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

internal suspend fun KeyboardHideEffect(
    textField: EditText,
    editModeState: State<InitialEditMode>,
    textState: MutableState<String>,
    selectedIndex: MutableState<Int?>,
    editTexts: State<List<Pair<EditText, *>>>,
    keyboardVisible: MutableState<Boolean>
) {
    // Any edit mode other than TEXT or MANAGE counts as empty, so the keyboard is left alone.
    val textIsEmpty = when (editModeState.value) {
        InitialEditMode.TEXT -> {
            textState.value.isEmpty()
        }

        // A missing selection or an index past the end of editTexts counts as empty.
        InitialEditMode.MANAGE -> {
            selectedIndex.value?.let { index ->
                editTexts.value.getOrNull(index)?.first?.text.isNullOrEmpty()
            } ?: true
        }

        else -> true
    }

    // Hide the keyboard while it is shown and the edited text has content
    if (keyboardVisible.value && !textIsEmpty) {
        val window = com.bumptech.glide.d_2.f0(textField.context).window
        WindowInsetsControllerCompat(window, textField).hide(WindowInsetsCompat.Type.ime())
    }
}
