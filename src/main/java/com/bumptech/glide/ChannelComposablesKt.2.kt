package com.bumptech.glide

import android.location.Location
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import buttons.ButtonBar
import app.ui5.DividerComposables
import components.OtpCodeCells
import app.ui.ChannelUiHelpers
import java.lang.reflect.Field
import model.AvatarSource
import app.model2.ChannelType
import app.model2.ImageContent
import model.UserStatus
import app.ui.screens2.ScreenComposables
import app.theme.LoopTheme
import theme.Spacing
import theme.ThemeTokens
import utils.AppUtils
import ws.loops.common.model.Channel

@JvmField
public var cachedField: Field? = null

@JvmField
public var speedAccuracyMask: Int? = null

@JvmField
public var bearingAccuracyMask: Int? = null

@JvmField
public var cachedInteger: Int? = null

@Composable
public fun BooleanToggle(checked: Boolean, onToggle: () -> Unit) {
    ButtonBar.AnimatedBar(visible = checked) {
        Button(onClick = onToggle) {}
    }
}

// Hidden Location members are read once via reflection and cached.
public fun getFieldsMaskField(): Field = cachedField ?: Location::class.java.getDeclaredField(
    "mFieldsMask"
).also {
    // Needed before reading a non-public field; without it the read throws IllegalAccessException.
    it.isAccessible = true
    cachedField = it
}

/**
 * Simultaneous first calls may each do the lookup, and each stores the same static value.
 */
public fun getSpeedAccuracyMask(): Int = speedAccuracyMask ?: Location::class.java.getDeclaredField(
    "HAS_SPEED_ACCURACY_MASK"
).let {
    it.isAccessible = true
    // getInt(null) works only because the field is static. If the lookup throws, nothing is
    // cached, so every later call retries and throws again.
    it.getInt(null).also { i ->
        speedAccuracyMask = i
    }
}

/**
 * The vertical accuracy mask is cached in cachedInteger.
 */
public fun getVerticalAccuracyMask(): Int = cachedInteger ?: Location::class.java.getDeclaredField(
    "HAS_VERTICAL_ACCURACY_MASK"
).let {
    it.isAccessible = true
    it.getInt(null).also { i ->
        cachedInteger = i
    }
}

public fun getBearingAccuracyMask(): Int = bearingAccuracyMask ?: Location::class.java.getDeclaredField(
    "HAS_BEARING_ACCURACY_MASK"
).let {
    it.isAccessible = true
    it.getInt(null).also { i ->
        bearingAccuracyMask = i
    }
}

@Composable
public fun ClickableTextButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    val clickableSemantic =
        AppUtils.clickableSemantic(modifier.fillMaxWidth(1.0f).padding(start = Spacing.horizontalPadding), onClick, true)
    val label = stringResource(2131886150)
    Text(
        label,
        clickableSemantic,
        LoopTheme.colors.accent.primary,
        style = LoopTheme.typography.label.button
    )
}

@Composable
public fun ColoredPadding(modifier: Modifier, color: Color) {
    // Remembered per color so Canvas keeps the same draw lambda across recompositions.
    // drawCircle's default radius is half the smaller side, 6dp in a 12dp box.
    val onDraw: DrawScope.() -> Unit = remember(color) { { drawCircle(color) } }
    Canvas(modifier.size(12.dp), onDraw)
}

@Composable
public fun OtpTextField(
    value: String,
    enabled: Boolean,
    onValueChange: (String) -> Unit,
    onDone: (() -> Unit)?,
) {
    val focusManager = LocalFocusManager.current
    val highlightColor = ThemeTokens.palette.highlight
    val textColor = ThemeTokens.colorScheme.content.secondary
    // Has no keys, so enabled, focusManager and onValueChange are captured at first composition.
    // Toggling enabled later neither adds nor removes autofill.
    val fieldModifier = remember {
        var autofillModifier: Modifier = Modifier
        val baseModifier = AppUtils.focusableModifier(
            Modifier.testTag("OTPScreenOTPTextField").fillMaxWidth(1.0f)
        )
        if (enabled) {
            // Lets the system fill in a code received by SMS
            autofillModifier = AppUtils.autofill(listOf(AutofillType.SmsOtpCode)) { code: String ->
                onValueChange(code)
                // Clearing focus ends editing once the whole code has been filled in.
                focusManager.clearFocus()
            }
        }
        baseModifier.then(autofillModifier)
    }
    // When onDone is null, the Done key does nothing.
    val onDoneAction: KeyboardActionScope.() -> Unit = remember(onDone) { { onDone?.invoke() } }
    val onInputChange: (String) -> Unit = remember(onValueChange) { { input: String -> onValueChange(input) } }
    // The decoration box ignores the inner text field, so only the cells built from value are
    // drawn.
    BasicTextField(
        value = value,
        onValueChange = onInputChange,
        modifier = fieldModifier.testTag("OTPScreenOTPTextField"),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword, imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = onDoneAction),
        decorationBox = { _ ->
            OtpCodeCells(highlightColor, textColor, value)
        }
    )
}

public fun Channel.hasUnknownImportSource(): Boolean {
    // Returns on the first match; an empty member list gives false.
    for (contact in members) {
        if (contact.status == UserStatus.UnkownImportWhatsapp) {
            return true
        }
    }
    return false
}

public fun Channel.anyItemMatches(): Boolean {
    for (element in members) {
        if (ScreenComposables.isPending(element)) {
            return true
        }
    }
    return false
}

public fun appendSeparated(x: String, sb: StringBuilder) {
    val separator = '+'
    // The separator goes only between items; appending "a" then "b" to an empty builder gives
    // "a+b".
    if (sb.length > 0) {
        sb.append(separator)
    }
    sb.append(x)
}

public fun Channel.hasMismatchedOwner(): Boolean {
    // With no organization set, nothing can mismatch, so this returns false.
    val owner = OwnerHolder.organization ?: return false
    for (member in members) {
        // A member with a null organization compares null against owner.id, so it counts as a
        // mismatch unless owner.id is null.
        if (member.organization?.id != owner.id) {
            return true
        }
    }
    return false
}

public fun Channel.resolveTarget(): AvatarSource? {
    // As an expression, this when must cover every ChannelType, so a new type needs a branch here
    // and in iconResFor.
    return when (type) {
        // Null when the other member has no profile image URL.
        ChannelType.DIRECT -> ChannelUiHelpers.getOtherMember(this).profileImageUrl?.let {
            ImageContent(it)
        }
        ChannelType.LOOP -> toCoverInfo()
    }
}

public fun Channel.iconResFor(): Int {
    return when (type) {
        ChannelType.DIRECT -> 2131231371
        ChannelType.LOOP -> 2131231434
    }
}
