package util

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

object DrawableLoader {
    /** The drawable [id], or null when it cannot be loaded. */
    fun load(context: Context, id: Int): Drawable? = try {
        ContextCompat.getDrawable(context, id)
    } catch (e: Resources.NotFoundException) {
        null
    }
}
