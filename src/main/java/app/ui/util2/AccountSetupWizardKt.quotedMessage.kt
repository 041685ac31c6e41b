/*
 * Holds top-level Compose helpers and small utilities. QuotedMessageContent routes a quoted
 * message to a preview or a full bubble. DrawImageBitmap draws a bitmap scaled to a given size.
 * InstantMeetingButton reads four StateFlows from a Hilt view model and passes their values, with
 * click handlers, to a bar composable. Plain functions compute an offset along a possibly reversed
 * axis and climb a parent chain recursively.
 */
package app.ui.util2

import androidx.compose.foundation.Canvas
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Phone
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.IntSize
import androidx.hilt.navigation.compose.hiltViewModel
import app.chat.quote.QuoteActionHandler
import app.collections.LooperNameMap
import app.theme.Dimens
import app.ui.chat.QuotedMessageBubble
import app.ui.layout.AxisDirection
import ws.loops.app.viewModel.InstantMeetingViewModel
import ws.loops.common.model.Message

@JvmField
var cachedInstance: ImageVector? = null

@JvmField
var phoneIcon: ImageVector? = null

/**
 * Shows the quoted message either as a compact preview or as a full bubble.
 */
@Composable
fun QuotedMessageContent(
    modifier: Modifier = Modifier,
    width: Float = Dimens.quotedMessageWidth,
    isMention: Boolean = false,
    isPreview: Boolean = false,
    quotedMessage: Message,
    senderName: String?,
    channelName: String?,
    accentColor: Color?,
    knownLoopersNameMap: LooperNameMap,
    maxLines: Int = 3,
    actionHandler: QuoteActionHandler? = null,
    trailingContent: (@Composable (Modifier) -> Unit)? = null,
) {
    // The preview path does not receive channelName, and the bubble takes actionHandler at a
    // different position, so check argument order when either signature changes.
    if (isPreview) {
        QuotedMessagePreview(
            modifier,
            width,
            isMention,
            quotedMessage,
            senderName,
            accentColor,
            knownLoopersNameMap,
            maxLines,
            actionHandler,
            trailingContent,
        )
    } else {
        QuotedMessageBubble(
            modifier,
            width,
            isMention,
            quotedMessage,
            actionHandler,
            senderName,
            channelName,
            accentColor,
            knownLoopersNameMap,
            maxLines,
            trailingContent,
        )
    }
}

fun resolveOffset(
    logicalOffset: Int,
    contentType: AxisDirection,
    arrangement: Float,
    sizes: List<Number>,
): Float = when (contentType) {
    // Reverse measures from the far end: with arrangement 100 and sizes[2] = 30, offset 2 gives
    // 70, while other directions give 30; an out-of-range logicalOffset throws.
    AxisDirection.Reverse -> arrangement - sizes[logicalOffset].toFloat()
    else -> sizes[logicalOffset].toFloat()
}

@Composable
fun DrawImageBitmap(
    modifier: Modifier,
    imageBitmap: ImageBitmap,
    width: Int,
    height: Int,
) {
    Canvas(modifier) {
        // dstSize stretches the whole bitmap to width by height pixels at the canvas origin.
        drawImage(image = imageBitmap, dstSize = IntSize(width, height))
    }
}

/**
 * Walks up the containers until the one directly below a [de.H_2] and returns it if it is a [de.j_2].
 */
fun de.m_2.findParentNode(): de.j_2? {
    val parent = l_4()
    return when {
        // Stops with null at an H_2 receiver or when l_4() yields null; otherwise it returns the
        // parent once the parent's own l_4() is an H_2.
        parent != null && this !is de.H_2 -> when (parent.l_4()) {
            is de.H_2 -> parent as? de.j_2
            else -> parent.findParentNode()
        }

        else -> null
    }
}

@Composable
fun InstantMeetingButton(
    modifier: Modifier = Modifier,
    channelId: String,
    phoneNumber: String? = null,
    icon: ImageVector = Icons.Outlined.Phone,
    onDialClick: () -> Unit = {},
    onDismiss: () -> Unit = {},
) {
    // creationCallback runs only when the view model is first created for this owner, so a later
    // channelId change reuses the existing instance.
    val model = hiltViewModel<InstantMeetingViewModel, InstantMeetingViewModel.Factory>(
        creationCallback = { factory -> factory.create(channelId) }
    )
    val dialEnabledState = model.isDialEnabled.collectAsState()
    val meetingReadyState = model.isMeetingReady.collectAsState()
    val authConnectedState = model.isAuthConnected.collectAsState()
    val loadingState = model.isLoading.collectAsState()
    val isDialEnabled = dialEnabledState.value
    val isMeetingReady = meetingReadyState.value
    val isAuthConnected = authConnectedState.value
    // A null loading value is treated as not loading.
    val isLoading = loadingState.value ?: false

    dialAndInstantMeetingBar(
        modifier,
        phoneNumber,
        icon,
        isDialEnabled,
        isMeetingReady,
        isAuthConnected,
        isLoading,
        model::onCallClick,
        model::onInstantMeetingClick,
        onDialClick,
        onDismiss,
    )
}

/**
 * The result comes from the receiver's invoke() alone.
 */
fun Re.r_2<*>.valueFor(p: Ud.v_2<*>): Any? = invoke()
