/*
 * Produces a 250×250 avatar bitmap off the caller's context and publishes it through avatarState.
 * A cached image for imageUrl is preferred. Without one, a non-blank name is drawn as white
 * initials on a vertical gradient circle. Without either, the state is set to null.
 */
package app.attachments

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.toArgb
import app.dispatch.tasks.ResourceCache
import app.ui.ChannelUiHelpers
import app.util2.TextUtils2
import bitmaps.MessageUtils
import kotlinx.coroutines.Dispatchers
import theme.endColor
import theme.startColor
import ws.loops.app.R

suspend fun loadAvatar(imageUrl: String?, ctx: Context, name: String?, avatarState: MutableState<Bitmap?>) {
    // The block is passed Dispatchers.IO, and its result (a bitmap or null) is held in action
    // until it is assigned to the state at the end.
    val action = ChannelUiHelpers.runWithContextSuspend(Dispatchers.IO) {
        val imageUrl = imageUrl
        // A null from the cache falls through to the initials drawing instead of ending the load.
        if (imageUrl != null) { MessageUtils.loadCachedBitmap(ctx, imageUrl, 250)?.let { return@runWithContextSuspend it } }
        val name = name
        // A null or blank name with no cached image yields null, so any earlier avatar in the
        // state is cleared.
        if (name == null || name.isBlank()) return@runWithContextSuspend null
        // No image available: draw the initials on a gradient circle
        val inits = TextUtils2.initials(ctx, name)
        val bitmap = Bitmap.createBitmap(250, 250, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val picp = Paint().apply { isAntiAlias = true; shader = LinearGradient(0f, 0f, 0f, 250f, startColor.toArgb(), endColor.toArgb(), Shader.TileMode.CLAMP) }
        val r = 250f / 2f
        canvas.drawCircle(r, r, r, picp)
        val textPainta = Paint().apply { reset(); color = Color.WHITE; typeface = ResourceCache.loadFont(ctx, R.font.inter_semibold); textSize = 90f; isAntiAlias = true }
        val bounds = Rect()
        textPainta.getTextBounds(inits, 0, inits.length, bounds)
        // x centres the text width. y moves the baseline so the text bounds are centred on r:
        // bounds from top -65 to bottom 0 give exactCenterY -32.5, so the baseline is at 125 +
        // 32.5 = 157.5.
        canvas.drawText(inits, (250 - bounds.width()) / 2f, r - bounds.exactCenterY(), textPainta)
        bitmap
    }
    avatarState.value = action
}
