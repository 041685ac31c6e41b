/*
 * Draws a full-width column whose header row holds an optional icon and a title. Below it comes
 * either a single section title when showAddButton is true, or the creation time, the member list
 * and, for a channel of type LOOP the viewer owns, a ChatButton. Each function builds a dirty mask
 * from its changed flags. It skips its body when every parameter reports the unchanged value and
 * I() is true. Child calls receive the relevant bits of that mask shifted into their own parameter
 * positions.
 */
package app.chat.input

import Gg.Z4_2
import H0.Q0_2
import app.ui5.o2_2
import app.channel2.F1_2
import app.channel2.U3_2

/**
 * Passed to d_2.p to build the header icon modifier in ChannelInfoContent.
 */
@JvmField
val defaultPadding = 16f

/** Vertical padding modifier for the chat members row. */
@JvmField
val sectionModifier: T0.r_2 = androidx.compose.foundation.layout.a_2.x(T0.o_2.b, 0.0F, Gg.z_2.g, 1)

/**
 * Shows one text whose modifier chain wraps onClick and a call with width 1, the theme colour g
 * and shape Gg.z_2.f0. That chain is rebuilt only when onClick or the colour changes, or when T()
 * returns H0.n_2.a.
 */
fun ChatButton(onClick: () -> Unit, composer: H0.o_2, changed: Int) {
    val composerImpl = composer as H0.s_2
    composerImpl.g0(1482048726)
    // onClick's bits are mask 6. If the caller left them at zero, a true result from j sets 4 and
    // a false one sets 2. For example, changed 0 with j false gives dirty 2.
    val dirty = if ((changed and 6) == 0) (if (composerImpl.j(onClick)) 4 else 2) or changed else changed
    // Skip when nothing changed
    if ((dirty and 3) == 2 && composerImpl.I()) {
        // (dirty and 3) == 2 holds only with bit 1 set and bit 0 clear. Dirty 2 passes, while 3 or
        // 4 does not, and I() must also be true.
        composerImpl.Y()
    } else {
        val borderColor = Z4_2.c(composerImpl).g
        composerImpl.e0(-1931215436)
        // Using or instead of || makes both j and h run on every pass, even when the first one
        // already reports a change.
        val keysChanged = composerImpl.j(onClick) or composerImpl.h(borderColor)
        var modifier = composerImpl.T()
        if (keysChanged || modifier === H0.n_2.a) {
            val shape = Gg.z_2.f0
            modifier = androidx.compose.foundation.layout.a_2.v(
                androidx.compose.foundation.a_2.l(
                    androidx.compose.ui.draw.a_2.b(
                        androidx.compose.foundation.a_2.h(T0.o_2.b, 1f, borderColor, shape),
                        shape
                    ),
                    false, onClick, 7
                ),
                Gg.z_2.g
            )
            composerImpl.o0(modifier)
        }
        val buttonModifier = modifier as T0.r_2
        composerImpl.s(false)
        val text = dc.b_2.H(2131887389, composerImpl)
        Z4_2.a(composerImpl)
        U3_2.b(
            text, buttonModifier, Gg.q_2.b, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            Z4_2.b(composerImpl).K, composerImpl, 48, 0, 65528
        )
    }
    // Register the restart block for recomposition
    val scope = composerImpl.x()
    if (scope != null) {
        // The restart block receives the caller's original changed, not dirty, together with
        // onClick.
        scope.d = qg.a_2(changed, 2, onClick)
    }
}

fun ChannelInfoContent(
    isChannelOwner: Boolean,
    channelCreationTime: String,
    channelType: Pj.B_2,
    chatMembers: List<*>,
    showAddButton: Boolean,
    knownLoopersNameMap: ef.c_2<*, *>,
    onAddParticipantsClick: () -> Unit,
    composer: H0.o_2,
    changed: Int
) {
    val composerImpl = composer as H0.s_2
    composerImpl.g0(1395825835)
    var dirty: Int
    // Each parameter owns three bits, in declaration order from bit 1, and the table lists the
    // lower and higher value for each. isChannelOwner uses 2/4 and channelCreationTime 16/32.
    // channelType uses 128/256, chatMembers 1024/2048 and showAddButton 8192/16384.
    // knownLoopersNameMap uses 65536/131072 and onAddParticipantsClick 524288/1048576. A slot is
    // filled only when the caller left it at zero, with the higher value on a true check.
    if ((changed and 6) == 0) {
        dirty = (if (composerImpl.i(isChannelOwner)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.h(channelCreationTime)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.h(channelType)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.j(chatMembers)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composerImpl.i(showAddButton)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.h(knownLoopersNameMap)) 131072 else 65536)
    }
    val allDirty = if ((0x180000 and changed) == 0) {
        dirty or (if (composerImpl.j(onAddParticipantsClick)) 1048576 else 524288)
    } else {
        dirty
    }
    // Skip when nothing changed
    if ((0x92493 and allDirty) == 599186 && composerImpl.I()) {
        composerImpl.Y()
    } else {
        composerImpl.e0(1187399350)
        var fillWidth = composerImpl.T()
        val empty = H0.n_2.a
        val modifierCompanion = T0.o_2.b
        // fillWidth and iconSize depend on no parameter, so each is built and passed to o0 only
        // when T() returns H0.n_2.a. On other passes, the value T() returns is used.
        if (fillWidth === empty) {
            fillWidth = androidx.compose.foundation.layout.d_2.e(modifierCompanion, 1.0F)
            composerImpl.o0(fillWidth)
        }
        val columnModifier = fillWidth as T0.r_2
        var iconSize = A0.a_2.m(composerImpl, false, 1187401404)
        if (iconSize === empty) {
            iconSize = androidx.compose.foundation.layout.d_2.p(modifierCompanion, defaultPadding)
            composerImpl.o0(iconSize)
        }
        val iconModifier = iconSize as T0.r_2
        composerImpl.s(false)
        val textModifier = Gg.z_2.a0
        val horizontalAlignment = T0.b_2.Y

        // Outer column
        composerImpl.f0(-483455358)
        val columnMeasurePolicy = n0.z_2.a(n0.o_2.c, horizontalAlignment, composerImpl)
        composerImpl.f0(-1323940314)
        val columnKeyHash = composerImpl.P
        val columnLocals = composerImpl.o()
        val nodeFactory = o1.k_2.b
        val columnContent = androidx.compose.ui.layout.a_2.k(columnModifier)
        // Read once from composerImpl.a and reused for the header row. When it is false, the body
        // stops by throwing NullPointerException after wa.o_2.r().
        val hasValidApplier = composerImpl.a is H0.f_2
        if (!hasValidApplier) {
            wa.o_2.r()
            throw NullPointerException()
        }
        composerImpl.i0()
        if (composerImpl.O) {
            composerImpl.n(nodeFactory)
        } else {
            composerImpl.r0()
        }
        val setMeasurePolicy = o1.k_2.f
        Y7.b_2.n0(composerImpl, columnMeasurePolicy, setMeasurePolicy)
        val setLocals = o1.k_2.e
        Y7.b_2.n0(composerImpl, columnLocals, setLocals)
        val setKeyHash = o1.k_2.i
        if (composerImpl.O || composerImpl.T() != columnKeyHash) {
            wa.e_2.i(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
        }
        wa.e_2.j(0, columnContent, Q0_2(composerImpl), composerImpl, 2058660585)

        // Header row with icon and title
        val verticalAlignment = T0.b_2.w
        composerImpl.f0(693286680)
        val rowMeasurePolicy = n0.q0_2.a(n0.o_2.a, verticalAlignment, composerImpl)
        composerImpl.f0(-1323940314)
        val rowKeyHash = composerImpl.P
        val rowLocals = composerImpl.o()
        val rowContent = androidx.compose.ui.layout.a_2.k(modifierCompanion)
        if (!hasValidApplier) {
            wa.o_2.r()
            throw NullPointerException()
        }
        composerImpl.i0()
        if (composerImpl.O) {
            composerImpl.n(nodeFactory)
        } else {
            composerImpl.r0()
        }
        Y7.b_2.n0(composerImpl, rowMeasurePolicy, setMeasurePolicy)
        Y7.b_2.n0(composerImpl, rowLocals, setLocals)
        if (composerImpl.O || composerImpl.T() != rowKeyHash) {
            wa.e_2.i(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
        }
        wa.e_2.j(0, rowContent, Q0_2(composerImpl), composerImpl, 2058660585)
        composerImpl.e0(1249287740)
        // The icon appears only when showAddButton is false. With showAddButton true, the row
        // holds just the title, prefixed by a waving-hand emoji.
        if (!showAddButton) {
            F1_2.b(
                kotlin.jvm.internal.p_2.s(2131231432, composerImpl), null, iconModifier,
                Z4_2.c(composerImpl).c.a, composerImpl, 432, 0
            )
        }
        composerImpl.s(false)
        val title: String
        if (showAddButton) {
            composerImpl.e0(1249302607)
            title = "👋 " + dc.b_2.H(2131887466, composerImpl)
            composerImpl.s(false)
        } else {
            if (showAddButton) {
                throw Ua.s_2.s(composerImpl, 1249301280, false)
            }
            title = Ua.s_2.u(composerImpl, 1249305571, 2131887390, composerImpl, false)
        }
        U3_2.b(
            title, textModifier, Z4_2.c(composerImpl).c.a, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
            null, Z4_2.b(composerImpl).E, composerImpl, 48, 0, 65528
        )
        wa.e_2.l(composerImpl, false, true, false, false)
        o2_2.e(composerImpl, 0)

        // With showAddButton true, only one SectionTitle from a string resource follows. The
        // creation time, member list and ChatButton appear only in the false branch.
        if (showAddButton) {
            composerImpl.e0(153467243)
            SectionTitle(0, composerImpl, dc.b_2.H(2131886473, composerImpl))
            composerImpl.s(false)
        } else {
            if (showAddButton) {
                throw Ua.s_2.s(composerImpl, 153466580, false)
            }
            composerImpl.e0(462795247)
            // Shifting right by 3 and masking with 0xe moves channelCreationTime's bits 4 to 5
            // into bits 1 to 2, which SectionTitle reads for its text. For example, 32 becomes 4.
            SectionTitle((allDirty shr 3) and 0xe, composerImpl, channelCreationTime)
            // The flag keeps chatMembers' bits (0x1c00) and knownLoopersNameMap's bits (0x70000)
            // at their own positions and adds the constant 0x6006.
            Eg.d_2.c(
                sectionModifier, 0.0F, 0.0F, chatMembers, 5, knownLoopersNameMap, false, composerImpl,
                (allDirty and 0x1c00) or 0x6006 or (0x70000 and allDirty), 70
            )
            // Both conditions are needed: a non-owner, or any channelType other than Pj.B_2.LOOP,
            // gets no button.
            if (isChannelOwner && channelType == Pj.B_2.LOOP) {
                // Shifting right by 18 and masking with 0xe moves onAddParticipantsClick's bits 19
                // to 20 into bits 1 to 2, where ChatButton reads onClick. For example, 1048576
                // becomes 4.
                ChatButton(onAddParticipantsClick, composerImpl, (allDirty shr 18) and 0xe)
            }
            composerImpl.s(false)
        }
        o2_2.a(composerImpl, 0)
        composerImpl.s(false)
        composerImpl.s(true)
        composerImpl.s(false)
        composerImpl.s(false)
    }
    // Register the restart block for recomposition
    val scope = composerImpl.x()
    if (scope != null) {
        // The restart block gets every parameter and the original changed, so a rerun starts the
        // mask computation again from the caller's flags.
        scope.d = ChannelInfoContentRestart(
            isChannelOwner, channelCreationTime, channelType, chatMembers, showAddButton,
            knownLoopersNameMap, onAddParticipantsClick, changed
        )
    }
}

/**
 * Shows text with a modifier from a_2.x using Gg.z_2.i. Because that modifier depends on no
 * parameter, it is built only when T() returns H0.n_2.a.
 */
fun SectionTitle(changed: Int, composer: H0.o_2, text: String) {
    val composerImpl = composer as H0.s_2
    composerImpl.g0(1502575704)
    val dirty: Int
    // The text's slot is mask 6. A true h result sets 4 and false sets 2, but only if the caller
    // left the slot at zero.
    if ((changed and 6) == 0) {
        dirty = (if (composerImpl.h(text)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    // Skip when nothing changed
    if ((dirty and 3) == 2 && composerImpl.I()) {
        composerImpl.Y()
    } else {
        composerImpl.e0(-1712538598)
        var modifier = composerImpl.T()
        if (modifier === H0.n_2.a) {
            modifier = androidx.compose.foundation.layout.a_2.x(T0.o_2.b, Gg.z_2.i, 0.0F, 2)
            composerImpl.o0(modifier)
        }
        val titleModifier = modifier as T0.r_2
        composerImpl.s(false)
        val color = Z4_2.c(composerImpl).c.b
        val style = Z4_2.f(composerImpl).b()
        // (dirty and 0xe) or 0x30 forwards the text's bits unchanged in U3_2.b's first position
        // and sets a fixed value in the second, where titleModifier sits.
        U3_2.b(
            text, titleModifier, color, 0L, null, null, null, 0L, null, G1.i_2(3), 0L, 0, false, 0, 0, null, style,
            composerImpl, (dirty and 0xe) or 0x30, 0, 65016
        )
    }
    // Register the restart block for recomposition
    val scope = composerImpl.x()
    if (scope != null) {
        // wg.w_2 gets the text and the caller's original changed, not dirty.
        scope.d = wg.w_2(text, changed, 4)
    }
}
