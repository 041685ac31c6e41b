/*
 * Renders one item of a lazy list as an ItemCard in one of two layouts, fixed by the constructor
 * used: the ItemList constructor sets mode 1 for picker entries and the List constructor sets mode
 * 0. itemContent folds whether scope and index changed into flags and may return early. Otherwise
 * it reuses or rebuilds a click modifier stored in the composer and then calls ItemCard.render.
 * invoke only forwards to itemContent.
 */
package app.ui.lazy

import H0.n_2
import H0.o_2
import H0.s_2
import components.ItemCard
import components.ItemCardDecoration
import itemstyle.ItemColors
import app.collections.ItemList
import itemstyle.ItemStyle
import model.PickerEntry
import picker.PickerDefaults
import theme.Dimens
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda

class LazyItemContent : Lambda<Unit>, Function4<androidx.compose.foundation.lazy.a_2, Int, o_2, Int, Unit> {
  /**
   * Only 0 or 1 is ever set; itemContent treats any value other than 0 as mode 1.
   */
  @JvmField val mode: Int
  @JvmField val items: List<*>
  @JvmField val style: ItemStyle
  @JvmField val colors: ItemColors
  @JvmField val onClick: Function1<Any?, Unit>

  constructor(
      items: ItemList,
      style: ItemStyle,
      colors: ItemColors,
      onClick: Function1<Any?, Unit>,
  ) : super(4) {
    this.mode = 1
    this.items = items
    this.style = style
    this.colors = colors
    this.onClick = onClick
  }

  /**
   * Differs from the other constructor in the list type and the position of onClick, which keeps
   * the two overloads distinct.
   */
  constructor(
      items: List<*>,
      onClick: Function1<Any?, Unit>,
      style: ItemStyle,
      colors: ItemColors,
  ) : super(4) {
    this.mode = 0
    this.items = items
    this.onClick = onClick
    this.style = style
    this.colors = colors
  }

  fun itemContent(
      scope: androidx.compose.foundation.lazy.a_2,
      index: Int,
      composer: o_2,
      flags: Int
  ) {
    val modifierCompanion = T0.o_2.b
    when (mode) {
      0 -> {
        val composerImpl = composer as s_2
        // When flags has no bits in 0xe, 4 is added if composerImpl.h(scope) is true and 2
        // otherwise; when 0x70 is empty, index adds 32 or 16 in the same way.
        val position =
            if ((flags and 0xe) == 0) {
              flags or (if (!composerImpl.h(scope)) 2 else 4)
            } else {
              flags
            }
        // Masked with 0x2db, a result of 146 needs bit 128 from flags plus 2 and 16. For example,
        // flags 128 with h(scope) and f(index) both false gives 146, and if composerImpl.I() is
        // also true, Y() is called and nothing is rendered.
        if (((if ((flags and 0x70) == 0) position or (if (composerImpl.f(index)) 32 else 16) else position) and 0x2db) == 146) {
          if (composerImpl.I()) {
            composerImpl.Y()
            return
          }
        }
        val item = items[index]
        composerImpl.e0(-1406528108)
        composerImpl.e0(1617196496)
        val changed = composerImpl.h(item) or composerImpl.h(onClick)
        var cached = composerImpl.T()
        // The modifier is rebuilt when the item or onClick has changed or the stored slot holds
        // n_2.a, and o0 stores the new modifier for later passes.
        if (changed || cached === n_2.a) {
          val spacing = Dimens.itemSpacing
          // Nested calls combine Dimens.itemSpacing and Dimens.itemShape with a lambda that passes
          // this item to onClick.
          cached = androidx.compose.foundation.layout.a_2.w(
              androidx.compose.foundation.a_2.l(
                  androidx.compose.ui.draw.a_2.b(
                      androidx.compose.foundation.layout.a_2.x(modifierCompanion, spacing, 0.0f, 2),
                      Dimens.itemShape),
                  false,
                  { onClick.invoke(item) },
                  7),
              spacing,
              spacing)
          composerImpl.o0(cached)
        }
        val modifier = cached as T0.r_2
        composerImpl.s(false)
        // Mode 0 passes a 0.0f gap and ItemCardDecoration.INSTANCE, where mode 1 passes
        // PickerDefaults.itemGap and no decoration.
        ItemCard.render(
            modifier,
            item,
            0.0f,
            style,
            colors,
            null,
            ItemCardDecoration.INSTANCE,
            false,
            false,
            false,
            false,
            false,
            null,
            null,
            null,
            composerImpl,
            1572864,
            0,
            32676,
        )
        composerImpl.s(false)
      }
      else -> {
        val composerImpl = composer as s_2
        val position =
            if ((flags and 0xe) == 0) {
              flags or (if (composerImpl.h(scope)) 4 else 2)
            } else {
              flags
            }
        if (((if ((flags and 0x70) == 0) position or (if (composerImpl.f(index)) 32 else 16) else position) and 0x2db) == 146) {
          if (composerImpl.I()) {
            composerImpl.Y()
            return
          }
        }
        // Fails with an exception unless the entry at index is a non-null PickerEntry.
        val item = items[index] as PickerEntry
        composerImpl.e0(2125348309)
        composerImpl.e0(-762722768)
        // Item and onClick are compared here, so the cached modifier is kept while both stay equal.
        val changed = composerImpl.h(item) or composerImpl.h(onClick)
        var cached = composerImpl.T()
        if (changed || cached === n_2.a) {
          // Here the modifier is a single call on modifierCompanion with the click lambda and
          // true, without spacing or shape.
          cached = Y7.b_2.k0(modifierCompanion, { onClick.invoke(item) }, true)
          composerImpl.o0(cached)
        }
        val modifier = cached as T0.r_2
        composerImpl.s(false)
        ItemCard.render(
            modifier,
            item,
            PickerDefaults.itemGap,
            style,
            colors,
            null,
            null,
            false,
            false,
            false,
            false,
            false,
            null,
            null,
            null,
            composerImpl,
            384,
            0,
            32736,
        )
        composerImpl.s(false)
      }
    }
  }

  override fun invoke(
      scope: androidx.compose.foundation.lazy.a_2,
      index: Int,
      composer: o_2,
      flags: Int
  ) {
    itemContent(scope, index, composer, flags)
  }
}
