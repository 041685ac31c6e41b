/*
 * Renders one row of a lazy list through a single four-argument function object, choosing the row
 * style by kind and reading the row's item from content at the index the list passes in. Kind 0
 * draws an account as a chat button, 1 a list entry, 2 a clickable account card and 3 a message.
 * Any other kind draws an account list item followed by a divider. The secondary constructors set
 * kinds 4, 1 and 2, and kinds 0 and 3 come only from the primary constructor.
 */
package app.chat.input

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import app.accounts.accountLabel
import app.accounts.isReadOnly
import app.chat.messages.MessageRow
import app.common.snapshot.ItemListSnapshot
import app.common.snapshot.LookupSnapshot
import app.common.snapshot.SelectionSnapshot
import app.common.snapshot.impl.SetSnapshots
import app.domain.Account
import app.format.formatAccountName
import app.loopselection.LoopSelectionCallbacks
import app.model.ListEntry
import app.model.MessageDetails
import app.ui.actions.BoundAction
import app.ui.components.AccountListItem
import app.ui.components.AccountRow
import app.ui.components.AccountRowDefaults
import app.ui.components.AccountRowSlots
import app.ui.components.RowDivider
import app.ui.entries.ListEntryRow
import app.ui.modifiers.ClickableFactory
import app.ui.theme.AppTheme
import app.ui.theme.Dimens
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.flow.MutableStateFlow
import ws.loops.app.viewModel.loopSelection.LoopSelectionViewModel
import ws.loops.common.model.Message

/**
 * The fields change meaning by kind; index is not a position but holds a Context (0), a selection
 * (1, 2), a State (3) or a MutableState (4).
 */
@Suppress("UNCHECKED_CAST")
class SelectionItemsLambda(
    val content: List<*>,
    val data: Any?,
    val state: Any?,
    val callback: Any?,
    val index: Any?,
    val kind: Int,
) : Lambda<Unit>(4), Function4<Any?, Int, Any?, Int, Unit> {

    /**
     * Kind 4: callback carries a Modifier, state the click action and index the state handed to
     * the trailing slot.
     */
    constructor(
        content: ItemListSnapshot,
        callback: Modifier,
        data: LookupSnapshot,
        state: Function1<*, *>,
        index: MutableState<*>,
    ) : this(content, data, state, callback, index, 4)

    /**
     * Kind 1: the single account in callback is shared by every entry row.
     */
    constructor(
        content: List<*>,
        callback: Account,
        index: SelectionSnapshot,
        data: LookupSnapshot,
        state: Function1<*, *>,
    ) : this(content, data, state, callback, index, 1)

    /**
     * Kind 2: state and callback are the click and long-click actions.
     */
    constructor(
        content: List<*>,
        data: LookupSnapshot,
        index: SelectionSnapshot,
        state: Function1<*, *>,
        callback: Function1<*, *>,
    ) : this(content, data, state, callback, index, 2)

    @Composable
    fun renderItem(
        state: LazyItemScope,
        index: Int,
        @Suppress("UNUSED_PARAMETER") content: Any?,
        @Suppress("UNUSED_PARAMETER") itemsIndexed: Int,
    ) {
        when (kind) {
            0 -> {
                // The row's item is looked up by position, and the item argument the list passes
                // is not read, so content must follow the list's order.
                val account = this.content[index] as Account
                val lookup = this.data as LookupSnapshot
                val context = this.index as Context
                // Keyed on account and lookup only: a bold account name, then a space and a
                // resource string.
                val text = remember(account, lookup) {
                    buildAnnotatedString {
                        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                            append(formatAccountName(account, context, lookup, false))
                        }
                        append(" " + context.getString(2131886723))
                    }
                }
                val label = stringResource(2131887237)
                val onClickAction = this.state as Function1<*, *>
                // Each wrapper is remembered per action and account, so the button receives the
                // same object across recompositions until one of them changes.
                val onClick = remember(onClickAction, account) {
                    AccountAction(onClickAction, account, 1)
                }
                val onLongClickAction = this.callback as Function1<*, *>
                val onLongClick = remember(onLongClickAction, account) {
                    AccountAction(onLongClickAction, account, 2)
                }

                ChatButton(text, label, onClick, onLongClick = onLongClick)
            }

            1 -> {
                val entry = this.content[index] as ListEntry
                val account = this.callback as Account

                // Rows are disabled when the shared account is read-only.
                ListEntryRow(
                    title = accountLabel(account),
                    entry = entry,
                    selection = this.index as SelectionSnapshot,
                    lookup = this.data as LookupSnapshot,
                    enabled = !isReadOnly(account),
                    onClick = this.state as Function1<*, *>,
                )
            }

            2 -> {
                val account = this.content[index] as Account
                // Built once per account; animateItem needs the LazyItemScope receiver, which is
                // why the scope is used here.
                val modifier = remember(account) {
                    val itemModifier = with(state) { Modifier.animateItem() }
                    // In this chain the first padding lies outside the clip and the click
                    // handling, and the last padding lies inside them.
                    val clipped = itemModifier
                        .padding(horizontal = Dimens.spacingSmall)
                        .clip(Dimens.cardShape)
                    val onClick = AccountAction(this.state as Function1<*, *>, account, 4)
                    val onLongClick = AccountAction(this.callback as Function1<*, *>, account, 5)
                    clipped
                        .composed(
                            factory = ClickableFactory(onLongClick, true, false, onClick, true)
                                as @Composable Modifier.() -> Modifier,
                        )
                        .padding(horizontal = Dimens.spacingSmall, vertical = Dimens.spacingSmall)
                }

                AccountRow(
                    modifier,
                    account,
                    lookup = this.data as LookupSnapshot,
                    selection = this.index as SelectionSnapshot,
                )
            }

            3 -> {
                val message = this.content[index] as Message
                val model = this.data as LoopSelectionViewModel
                val messageId = message.id
                // One state flow per message, created on first use.
                val detailsFlow = model.messageStates.getOrPut(messageId) { MutableStateFlow(null) }
                // Null until the flow holds a value; collecting it recomposes the row when details
                // arrive.
                val details = detailsFlow.collectAsState().value as MessageDetails?
                val lookup = (this.index as State<*>).value as LookupSnapshot
                // The toggle callback depends only on the model, and the click action also depends
                // on the message.
                val onToggle = remember(model) { LoopSelectionCallbacks(model, 2) }
                val onClick = remember(model, message) { BoundAction(26, model, message) }

                // No long-click or reply handler is given, and state and callback carry the row
                // and content modifiers.
                MessageRow(
                    row = null,
                    message = message,
                    details = details,
                    lookup = lookup,
                    onClick = onClick,
                    onLongClick = null,
                    onReply = null,
                    onToggleSelection = onToggle as Function1<*, *>,
                    selectable = true,
                    modifier = this.state as Modifier,
                    contentModifier = this.callback as Modifier,
                )
            }

            else -> {
                val account = this.content[index] as Account
                // An empty set is remembered once, so no account is passed as hidden.
                val hiddenAccounts = remember { SetSnapshots.EMPTY }
                val label = stringResource(2131887237)
                val small = Dimens.spacingSmall
                val medium = Dimens.spacingMedium
                // PaddingValues takes start, top, end and bottom in that order, which gives medium
                // horizontal and small vertical padding.
                val contentPadding = PaddingValues(medium, small, medium, small)
                val containerColor = Color.Transparent
                val accentColor = AppTheme.colors.accent
                val contentColor = Color.Unspecified

                // The row is never marked selected, and its trailing slot is a remembered
                // composable built from the account and the index state.
                AccountListItem(
                    modifier = this.callback as Modifier,
                    account = account,
                    style = AccountRowDefaults,
                    label = label,
                    contentPadding = contentPadding,
                    containerColor = containerColor,
                    accentColor = accentColor,
                    contentColor = contentColor,
                    leadingContent = null,
                    selected = false,
                    lookup = this.data as LookupSnapshot,
                    hiddenAccounts = hiddenAccounts,
                    onClick = this.state as Function1<*, *>,
                    trailingContent = rememberComposableLambda(
                        -1840194483,
                        true,
                        AccountRowSlots(9, account, this.index as MutableState<*>),
                    ),
                )
                // A divider follows every row of this kind.
                RowDivider()
            }
        }
    }

    /**
     * Only the scope and the index are used; the item and the final integer go to parameters that
     * renderItem ignores.
     */
    override fun invoke(arg0: Any?, arg1: Int, arg2: Any?, arg3: Int) =
        renderItem(arg0 as LazyItemScope, arg1, arg2, arg3)
}
