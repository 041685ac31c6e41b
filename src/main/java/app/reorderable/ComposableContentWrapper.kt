/*
 * Holds the arguments of one composable call and replays that call when the composition runtime
 * invokes it. Each of the eight constructors stores its parameters in the shared slots first to
 * sixth, flag, dirty and dirtyExtra, and sets kind to a number from 0 to 7. invoke switches on
 * kind, casts each slot back to the type its constructor stored, and calls the matching composable
 * with the composer it receives. A constructor and its branch must agree slot for slot: if a value
 * moves to another slot in one but not the other, a cast fails at invoke time.
 */
package app.reorderable

import androidx.compose.foundation.lazy.a_2
import app.channel.MessageMetadata
import app.ui.ChannelUiHelpers
import app.chat.ui2.MessageMediaPreview
import app.contacts.ContactListKt
import app.contacts.screen.ContactsContent
import app.model.AttachmentEntry
import app.model.ContactEntry
import app.model2.ContactInfo
import app.model2.MemberRole
import app.model2.NotificationOptions
import app.model2.OrganizationInfo
import app.runtime.ChangedFlags
import app.runtime.ComposeContext
import app.state.ContactsUiState
import app.sync.ControlState
import app.ui.core.UiModifier
import app.ui.helpers.ComposeHelpers
import app.ui.loopInfo.LoopInfoComposablesKt
import app.ui6.ComposeUtils
import ui.StatusButtons
import ws.loops.app.viewModel.myNetwork.ContactsViewModel

// Re-invokes the composable selected by kind with the captured arguments
class ComposableContentWrapper : (ComposeContext, Int) -> Unit {
    /**
     * Picks the branch in invoke. Only the constructors set it, to a value from 0 to 7, and any
     * value outside 0 to 6 reaches the TaskStatusButton branch.
     */
    val kind: Int
    /**
     * first to fifth hold different types for each kind, so only the constructor paired with each
     * branch defines which parameter sits in which slot.
     */
    val first: Any
    val second: Any
    val third: Any
    /**
     * Every branch passes this through unchanged, though its position in the call differs for each
     * composable.
     */
    val flag: Boolean
    val fourth: Any
    val fifth: Any
    /**
     * Always holds a function value. Its arity varies by kind: none for kinds 1, 2, 4 and 7, one
     * for kinds 3 and 5, two for kind 6 and four for kind 0.
     */
    val sixth: Function<*>
    /**
     * Change bits for the call. invoke sets bit 0 before passing them on, so 6 becomes 7 and 7
     * stays 7.
     */
    val dirty: Int
    /**
     * Second group of change bits, which every branch passes to its composable unchanged.
     */
    val dirtyExtra: Int

    /**
     * Kind 4 stores the contacts screen arguments: fourth carries the String, fifth the
     * one-argument callback and sixth the no-argument callback.
     */
    constructor(
        first: ContactsUiState,
        second: ContactsViewModel,
        third: ContactEntry,
        flag: Boolean,
        fourth: String,
        fifth: (Any?) -> Unit,
        sixth: () -> Unit,
        dirty: Int,
        dirtyExtra: Int
    ) {
        kind = 4
        this.first = first
        this.second = second
        this.third = third
        this.flag = flag
        this.fourth = fourth
        this.fifth = fifth
        this.sixth = sixth
        this.dirty = dirty
        this.dirtyExtra = dirtyExtra
    }

    /**
     * Kind 2 stores a one-argument callback in third and three no-argument callbacks in fourth to
     * sixth, in the order the NotificationPermissionSection branch reads them.
     */
    constructor(
        first: ContactEntry,
        second: NotificationOptions,
        flag: Boolean,
        third: (Any?) -> Unit,
        fourth: () -> Unit,
        fifth: () -> Unit,
        sixth: () -> Unit,
        dirty: Int,
        dirtyExtra: Int
    ) {
        kind = 2
        this.first = first
        this.second = second
        this.flag = flag
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.sixth = sixth
        this.dirty = dirty
        this.dirtyExtra = dirtyExtra
    }

    /**
     * Kind 3 stores the modifier in fourth, and branch 3 passes it first, ahead of the
     * organization in first and the list in second.
     */
    constructor(
        fourth: UiModifier,
        first: OrganizationInfo,
        second: List<*>,
        flag: Boolean,
        third: MemberRole,
        fifth: (Any?) -> Unit,
        sixth: (Any?) -> Unit,
        dirty: Int,
        dirtyExtra: Int
    ) {
        kind = 3
        this.fourth = fourth
        this.first = first
        this.second = second
        this.flag = flag
        this.third = third
        this.fifth = fifth
        this.sixth = sixth
        this.dirty = dirty
        this.dirtyExtra = dirtyExtra
    }

    /**
     * Kind 6 takes the same two leading types as the kind 5 constructor. Overload resolution tells
     * them apart by the third parameter, which is OrganizationInfo here and ContactInfo there.
     * fifth holds the role and sixth a two-argument callback.
     */
    constructor(
        fourth: UiModifier,
        third: Any,
        first: OrganizationInfo,
        second: MessageMetadata,
        fifth: MemberRole,
        flag: Boolean,
        sixth: (Any?, Any?) -> Unit,
        dirty: Int,
        dirtyExtra: Int
    ) {
        kind = 6
        this.fourth = fourth
        this.third = third
        this.first = first
        this.second = second
        this.fifth = fifth
        this.flag = flag
        this.sixth = sixth
        this.dirty = dirty
        this.dirtyExtra = dirtyExtra
    }

    /**
     * Kind 5 keeps third untyped, and the branch passes it to ContactRowContent without a cast.
     * first holds the contact and second the organization.
     */
    constructor(
        fourth: UiModifier,
        third: Any,
        first: ContactInfo,
        second: OrganizationInfo,
        flag: Boolean,
        fifth: MemberRole,
        sixth: (Any?) -> Unit,
        dirty: Int,
        dirtyExtra: Int
    ) {
        kind = 5
        this.fourth = fourth
        this.third = third
        this.first = first
        this.second = second
        this.flag = flag
        this.fifth = fifth
        this.sixth = sixth
        this.dirty = dirty
        this.dirtyExtra = dirtyExtra
    }

    /**
     * Kind 7 is set by this constructor alone, and its branch is the else case of invoke. first
     * holds the ControlState, and four no-argument callbacks fill second, third, fifth and sixth.
     */
    constructor(
        fourth: UiModifier,
        flag: Boolean,
        first: ControlState,
        second: () -> Unit,
        third: () -> Unit,
        fifth: () -> Unit,
        sixth: () -> Unit,
        dirty: Int,
        dirtyExtra: Int
    ) {
        kind = 7
        this.fourth = fourth
        this.flag = flag
        this.first = first
        this.second = second
        this.third = third
        this.fifth = fifth
        this.sixth = sixth
        this.dirty = dirty
        this.dirtyExtra = dirtyExtra
    }

    /**
     * Kind 0 stores a UiModifier in both fourth and fifth. Swapping them would still compile and
     * cast, but the modifiers would reach ReorderableItem in the wrong positions.
     */
    constructor(
        first: a_2,
        second: TodoListState,
        third: Any,
        fourth: UiModifier,
        flag: Boolean,
        fifth: UiModifier,
        sixth: (Any?, Any?, Any?, Any?) -> Unit,
        dirty: Int,
        dirtyExtra: Int
    ) {
        kind = 0
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.flag = flag
        this.fifth = fifth
        this.sixth = sixth
        this.dirty = dirty
        this.dirtyExtra = dirtyExtra
    }

    /**
     * Kind 1 puts flag first, both in this constructor and in the AttachmentItem call, and stores
     * four no-argument callbacks in third to sixth.
     */
    constructor(
        flag: Boolean,
        first: AttachmentEntry,
        second: MessageMediaPreview,
        third: () -> Unit,
        fourth: () -> Unit,
        fifth: () -> Unit,
        sixth: () -> Unit,
        dirty: Int,
        dirtyExtra: Int
    ) {
        kind = 1
        this.flag = flag
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.sixth = sixth
        this.dirty = dirty
        this.dirtyExtra = dirtyExtra
    }

    /**
     * Each branch builds its change bits from the stored dirty, with bit 0 set through
     * ChangedFlags.update, and passes dirtyExtra unchanged.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: ComposeContext, changed: Int) {
        // A failed cast throws ClassCastException during composition, and kind alone decides which
        // types each slot must hold.
        when (kind) {
            // Passes first to sixth in stored order, with flag between fourth and fifth.
            0 -> ComposeHelpers.ReorderableItem(
                first as a_2,
                second as TodoListState,
                third,
                fourth as UiModifier,
                flag,
                fifth as UiModifier,
                sixth as (Any?, Any?, Any?, Any?) -> Unit,
                composer,
                ChangedFlags.update(dirty or 1),
                dirtyExtra
            )
            // Leads with flag, then passes first to sixth in order.
            1 -> ComposeUtils.AttachmentItem(
                flag,
                first as AttachmentEntry,
                second as MessageMediaPreview,
                third as () -> Unit,
                fourth as () -> Unit,
                fifth as () -> Unit,
                sixth as () -> Unit,
                composer,
                ChangedFlags.update(dirty or 1),
                dirtyExtra
            )
            // Places flag right after second.
            2 -> ChannelUiHelpers.NotificationPermissionSection(
                first as ContactEntry,
                second as NotificationOptions,
                flag,
                third as (Any?) -> Unit,
                fourth as () -> Unit,
                fifth as () -> Unit,
                sixth as () -> Unit,
                composer,
                ChangedFlags.update(dirty or 1),
                dirtyExtra
            )
            // Starts with fourth, the modifier, then passes first, second, flag, third, fifth and
            // sixth.
            3 -> LoopInfoComposablesKt.MemberList(
                fourth as UiModifier,
                first as OrganizationInfo,
                second as List<*>,
                flag,
                third as MemberRole,
                fifth as (Any?) -> Unit,
                sixth as (Any?) -> Unit,
                composer,
                ChangedFlags.update(dirty or 1),
                dirtyExtra
            )
            // Keeps the slots in order, with flag after third.
            4 -> ContactsContent(
                first as ContactsUiState,
                second as ContactsViewModel,
                third as ContactEntry,
                flag,
                fourth as String,
                fifth as (Any?) -> Unit,
                sixth as () -> Unit,
                composer,
                ChangedFlags.update(dirty or 1),
                dirtyExtra
            )
            // Passes third without a cast as the second argument.
            5 -> ContactListKt.ContactRowContent(
                fourth as UiModifier,
                third,
                first as ContactInfo,
                second as OrganizationInfo,
                flag,
                fifth as MemberRole,
                sixth as (Any?) -> Unit,
                composer,
                ChangedFlags.update(dirty or 1),
                dirtyExtra
            )
            // Puts fifth, the role, ahead of flag.
            6 -> ContactListKt.ContactRowContainer(
                fourth as UiModifier,
                third,
                first as OrganizationInfo,
                second as MessageMetadata,
                fifth as MemberRole,
                flag,
                sixth as (Any?, Any?) -> Unit,
                composer,
                ChangedFlags.update(dirty or 1),
                dirtyExtra
            )
            else -> StatusButtons.TaskStatusButton(
                fourth as UiModifier,
                flag,
                first as ControlState,
                second as () -> Unit,
                third as () -> Unit,
                fifth as () -> Unit,
                sixth as () -> Unit,
                composer,
                ChangedFlags.update(dirty or 1),
                dirtyExtra
            )
        }
    }
}
