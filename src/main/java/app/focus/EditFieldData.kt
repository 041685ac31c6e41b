package app.focus

import G1.k_2

/**
 * Field state where maxLength defaults to 30 and valid is nullable, giving three states.
 */
data class EditFieldData(
    val label: String,
    val value: String,
    val valueTextDirection: k_2? = null,
    val maxLength: Int = 30,
    val readOnly: Boolean = false,
    val focusRequested: Boolean = false,
    val valid: Boolean? = null,
    val errorMessage: String? = null,
    val placeholder: String = "",
    val onValueChanged: (String) -> Unit = {},
    val onChangeClicked: (() -> Unit)? = null,
)
