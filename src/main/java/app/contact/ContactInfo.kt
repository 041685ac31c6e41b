/*
 * Renders a contact block as a column of rows for phone, location, email and a last LinkedIn row,
 * each separated by DefaultSpacer. ContactDetails passes each value into ContactLine or
 * IconInfoRow. Both lay out a fixed-width leading column, a spacer, then an IconText holding the
 * value. Taps on any row go back through the single onSelect callback, tagged with an index for
 * the row.
 */
package app.contact

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.components.DefaultSpacer
import app.theme.AppTheme
import app.theme.Dimens
import app.theme.ExtendedTheme
import app.util.UrlPatterns
import app.widgets.IconText

/**
 * Width of the leading label or image column in both row types, so every value starts at the same
 * horizontal offset.
 */
val DefaultSpacing = 100.dp

/**
 * Unlike IconInfoRow, a missing onClick is passed to IconText as null rather than wrapped in a
 * handler; values wrap to at most three lines unless the caller lowers maxLines.
 */
@Composable
fun ContactLine(
    label: String,
    value: String,
    maxLines: Int = 3,
    valueColor: Color = AppTheme.colors.text.primary,
    icon: Painter? = null,
    iconTintColor: Color = AppTheme.colors.text.primary,
    onClick: (() -> Unit)? = null
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = label,
            modifier = Modifier.width(DefaultSpacing),
            color = AppTheme.colors.text.secondary,
            style = AppTheme.typography.body
        )
        DefaultSpacer()
        IconText(
            text = value,
            maxLines = maxLines,
            color = valueColor,
            icon = icon,
            iconTint = iconTintColor,
            onClick = onClick
        )
    }
}

@Composable
fun IconInfoRow(
    modifier: Modifier = Modifier,
    text: String,
    textColor: Color,
    icon: Painter? = null,
    iconColor: Color = AppTheme.colors.text.primary,
    onClick: (() -> Unit)? = null
) {
    // The top padding is chained after the caller's modifier, so it adds to whatever spacing the
    // caller already applied.
    Row(modifier = modifier.padding(top = Dimens.spacingSmall)) {
        // The leading image is always this fixed drawable; the icon parameter goes to IconText
        // instead. A null contentDescription leaves the image out of accessibility.
        Image(
            painter = painterResource(R.drawable.ic_linkedin),
            contentDescription = null,
            modifier = Modifier.width(DefaultSpacing),
            alignment = Alignment.CenterStart
        )
        DefaultSpacer()
        // The handler passed on is never null, even when no onClick is given
        val handleClick: () -> Unit = remember(onClick) { { onClick?.invoke() } }
        IconText(
            text = text,
            color = textColor,
            icon = icon,
            iconTint = iconColor,
            onClick = handleClick
        )
    }
}

/**
 * ContactDetails composable displays a user's contact information.
 */
@Composable
fun ContactDetails(
    modifier: Modifier = Modifier,
    formattedPhoneNumber: String,
    location: String,
    phoneIcon: Painter? = null,
    email: String,
    emailIcon: Painter? = null,
    linkedIn: String,
    linkedInIcon: Painter? = null,
    textColor: Color = ExtendedTheme.colors.content.primary,
    onSelect: ((Int, String) -> Unit)? = null,
) {
    // Only a LinkedIn value that contains a URL is shown in the link color
    val isLinkedInUrl = remember(linkedIn) { UrlPatterns.url.find(linkedIn)?.value != null }
    Column(modifier = modifier) {
        val phoneNumberString = stringResource(R.string.phone_number)
        ContactLine(
            label = phoneNumberString,
            value = formattedPhoneNumber,
            maxLines = 1,
            valueColor = AppTheme.brandColors.link,
            icon = phoneIcon,
            iconTintColor = textColor,
            onClick = remember(formattedPhoneNumber, onSelect) { { onSelect?.invoke(0, formattedPhoneNumber) } },
        )
        DefaultSpacer()
        val locationStringResource = stringResource(R.string.location)
        // The location row keeps the defaults: up to three lines, primary text color and no icon.
        ContactLine(
            label = locationStringResource,
            value = location,
            onClick = remember(location, onSelect) { { onSelect?.invoke(1, location) } }
        )
        DefaultSpacer()
        val emailStringResource = stringResource(R.string.email)

        ContactLine(
            label = emailStringResource,
            value = email,
            maxLines = 1,
            valueColor = AppTheme.brandColors.link,
            icon = emailIcon,
            iconTintColor = textColor,
            onClick = remember(email, onSelect) { { onSelect?.invoke(2, email) } }
        )
        DefaultSpacer()

        // A value with any URL match inside it gets the link color; plain text such as a bare name
        // keeps the primary text color.
        val linkedInColor = if (isLinkedInUrl) {
            AppTheme.brandColors.link
        } else {
            AppTheme.colors.text.primary
        }

        IconInfoRow(
            text = linkedIn,
            textColor = linkedInColor,
            icon = linkedInIcon,
            iconColor = textColor,
            onClick = remember(linkedIn, onSelect) { { onSelect?.invoke(3, linkedIn) } }
        )
        // This trailing spacer also leaves space below the last row.
        DefaultSpacer()
    }
}
