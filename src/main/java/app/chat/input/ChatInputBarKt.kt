/*
 * Draws the chat message input bar with Jetpack Compose and picks which controls appear from a set
 * of mode flags. ChatInputBar first folds each parameter into four change-flag words and skips its
 * body when every slot reads unchanged. Otherwise it shows either RecordingPanel alone, when
 * isEmojiActive is set, or one outer row. That row holds a duration or emoji area, a text field
 * box, attachment or edit buttons, and either a send box or AudioRecordButton. Derived modifiers,
 * callbacks and the duration text are rebuilt only when the empty marker is read or the change
 * bits of the parameters they capture say so. attachmentButton draws the attachment icon plus an
 * animated long-press area, and both functions finish by handing the composer a restart object
 * that carries every argument.
 */
package app.chat.input

import buttons.MessageKinds
import callbacks.ActionCallback
import app.ui.screens3.ComposableSwitchLambda
import edit.ConfirmEditAction
import app.ui6.ComposeUtils
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import app.coroutines4.Flow2
import recording.RecordingPanel
import sizing.RowSizeCallback
import app.callbacks3.StateValueSource
import textinput.MessageTextField
import app.theme.ThemeTokens2
import app.theme.ThemeTokens3
import app.chat.ui2.CallbackPairLambda
import util.DurationFormatter
import app.ui5.ScheduleSendDialog
import app.ui5.SpacerSizes

val iconSize: Float = 26f
/**
 * Height used for the send icon box, the emoji button, the row and the text field's lower bound,
 * and in contentModifier's last inset.
 */
val buttonSize: Float = 52f
/**
 * Passed with buttonSize as the pair of height values for rowModifier and fieldModifier.
 */
val maxHeight: Float = 230f
/**
 * Sum of two theme tokens; it is the send icon box width in sendIconModifier and the base of
 * rowHeight.
 */
val rowPadding: Float = ThemeTokens3.dp24Alt + ThemeTokens3.dp4
val rowHeight: Float = rowPadding + 28f
/**
 * Shared by the edit-mode buttons, the attachment button and RecordingPanel. Its fourth inset is
 * (buttonSize − dp24Alt) / 2; a dp24Alt of 24 would give (52 − 24) / 2 = 14, half the height left
 * over beside a dp24Alt-high icon in a 52-high button.
 */
val contentModifier: T0.r_2 = androidx.compose.foundation.layout.d_2.p(
    androidx.compose.foundation.layout.a_2.z(T0.o_2.b, ThemeTokens3.dp4, 0.0F, ThemeTokens3.dp4, (buttonSize - ThemeTokens3.dp24Alt) / 2, 2),
    ThemeTokens3.dp24Alt
)

/**
 * The last four Int parameters carry three-bit change slots, ten per Int, in parameter order.
 * changed covers messageTextEvents through isSending, changed1 covers isScheduled through
 * onTextChanged, changed2 covers onTextSelectionChanged through onSendScheduleMessageClick, and
 * changed3 covers the last four callbacks. Slot i of a word sits at bits 3i+1 to 3i+3.
 */
fun ChatInputBar(messageTextEvents: Flow2, isRecording: Boolean, isEditMode: Boolean, isAudioMode: Boolean, isEmojiActive: Boolean, duration: Double, durationIndex: Int, isLocked: Boolean, isCompact: Boolean, isSending: Boolean, isScheduled: Boolean, onToggleMenuClick: Function0<Unit>, onSendButtonClick: Function0<Unit>, onPauseAudioRecordingClick: Function0<Unit>, onCameraButtonClick: Function0<Unit>, onEmojiKeyboardClick: Function0<Unit>, onAudioButtonClick: Function0<Unit>, onSwipeToCancel: Function0<Unit>, onInfoPopupClick: Function1<Unit, Unit>, onTextChanged: Function3<Unit, Unit, Unit, Unit>, onTextSelectionChanged: Function1<Unit, Unit>, onEditCancelled: Function0<Unit>, onEditConfirmed: Function0<Unit>, onRowSizeChanged: Function1<Unit, Unit>, offsetYProvider: Function0<Unit>, onOffsetYChanged: Function1<Unit, Unit>, onLockModeEntered: Function0<Unit>, onRemoveAudioRecordingButtonClick: Function0<Unit>, onImeMediaUriReceived: Function1<Unit, Unit>, onSendScheduleMessageClick: Function1<Unit, Unit>, onCustomScheduledMessageTimeClick: Function0<Unit>, onShowScheduleMessagePopUp: Function0<Unit>, onHideScheduleMessagePopUp: Function0<Unit>, onTextContainerSizeChanged: Function1<Unit, Unit>, composer: H0.o_2, changed: Int, changed1: Int, changed2: Int, changed3: Int) {
    val composerImpl = composer as H0.s_2
    composerImpl.g0(-1351210614)
    // Change flags: for each parameter whose state the caller left open, mark it as changed or unchanged
    var dirty0 = changed
    // Mask 6 tests whether the caller set either low bit of slot 0. If neither is set, 4 is ORed
    // in when j() on messageTextEvents returns true and 2 otherwise. Each later slot repeats this
    // three bits higher: slot 1 uses mask 48 with values 32 or 16.
    if ((changed and 6) == 0) dirty0 = dirty0 or (if (composerImpl.j(messageTextEvents)) 4 else 2)
    if ((changed and 48) == 0) dirty0 = dirty0 or (if (composerImpl.i(isRecording)) 32 else 16)
    if ((changed and 384) == 0) dirty0 = dirty0 or (if (composerImpl.i(isEditMode)) 256 else 128)
    if ((changed and 3072) == 0) dirty0 = dirty0 or (if (composerImpl.i(isAudioMode)) 2048 else 1024)
    if ((changed and 24576) == 0) dirty0 = dirty0 or (if (composerImpl.i(isEmojiActive)) 16384 else 8192)
    // duration is checked with d() and durationIndex with f(), while Boolean slots use i() and
    // object or lambda slots use j().
    if ((changed and 196608) == 0) dirty0 = dirty0 or (if (composerImpl.d(duration)) 131072 else 65536)
    if ((changed and 1572864) == 0) dirty0 = dirty0 or (if (composerImpl.f(durationIndex)) 1048576 else 524288)
    if ((changed and 12582912) == 0) dirty0 = dirty0 or (if (composerImpl.i(isLocked)) 8388608 else 4194304)
    if ((100663296 and changed) == 0) dirty0 = dirty0 or (if (composerImpl.i(isCompact)) 67108864 else 33554432)
    if ((changed and 805306368) == 0) dirty0 = dirty0 or (if (composerImpl.i(isSending)) 536870912 else 268435456)
    var dirty1 = changed1
    // isScheduled takes slot 0 of the second word, so its values restart at 4 or 2.
    if ((changed1 and 6) == 0) dirty1 = dirty1 or (if (composerImpl.i(isScheduled)) 4 else 2)
    if ((changed1 and 48) == 0) dirty1 = dirty1 or (if (composerImpl.j(onToggleMenuClick)) 32 else 16)
    if ((changed1 and 384) == 0) dirty1 = dirty1 or (if (composerImpl.j(onSendButtonClick)) 256 else 128)
    if ((changed1 and 3072) == 0) dirty1 = dirty1 or (if (composerImpl.j(onPauseAudioRecordingClick)) 2048 else 1024)
    if ((changed1 and 24576) == 0) dirty1 = dirty1 or (if (composerImpl.j(onCameraButtonClick)) 16384 else 8192)
    if ((changed1 and 196608) == 0) dirty1 = dirty1 or (if (composerImpl.j(onEmojiKeyboardClick)) 131072 else 65536)
    if ((changed1 and 1572864) == 0) dirty1 = dirty1 or (if (composerImpl.j(onAudioButtonClick)) 1048576 else 524288)
    if ((12582912 and changed1) == 0) dirty1 = dirty1 or (if (composerImpl.j(onSwipeToCancel)) 8388608 else 4194304)
    if ((100663296 and changed1) == 0) dirty1 = dirty1 or (if (composerImpl.j(onInfoPopupClick)) 67108864 else 33554432)
    if ((805306368 and changed1) == 0) dirty1 = dirty1 or (if (composerImpl.j(onTextChanged)) 536870912 else 268435456)
    var dirty2 = changed2
    if ((changed2 and 6) == 0) dirty2 = dirty2 or (if (composerImpl.j(onTextSelectionChanged)) 4 else 2)
    if ((changed2 and 48) == 0) dirty2 = dirty2 or (if (composerImpl.j(onEditCancelled)) 32 else 16)
    if ((changed2 and 384) == 0) dirty2 = dirty2 or (if (composerImpl.j(onEditConfirmed)) 256 else 128)
    if ((changed2 and 3072) == 0) dirty2 = dirty2 or (if (composerImpl.j(onRowSizeChanged)) 2048 else 1024)
    if ((changed2 and 24576) == 0) dirty2 = dirty2 or (if (composerImpl.j(offsetYProvider)) 16384 else 8192)
    if ((changed2 and 196608) == 0) dirty2 = dirty2 or (if (composerImpl.j(onOffsetYChanged)) 131072 else 65536)
    // The negated test with swapped values gives the same result as its neighbours: 1048576 when
    // j() returns true, 524288 otherwise.
    if ((changed2 and 1572864) == 0) dirty2 = dirty2 or (if (!composerImpl.j(onLockModeEntered)) 524288 else 1048576)
    if ((changed2 and 12582912) == 0) dirty2 = dirty2 or (if (composerImpl.j(onRemoveAudioRecordingButtonClick)) 8388608 else 4194304)
    if ((changed2 and 100663296) == 0) dirty2 = dirty2 or (if (composerImpl.j(onImeMediaUriReceived)) 67108864 else 33554432)
    if ((changed2 and 805306368) == 0) dirty2 = dirty2 or (if (composerImpl.j(onSendScheduleMessageClick)) 536870912 else 268435456)
    var dirty3 = changed3
    // Only four slots are filled in this word, which is why the skip test masks dirty3 with 1171
    // instead of 306783379.
    if ((changed3 and 6) == 0) dirty3 = dirty3 or (if (composerImpl.j(onCustomScheduledMessageTimeClick)) 4 else 2)
    if ((changed3 and 48) == 0) dirty3 = dirty3 or (if (composerImpl.j(onShowScheduleMessagePopUp)) 32 else 16)
    if ((changed3 and 384) == 0) dirty3 = dirty3 or (if (composerImpl.j(onHideScheduleMessagePopUp)) 256 else 128)
    if ((changed3 and 3072) == 0) dirty3 = dirty3 or (if (composerImpl.j(onTextContainerSizeChanged)) 2048 else 1024)
    // Nothing changed and the composer allows skipping
    if ((dirty0 and 306783379) == 306783378 && (dirty1 and 306783379) == 306783378 && (306783379 and dirty2) == 306783378 && (dirty3 and 1171) == 1170 && composerImpl.I()) {
        composerImpl.Y()
    } else {
        composerImpl.e0(1150556375)
        // animationValue is made once from bg.b_2.S(0.0F) when T() gives the empty marker, then
        // cast to H0.h0_2. In audio mode it feeds the StateValueSource given to runEffect;
        // otherwise it feeds the offset reader and OffsetChangeHandler given to AudioRecordButton.
        var cachedState = composerImpl.T()
        val empty = H0.n_2.a
        if (cachedState == empty) {
            cachedState = bg.b_2.S(0.0F)
            composerImpl.o0(cachedState)
        }
        val animationValue = cachedState as H0.h0_2
        composerImpl.s(false)
        // onSurface is an argument of TextContainerBackground and also enters its rebuild test
        // through g().
        val onSurface = ThemeTokens2.colors(composerImpl).onSurface
        composerImpl.e0(1150560862)
        // The inputs are file constants and theme tokens, so no change bit is checked. The value
        // is built only when the read value is the empty marker, with rowPadding by buttonSize as
        // its size pair, and is later inset by dp8 to hold the send icon.
        var cachedSendIconModifier = composerImpl.T()
        val buttonHeight = buttonSize
        val baseModifier = T0.o_2.b
        if (cachedSendIconModifier == empty) {
            val paddedModifier = androidx.compose.foundation.layout.a_2.x(baseModifier, ThemeTokens3.dp4, 0.0F, 2)
            cachedSendIconModifier = androidx.compose.foundation.layout.d_2.q(paddedModifier, rowPadding, buttonHeight)
            composerImpl.o0(cachedSendIconModifier)
        }
        val sendIconModifier = cachedSendIconModifier as T0.r_2
        // Like sendIconModifier, rowModifier depends only on constants and theme tokens, so it is
        // built when the read value is the empty marker and kept otherwise.
        var cachedRowModifier = A0.a_2.m(composerImpl, false, 1150567093)
        if (cachedRowModifier == empty) {
            val paddedModifier =
                androidx.compose.foundation.layout.a_2.z(androidx.compose.foundation.layout.d_2.e(baseModifier, 1.0F), 0.0F, 0.0F, 0.0F, ThemeTokens3.dp4, 7)
            cachedRowModifier = androidx.compose.foundation.layout.d_2.h(paddedModifier, buttonHeight, maxHeight)
            composerImpl.o0(cachedRowModifier)
        }
        val rowModifier = cachedRowModifier as T0.r_2
        composerImpl.s(false)
        // Passed to n0.q0_2.a with arrangement to form the outer row's policy, so audio mode and
        // text mode place the row's children by different T0.b_2 values.
        val modifier: T0.h_2 = if (isAudioMode) {
            T0.b_2.w
        } else {
            T0.b_2.y
        }
        // density goes into RowSizeCallback, and h() on it is part of that callback's rebuild
        // test.
        val density = composerImpl.m(p1.s0_2.e) as I1.b_2
        composerImpl.e0(1150579882)
        // Mask 458752 covers duration's slot (bits 16–18). It equals 131072, which is 4 shl 15,
        // only when duration was marked changed, so the text is reformatted then and the read
        // value is used otherwise.
        val durationChanged = if ((dirty0 and 458752) == 131072) {
            1
        } else {
            0
        }
        var cachedDurationText = composerImpl.T()
        if (durationChanged != 0 || cachedDurationText == empty) {
            // This text is shown by RecordingPanel and by RecordingDuration alike.
            cachedDurationText = DurationFormatter.format(duration)
            composerImpl.o0(cachedDurationText)
        }
        val durationText = cachedDurationText as String
        composerImpl.s(false)
        // True for left-to-right layout. TextContainerBackground receives it, and i() on it is
        // part of the background rebuild test.
        val boolean = composerImpl.m(p1.s0_2.k) == I1.l_2.Ltr
        // When isEmojiActive is true, RecordingPanel is the only content, and the row, text field
        // and buttons below are not drawn.
        if (isEmojiActive) {
            composerImpl.e0(1308433276)
            val shiftedFlags0 = dirty0 shr 9
            val shiftedFlags1 = dirty1 shl 12
            // Each caller slot moves to the callee's slot. isAudioMode's bits 10–12, shifted right
            // 6, land in slot 1 (mask 112). duration and durationIndex come from dirty0 shr 9 into
            // slots 2 and 3. onRemoveAudioRecordingButtonClick comes from dirty2 shr 6 into slot
            // 5. onSendButtonClick and onPauseAudioRecordingClick come from dirty1 shl 12 into
            // slots 6 and 7. Slot 0 gets the constant 6 for contentModifier, and durationText has
            // no bits.
            RecordingPanel.show(
                contentModifier, isAudioMode, duration, durationIndex, durationText, onRemoveAudioRecordingButtonClick,
                onSendButtonClick, onPauseAudioRecordingClick, composerImpl, ((dirty0 shr 6) and 112) or 6 or (shiftedFlags0 and 896) or
                        (shiftedFlags0 and 7168) or ((dirty2 shr 6) and 458752) or (3670016 and shiftedFlags1) or (shiftedFlags1 and 29360128)
            )
            composerImpl.s(false)
        } else {
            composerImpl.e0(1309288318)
            composerImpl.e0(1150605401)
            // (dirty2 and 7168) == 2048 tests slot 3 of the third word, onRowSizeChanged, for the
            // changed value 4 shl 9.
            val rowSizeInputsChanged = ((dirty2 and 7168) == 2048) or composerImpl.h(density)
            var cachedRowSizeCallback = composerImpl.T()
            if (rowSizeInputsChanged || cachedRowSizeCallback == empty) {
                // The callback captures density and onRowSizeChanged, and is attached to
                // rowModifier through androidx.compose.ui.layout.a_2.m.
                cachedRowSizeCallback = RowSizeCallback(18, density, onRowSizeChanged)
                composerImpl.o0(cachedRowSizeCallback)
            }
            val function = cachedRowSizeCallback as Function1<Unit, Unit>
            composerImpl.s(false)
            val sizedRowModifier = androidx.compose.ui.layout.a_2.m(rowModifier, function)
            composerImpl.e0(1150618775)
            // editModeBits holds isEditMode's slot (mask 896, bits 7–9); the confirm-button test
            // further down reuses it.
            val editModeBits = dirty0 and 896
            // The background is rebuilt when isCompact (mask 234881024, value 67108864),
            // isAudioMode, isEditMode or isSending is marked changed, or when i() on the direction
            // flag or g() on onSurface returns true. Each value is 4 shifted into its slot;
            // isSending's slot 9 gives 4 shl 27 = 536870912.
            val backgroundInputsChanged =
                ((dirty0 and 234881024) == 67108864) or ((dirty0 and 7168) == 2048) or (editModeBits == 256) or composerImpl.i(boolean) or ((dirty0 and 1879048192) == 536870912) or composerImpl.g(
                    onSurface
                )
            var cachedBackground = composerImpl.T()
            if (backgroundInputsChanged || cachedBackground == empty) {
                // Used as a Function1 and passed to androidx.compose.ui.draw.a_2.d, so its six
                // arguments decide how the text container is drawn.
                val background = TextContainerBackground(isCompact, isAudioMode, isEditMode, boolean, isSending, onSurface)
                composerImpl.o0(background)
                cachedBackground = background
            }
            val function1 = cachedBackground as Function1<Unit, Unit>
            composerImpl.s(false)
            // Modifiers wrap in this order: rowModifier, then the RowSizeCallback, then the
            // background, then onTextContainerSizeChanged on the outside.
            val containerModifier = androidx.compose.ui.layout.a_2.m(
                androidx.compose.ui.draw.a_2.d(sizedRowModifier, function1),
                onTextContainerSizeChanged
            )
            // Builds the outer row node. The field box, edit box and send row repeat the same
            // steps: build the policy, read the P key and o() locals, check the applier, and call
            // either n(nodeFactory) or r0() by the O flag. Then they set policy, locals and key
            // hash, and pass the content modifier to wa.e_2.j.
            composerImpl.f0(693286680)
            val arrangement = n0.o_2.a
            val rowPolicy = n0.q0_2.a(arrangement, modifier, composerImpl)
            composerImpl.f0(-1323940314)
            val rowKeyHash = composerImpl.P
            val rowLocals = composerImpl.o()
            val nodeFactory = o1.k_2.b
            val rowContent = androidx.compose.ui.layout.a_2.k(containerModifier)
            val applier = composerImpl.a
            // If composerImpl.a is not an H0.f_2, the function calls wa.o_2.r() and throws
            // NullPointerException, so no node is set up under any other applier.
            if (applier !is H0.f_2) {
                wa.o_2.r()
                throw NullPointerException()
            }
            composerImpl.i0()
            if (composerImpl.O) {
                composerImpl.n(nodeFactory)
            } else {
                composerImpl.r0()
            }
            val setPolicy = o1.k_2.f
            Y7.b_2.n0(composerImpl, rowPolicy, setPolicy)
            val setLocals = o1.k_2.e
            Y7.b_2.n0(composerImpl, rowLocals, setLocals)
            val setKeyHash = o1.k_2.i
            // The key hash is written when O is set or when the value read by T() differs from
            // rowKeyHash.
            if (composerImpl.O || composerImpl.T() != rowKeyHash) {
                wa.e_2.i(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
            }
            wa.e_2.j(0, rowContent, H0.Q0_2(composerImpl), composerImpl, 2058660585)
            // rowScope supplies the call that shapes fieldModifier and is passed on to
            // attachmentButton.
            val rowScope = n0.s0_2.a
            // In audio mode the row starts with the duration text; otherwise it starts with the
            // emoji button.
            if (isAudioMode) {
                composerImpl.e0(-1297212520)
                RecordingDuration.show(0, composerImpl, durationText)
                composerImpl.s(false)
            } else {
                // Built once, with a dp14 inset, a dp24Alt by buttonSize size and the label
                // EmojiButton.
                var cachedEmojiModifier = m8.e1_2.n(composerImpl, -1297097231, -873124245)
                if (cachedEmojiModifier == empty) {
                    val paddedModifier = androidx.compose.foundation.layout.a_2.z(baseModifier, ThemeTokens3.dp14, 0.0F, 0.0F, 0.0F, 14)
                    val shapedModifier = androidx.compose.foundation.a_2.t(androidx.compose.foundation.layout.d_2.q(paddedModifier, ThemeTokens3.dp24Alt, buttonHeight))
                    cachedEmojiModifier = com.bumptech.glide.f_2.s0(shapedModifier, "EmojiButton")
                    composerImpl.o0(cachedEmojiModifier)
                }
                val emojiModifier = cachedEmojiModifier as T0.r_2
                composerImpl.s(false)
                val emojiIcon: d1.f_2
                // isLocked only picks which of two drawable resources the emoji button shows; in
                // this branch its click always goes to onEmojiKeyboardClick.
                if (isLocked) {
                    composerImpl.e0(-873110307)
                    emojiIcon = kotlin.jvm.internal.p_2.s(2131231303, composerImpl)
                    composerImpl.s(false)
                } else {
                    composerImpl.e0(-873107485)
                    emojiIcon = kotlin.jvm.internal.p_2.s(2131231283, composerImpl)
                    composerImpl.s(false)
                }
                // (dirty1 shr 3) and 57344 moves onEmojiKeyboardClick from slot 5 (bits 16–18)
                // into slot 4, the click parameter. 3078 is 6 in slot 0 plus 6 in slot 3 (3072).
                MessageKinds.iconButton(emojiModifier, emojiIcon, 0L, null, onEmojiKeyboardClick, composerImpl, ((dirty1 shr 3) and 57344) or 3078, 4)
                composerImpl.s(false)
            }
            composerImpl.e0(-873099333)
            // Made from rowScope.a(baseModifier, 1.0F, true) with buttonSize and maxHeight as its
            // height pair; it depends on no parameter, so it is built only when the read value is
            // the empty marker.
            var cachedFieldModifier = composerImpl.T()
            if (cachedFieldModifier == empty) {
                val weightedModifier = rowScope.a(baseModifier, 1.0F, true)
                cachedFieldModifier = androidx.compose.foundation.layout.d_2.h(weightedModifier, buttonHeight, maxHeight)
                composerImpl.o0(cachedFieldModifier)
            }
            val fieldModifier = cachedFieldModifier as T0.r_2
            composerImpl.s(false)
            val centerAlignment = T0.b_2.e
            composerImpl.f0(733328855)
            // The field box uses centerAlignment and holds MessageTextField, plus the effect below
            // in audio mode.
            val fieldPolicy = n0.u_2.c(centerAlignment, false, composerImpl)
            composerImpl.f0(-1323940314)
            val fieldKeyHash = composerImpl.P
            val fieldLocals = composerImpl.o()
            val fieldContent = androidx.compose.ui.layout.a_2.k(fieldModifier)
            if (applier !is H0.f_2) {
                wa.o_2.r()
                throw NullPointerException()
            }
            composerImpl.i0()
            if (composerImpl.O) {
                composerImpl.n(nodeFactory)
            } else {
                composerImpl.r0()
            }
            Y7.b_2.n0(composerImpl, fieldPolicy, setPolicy)
            Y7.b_2.n0(composerImpl, fieldLocals, setLocals)
            if (composerImpl.O || composerImpl.T() != fieldKeyHash) {
                wa.e_2.i(fieldKeyHash, composerImpl, fieldKeyHash, setKeyHash)
            }
            wa.e_2.j(0, fieldContent, H0.Q0_2(composerImpl), composerImpl, 2058660585)
            val shiftedCallbackFlags = dirty1 shr 12
            // isAudioMode moves from slot 3 to slot 1 by shr 6, and messageTextEvents from slot 0
            // to slot 2 by shl 6. onTextChanged comes from dirty1 shr 12 into slot 5,
            // onTextSelectionChanged from dirty2 shl 18 into slot 6, and onImeMediaUriReceived
            // from dirty2 shr 3 into slot 7. The field is drawn in both modes and gets isAudioMode
            // as its second argument.
            MessageTextField.show(
                false, isAudioMode, messageTextEvents, null, 0L, onTextChanged, onTextSelectionChanged, onImeMediaUriReceived, composerImpl,
                ((dirty0 shr 6) and 112) or ((dirty0 shl 6) and 896) or (shiftedCallbackFlags and 458752) or ((dirty2 shl 18) and 3670016) or ((dirty2 shr 3) and 29360128),
                25
            )
            composerImpl.e0(-1510899435)
            val animationValue1: H0.h0_2
            // Only audio mode runs ComposeUtils.runEffect. Its StateValueSource over
            // animationValue is built when the read value is the empty marker, with no change bit
            // checked.
            if (isAudioMode) {
                composerImpl.e0(-1510897792)
                var cachedStateReader = composerImpl.T()
                if (cachedStateReader == empty) {
                    val value = animationValue
                    cachedStateReader = StateValueSource(value, 6)
                    composerImpl.o0(cachedStateReader)
                    animationValue1 = value
                } else {
                    animationValue1 = animationValue
                }
                val function2 = cachedStateReader as Function0<Unit>
                composerImpl.s(false)
                ComposeUtils.runEffect(function2, composerImpl, 6)
            } else {
                animationValue1 = animationValue
            }
            // Ends the field box; the outer row continues with the buttons that follow.
            wa.e_2.l(composerImpl, false, false, true, false)
            composerImpl.s(false)
            composerImpl.e0(-873071225)
            // Text mode only. isCompact shows the deny and approve pair; otherwise
            // attachmentButton is shown, with long press enabled when not in edit mode.
            if (!isAudioMode) {
                if (isCompact) {
                    composerImpl.e0(-1295326976)
                    val buttonModifier = contentModifier
                    val deniedModifier = com.bumptech.glide.f_2.s0(buttonModifier, "EditModeDeniedButton")
                    val deniedIcon = kotlin.jvm.internal.p_2.s(2131231244, composerImpl)
                    val deniedDescription = dc.b_2.H(2131886263, composerImpl)
                    // (dirty2 shl 9) and 57344 moves onEditCancelled from slot 1 of the third word
                    // into slot 4.
                    MessageKinds.iconButton(
                        deniedModifier, deniedIcon, ThemeTokens2.actionColors(composerImpl).denied, deniedDescription, onEditCancelled, composerImpl,
                        ((dirty2 shl 9) and 57344) or 6,
                        0
                    )
                    val approveModifier = com.bumptech.glide.f_2.s0(buttonModifier, "EditModeApproveButton")
                    val approveIcon = kotlin.jvm.internal.p_2.s(2131231252, composerImpl)
                    val approveDescription = dc.b_2.H(2131886344, composerImpl)
                    val approveColor: Long
                    // The approve button uses the approved action color in edit mode and the
                    // disabled content color otherwise.
                    if (isEditMode) {
                        composerImpl.e0(-873035241)
                        approveColor = ThemeTokens2.actionColors(composerImpl).approved
                        composerImpl.s(false)
                    } else {
                        if (isEditMode) {
                            throw Ua.s_2.s(composerImpl, -873038130, false)
                        }
                        composerImpl.e0(-873032549)
                        approveColor = ThemeTokens2.colors(composerImpl).content.disabled
                        composerImpl.s(false)
                    }
                    composerImpl.e0(-873029854)
                    // Rebuilt when isEditMode (editModeBits == 256) or onEditConfirmed (slot 2 of
                    // dirty2, 4 shl 6 = 256) is marked changed, since ConfirmEditAction captures
                    // both.
                    val confirmChanged = (if (editModeBits == 256) 1 else 0) or (if ((dirty2 and 896) == 256) 1 else 0)
                    var cachedConfirm = composerImpl.T()
                    if (confirmChanged != 0 || cachedConfirm == empty) {
                        cachedConfirm = ConfirmEditAction(1, onEditConfirmed, isEditMode)
                        composerImpl.o0(cachedConfirm)
                    }
                    val onConfirm = cachedConfirm as Function0<Unit>
                    composerImpl.s(false)
                    MessageKinds.iconButton(approveModifier, approveIcon, approveColor, approveDescription, onConfirm, composerImpl, 6, 0)
                    SpacerSizes.smallSpacer(composerImpl, 0)
                    composerImpl.s(false)
                } else {
                    composerImpl.e0(-1293827227)
                    // onToggleMenuClick moves from slot 1 of dirty1 to slot 2 by shl 3, and
                    // onCameraButtonClick from slot 4 to slot 3 by shr 3. Slot 0 is 6 for
                    // rowScope, and the computed !isEditMode has no bits.
                    attachmentButton(
                        rowScope, !isEditMode, onToggleMenuClick, onCameraButtonClick, composerImpl, ((dirty1 shl 3) and 896) or 6 or
                                ((dirty1 shr 3) and 7168)
                    )
                    composerImpl.s(false)
                }
            }
            composerImpl.s(false)
            composerImpl.e0(-873005376)
            // The right-hand side is drawn only outside compact mode: edit mode shows the send
            // box, and any other case shows AudioRecordButton.
            if (!isCompact) {
                if (isEditMode) {
                    composerImpl.e0(-1293308721)
                    composerImpl.f0(733328855)
                    val boxPolicy = n0.u_2.c(T0.b_2.a, false, composerImpl)
                    composerImpl.f0(-1323940314)
                    val boxKeyHash = composerImpl.P
                    val boxLocals = composerImpl.o()
                    val boxContent = androidx.compose.ui.layout.a_2.k(baseModifier)
                    if (applier !is H0.f_2) {
                        wa.o_2.r()
                        throw NullPointerException()
                    }
                    composerImpl.i0()
                    if (composerImpl.O) {
                        composerImpl.n(nodeFactory)
                    } else {
                        composerImpl.r0()
                    }
                    Y7.b_2.n0(composerImpl, boxPolicy, setPolicy)
                    Y7.b_2.n0(composerImpl, boxLocals, setLocals)
                    if (composerImpl.O || composerImpl.T() != boxKeyHash) {
                        wa.e_2.i(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
                    }
                    wa.e_2.j(0, boxContent, H0.Q0_2(composerImpl), composerImpl, 2058660585)
                    composerImpl.e0(-1510825997)
                    // The gesture modifier captures onShowScheduleMessagePopUp (slot 1 of dirty3,
                    // mask 112, value 32) and onSendButtonClick (slot 2 of dirty1, mask 896, value
                    // 256), so it is rebuilt when either is marked changed.
                    val sendInputsChanged = ((dirty3 and 112) == 32) or ((dirty1 and 896) == 256)
                    var cachedSendModifier = composerImpl.T()
                    if (sendInputsChanged || cachedSendModifier == empty) {
                        // Tap sends, long press opens the schedule pop-up
                        val gestureModifier = j1.I_2.b(baseModifier, Unit, SendButtonGestures(onShowScheduleMessagePopUp, onSendButtonClick, null))
                        val paddedModifier = androidx.compose.foundation.layout.a_2.z(gestureModifier, 0.0F, 0.0F, ThemeTokens3.dp4, 0.0F, 11)
                        cachedSendModifier = com.bumptech.glide.f_2.s0(paddedModifier, "ChatScreenSendButton")
                        composerImpl.o0(cachedSendModifier)
                    }
                    val sendModifier = cachedSendModifier as T0.r_2
                    composerImpl.s(false)
                    val modifier1 = T0.b_2.w
                    composerImpl.f0(693286680)
                    val sendRowPolicy = n0.q0_2.a(arrangement, modifier1, composerImpl)
                    composerImpl.f0(-1323940314)
                    val sendRowKeyHash = composerImpl.P
                    val sendRowLocals = composerImpl.o()
                    val sendRowContent = androidx.compose.ui.layout.a_2.k(sendModifier)
                    if (applier !is H0.f_2) {
                        wa.o_2.r()
                        throw NullPointerException()
                    }
                    composerImpl.i0()
                    if (composerImpl.O) {
                        composerImpl.n(nodeFactory)
                    } else {
                        composerImpl.r0()
                    }
                    Y7.b_2.n0(composerImpl, sendRowPolicy, setPolicy)
                    Y7.b_2.n0(composerImpl, sendRowLocals, setLocals)
                    if (composerImpl.O || composerImpl.T() != sendRowKeyHash) {
                        wa.e_2.i(sendRowKeyHash, composerImpl, sendRowKeyHash, setKeyHash)
                    }
                    wa.e_2.j(0, sendRowContent, H0.Q0_2(composerImpl), composerImpl, 2058660585)
                    // The send icon sits in sendIconModifier with a dp8 inset, is tinted through
                    // I0.K_2.a(5, tint) and has a content description string; the schedule icon
                    // beside it has none.
                    val sendIconPadding = androidx.compose.foundation.layout.a_2.v(sendIconModifier, ThemeTokens3.dp8)
                    val sendIcon = kotlin.jvm.internal.p_2.s(2131231384, composerImpl)
                    val blendModeId = Z0.l_2.d
                    val tint = ThemeTokens2.iconColors(composerImpl).tint
                    val tintFilter = I0.K_2.a(5, tint)
                    androidx.compose.foundation.a_2.d(
                        sendIcon,
                        dc.b_2.H(2131887236, composerImpl),
                        sendIconPadding,
                        null,
                        null,
                        0.0F,
                        tintFilter,
                        composerImpl,
                        384,
                        56
                    )
                    val scheduleIcon = kotlin.jvm.internal.p_2.s(2131231226, composerImpl)
                    val scheduleTintFilter = I0.K_2.a(5, ThemeTokens2.iconColors(composerImpl).tint)
                    androidx.compose.foundation.a_2.d(scheduleIcon, null, null, null, null, 0.0F, scheduleTintFilter, composerImpl, 48, 60)
                    wa.e_2.l(composerImpl, false, true, false, false)
                    composerImpl.e0(-1510758779)
                    // ScheduleSendDialog is shown only while isRecording is true. Each of its four
                    // callbacks is rebuilt when a callback it captures is marked changed.
                    if (isRecording) {
                        composerImpl.e0(-1510755235)
                        val hideBits = dirty3 and 896
                        val hideChanged = if (hideBits == 256) 1 else 0
                        val cachedDismiss = composerImpl.T()
                        // Produced by m8.e1_2.m(28, onHideScheduleMessagePopUp, composerImpl) when
                        // that callback's slot holds 256 (4 shl 6) or the read value is empty;
                        // otherwise the read value is used.
                        val onDismiss = (if (hideChanged != 0 || cachedDismiss == empty) {
                            m8.e1_2.m(28, onHideScheduleMessagePopUp, composerImpl)
                        } else {
                            cachedDismiss
                        }) as Function0<Unit>
                        composerImpl.s(false)
                        composerImpl.e0(-1510749820)
                        val scheduleBits = 1879048192 and dirty2
                        // Both option handlers capture onHideScheduleMessagePopUp and
                        // onSendScheduleMessageClick, whose slot 9 in dirty2 reads 536870912 (4
                        // shl 27) when changed. The handlers differ only by the index 0 or 1.
                        val firstOptionChanged = (if (hideBits == 256) 1 else 0) or (if (scheduleBits == 536870912) 1 else 0)
                        var cachedFirstOption = composerImpl.T()
                        if (firstOptionChanged != 0 || cachedFirstOption == empty) {
                            cachedFirstOption = ScheduleOptionHandler(0, onHideScheduleMessagePopUp, onSendScheduleMessageClick)
                            composerImpl.o0(cachedFirstOption)
                        }
                        val function3 = cachedFirstOption as Function1<Unit, Unit>
                        composerImpl.s(false)
                        composerImpl.e0(-1510742268)
                        val secondOptionChanged = (if (hideBits == 256) 1 else 0) or (if (scheduleBits == 536870912) 1 else 0)
                        var cachedSecondOption = composerImpl.T()
                        if (secondOptionChanged != 0 || cachedSecondOption == empty) {
                            cachedSecondOption = ScheduleOptionHandler(1, onHideScheduleMessagePopUp, onSendScheduleMessageClick)
                            composerImpl.o0(cachedSecondOption)
                        }
                        val function4 = cachedSecondOption as Function1<Unit, Unit>
                        composerImpl.s(false)
                        composerImpl.e0(-1510734167)
                        // (dirty3 and 14) == 4 tests onCustomScheduledMessageTimeClick in slot 0
                        // of the last word.
                        val customTimeChanged = (if ((dirty3 and 14) == 4) 1 else 0) or (if (hideBits == 256) 1 else 0)
                        var cachedCustomTime = composerImpl.T()
                        if (customTimeChanged != 0 || cachedCustomTime == empty) {
                            cachedCustomTime = CallbackPairLambda(onHideScheduleMessagePopUp, onCustomScheduledMessageTimeClick, 1)
                            composerImpl.o0(cachedCustomTime)
                        }
                        val function5 = cachedCustomTime as Function0<Unit>
                        composerImpl.s(false)
                        ScheduleSendDialog.show(onDismiss, function3, function4, function5, composerImpl, 0)
                    }
                    wa.e_2.l(composerImpl, false, false, true, false)
                    composerImpl.s(false)
                    SpacerSizes.mediumSpacer(composerImpl, 0)
                    composerImpl.s(false)
                } else {
                    // Outside edit mode the send box is replaced by AudioRecordButton, which is
                    // driven by animationValue1.
                    var cachedOffsetReader = m8.e1_2.n(composerImpl, -1290056108, -872896383)
                    if (cachedOffsetReader == empty) {
                        // Built once over animationValue1 with index 7, and given to
                        // AudioRecordButton as its first argument.
                        cachedOffsetReader = StateValueSource(animationValue1, 7)
                        composerImpl.o0(cachedOffsetReader)
                    }
                    val function2 = cachedOffsetReader as Function0<Unit>
                    composerImpl.s(false)
                    composerImpl.e0(-872892267)
                    // (dirty2 and 458752) == 131072 tests onOffsetYChanged in slot 5; only this
                    // callback's bits are checked, although the handler also captures
                    // animationValue1.
                    val offsetChanged = if ((dirty2 and 458752) == 131072) 1 else 0
                    var cachedOffsetHandler = composerImpl.T()
                    if (offsetChanged != 0 || cachedOffsetHandler == empty) {
                        cachedOffsetHandler = OffsetChangeHandler(onOffsetYChanged, animationValue1, 0)
                        composerImpl.o0(cachedOffsetHandler)
                    }
                    val function12 = cachedOffsetHandler as Function2<Unit, Unit, Unit>
                    composerImpl.s(false)
                    val shiftedFlags1 = dirty1 shr 3
                    // offsetYProvider moves from slot 4 of dirty2 to slot 1, and isScheduled from
                    // slot 0 of dirty1 to slot 2. onInfoPopupClick reaches slot 4 through
                    // shiftedCallbackFlags. onAudioButtonClick and onSwipeToCancel come from
                    // dirty1 shr 3 into slots 5 and 6, and onLockModeEntered from dirty2 shl 3
                    // into slot 7. The handler in slot 3 has no bits.
                    AudioRecordButton.show(
                        function2, offsetYProvider, isScheduled, function12, onInfoPopupClick, onAudioButtonClick, onSwipeToCancel, onLockModeEntered, composerImpl, ((dirty2 shr 9) and 112) or
                                6 or ((dirty1 shl 6) and 896) or (shiftedCallbackFlags and 57344) or (shiftedFlags1 and 458752) or (shiftedFlags1 and 3670016) or (29360128 and (dirty2 shl 3))
                    )
                    composerImpl.s(false)
                }
            }
            wa.e_2.l(composerImpl, false, false, true, false)
            composerImpl.s(false)
            composerImpl.s(false)
        }
    }
    // If x() returns a scope, its d field gets a ChatInputBarRestart holding every argument
    // together with the caller's changed words, not the dirty words.
    val scope = composerImpl.x()
    if (scope != null) {
        val block = ChatInputBarRestart(
            messageTextEvents,
            isRecording,
            isEditMode,
            isAudioMode,
            isEmojiActive,
            duration,
            durationIndex,
            isLocked,
            isCompact,
            isSending,
            isScheduled,
            onToggleMenuClick,
            onSendButtonClick,
            onPauseAudioRecordingClick,
            onCameraButtonClick,
            onEmojiKeyboardClick,
            onAudioButtonClick,
            onSwipeToCancel,
            onInfoPopupClick,
            onTextChanged,
            onTextSelectionChanged,
            onEditCancelled,
            onEditConfirmed,
            onRowSizeChanged,
            offsetYProvider,
            onOffsetYChanged,
            onLockModeEntered,
            onRemoveAudioRecordingButtonClick,
            onImeMediaUriReceived,
            onSendScheduleMessageClick,
            onCustomScheduledMessageTimeClick,
            onShowScheduleMessagePopUp,
            onHideScheduleMessagePopUp,
            onTextContainerSizeChanged,
            changed,
            changed1,
            changed2,
            changed3
        )
        scope.d = block
    }
}

/**
 * Draws the attachment icon button and, after it, an animated area shown when enableLongPress is
 * true. ChatInputBar passes its row scope first, then !isEditMode, onToggleMenuClick and
 * onCameraButtonClick.
 */
fun attachmentButton(onLongPressActionState: n0.r0_2, enableLongPress: Boolean, onAttachmentClick: Function0<Unit>, onAttachmentLongClick: Function0<Unit>, composer: H0.o_2, changed: Int) {
    val composerImpl = composer as H0.s_2
    composerImpl.g0(787506294)
    // Slot 0 is tested with h() instead of j(), and the four slots are then checked against
    // 1171/1170 as in ChatInputBar's last word.
    var dirty = if ((changed and 6) == 0) {
        (if (composerImpl.h(onLongPressActionState)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 48) == 0) dirty = dirty or (if (composerImpl.i(enableLongPress)) 32 else 16)
    if ((changed and 384) == 0) dirty = dirty or (if (composerImpl.j(onAttachmentClick)) 256 else 128)
    if ((changed and 3072) == 0) dirty = dirty or (if (composerImpl.j(onAttachmentLongClick)) 2048 else 1024)

    if ((dirty and 1171) == 1170 && composerImpl.I()) {
        composerImpl.Y()
    } else {
        // (dirty shl 6) and 57344 moves onAttachmentClick from slot 2 into the click slot 4.
        MessageKinds.iconButton(
            com.bumptech.glide.f_2.s0(contentModifier, "ChatScreenAttachmentButton"),
            kotlin.jvm.internal.p_2.s(2131231228, composerImpl),
            0L,
            dc.b_2.H(2131886223, composerImpl),
            onAttachmentClick,
            composerImpl,
            ((dirty shl 6) and 57344) or 6,
            4
        )
        composerImpl.e0(-139846034)
        // Without long press a small spacer follows the button; with it, the animated block below
        // supplies the content.
        if (!enableLongPress) {
            SpacerSizes.smallSpacer(composerImpl, 0)
        }
        composerImpl.s(false)
        val thresholdMap = app.playback.K0_2.a
        val enterSize = com.facebook.imagepipeline.nativecode.b_2.c(1, 1)
        // Enter and exit transitions are built from the same i0.f_2.v(0.0F, 10000.0F, 1, ...) call
        // over a c(1, 1) size, so showing and hiding use matching parameters.
        val enterTransition = androidx.compose.animation.b_2.b(
            i0.f_2.v(0.0F, 10000.0F, 1, I1.k_2(enterSize)),
            null,
            14
        )
        val exitSize = com.facebook.imagepipeline.nativecode.b_2.c(1, 1)
        // Visibility follows enableLongPress, and the content is AttachmentContent capturing
        // onAttachmentLongClick and enableLongPress. Slots 0 and 1 pass through unchanged, and
        // 1572864 (6 shl 18) fills slot 6 for the content lambda.
        com.facebook.imagepipeline.nativecode.c_2.c(
            onLongPressActionState,
            enableLongPress,
            null,
            enterTransition,
            androidx.compose.animation.b_2.k(
                i0.f_2.v(0.0F, 10000.0F, 1, I1.k_2(exitSize)),
                null,
                14
            ),
            null,
            P0.n_2.c(-971837282, AttachmentContent(0, onAttachmentLongClick, enableLongPress), composerImpl),
            composerImpl,
            (dirty and 14) or 1572864 or (dirty and 112),
            18
        )
    }

    // The restart object carries the four arguments, the caller's changed value and the index 2;
    // onAttachmentLongClick is cast to ActionCallback for it.
    val scope = composerImpl.x()
    if (scope != null) {
        scope.d = ComposableSwitchLambda(onLongPressActionState, enableLongPress, onAttachmentClick, onAttachmentLongClick as ActionCallback, changed, 2)
    }
}
