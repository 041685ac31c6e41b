package com.bumptech.glide

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import app.theme.AppTheme
import app.theme.Dimens
import ws.loops.app.R

/** The part of an item that the media editor opens (ImageEditActionBar's edit button). */
enum class ImageEditorContainerType { Edit }

/** The theme's one neutral colour, as the code step's countdown reads its strong shade. */
val Color.strong: Color get() = this

/**
 * A code step's bottom bar (OtpVerificationScreen's): Back, and the action ([actionText]) that is on while
 * [isEnabled] and shows a spinner while [isLoading].
 */
@Composable
fun OtpBottomBar(onBackClick: () -> Unit, actionText: String, isLoading: Boolean, isEnabled: Boolean, onActionClick: () -> Unit) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        TextButton(onClick = onBackClick) { Text(stringResource(R.string.common_back_lbl)) }
        Button(onClick = onActionClick, enabled = isEnabled && !isLoading) {
            if (isLoading) CircularProgressIndicator() else Text(actionText)
        }
    }
}

/**
 * A code step's field: the [code] typed (digits; the keyboard's Done runs [onDone]), off while [isSubmitting], and the
 * verification's [errorText] under it while [isError].
 */
@Composable
fun OtpCodeInput(code: String, isError: Boolean, onCodeChanged: (String) -> Unit, onDone: () -> Unit, errorText: String?, isSubmitting: Boolean) {
    Column(verticalArrangement = Arrangement.spacedBy(Dimens.small)) {
        OutlinedTextField(
            value = code,
            onValueChange = onCodeChanged,
            enabled = !isSubmitting,
            isError = isError,
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { onDone() }),
        )
        if (isError && errorText != null) Text(errorText, color = AppTheme.colors.status.error, style = AppTheme.typography.body)
    }
}
