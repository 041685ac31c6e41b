package app.textedit

import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.EditText
import androidx.compose.foundation.gestures.TransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.res.ResourcesCompat
import app.colorpicker.InitialEditMode

/**
 * A text of the media edit: [editText] in the middle of the screen, moved by [offset] and scaled by [scale], its box
 * in [color] and its text in [textColor] aligned by [textAlign], in the font [fontRes]. While managing, or while it is
 * [selected], it can be typed in and [transformState] drags, pinches and turns it, and [onBoundsChanged] hears where
 * it lies in the screen; otherwise it stays put.
 */
@Composable
fun EditableText(
    text: String,
    editMode: InitialEditMode,
    selected: Boolean,
    transformState: TransformableState,
    color: Color,
    fontRes: Int,
    editText: EditText,
    scale: Float,
    textAlign: TextAlign,
    onScaleChange: (Float) -> Unit,
    value: String,
    textColor: Color,
    offset: Offset,
    onBoundsChanged: (Rect) -> Unit,
) {
    val movable = editMode == InitialEditMode.MANAGE || selected
    val placed = Modifier.graphicsLayer(scaleX = scale, scaleY = scale, translationX = offset.x, translationY = offset.y)
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        AndroidView(
            factory = { (editText.parent as? ViewGroup)?.removeView(editText); editText },
            modifier = if (movable) placed.transformable(transformState).onGloballyPositioned { onBoundsChanged(it.boundsInRoot()) } else placed,
            update = { view ->
                view.isEnabled = movable
                runCatching { ResourcesCompat.getFont(view.context, fontRes) }.getOrNull()?.let { view.typeface = it }
                view.setTextColor(textColor.toArgb())
                view.background = GradientDrawable().apply { cornerRadius = 24f; setColor(color.toArgb()) }
                view.gravity = when (textAlign) {
                    TextAlign.Center -> Gravity.CENTER
                    TextAlign.End -> Gravity.END or Gravity.CENTER_VERTICAL
                    else -> Gravity.START or Gravity.CENTER_VERTICAL
                }
            },
        )
    }
}
