/*
 * Draws one notification row of a swipe list from a Notification2 and its display flags. A drag
 * modifier is added only when onStart or onEnd is non-null. Background, elevation, padding and
 * selection tint are then layered onto that modifier. Every callback and modifier is cached
 * between runs and rebuilt only when its inputs change. The row places an optional unread
 * indicator, an optional badge, an avatar and a clickable, weighted column holding the title line
 * and a MessageSummary. That column routes clicks and long clicks back to the callbacks, each
 * bound to this item.
 */
package app.swipe2

import H0.Q0_2
import H0.h0_2
import androidx.compose.foundation.layout.LayoutWeightElement
import app.actions.ItemCallback
import app.draw.ColorFill
import app.collections.LooperNameMap
import app.gesture.StateLambda
import app.message.MessageSummary
import app.model2.Notification2
import app.theme.Dimens
import app.widgets.CombinedClickElement
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import n0.q0_2

/**
 * The nullable Function1 callbacks each receive this item through an ItemCallback wrapper, so
 * callers never capture the item themselves. onClick is the only required callback. itemState
 * feeds the two StateLambda wrappers used by the drag and layer steps.
 */
class ListItemContent(
    val onStart: Function1<*, *>?, val onEnd: Function1<*, *>?,
    val onPress: Function1<*, *>?, val onRelease: Function1<*, *>?, val itemState: h0_2,
    val backgroundColor: Long, val shadowElevation: Float, val isSelected: Boolean, val item: Notification2,
    val contentPadding: n0.h0_2, val selectedColor: Long, val isUnread: Boolean,
    val selectionMode: Boolean, val showBadge: Boolean, val onAvatarClick: Function1<*, *>?,
    val onLongClick: Function1<*, *>?, val onClick: Function1<*, *>,
    val timestamp: Long?, val formatter: LooperNameMap
) : Function2<H0.o_2, Int, Unit> {
    override fun invoke(composer: H0.o_2, changed: Int) {

        // When the low two bits of changed equal 2 and I() returns true, only Y() runs and nothing
        // is rebuilt. For example, changed = 6 gives 6 and 3 = 2, so I() decides. With changed = 0
        // the row is always rebuilt.
        if ((changed and 3) == 2 && (composer as H0.s_2).I()) {
            (composer as H0.s_2).Y()
        } else {
            val composerImpl = composer as H0.s_2
            composerImpl.e0(-44908152)
            // Every cached lookup below compares the value from T() with this H0.n_2.a object by
            // identity. A match means nothing is stored yet, so the value is built even if no
            // input changed.
            val empty = H0.n_2.a
            val startAction = onStart
            val notification = item
            val swipeModifier: T0.r_2
            // onStart and onEnd are only tested for null here and are never passed on. If either
            // one is set, the row gets the drag modifier. If both are null, it gets the plain
            // Dimens.baseModifier.
            if (startAction == null && onEnd == null) {
                swipeModifier = Dimens.baseModifier
            } else {
                val base = Dimens.baseModifier
                composerImpl.e0(-44900075)
                val pressAction = onPress
                val pressCallback: Function0<*>?
                if (pressAction == null) {
                    pressCallback = null
                } else {
                    // Each cached callback follows the same pattern. When its callback or the item
                    // reports a change through h or j, or the slot is still empty, a new
                    // ItemCallback is built and stored with o0. Otherwise the earlier value from
                    // T() is reused, which keeps the function identity stable across runs.
                    composerImpl.e0(716954768)
                    val invalid = composerImpl.h(pressAction) or composerImpl.j(notification)
                    var cached = composerImpl.T()
                    if (invalid || cached === empty) {
                        // The third ItemCallback argument differs per role: 2 for press, 3 for
                        // release, 4 for click, 5 for long click and 6 for avatar. Reusing a
                        // number would make two roles share a tag.
                        cached = ItemCallback(pressAction, notification, 2)
                        composerImpl.o0(cached)
                    }
                    pressCallback = cached as Function0<*>
                    composerImpl.s(false)
                }
                composerImpl.s(false)
                composerImpl.e0(-44892716)
                val releaseAction = onRelease
                val releaseCallback: Function0<*>?
                if (releaseAction == null) {
                    releaseCallback = null
                } else {
                    composerImpl.e0(716962127)
                    val invalid = composerImpl.h(releaseAction) or composerImpl.j(notification)
                    var cached = composerImpl.T()
                    if (invalid || cached === empty) {
                        cached = ItemCallback(releaseAction, notification, 3)
                        composerImpl.o0(cached)
                    }
                    releaseCallback = cached as Function0<*>
                    composerImpl.s(false)
                }
                composerImpl.s(false)
                composerImpl.e0(-44886427)
                // Both StateLambda wrappers depend only on itemState and differ in their second
                // argument, 12 here and 13 for the layer step. Swapping those numbers would feed
                // the wrong wrapper to each step.
                val state = itemState
                val stateChanged = composerImpl.h(state)
                var offsetUpdater = composerImpl.T()
                if (stateChanged || offsetUpdater === empty) {
                    offsetUpdater = StateLambda(state, 12)
                    composerImpl.o0(offsetUpdater)
                }
                val onOffset = offsetUpdater as Function1<*, *>
                composerImpl.s(false)
                // The drag modifier gets 325.0f, onOffset and the press and release callbacks,
                // which may be null, with 238 as its last argument. Its result is then wrapped
                // with onLayer, so both StateLambda wrappers act on the same itemState.
                val draggable = Y7.b_2.e0(
                    base, 325.0f, 0, 0, 0.0f, onOffset, false, false, false, releaseCallback, pressCallback,
                    238
                )
                composerImpl.e0(-44883645)
                val layerChanged = composerImpl.h(state)
                var layerUpdater = composerImpl.T()
                if (layerChanged || layerUpdater === empty) {
                    layerUpdater = StateLambda(state, 13)
                    composerImpl.o0(layerUpdater)
                }
                val onLayer = layerUpdater as Function1<*, *>
                composerImpl.s(false)
                swipeModifier = androidx.compose.ui.graphics.a_2.o(draggable, onLayer)
            }
            composerImpl.s(false)

            composerImpl.e0(-44877182)
            // The chain is rebuilt when swipeModifier, backgroundColor, shadowElevation or
            // contentPadding changes.
            val modifierChanged = composerImpl.h(swipeModifier)
            val color = backgroundColor
            val colorChanged = modifierChanged or composerImpl.g(color)
            val elevation = shadowElevation
            val elevationChanged = colorChanged or composerImpl.e(elevation) or composerImpl.h(contentPadding)
            var styled = composerImpl.T()
            if (elevationChanged || styled === empty) {
                // The wrapping order is fixed. swipeModifier goes inside j with the elevation,
                // then d with ColorFill(5, color), then x with Dimens.itemSpacing, then u with
                // contentPadding. Reordering changes which wrapper is innermost.
                styled = androidx.compose.foundation.layout.a_2.u(
                    androidx.compose.foundation.layout.a_2.x(
                        androidx.compose.ui.draw.a_2.d(
                            androidx.compose.ui.draw.a_2.j(swipeModifier, elevation, null, 30),
                            ColorFill(5, color)
                        ), 0.0f, Dimens.itemSpacing, 1
                    ), contentPadding
                )
                composerImpl.o0(styled)
            }
            var rowModifier = styled as T0.r_2
            composerImpl.s(false)
            composerImpl.e0(-44864008)
            val rowChanged = composerImpl.h(rowModifier)
            val selected = isSelected
            val selectionChanged = rowChanged or composerImpl.i(selected)
            var selectedModifier = composerImpl.T()
            // The cache key here combines the styled modifier and isSelected. A selected row adds
            // one more d wrapper with ColorFill(6, selectedColor), and an unselected row stores
            // the styled modifier unchanged.
            if (selectionChanged || selectedModifier === empty) {
                if (selected) {
                    rowModifier = androidx.compose.ui.draw.a_2.d(rowModifier, ColorFill(6, selectedColor))
                } else if (selected) {
                    throw Cd.m_2(0)
                }
                composerImpl.o0(rowModifier)
                selectedModifier = rowModifier
            }
            val finalModifier = selectedModifier as T0.r_2
            composerImpl.s(false)

            val centerVertically = T0.b_2.v
            composerImpl.f0(693286680)
            // This row uses the n0.o_2.a arrangement with vertical centering and carries the
            // final, possibly tinted modifier.
            val rowPolicy = q0_2.a(n0.o_2.a, centerVertically, composerImpl)
            composerImpl.f0(-1323940314)
            val rowKeyHash = composerImpl.P
            val rowLocalMap = composerImpl.o()
            val constructor = o1.k_2.b
            val rowContent = androidx.compose.ui.layout.a_2.k(finalModifier)
            val validApplier = composerImpl.a is H0.f_2
            if (!validApplier) {
                wa.o_2.r()
                throw NullPointerException()
            }
            composerImpl.i0()
            if (composerImpl.O) {
                composerImpl.n(constructor)
            } else {
                composerImpl.r0()
            }
            val setPolicy = o1.k_2.f
            Y7.b_2.n0(composerImpl, rowPolicy, setPolicy)
            val setLocalMap = o1.k_2.e
            Y7.b_2.n0(composerImpl, rowLocalMap, setLocalMap)
            val setKeyHash = o1.k_2.i
            if (composerImpl.O || composerImpl.T() != rowKeyHash) {
                wa.e_2.i(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
            }
            wa.e_2.j(0, rowContent, Q0_2(composerImpl), composerImpl, 2058660585)

            // Weighted, clickable column holding the texts
            composerImpl.e0(717003733)
            val textInvalid = composerImpl.h(onClick) or composerImpl.h(onLongClick) or composerImpl.j(notification)
            var textModifier = composerImpl.T()
            val modifierCompanion = T0.o_2.b
            // This is rebuilt when onClick, onLongClick or the item changes, or while the slot
            // is empty.
            if (textInvalid || textModifier === empty) {
                if (!(1.0f > 0.0)) {
                    val message = h1.a_2.j("invalid weight ", 1.0f, "; must be greater than zero")
                    throw IllegalArgumentException(message.toString())
                }
                // The column gets a weight of 1 with fill true, so it takes the width left in the
                // row after the indicator, badge and avatar. Its click handling and vertical text
                // padding are built here and cached together.
                val element = LayoutWeightElement(kotlin.ranges.f_2.c(1.0f, Float.MAX_VALUE), true)
                val clickCallback = ItemCallback(onClick, notification, 4)
                val longClick = onLongClick
                // With a null onLongClick, CombinedClickElement gets null for the long click,
                // while the plain click always goes to onClick.
                val longClickCallback = if (longClick != null) ItemCallback(longClick, notification, 5) else null
                val clickElement = CombinedClickElement(longClickCallback, clickCallback, true)
                textModifier = androidx.compose.foundation.layout.a_2.x(
                    T0.a_2.b(element, p1.s_2.w, clickElement), 0.0f, Dimens.textPaddingVertical, 1
                )
                composerImpl.o0(textModifier)
            }
            val columnModifier = textModifier as T0.r_2
            composerImpl.s(false)

            val unread = isUnread
            val inSelection = selectionMode
            val indicatorMode: Int
            // The indicator shows only for unread items outside selection mode. A selected unread
            // item therefore shows no indicator.
            if (unread && !inSelection) {
                indicatorMode = 1
            } else {
                indicatorMode = 0
            }
            composerImpl.e0(717024479)
            if (indicatorMode != 0) {
                UnreadIndicator(null, composerImpl, 0, 1)
            }
            composerImpl.s(false)
            composerImpl.e0(717027764)
            // The badge depends only on showBadge and gets paddingMedium as its first two padding
            // values.
            if (showBadge) {
                val padding = Dimens.paddingMedium
                BadgeDot(
                    androidx.compose.foundation.layout.a_2.z(modifierCompanion, padding, padding, 0.0f, 0.0f, 12),
                    false, 0L, null, composerImpl, 6, 14
                )
            }
            composerImpl.s(false)
            val startPadding: Float
            // When the indicator is hidden, Dimens.indicatorWidth is added to the avatar's start
            // padding. For example, if paddingMedium were 8 and indicatorWidth 4, the avatar would
            // start at 8 with the indicator and at 12 without it.
            if (indicatorMode == 1) {
                startPadding = Dimens.paddingMedium
            } else {
                if (indicatorMode != 0) {
                    throw Cd.m_2(0)
                }
                startPadding = Dimens.paddingMedium + Dimens.indicatorWidth
            }
            val avatarModifier = androidx.compose.foundation.layout.a_2.z(
                modifierCompanion, startPadding, 0.0f, Dimens.paddingMedium, 0.0f, 10
            )
            val avatarSize = Dimens.avatarSize
            composerImpl.e0(717053906)
            val avatarAction = onAvatarClick
            val avatarCallback: Function0<*>?
            if (avatarAction == null) {
                avatarCallback = null
            } else {
                composerImpl.e0(-118959139)
                val invalid = composerImpl.h(avatarAction) or composerImpl.j(notification)
                var cached = composerImpl.T()
                if (invalid || cached === empty) {
                    cached = ItemCallback(avatarAction, notification, 6)
                    composerImpl.o0(cached)
                }
                avatarCallback = cached as Function0<*>
                composerImpl.s(false)
            }
            composerImpl.s(false)
            // The avatar gets selectionMode and a callback that is null when onAvatarClick is
            // null. That callback is cached the same way as the press and release callbacks.
            AvatarBox(avatarModifier, avatarSize, 0.0f, inSelection, 0L, 0L, avatarCallback, composerImpl, 48, 52)

            composerImpl.f0(-483455358)
            val columnPolicy = n0.z_2.a(n0.o_2.c, T0.b_2.X, composerImpl)
            composerImpl.f0(-1323940314)
            val columnKeyHash = composerImpl.P
            val columnLocalMap = composerImpl.o()
            val columnContent = androidx.compose.ui.layout.a_2.k(columnModifier)
            if (!validApplier) {
                wa.o_2.r()
                throw NullPointerException()
            }
            composerImpl.i0()
            if (composerImpl.O) {
                composerImpl.n(constructor)
            } else {
                composerImpl.r0()
            }
            Y7.b_2.n0(composerImpl, columnPolicy, setPolicy)
            Y7.b_2.n0(composerImpl, columnLocalMap, setLocalMap)
            if (composerImpl.O || composerImpl.T() != columnKeyHash) {
                wa.e_2.i(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
            }
            wa.e_2.j(0, columnContent, Q0_2(composerImpl), composerImpl, 2058660585)
            // The title and MessageSummary both take selectionMode. MessageSummary also gets the
            // timestamp and formatter passed into this class, which may be null.
            TitleLine(0, 1, composerImpl, null, notification.title, inSelection)
            val highlighted = notification.highlighted
            MessageSummary(
                null, notification.subtitle, inSelection, notification.details, highlighted,
                notification.attachment, timestamp, formatter, composerImpl, 0, 1
            )
            // These two identical calls match the row and the text column opened above.
            wa.e_2.l(composerImpl, false, true, false, false)
            wa.e_2.l(composerImpl, false, true, false, false)
        }
    }
}
