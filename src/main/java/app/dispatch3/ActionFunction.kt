/*
 * Runs one of many small actions against target, with the mode number picking the action. invoke
 * is the entry point: some modes build and return a helper object, and the modes that only have
 * side effects go through runAction and return Unit. Modes 6, 18 and 27 answer a yes-or-no
 * question through checkCondition. The highest modes load an emoji drawable, using shared bitmap
 * caches that are locked on EmojiSheetCache.lock. target is cast to the type each mode expects, so
 * a target and mode that don't match throw ClassCastException.
 */
package app.dispatch3

import actions.ActionProvider
import android.content.Context
import android.database.sqlite.SQLiteOpenHelper
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import android.webkit.WebChromeClient
import androidx.lifecycle.g0_2
import androidx.lifecycle.j0_2
import androidx.lifecycle.u0_2
import app.channel2.FlowCollectorRef
import app.channel2.StateFlag
import app.state2.StateHolder
import app.zoom.ResizableState
import app.zoom.ZoomableState
import checks.Preconditions
import com.google.android.gms.maps.model.LatLng
import components.LifecycleComponent
import counter.CountingSource
import dbref.DatabaseRef
import density.DensityCalculator
import density.DensityHolder
import dialogs.BackgroundLoader
import dialogs.DismissibleDialog
import emoji.EmojiManager
import emojirender.EmojiHolder
import geometry.Size2
import googleemoji.EmojiSheetCache
import googleemoji.GoogleEmoji
import java.io.File
import java.lang.ref.SoftReference
import loader.Loader
import loader.LoaderOwner
import map.markers.MarkerPosition
import navigation.NavController
import navigation.NavGraphInflater
import navigation.NavigationHost
import overlay.OverlayController
import popup.PopupView
import runtime.StateSource
import scene.SceneConfig
import sqlite.CallbackOpenHelper
import sqlite.OpenHelperConfig
import support.LazySource
import textinput.EventSink
import textinput.InputMethodController
import textlayout.LayoutHelper
import textlayout.TextLayout
import textparagraph.ParagraphLayout
import textspans.BrushSpan
import textwords.WordIterator
import viewmodel.ModelProvider
import zoom.transform.TouchRegion
import wrapper.ConfigWrapper

/**
 * A single function object that runs one of several small actions, chosen by [mode],
 * against [target].
 */
class ActionFunction(
    val target: Any?,
    val mode: Int
) : Function0<Any?> {
  /**
   * Answers the question for modes 6 and 18, and sends every other mode (27 in practice) to the
   * zoom-handle test.
   */
  fun checkCondition(): Boolean {
    when (this.mode) {
      6 -> {
        val popup = this.target as PopupView
        // A popup counts only when it has both an anchor and a measured content size.
        return PopupView.anchorOf(popup) != null && popup.popupContentSize != null
      }
      18 -> {
        return (this.target as FlowCollectorRef).anchoredState.currentValue.value != StateFlag.Hidden
      }
      else -> {
        // For a resizable state, only the four corner regions return true. Edges or no region give
        // false, and so does a state that isn't resizable.
        val state = this.target as ZoomableState
        if (state is ResizableState) {
          val region = state.touchRegion()
          // Only the corner handles count.
          return region == TouchRegion.TopLeft || region == TouchRegion.TopRight ||
              region == TouchRegion.BottomLeft || region == TouchRegion.BottomRight
        }
        return false
      }
    }
  }

  /**
   * Modes that build something return the new object, side-effect modes return Unit, and question
   * modes return a Boolean.
   */
  override fun invoke(): Any? {
    when (this.mode) {
      0 -> {
        this.runAction()
        return Unit
      }
      1 -> {
        val paragraph = this.target as ParagraphLayout
        val textLocale = paragraph.intrinsics.textPaint.textLocale
        val text = paragraph.layoutHelper.layout.text
        return WordIterator(textLocale, text)
      }
      2 -> {
        val layout = (this.target as TextLayout).layout
        return LayoutHelper(layout)
      }
      3 -> {
        val systemService = (this.target as InputMethodController).view.context.getSystemService("input_method")
        return systemService as InputMethodManager
      }
      4 -> {
        val view = (this.target as EventSink).view
        return BaseInputConnection(view, false)
      }
      5 -> {
        val span = this.target as BrushSpan
        // A shader is built only for a known, non-empty size; otherwise the result is null.
        return if ((span.size.value as Size2).packedValue != Size2.UNSPECIFIED && !Size2.isEmpty((span.size.value as Size2).packedValue))
          span.brush.createShader((span.size.value as Size2).packedValue) else null
      }
      6 -> {
        return this.checkCondition()
      }
      7 -> {
        val density = (this.target as DensityHolder).density
        return DensityCalculator(density)
      }
      8 -> {
        val owner = this.target as u0_2
        // Fetches the shared model from the owner's store under a fixed key, so repeated calls for
        // the same owner share one instance.
        return ModelProvider(owner, g0_2())
            .get(j0_2::class.java, "androidx.lifecycle.internal.SavedStateHandlesVM") as j0_2
      }
      9 -> {
        this.target as NavigationHost
        return NavGraphInflater()
      }
      10 -> {
        return Preconditions.fromContext(this.target as Context)
      }
      11 -> {
        this.runAction()
        return Unit
      }
      12 -> {
        return (this.target as LazySource).create()
      }
      13 -> {
        val config = this.target as OpenHelperConfig
        val helper: SQLiteOpenHelper
        // The no-backup directory is used only when a name is given and the flag is set; otherwise
        // the name is passed through unchanged, even when it is null.
        if (config.name != null && config.useNoBackupDirectory) {
          val noBackupFilesDir = config.context.noBackupFilesDir
          val file = File(noBackupFilesDir, config.name)
          helper = CallbackOpenHelper(config.context, file.absolutePath, DatabaseRef(null, 6), config.callback, config.allowDataLossOnRecovery)
        } else {
          helper = CallbackOpenHelper(config.context, config.name, DatabaseRef(null, 6), config.callback, config.allowDataLossOnRecovery)
        }
        // Write-ahead logging is set after the helper is built, so it follows the config in both
        // branches.
        helper.setWriteAheadLoggingEnabled(config.writeAheadLoggingEnabled)
        return helper
      }
      14 -> {
        return (this.target as LoaderOwner).factory.invoke() as Loader
      }
      15 -> {
        this.runAction()
        return Unit
      }
      16 -> {
        this.runAction()
        return Unit
      }
      17 -> {
        this.runAction()
        return Unit
      }
      18 -> {
        return this.checkCondition()
      }
      19 -> {
        val source = this.target as StateSource
        val counting = source as? CountingSource
        // Only a CountingSource has a count; any other StateSource gives null.
        return if (counting != null) counting.count.value as Int? else null
      }
      20 -> {
        return ConfigWrapper(this.target as SceneConfig)
      }
      21 -> {
        return MarkerPosition(this.target as LatLng)
      }
      22 -> {
        this.runAction()
        return Unit
      }
      23 -> {
        this.runAction()
        return Unit
      }
      24 -> {
        this.runAction()
        return Unit
      }
      25 -> {
        this.runAction()
        return Unit
      }
      26 -> {
        return ActionProvider(this.target as StateHolder, 2)
      }
      27 -> {
        return this.checkCondition()
      }
      28 -> {
        var current = this.target as GoogleEmoji
        // Follows the base links up to the root emoji, the one with no base. A variant whose base
        // has no base returns that base.
        while (true) {
          val base = current.base ?: return current
          current = base
        }
      }
      else -> {
        // The provider must be installed before any sheet is loaded.
        EmojiManager.verifyInstalled()
        EmojiManager.emojiProvider!!
        val holder = this.target as EmojiHolder
        val emoji = holder.emoji
        val context = holder.context
        require(emoji is GoogleEmoji) { "emoji needs to be of type GoogleEmoji" }
        val x = emoji.x
        val y = emoji.y
        val point = Point(x, y)
        val cache = EmojiSheetCache.bitmapCache
        // Cells are cached by (x, y): x picks the sheet and y picks the row within it.
        val cached = cache.get(point) as Bitmap?
        val drawable: Drawable
        if (cached != null) {
          drawable = BitmapDrawable(context.resources, cached)
        } else {
          val sheets = EmojiSheetCache.sheets
          // Sheets are held through soft references, so the memory system may clear them and they
          // must be reloaded. The check is repeated under the lock so that two threads don't both
          // decode the same sheet.
          var sheet = sheets[x]?.get() as Bitmap?
          if (sheet == null) {
            synchronized(EmojiSheetCache.lock) {
              sheet = sheets[x]?.get() as Bitmap?
              if (sheet == null) {
                val decoded = BitmapFactory.decodeResource(context.resources, (EmojiSheetCache.sheetResources[x] as Number).toInt())
                sheet = decoded
                sheets[x] = SoftReference(decoded)
              }
            }
          }
          // Each emoji is a 64x64 cell on a 66-pixel grid inside its sheet.
          val cell = Bitmap.createBitmap(sheet!!, 1, y * 66 + 1, 64, 64)
          cache.put(point, cell)
          drawable = BitmapDrawable(context.resources, cell)
        }
        // The bounds are a square of the holder's size, truncated to an Int.
        val size = (this.target as EmojiHolder).size.toInt()
        drawable.setBounds(0, 0, size, size)
        return drawable
      }
    }
  }

  /**
   * Does the side-effect part of invoke's Unit modes. Any mode without its own branch, such as 25,
   * only invalidates the target View.
   */
  fun runAction() {
    when (this.mode) {
      0 -> {
        (this.target as ReferenceHolder).current = null
      }
      11 -> {
        (this.target as NavController).update()
      }
      15 -> {
        (this.target as c7.v_2).gifTrackingManager.c()
      }
      16 -> {
        (this.target as DismissibleDialog).dismiss()
      }
      17 -> {
        (this.target as BackgroundLoader).pendingTask?.cancel(true)
      }
      22 -> {
        (this.target as WebChromeClient.CustomViewCallback).onCustomViewHidden()
      }
      23 -> {
        val component = this.target as LifecycleComponent
        val lifecycle = component.lifecycle
        lifecycle.a(component)
      }
      24 -> {
        OverlayController.hide(this.target as OverlayController)
      }
      else -> {
        (this.target as View).invalidate()
      }
    }
  }
}
