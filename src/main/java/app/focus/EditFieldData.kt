/*
 * Holds the display and behaviour settings for one editable text field, with defaults for a
 * 30-character limit, an editable state and a no-op change callback.
 */
package app.focus

import androidx.compose.ui.text.style.TextDirection

data class EditFieldData(
    val label: String,
    val value: String,
    val valueTextDirection: TextDirection? = null,
    val maxLength: Int = 30,
    val readOnly: Boolean = false,
    val focusRequested: Boolean = false,
    val valid: Boolean? = null,
    val errorMessage: String? = null,
    val placeholder: String = "",
    val onValueChanged: (String) -> Unit = {},
    val onChangeClicked: (() -> Unit)? = null,
)
