/*
 * Draws a hold-to-record button that, after a long press with microphone permission granted,
 * follows the finger and turns where it is released into a cancel or lock action. The drag offset
 * is owned by the caller: it is read through offsetXProvider and offsetYProvider and written back
 * through offsetChanged, so each drag step is a read, an add and a write. Local state tracks
 * whether the button is held or locked and whether the permission dialog shows. A plain tap
 * reports true to onInfoPopupClick, and tapping the popup reports false.
 */
package app.chat.input

import android.Manifest
import android.view.HapticFeedbackConstants
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import app.chat.popup.RecordInfoPopup
import app.permissions.PermissionRequestDialog
import app.theme.ThemeTokens2
import app.theme.ThemeTokens3
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import ws.loops.app.core.LoopsActivity

/**
 * Besides sizing the button, buttonSize is the release distance, converted to pixels in onDragEnd,
 * beyond which a drag cancels or locks.
 */
public val buttonSize = 52.dp
public val iconSize = 26.dp

@OptIn(ExperimentalPermissionsApi::class)
@Composable
public fun RecordButton(
    offsetXProvider: () -> Float,
    offsetYProvider: () -> Float,
    showInfoPopup: Boolean,
    offsetChanged: (Float, Float) -> Unit,
    onInfoPopupClick: (Boolean) -> Unit,
    onAudioButtonClick: () -> Unit,
    onSwipeToCancel: () -> Unit,
    onLockModeEntered: () -> Unit,
) {
    val context = LocalContext.current
    val layoutDirection = LocalLayoutDirection.current
    // The remembered value is used only to reach a window decor view for haptic feedback at drag
    // start, and is recomputed only when the context changes.
    val activity = remember(context) { com.bumptech.glide.d_2.f0(context) }
    val permissionState = rememberPermissionState(Manifest.permission.RECORD_AUDIO)
    // isPressed is true from an allowed drag start until release or cancel; it gates finger
    // tracking, forwarding of drag deltas, the pulsing circle and the white icon tint.
    var isPressed by remember { mutableStateOf(false) }
    // isLocked is set by an upward release and cleared at the next allowed drag start; while it is
    // set, drag deltas are not forwarded.
    var isLocked by remember { mutableStateOf(false) }
    var showPermissionDialog by remember { mutableStateOf(false) }
    // Either dialog callback clears this flag, and the dialog receives its negation.
    var isFirstRequest by remember { mutableStateOf(true) }
    val containerModifier = remember { Modifier.size(buttonSize, recordingBarHeight) }
    val iconTint = ThemeTokens2.palette.iconTint
    // The factor runs from 3.0 to 3.8 and back, 1000 ms each way, and multiplies the icon's
    // half-size: a 26 dp icon gives a circle radius between 39 dp and about 49.4 dp.
    val scale = rememberInfiniteTransition().animateFloat(
        initialValue = 3.0f,
        targetValue = 3.8f,
        animationSpec = infiniteRepeatable(tween(1000), RepeatMode.Reverse),
        label = "scale",
    )
    // The dialog is shown only after a long press without permission, and dismissing it hides it
    // again.
    PermissionRequestDialog(
        showPermissionDialog,
        permissionState,
        !isFirstRequest,
        { isFirstRequest = false },
        { isFirstRequest = false },
        onDismiss = { showPermissionDialog = false },
        messageRes = 2131886226,
    )
    if (showInfoPopup) {
        val popupColor = ThemeTokens2.colorScheme.base.primary
        // With TopEnd alignment, the negative x shifts the popup left by paddingMedium and the
        // negative y lifts it 46 dp above the button's top.
        val popupOffsetY = (-46).dp
        val density = LocalDensity.current
        val popupModifier = remember {
            Modifier
                .shadow(elevation = 2.dp, shape = ThemeTokens3.popupShape)
                .background(popupColor, ThemeTokens3.popupShape)
                .padding(horizontal = 20.dp, vertical = ThemeTokens3.paddingExtraSmall)
                .clickable { onInfoPopupClick(false) }
        }
        Popup(
            alignment = Alignment.TopEnd,
            offset = IntOffset(
                -with(density) { ThemeTokens3.paddingMedium.roundToPx() },
                with(density) { popupOffsetY.roundToPx() },
            ),
            properties = PopupProperties(),
        ) {
            RecordInfoPopup(popupModifier, popupColor)
        }
    }
    Box(
        modifier = containerModifier
            .graphicsLayer {
                // Follows the finger only while the button is held.
                if (isPressed) {
                    translationX = offsetXProvider()
                    translationY = offsetYProvider()
                }
            }
            .pointerInput(Unit) {
                // Taps have their own pointerInput, so a quick tap opens the info popup while a
                // long press starts the drag handler below.
                detectTapGestures(onTap = { onInfoPopupClick(true) })
            }
            .pointerInput(Unit) {
                detectDragGesturesAfterLongPress(
                    onDragStart = {
                        if (permissionState.status.isGranted) {
                            // Feedback is given and isPressed set before onAudioButtonClick, so
                            // the press state is already active when the caller starts recording.
                            activity.window.decorView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                            isPressed = true
                            isLocked = false
                            onAudioButtonClick()
                        } else {
                            // Without permission isPressed stays false, so this drag's moves are
                            // ignored and its release only resets the offset to zero.
                            showPermissionDialog = true
                        }
                    },
                    onDrag = { change, dragAmount ->
                        change.consume()
                        if (isPressed && !isLocked) {
                            // The new offset is the current one plus the delta: an offset of (-10,
                            // 0) with a delta of (-5, 2) becomes (-15, 2).
                            offsetChanged(offsetXProvider() + dragAmount.x, offsetYProvider() + dragAmount.y)
                        }
                    },
                    onDragCancel = {
                        isPressed = false
                        offsetChanged(0f, 0f)
                    },
                    onDragEnd = {
                        val triggerDistance = buttonSize.toPx()
                        if (isPressed) when {
                            // Cancel is checked first, so a release far both left and up cancels
                            // rather than locks; at density 3 the trigger is 156 px. Afterwards,
                            // as on a cancelled drag, isPressed is cleared and the offset reset to
                            // (0, 0).
                            offsetXProvider() < -triggerDistance -> onSwipeToCancel()
                            offsetYProvider() < -triggerDistance -> {
                                // isLocked is set before onLockModeEntered runs.
                                isLocked = true
                                onLockModeEntered()
                            }
                        }
                        isPressed = false
                        offsetChanged(0f, 0f)
                    },
                )
            },
        contentAlignment = Alignment.TopCenter,
    ) {
        val iconModifier = remember {
            Modifier
                .padding(start = ThemeTokens3.paddingLarge)
                .size(iconSize)
                .testTag("recordIcon")
        }
        Icon(
            painter = painterResource(id = 2131231337),
            contentDescription = null,
            modifier = iconModifier.drawBehind {
                // Pulsing circle behind the icon while recording.
                if (isPressed) {
                    // size here is the icon's 26 dp box, because drawBehind comes after size in
                    // the modifier chain.
                    drawCircle(color = iconTint, radius = size.minDimension / 2 * scale.value)
                }
            },
            tint = if (isPressed) Color.White else iconTint,
        )
    }
}
