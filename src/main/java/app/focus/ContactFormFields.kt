/*
 * Renders a contact edit form as a column of labelled single-line fields built from the
 * parameters, and reports whether the form is valid. ContactForm turns each value into an
 * EditFieldData, checks the name, email and LinkedIn values, and passes the list to
 * ContactFormField in a fixed order. ContactFormField draws one field, choosing its colours from
 * validity and focus and its alignment from the layout and value direction. Editable fields send
 * edits back through onFieldChange; the read-only email field uses onChangeClicked instead, and
 * the focusedField argument moves focus to the matching field.
 */
package app.focus

import android.util.Patterns
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.contact.ContactFieldTrailing
import app.settings.account.AttachmentType
import app.theme.AppTheme
import app.theme.ThemeDimens
import app.ui.components.AppTextField
import app.ui.components.SpacerSmall
import app.validation.LinkedInProfileRegex
import java.util.Locale

val ContactFormSpacing = 20.dp

/**
 * Passed as both minimum and maximum height, so every field keeps exactly this height.
 */
val ContactFieldHeight = 40.dp

@Composable
fun ContactForm(
    modifier: Modifier = Modifier,
    name: String,
    phoneNumber: String,
    organizationName: String,
    email: String,
    role: String,
    location: String,
    linkedIn: String,
    focusedField: AttachmentType? = null,
    onFieldChange: (AttachmentType, String) -> Unit,
    onChangeClicked: (() -> Unit)? = null,
    onValidationUpdate: (Boolean) -> Unit,
) {
    val context = LocalContext.current

    // Name field (required)
    val savedName = rememberSaveable(name) { name }
    // A blank name, for example "   ", is invalid because the name is required; the other fields
    // do not check emptiness this way.
    val isNameValid = remember(savedName) { savedName.isNotBlank() }
    // Keys include focusedField and onFieldChange, so a new callback instance or a focus change
    // rebuilds the data instead of keeping a stale lambda.
    val nameField = remember(savedName, isNameValid, focusedField, onFieldChange) {
        EditFieldData(
            label = context.getString(R.string.contact_label_name),
            value = savedName,
            focusRequested = focusedField == AttachmentType.Name,
            valid = isNameValid,
            errorMessage = if (isNameValid) null else context.getString(R.string.pt_required),
            placeholder = context.getString(2131886126),
            onValueChanged = { onFieldChange(AttachmentType.Name, it) }
        )
    }

    // Email field (read-only, changed through onChangeClicked)
    val savedEmail = rememberSaveable(email) { email }
    // Validate email if not empty
    val isEmailValid = remember(savedEmail) {
        // Surrounding spaces are trimmed before matching, but the untrimmed value is still the one
        // shown.
        savedEmail.isEmpty() || Patterns.EMAIL_ADDRESS.toRegex().matches(savedEmail.trim())
    }
    // No onValueChanged handler forwards edits here; the value only changes when the caller
    // supplies a new email after onChangeClicked.
    val emailField = remember(focusedField, savedEmail, isEmailValid, onChangeClicked) {
        EditFieldData(
            label = context.getString(R.string.contact_label_email),
            value = savedEmail,
            maxLength = 50,
            readOnly = true,
            focusRequested = focusedField == AttachmentType.Email,
            valid = isEmailValid,
            errorMessage = if (isEmailValid) null else context.getString(R.string.invalid_email),
            placeholder = context.getString(2131886119),
            onValueChanged = {},
            onClick = onChangeClicked
        )
    }

    // LinkedIn field
    val savedLinkedIn = rememberSaveable(linkedIn) { linkedIn }
    // Validate LinkedIn if not empty
    val isLinkedInValid = remember(savedLinkedIn) {
        // Matching runs on a Locale.ROOT lowercase copy, so "LinkedIn.com/IN/x" is tested as
        // "linkedin.com/in/x"; any match anywhere in the text, not a full match, counts as valid.
        savedLinkedIn.isEmpty() ||
            LinkedInProfileRegex.find(savedLinkedIn.lowercase(Locale.ROOT), 0)?.value != null
    }
    val linkedInField = remember(savedLinkedIn, isLinkedInValid, focusedField, onFieldChange) {
        EditFieldData(
            label = context.getString(R.string.contact_unit_linkedin),
            value = savedLinkedIn,
            maxLength = 150,
            focusRequested = focusedField == AttachmentType.LinkedIn,
            valid = isLinkedInValid,
            errorMessage = if (isLinkedInValid) null else context.getString(R.string.invalid_linkedin),
            placeholder = context.getString(2131886122),
            onValueChanged = { onFieldChange(AttachmentType.LinkedIn, it) }
        )
    }

    // Phone field (read-only, always left to right)
    val savedPhoneNumber = rememberSaveable(phoneNumber) { phoneNumber }
    // Keyed only on the saved number, because this field never takes focus, edits or validation.
    val phoneField = remember(savedPhoneNumber) {
        EditFieldData(
            label = context.getString(R.string.contact_label_phone),
            value = savedPhoneNumber,
            valueTextDirection = TextDirection.Ltr,
            readOnly = true
        )
    }

    // Organization field (read-only)
    val organizationField = remember(organizationName) {
        // Not saveable, so it always reflects the current organizationName argument.
        EditFieldData(
            label = context.getString(2131886334),
            value = organizationName,
            readOnly = true
        )
    }

    // Role/Title field (optional)
    val savedRole = rememberSaveable(role) { role }
    val roleField = remember(savedRole, focusedField, onFieldChange) {
        EditFieldData(
            label = context.getString(R.string.contact_custom_field_title),
            value = savedRole,
            focusRequested = focusedField == AttachmentType.Role,
            placeholder = context.getString(2131886131),
            onValueChanged = { onFieldChange(AttachmentType.Role, it) }
        )
    }

    // Location field
    val savedLocation = rememberSaveable(location) { location }
    val locationField = remember(savedLocation, focusedField, onFieldChange) {
        EditFieldData(
            label = context.getString(R.string.attribute_location),
            value = savedLocation,
            focusRequested = focusedField == AttachmentType.Location,
            placeholder = context.getString(2131886124),
            onValueChanged = { onFieldChange(AttachmentType.Location, it) }
        )
    }

    // Create field configurations
    val fields = remember(
        nameField, phoneField, organizationField, roleField, locationField, emailField, linkedInField
    ) {
        // This order, name through LinkedIn, is the on-screen order of the fields.
        listOf(nameField, phoneField, organizationField, roleField, locationField, emailField, linkedInField)
    }

    // Fields column
    Column(modifier = modifier) {
        fields.forEach { field ->
            key(field.label) {
                ContactFormField(field)
                SpacerSmall()
            }
        }
    }

    // Update validation state
    LaunchedEffect(isNameValid, isEmailValid, isLinkedInValid) {
        onValidationUpdate(isNameValid && isEmailValid && isLinkedInValid)
    }
}


/**
 * Draws one field with its label above it. Validity gives an error container, border and message.
 * Focus, tracked in a local flag, gives an accent border. When focusRequested becomes true, the
 * field asks for focus once its composition is applied.
 */
@Composable
fun ContactFormField(data: EditFieldData)
{
    val fieldFocusRequester = remember { FocusRequester() }
    // Holds whether the field is focused, despite its name; it is updated by onFocusChanged and
    // only drives the border colour.
    var focusRequester by remember { mutableStateOf(false) }
    Text(
        text = data.label,
        color = AppTheme.colors.text.secondary,
        style = AppTheme.typography.fieldLabel
    )
    val fieldModifier = Modifier
        .fillMaxWidth()
        .onFocusChanged { state -> focusRequester = state.isFocused }
        .focusRequester(fieldFocusRequester)
    // Comparing with false keeps fields whose valid is null in the normal colours.
    val containerColor = if (data.valid == false) {
        AppTheme.colors.fieldErrorContainer
    } else {
        AppTheme.colors.fieldContainer
    }
    // Invalid fields get the error border, focused ones the accent border
    val borderColor = if (data.valid == false) {
        AppTheme.alertColors.error
    } else if (focusRequester) {
        AppTheme.brandColors.primary
    } else {
        null
    }
    val valueTextDirection = data.valueTextDirection
    // Without an explicit direction, the value aligns to the end in right-to-left layouts and to
    // the start otherwise.
    val textStyle = if (valueTextDirection == null) {
        AppTheme.typography.fieldInput.copy(
            color = AppTheme.colors.text.primary,
            textAlign = if (LocalLayoutDirection.current == LayoutDirection.Rtl) TextAlign.End else TextAlign.Start
        )
    } else {
        AppTheme.typography.fieldInput.copy(
            color = AppTheme.colors.text.primary,
            textAlign = if (LocalLayoutDirection.current == LayoutDirection.Rtl && valueTextDirection == TextDirection.Ltr) {
                TextAlign.End
            } else {
                TextAlign.Start
            },
            textDirection = valueTextDirection
        )
    }
    // Any error message is dropped unless the field is explicitly invalid.
    val errorMessage = if (data.valid == false) data.errorMessage else null
    AppTextField(
        modifier = fieldModifier,
        value = data.value,
        onValueChange = data.onValueChanged,
        maxLength = data.maxLength,
        minHeight = ContactFieldHeight,
        maxHeight = ContactFieldHeight,
        singleLine = true,
        textStyle = textStyle,
        readOnly = data.readOnly,
        shape = ThemeDimens.fieldShape,
        containerColor = containerColor,
        borderColor = borderColor,
        borderWidth = ThemeDimens.fieldBorderWidth,
        placeholder = data.placeholder,
        errorMessage = errorMessage,
        trailingContent = { ContactFieldTrailing(data) }
    )
    // Running in an effect delays requestFocus until the focusRequester modifier above is
    // attached; it fires again only when focusRequested changes, so a field that already requested
    // focus is not refocused on recomposition.
    LaunchedEffect(data.focusRequested) {
        if (data.focusRequested) {
            fieldFocusRequester.requestFocus()
        }
    }
}
