/*
 * Packs seven list- and grid-filling routines into one function object. A private primary
 * constructor stores an integer kind plus six untyped slots, and each secondary constructor places
 * its arguments into those slots in the order the matching branch of invoke reads them. invoke
 * casts the slots back to concrete types for the chosen kind. It treats its argument as a tab
 * index for kind 0 and otherwise as the scope it fills. Every branch but kind 0 builds
 * content-type and content lambdas over a list, plus a key lambda in all but kinds 1 and 4, and
 * passes them with the list size to that scope.
 */
package app.ui.screens3

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.ui.assignee.AssigneeContentTypes
import app.ui.assignee.AssigneeItemLambda
import app.ui.assignee.AssigneeKeys
import app.ui.common.IndexLambda
import app.ui.grid.GridContentTypes
import app.ui.grid.GridIndexLambda
import app.ui.grid.ItemContentLambda
import app.ui.groups.FirstGroupKeys
import app.ui.groups.GroupContentTypes
import app.ui.groups.GroupItemContent
import app.ui.groups.SecondGroupKeys
import app.ui.headers.HeaderLambda
import app.ui.keys.KeyLambda
import app.ui.linked.LinkedContentTypes
import app.ui.linked.LinkedItems
import app.ui.lists.ItemLambda
import app.ui.options.OptionContentTypes
import app.ui.options.OptionKeys
import app.ui.sections.SectionContentTypes
import app.ui.sections.SectionItemContent
import app.ui.sections.SectionItems
import app.ui.tiles.TileContentTypes
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.PersistentList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ws.loops.app.viewModel.ChooseAssigneeViewModel
import ws.loops.app.viewModel.chat.ChatViewModel

/**
 * Several list-building lambdas sharing one class; [kind] selects which one runs.
 */
class ListContentBuilder private constructor(
    val kind: Int,
    val first: Any?,
    val handler: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?
) : (Any?) -> Any? {

    /**
     * Fixes kind 6. It stores sheetState in the handler slot and assignees in fourth, matching the
     * reads in branch 6.
     */
    constructor(
        modifier: Modifier,
        assignees: MutableState<*>,
        sheetState: ob.d_2,
        viewModel: ChooseAssigneeViewModel,
        firstState: MutableState<*>,
        secondState: MutableState<*>
    ) : this(6, modifier, sheetState, viewModel, firstState, assignees, secondState)

    /**
     * Its slot layout matches branches 1 and 4: onItemClick goes to handler and modifier to third,
     * so the parameter order differs from the slot order.
     */
    constructor(
        first: Any?,
        second: Any?,
        modifier: Modifier,
        fourth: Any?,
        onItemClick: Function1<*, *>,
        fifth: Any?,
        kind: Int
    ) : this(kind, first, onItemClick, second, modifier, fourth, fifth)

    /**
     * Stores each argument in the slot of the same name. Branches 0 and 5 read their values in
     * this layout, and for kind 5 the handler slot holds a List, not a function.
     */
    constructor(
        first: Any?,
        handler: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        fifth: Any?,
        kind: Int
    ) : this(kind, first, handler, second, third, fourth, fifth)

    /**
     * Slot layout matching branch 2 and the fallback branch: onItemClick goes to handler, lookup
     * to third and selection to fourth.
     */
    constructor(
        items: List<*>,
        second: Any?,
        onItemClick: Function1<*, *>,
        lookup: ImmutableMap<*, *>,
        selection: ImmutableSet<*>,
        fifth: Any?,
        kind: Int
    ) : this(kind, items, onItemClick, second, lookup, selection, fifth)

    /**
     * Always kind 3. The two extra lists go to second and third, and lookup and selection go to
     * fourth and fifth.
     */
    constructor(
        items: List<*>,
        secondList: List<*>,
        thirdList: List<*>,
        onItemClick: Function1<*, *>,
        lookup: ImmutableMap<*, *>,
        selection: ImmutableSet<*>
    ) : this(3, items, onItemClick, secondList, thirdList, lookup, selection)

    /**
     * Casts the slots back for the current kind, so a slot holding the wrong type for that kind
     * throws ClassCastException. The result is Unit in every branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            // Kind 0 takes a tab index as its argument. It collapses the view model, reports the
            // tab at that index from the current tabs value, calls X0.e_2.a on the focus manager,
            // then launches the pager scroll. An index outside the tab list throws after
            // setExpanded has already run but before any scroll is launched.
            0 -> {
                val viewModel = first as ChatViewModel
                val onTabSelected = handler as (Any?) -> Any?
                val focusManager = second as X0.e_2
                val scope = third as CoroutineScope
                val tabs = fourth as State<*>
                val pagerState = fifth as m7.u_2
                val index = arg as Int
                viewModel.setExpanded(false)
                onTabSelected((tabs.value as ImmutableList<*>)[index])
                X0.e_2.a(focusManager)
                scope.launch(block = ScrollToTabTask(pagerState, index))
            }
            // Kind 1 reads the list from itemsState once, so the size and the span, content-type
            // and content lambdas all see the same snapshot. It passes null in the second position
            // of N0 and the span lambda in the third.
            1 -> {
                val itemsState = first as MutableState<*>
                val selectedItems = second as List<*>
                val firstModifier = third as Modifier
                val secondModifier = fourth as Modifier
                val onItemClick = handler as (Any?) -> Any?
                val thirdModifier = fifth as Modifier
                val scope = arg as p0.E_2
                val items = itemsState.value as List<*>
                val spanSource = Ta.a_2(10)
                val contentTypes = GridContentTypes.Default
                val size = items.size
                val span = GridIndexLambda(0, items, spanSource)
                val contentType = IndexLambda(3, items, contentTypes)
                val content = ItemContentLambda(
                    items, selectedItems, firstModifier, secondModifier, onItemClick, thirdModifier, 0
                )
                (scope as p0.k_2).N0(size, null, span, contentType, P0.m_2(699646206, content, true))
            }
            2 -> {
                val firstList = first as List<*>?
                val secondList = second as List<*>?
                val onItemClick = handler as (Any?) -> Any?
                val lookup = third as ImmutableMap<*, *>
                val selection = fourth as ImmutableSet<*>
                val modifier = fifth as Modifier
                val scope = arg as o0.y_2
                // Each section adds its header and items only when its list is non-null and
                // non-empty, and the footer follows only the second section. Example: a first list
                // of 3 with a null second list gives a header and 3 items with no footer. An empty
                // first list with a second list of 2 gives the second header, 2 items and the
                // footer.
                if (!firstList.isNullOrEmpty()) {
                    o0.y_2.b(scope, null, SectionItems.firstHeader, 3)
                    val keys = KeyLambda(16)
                    val contentTypes = SectionContentTypes.first
                    val size = firstList.size
                    val key = ItemLambda(4, firstList, keys)
                    val contentType = ItemLambda(5, firstList, contentTypes)
                    // Both sections share the click handler, lookup, selection and modifier, and
                    // the last argument, 0 or 1, is the only difference.
                    val content = SectionItemContent(firstList, onItemClick, lookup, selection, modifier, 0)
                    (scope as o0.f_2).O0(size, key, contentType, P0.m_2(-632812321, content, true))
                }
                if (!secondList.isNullOrEmpty()) {
                    o0.y_2.b(scope, null, SectionItems.secondHeader, 3)
                    val keys = KeyLambda(17)
                    val contentTypes = SectionContentTypes.second
                    val size = secondList.size
                    val key = ItemLambda(6, secondList, keys)
                    val contentType = ItemLambda(7, secondList, contentTypes)
                    val content = SectionItemContent(secondList, onItemClick, lookup, selection, modifier, 1)
                    val listContent = scope as o0.f_2
                    listContent.O0(size, key, contentType, P0.m_2(-632812321, content, true))
                    o0.y_2.b(listContent, null, SectionItems.footer, 3)
                }
            }
            // Kind 3 has no emptiness check, so the footer is added after the items even when
            // items is empty. secondList and thirdList are used only by the content lambda.
            3 -> {
                val items = first as List<*>
                val secondList = second as List<*>
                val thirdList = third as List<*>
                val onItemClick = handler as (Any?) -> Any?
                val lookup = fourth as ImmutableMap<*, *>
                val selection = fifth as ImmutableSet<*>
                val scope = arg as o0.y_2
                val keys = KeyLambda(18)
                val contentTypes = LinkedContentTypes.Default
                val size = items.size
                val key = ItemLambda(10, items, keys)
                val contentType = ItemLambda(11, items, contentTypes)
                val content = ItemContentLambda(items, secondList, thirdList, onItemClick, lookup, selection)
                val listContent = scope as o0.f_2
                listContent.O0(size, key, contentType, P0.m_2(-632812321, content, true))
                o0.y_2.b(listContent, null, LinkedItems.footer, 3)
            }
            // Kind 4 takes its list directly rather than from a State. It passes null where kind 1
            // passes a span lambda, and gives the content lambda the text, lookup and state.
            4 -> {
                val items = first as List<*>
                val text = second as String
                val modifier = third as Modifier
                val lookup = fourth as ImmutableMap<*, *>
                val onItemClick = handler as (Any?) -> Any?
                val state = fifth as MutableState<*>
                val scope = arg as p0.E_2
                val contentTypes = TileContentTypes.Default
                val size = items.size
                val contentType = ItemLambda(13, items, contentTypes)
                val content = ItemContentLambda(items, text, modifier, lookup, onItemClick, state, 3)
                (scope as p0.k_2).N0(size, null, null, contentType, P0.m_2(699646206, content, true))
            }
            // Kind 5 emits two groups back to back with no header, footer or emptiness check. Both
            // groups share the map, selection, lookup and two-argument onItemAction, and the last
            // GroupItemContent argument, 0 or 1, tells them apart.
            5 -> {
                val firstList = first as List<*>
                val secondList = handler as List<*>
                val map = second as Map<*, *>
                val selection = third as ImmutableSet<*>
                val lookup = fourth as ImmutableMap<*, *>
                val onItemAction = fifth as (Any?, Any?) -> Any?
                val scope = arg as o0.y_2
                val firstKeys = FirstGroupKeys.Default
                val firstContentTypes = GroupContentTypes.first
                val firstSize = firstList.size
                val firstKey = ItemLambda(22, firstList, firstKeys)
                val firstContentType = ItemLambda(23, firstList, firstContentTypes)
                val firstContent = GroupItemContent(firstList, map, selection, lookup, onItemAction, 0)
                val listContent = scope as o0.f_2
                listContent.O0(firstSize, firstKey, firstContentType, P0.m_2(-632812321, firstContent, true))
                val secondKeys = SecondGroupKeys.Default
                val secondContentTypes = GroupContentTypes.second
                val secondSize = secondList.size
                val secondKey = ItemLambda(24, secondList, secondKeys)
                val secondContentType = ItemLambda(25, secondList, secondContentTypes)
                val secondContent = GroupItemContent(secondList, map, selection, lookup, onItemAction, 1)
                listContent.O0(secondSize, secondKey, secondContentType, P0.m_2(-632812321, secondContent, true))
            }
            // Kind 6 adds the header built from the modifier before the items. It then reads
            // assignees once and casts the value to PersistentList, so a State holding any other
            // list type throws.
            6 -> {
                val modifier = first as Modifier
                val assignees = fourth as State<*>
                val sheetState = handler as ob.d_2
                val viewModel = second as ChooseAssigneeViewModel
                val firstState = third as State<*>
                val secondState = fifth as State<*>
                val scope = arg as o0.y_2
                val header = HeaderLambda(modifier, 5)
                o0.y_2.b(scope, null, P0.m_2(-570739383, header, true), 3)
                val items = assignees.value as PersistentList<*>
                val keys = AssigneeKeys.Default
                val contentTypes = AssigneeContentTypes.Default
                val size = items.size
                val key = ItemLambda(27, items, keys)
                val contentType = ItemLambda(28, items, contentTypes)
                val content = ItemContentLambda(items, modifier, sheetState, viewModel, firstState, secondState)
                (scope as o0.f_2).O0(size, key, contentType, P0.m_2(-632812321, content, true))
            }
            else -> {
                // Every kind outside 0 to 6 lands here. Unlike the other branches, it builds its
                // key and content-type lambdas with AssigneeItemLambda.
                val items = first as PersistentList<*>
                val modifier = second as Modifier
                val onItemClick = handler as (Any?) -> Any?
                val lookup = third as ImmutableMap<*, *>
                val selection = fourth as ImmutableSet<*>
                val text = fifth as String
                val scope = arg as o0.y_2
                val keys = OptionKeys.Default
                val contentTypes = OptionContentTypes.Default
                val size = items.size
                val key = AssigneeItemLambda(7, items, keys)
                val contentType = AssigneeItemLambda(8, items, contentTypes)
                val content = ItemContentLambda(items, modifier, onItemClick, lookup, selection, text)
                (scope as o0.f_2).O0(size, key, contentType, P0.m_2(-632812321, content, true))
            }
        }
        return Unit
    }
}
