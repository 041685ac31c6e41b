package app.ui.util2

import android.graphics.Typeface
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.window.Popup
import app.account.Profile
import app.callbacks4.ConfirmationDialogs
import app.chat.ui2.MessageLabel
import app.dialogs.ExtendedDialogs
import app.items.LabeledItem
import app.model2.OrganizationInfo
import app.theme.ThemeTokens2
import app.theme.ThemeTokens3
import app.ui.components.SurfaceCard
import app.ui5.SpacerSizes
import java.io.EOFException
import java.nio.ByteBuffer

@Composable
private fun drawLabelWithValue(os: OrganizationInfo?, onVerifyTLS: String) {
    val backgroundColor = ThemeTokens2.colorScheme.surfaceContainer
    // The modifier chain is rebuilt only when the surface color changes, so the same chain is
    // reused across recompositions while the theme stays put.
    val modifier = remember(backgroundColor) {
        Modifier
            .fillMaxWidth()
            .background(backgroundColor, ThemeTokens3.shapeMedium)
            .clip(ThemeTokens3.shapeMedium)
            .padding(ThemeTokens3.paddingSmall)
    }
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        showAvatar(os)
        SpacerSizes.Horizontal()
        Column {
            Text(
                text = os?.organizationName ?: "",
                color = ThemeTokens2.colorScheme.text.primary,
                style = ThemeTokens2.typography.body
            )
            SpacerSizes.Vertical()
            Text(
                text = onVerifyTLS,
                color = ThemeTokens2.colorScheme.text.secondary,
                style = ThemeTokens2.typography.bodySmall
            )
        }
    }
}

@Composable
private fun showSurface(
    contentPadding: PaddingValues = PaddingValues(ThemeTokens3.paddingMedium),
    colorIn: Color = ThemeTokens2.colorScheme.surface,
    content: @Composable() () -> Unit
) {

    SurfaceCard(
        modifier = Modifier.padding(contentPadding),
        shape = ThemeTokens3.shapeLarge,
        color = colorIn,
        elevationLevel = 1
    ) {
        content()
    }

}

@Composable
fun showDialog(
    showDialog: Boolean,
    alignment: Alignment = Alignment.TopStart,
    offset: IntOffset = IntOffset(0, 0),
    backgroundColor: Color = ThemeTokens2.colorScheme.surface,
    contentPadding: PaddingValues = PaddingValues(ThemeTokens3.paddingMedium),
    onDismissRequest: () -> Unit,
    content: @Composable() () -> Unit){

    // The transition state is remembered once per call site, and every recomposition copies the
    // latest showDialog flag into its target.
    val expandedState = remember { MutableTransitionState(false) }
    expandedState.targetState = showDialog

    // Shown while either the current or the target state is expanded
    if (expandedState.currentState || expandedState.targetState){

        Popup(
            alignment = alignment,
            offset = offset,
            onDismissRequest = onDismissRequest) {
            showSurface(contentPadding, backgroundColor, content)
        }
    }
}



/**
 * The Lazy list is read only after a non-empty trimmed slice is found, so calls that produce only
 * blank slices never force it to be created.
 */
private fun addNonEmptyItem(
    items: Lazy<ArrayList<LabeledItem>>,
    text: String,
    startIndex: Int,
    endIndex: Int,
    accountName: String
) {
    val content = substringTrimmed(startIndex, endIndex, text)
    if (content.isEmpty()) return
    items.value.add(LabeledItem(content, accountName))
}

@Composable
private fun showAlertDialog(accounts: Profile?,
                                onConfirm: () -> Unit,
                                onCancel: () -> Unit)
{

    val title = String.format(stringResource(2131887177), accounts?.name)
    val message = String.format(stringResource(2131887348), accounts?.name)
    val confirm = stringResource(2131887176)

    ConfirmationDialogs.ConfirmDialog(title = title,
    text=message,
    confirmButton =confirm,
    confirmColor = ThemeTokens2.statusColors.error,
    onConfirm=onConfirm,
    onCancel=onCancel
    )

}

@Composable
private fun truncatedLabel(
    modifier: Modifier = Modifier,
    text: String? = null) {

    // Recomputed only when text changes. For example, a 12-character text becomes its first 10
    // characters plus an ellipsis, a 10-character text is shown unchanged, and null becomes an
    // empty string.
    val truncate = remember(text) {
        when ((text?.length ?: 0) > 10) {
            true -> "${text?.take(10)}\u2026"

            false-> text?.take(10)

        } ?:""
    }

    MessageLabel(
        modifier = modifier,
        text=truncate,
        legibleOnColor=ThemeTokens2.colorScheme.label.primary)

}


@Composable
public fun showRationaleDialog(
    onClickVisit: (Boolean) -> Unit,
    onDismiss: () -> Unit
) {
    val title = stringResource(2131887162)
    val message = stringResource(2131887356)
    val confirm = stringResource(2131886482)
    val cancel = stringResource(2131887233)

    ExtendedDialogs(
        title= title,
        text=message,
        showCheckbox=true,
        confirmButton=confirm,
        dismissButton=cancel,
        confirmColor=ThemeTokens2.accentColors.accent1,
        checkboxLabel=stringResource(2131887290),
        onConfirm=onClickVisit,
        onDismiss=onDismiss,
    )
}




/**
 * Copies into dst until it has no room left, throwing EOFException if the data runs out first.
 */
fun bd.d_2.readFully(dst: ByteBuffer) {
    while(dst.hasRemaining()) {
        var buffer = l()
        // When e minus d is below 1, V(1, buffer) is asked for a buffer; a null result ends the
        // loop and leads to the EOF check below.
        if (e - d < 1) {
            buffer = V(1, buffer)
        }
        if (buffer == null) break

        val remaining = dst.remaining()
        val size = buffer.c - buffer.b
        // The buffer holds buffer.c - buffer.b bytes. When dst needs fewer, only that many are
        // copied, d is set to the buffer's b, and the buffer is kept rather than passed to x0.
        if (remaining < size) {
            Za.d_2.e0(buffer, dst, remaining)
            d = buffer.b
            break
        }
        Za.d_2.e0(buffer, dst, size)
        x0(buffer)
    }

    // The message reports the shortfall, so a dst missing 4 bytes yields "... 4 more bytes
    // required".
    if (dst.hasRemaining()) {
        throw EOFException("Not enough data in packet to fill buffer: " + dst.remaining() + " more bytes required")
    }
}


/**
 * A call with no arguments returns a fresh empty list. Otherwise every element, nulls included, is
 * added in order.
 */
fun newListOf(vararg elements: Any?): jd.z1_2 {

    val list = jd.z1_2()
    if (elements.isNotEmpty()) list.addAll(elements)
    return list

}

@JvmField
var cachedValue: d1.f_2? = null

fun produceChannel(flow: nf.l_2, scope: app.jobs.J_2): mf.B_2 {
    // A flow that is already an of.g_2 is used directly. Any other flow is wrapped in of.n_2
    // first, and i(scope) is then called on the result.
    val channelFlow = flow as? of.g_2
    return (channelFlow ?: of.n_2(flow)).i(scope)
}

/**
 * Derives a property name from an accessor name starting with [prefix]; returns null when the
 * name does not qualify. Bit 4 of [defaultsMask] strips the prefix, bit 8 drops [addPrefix].
 */
fun accessorPropertyName(methodName: Be.f_2, prefix: String, addPrefix: String?, defaultsMask: Int): Be.f_2? {
    val removePrefix = defaultsMask and 4 != 0
    val newPrefix = if (defaultsMask and 8 != 0) null else addPrefix
    // With prefix "get", "getter" returns null because 't' is lower case, "get" returns null
    // because nothing follows the prefix, and "getFoo" qualifies.
    if (!methodName.b) {
        val identifier = methodName.c()
        if (identifier.startsWith(prefix) && identifier.length != prefix.length) {
            val next = identifier[prefix.length]
            if (next !in 'a'..'z') {
                // A replacement prefix wins over stripping. For example, "getFoo" with addPrefix
                // "set" and bit 8 clear gives "setFoo".
                if (newPrefix != null) {
                    return Be.f_2.e(newPrefix + identifier.removePrefix(prefix))
                }
                if (!removePrefix) {
                    return methodName
                }
                var name = identifier.removePrefix(prefix)
                if (name.isNotEmpty() && app.util4.K_2.O(name, 0)) {
                    if (name.length != 1 && app.util4.K_2.O(name, 1)) {
                        // Lower-case the leading upper-case run, keeping the letter that starts the next word
                        val firstNotUpper = name.indices.firstOrNull { !app.util4.K_2.O(name, it) }
                        // The checks above passed at indexes 0 and 1, so the first failing index
                        // is at least 2 and end is at least 1. If that index is 4, characters 0 to
                        // 2 go through h0 and the rest is kept as is.
                        name = if (firstNotUpper != null) {
                            val end = firstNotUpper - 1
                            app.util4.K_2.h0(name.substring(0, end)) + name.substring(end)
                        } else {
                            app.util4.K_2.h0(name)
                        }
                    } else {
                        // Only an ASCII capital is lowered here, so "Foo" becomes "foo", and a
                        // name starting with any other character is left as it is.
                        val first = name[0]
                        if (first in 'A'..'Z') {
                            name = Character.toLowerCase(first) + name.substring(1)
                        }
                    }
                }
                // The result is returned only if Be.f_2.f accepts the name; otherwise control
                // falls through to the null return.
                if (Be.f_2.f(name)) {
                    return Be.f_2.e(name)
                }
            }
        }
    }
    return null
}

@Composable
fun hintLabel() {
    // Shows a fixed string resource in the hint label color.
    MessageLabel(
        text = stringResource(2131887200),
        legibleOnColor = ThemeTokens2.colorScheme.label.hint)
}

/**
 * Wraps the channel in nf.g_2 with false as the second argument.
 */
fun channelAsFlow(channel: mf.i_2): nf.g_2 {
    return nf.g_2(channel, false)
}

/**
 * Subclasses supply a label, then receive either a failure with an Int reason, or a loaded
 * Typeface with a flag telling whether it arrived immediately.
 */
abstract class TypefaceCallback {
    abstract fun label(): String

    abstract fun onTypefaceFailed(reason: Int)

    abstract fun onTypefaceLoaded(typeface: Typeface, immediate: Boolean)
}
