/*
 * Draws the phone step's input: a row with the country prefix and the number field, plus a
 * full-width next button. The number's text is held by the caller. The caller gets each edit
 * through onPhoneNumberChanged and receives the current number again on send. Tapping the prefix
 * only reports that a country search was requested.
 */
package app.content

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import ws.loops.app.R

/** The phone step's send button. */
@Composable
fun ConfirmButton(enabled: Boolean, onClick: () -> Unit) {
    // The button is disabled whenever enabled is false, so the caller decides when a number may be
    // sent.
    Button(onClick = onClick, enabled = enabled, modifier = fillWidthModifier) {
        Text(stringResource(R.string.onboarding_btn_next))
    }
}

/**
 * The phone number's row: the selected country's flag and calling code (a tap opens the country
 * search) and the number's field, whose keyboard action sends the number.
 */
@Composable
fun OnboardingScreenContent(
    onAutoFillClicked: (String) -> Unit,
    onSearchClicked: () -> Unit,
    focusManager: FocusManager,
    onSendButtonPressed: (String) -> Unit,
    phoneNumber: String,
    onPhoneNumberChanged: (String) -> Unit,
    selectedCountryCode: String,
    countryDataMap: Map<String, String>,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The prefix shows the map's entry for the selected code, followed by the code itself. If
        // the map has no entry for it, listOfNotNull drops the null and only the code shows.
        Text(
            text = listOfNotNull(countryDataMap[selectedCountryCode], selectedCountryCode).joinToString(" "),
            modifier = Modifier.clickable(onClick = onSearchClicked).padding(end = 8.dp),
        )
        // ImeAction.Send puts a send key on the keyboard. Pressing it first clears focus from the
        // field, then hands the current phoneNumber to onSendButtonPressed.
        OutlinedTextField(
            value = phoneNumber,
            onValueChange = onPhoneNumberChanged,
            singleLine = true,
            placeholder = { Text(stringResource(R.string.phone_number)) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Send),
            keyboardActions = KeyboardActions(onSend = {
                focusManager.clearFocus()
                onSendButtonPressed(phoneNumber)
            }),
        )
    }
}
