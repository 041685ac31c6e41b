/*
 * Captures the arguments of one composable call and replays it when Compose calls invoke with a
 * Composer, with kind choosing among eight composables. The three constructors store the same
 * fields and differ only in parameter order and in whether param1 must be a Modifier. The untyped
 * fields are cast back in invoke, so a kind paired with the wrong arguments fails only when the
 * call is replayed.
 */
package app.reorderable

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import app.model.OptionSet
import app.reorderable.item.ReorderableItem
import app.ui.common.SelectionField
import app.ui.common.TextInputDialog
import app.ui.components.BadgeButton
import app.ui5.ConfirmDialog
import app.ui.forms.LabeledTextField
import app.ui.input.InputConfig
import app.gesture.ZoomableState
import app.ui.settings.UserDeleteDialogContent
import app.ui.zoom.ZoomableContent
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function4

/**
 * Re-invokes one of several composables with the captured arguments
 * and updated change flags.
 */
class ContentRenderer : Function2<Composer, Int, Unit> {
  /**
   * Selects which composable invoke replays: 0 through 6 each pick a specific one, and any other
   * value falls through to LabeledTextField.
   */
  val kind: Int
  /**
   * param1 is the Modifier for most kinds, but kind 4 treats it as a Function1 callback and the
   * fallback kind treats it as an InputConfig.
   */
  val param1: Any?
  val param2: Any?
  val param3: Any?
  val flagA: Boolean
  val flagB: Boolean
  /**
   * Its expected function type depends on kind, for example Function4 for kind 0 and Function0 for
   * kinds 1, 2, 4 and 6.
   */
  val content: Function<*>
  val changedBits: Int // The $changed parameter
  val defaultBits: Int // The $default parameter

  /**
   * Requires a Modifier as param1 and a Function0 as content, so among the kinds it fits only 1, 2
   * and 6.
   */
  constructor(
    param1: Modifier,
    param2: Any?,
    param3: Any?,
    flagA: Boolean,
    flagB: Boolean,
    content: Function0<*>,
    changedBits: Int,
    defaultBits: Int,
    kind: Int,
  ) {
    this.kind = kind
    this.param1 = param1
    this.param2 = param2
    this.param3 = param3
    this.flagA = flagA
    this.flagB = flagB
    this.content = content
    this.changedBits = changedBits
    this.defaultBits = defaultBits
  }

  /**
   * Takes the flags before param3 but still types param1 as Modifier, so kind 4 and the fallback
   * kind cannot be built with it.
   */
  constructor(
    param1: Modifier,
    param2: Any?,
    flagA: Boolean,
    flagB: Boolean,
    param3: Any?,
    content: Function<*>,
    changedBits: Int,
    defaultBits: Int,
    kind: Int,
  ) {
    this.kind = kind
    this.param1 = param1
    this.param2 = param2
    this.flagA = flagA
    this.flagB = flagB
    this.param3 = param3
    this.content = content
    this.changedBits = changedBits
    this.defaultBits = defaultBits
  }

  /**
   * The only constructor with an untyped param1, which kind 4 and the fallback kind need for their
   * callback or InputConfig.
   */
  constructor(
    param2: Any?,
    param3: Any?,
    param1: Any?,
    flagA: Boolean,
    flagB: Boolean,
    content: Function<*>,
    changedBits: Int,
    defaultBits: Int,
    kind: Int,
  ) {
    this.kind = kind
    this.param2 = param2
    this.param3 = param3
    this.param1 = param1
    this.flagA = flagA
    this.flagB = flagB
    this.content = content
    this.changedBits = changedBits
    this.defaultBits = defaultBits
  }

  /**
   * Replays the captured call on the given Composer, passing changedBits with bit 0 set through
   * updateChangedFlags, as Compose restart lambdas do, and defaultBits unchanged; an argument of
   * the wrong type for the kind throws ClassCastException here.
   */
  @Suppress("UNCHECKED_CAST")
  override fun invoke(composer: Composer, rc: Int) {
    when (kind) {
      // param3 is asserted non-null, so a null param3 with kind 0 throws NullPointerException.
      0 -> ReorderableItem(
        param2 as RunnableTask,
        param3!!,
        param1 as Modifier,
        flagA,
        flagB,
        content as Function4<Any?, Any?, Any?, Any?, Unit>,
        composer,
        updateChangedFlags(changedBits or 1),
        defaultBits,
      )
      1 -> UserDeleteDialogContent(
        param1 as Modifier,
        param2 as ImageVector,
        param3 as String,
        flagA,
        flagB,
        content as Function0<Unit>,
        composer,
        updateChangedFlags(changedBits or 1),
        defaultBits,
      )
      2 -> ConfirmDialog(
        param1 as Modifier,
        param2 as String,
        flagA,
        flagB,
        param3 as Function0<Unit>,
        content as Function0<Unit>,
        composer,
        updateChangedFlags(changedBits or 1),
        defaultBits,
      )
      3 -> SelectionField(
        param1 as Modifier,
        param2 as String,
        flagA,
        flagB,
        param3 as OptionSet,
        content as Function1<Any?, Unit>,
        composer,
        updateChangedFlags(changedBits or 1),
        defaultBits,
      )
      4 -> TextInputDialog(
        param2 as String,
        param3 as String,
        param1 as Function1<Any?, Unit>,
        flagA,
        flagB,
        content as Function0<Unit>,
        composer,
        updateChangedFlags(changedBits or 1),
        defaultBits,
      )
      5 -> ZoomableContent(
        param1 as Modifier,
        param2 as ZoomableState,
        flagA,
        flagB,
        param3 as Function0<Unit>,
        content as Function2<Any?, Any?, Unit>,
        composer,
        updateChangedFlags(changedBits or 1),
        defaultBits,
      )
      6 -> BadgeButton(
        param1 as Modifier,
        param2 as String,
        param3 as Int?,
        flagA,
        flagB,
        content as Function0<Unit>,
        composer,
        updateChangedFlags(changedBits or 1),
        defaultBits,
      )
      else -> LabeledTextField(
        param2 as String,
        param3 as String,
        param1 as InputConfig,
        flagA,
        flagB,
        content as Function1<Any?, Unit>,
        composer,
        updateChangedFlags(changedBits or 1),
        defaultBits,
      )
    }
  }
}
