/*
 * Runs four suspend bodies through one SuspendLambda of arity four. invoke either forwards moves
 * to invokeMove (types 0 and 1) or builds a fresh instance with the captured view model (types 2
 * and 3). It then copies the call arguments into first, second and third and runs invokeSuspend at
 * once with a success result. invokeSuspend reads those fields back. Type 0 reports a move with
 * shifted indices. Type 1 reorders open tasks in a view model's state and plays a haptic. Type 2
 * computes a Boolean for a quick view's channel. Type 3 filters and groups notifications for a
 * contact or a channel. No body suspends, so each call returns its result directly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ui.categories

import android.view.View
import app.agenda.QuickViewData
import app.comparators.TaskComparator
import app.contacts.ContactNames
import app.coroutines.BaseActivityViewModel
import app.coroutines.CategorizedTasks
import app.model2.CompletedNotification
import app.model2.Contact
import app.model2.Notification2
import app.realm.interop.MiscUtils
import app.signin.AccountService
import app.ui.lazy2.IndexedTodo
import app.ui.util.ButtonBar
import com.bumptech.glide.d_2
import com.bumptech.glide.e_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import logging2.AppLogger
import ws.loops.app.viewModel.HomeViewModel
import ws.loops.app.viewModel.TodoViewModel
import ws.loops.app.viewModel.zalbeZo.TodoSearchPersonResultViewModel
import ws.loops.common.model.Channel

// Four suspend lambdas sharing one class; `type` selects the body that runs.
class TodoSuspendLambda : SuspendLambda, Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * 0 and 1 handle drag moves, 2 the quick view check, and any other value the contact/channel
     * filter.
     */
    private val type: Int
    private val captured: Any?
    private var first: Any? = null
    private var second: Any? = null
    private var third: Any? = null

    /**
     * Used by invoke for types 2 and 3, which fill the argument fields right after construction.
     */
    constructor(capture: BaseActivityViewModel, completion: Continuation<Any?>?, type: Int) :
            super(4, completion) {
        this.type = type
        captured = capture
    }

    /**
     * Used by invokeMove so the new instance keeps the original third value.
     */
    constructor(third: Any?, capture: Any?, completion: Continuation<Any?>?, type: Int) :
            super(4, completion) {
        this.type = type
        this.third = third
        captured = capture
    }

    /**
     * For types 0 and 1 p1 is ignored; p2 and p3 are the source and target items.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? = when (type) {
        0, 1 -> invokeMove(
            p2 as IndexedTodo,
            p3 as IndexedTodo,
            p4 as Continuation<Any?>
        )

        2 -> {
            val quickView = p1 as QuickViewData?
            val tasks = p2 as List<*>
            val account = p3 as AccountService?
            val completion = p4 as Continuation<Any?>
            // A new instance per call keeps each call's arguments in their own fields instead of
            // overwriting the receiver's.
            val lambda = TodoSuspendLambda(captured as HomeViewModel, completion, 2)
            lambda.first = quickView
            lambda.second = tasks
            lambda.third = account
            lambda.invokeSuspend(Result.success(Unit))
        }

        else -> {
            val tasks = p1 as List<Notification2>
            val contact = p2 as Contact?
            val channel = p3 as Channel?
            val completion = p4 as Continuation<Any?>
            val lambda = TodoSuspendLambda(captured as TodoSearchPersonResultViewModel, completion, 3)
            lambda.first = tasks
            lambda.second = contact
            lambda.third = channel
            lambda.invokeSuspend(Result.success(Unit))
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // i serves as the Boolean flag in type 2 and as the loop index in type 3.
        var i = 0
        return when (type) {
            0 -> {
                // getOrThrow rethrows a failed result; the callers in this class always pass
                // success.
                result.getOrThrow()
                val from = first as IndexedTodo
                val to = second as IndexedTodo
                // Indices are reported relative to the items listed before the tasks.
                val size = (third as List<*>).size
                val onMove = captured as Function2<Any?, Any?, Any?>
                // Example: list size 2, from.index 3, to.index 5 gives the callback (3, 1), with
                // the target index first.
                val toIndex = to.index - size
                val fromIndex = from.index - size
                onMove.invoke(toIndex, fromIndex)
                Unit
            }

            1 -> {
                result.getOrThrow()
                val from = first as IndexedTodo
                val to = second as IndexedTodo
                val viewModel = third as TodoViewModel
                // Offset by one rather than by a list size; e.g. indices 4 to 2 give fromIndex 3
                // and toIndex 1.
                val toIndex = to.index - 1
                val fromIndex = from.index - 1
                val state = viewModel.tasksState
                val current = state.value as CategorizedTasks?
                val openTasks: List<Notification2>? = current?.openTasks
                val size = (openTasks ?: emptyList()).size
                // Moves at or past the end of the open tasks skip the reorder, but the haptic
                // below still runs.
                if (toIndex < size && fromIndex < size) {
                    val latest = state.value as CategorizedTasks?
                    var reordered: MutableList<Notification2>? = null
                    val latestOpen: List<Notification2>? = latest?.openTasks
                    if (latest != null && latestOpen != null) {
                        reordered = latestOpen.toMutableList()
                        // Removing and reinserting moves one item; e.g. [A,B,C,D] from 1 to 3
                        // gives [A,C,D,B].
                        reordered.add(toIndex, reordered.removeAt(fromIndex))
                    }

                    // The loop retries until compareAndSet wins. It keeps closedTasks from
                    // whichever value is current at the swap and puts the list reordered above in
                    // as openTasks; a null state stays null.
                    var expected: CategorizedTasks?
                    do {
                        expected = state.value
                    } while (!state.compareAndSet(
                            expected, if (expected != null) CategorizedTasks(
                                reordered, expected.closedTasks
                            ) else null
                        )
                    )
                    // Remember where the drag started; the current index follows the drag.
                    if (viewModel.cachedIndex == null) {
                        viewModel.cachedIndex = fromIndex
                    }

                    viewModel.currentIndex = toIndex
                }
                // Runs on every move, including moves outside the open tasks.
                ButtonBar.performHaptic(captured as View, 27)
                Unit
            }

            2 -> {
                result.getOrThrow()
                val quickView = first as QuickViewData?
                val tasks = second as List<*>
                val account = third as AccountService?
                if (quickView != null) {
                    val channelResult = (captured as HomeViewModel).channelProvider.getChannel(quickView.id)
                    val channel = channelResult.getOrNull()
                    val allowed: Boolean?
                    if (channel != null) {
                        allowed = e_2.r0(channel, tasks, account)
                    } else {
                        allowed = null
                    }
                    if (allowed != null) {
                        i = if (allowed) 1 else 0
                    }
                }
                // Returns a Boolean rather than Unit for this type.
                i != 0
            }

            else -> {
                result.getOrThrow()
                val tasks = first as List<Notification2>
                val contact = second as Contact?
                val channel = third as Channel?
                var filtered: Any?
                if (contact != null) {
                    val model = captured as TodoSearchPersonResultViewModel
                    val channelNames = ArrayList<String>()
                    for (task in tasks) {
                        val channelResult = model.channelProvider.getChannel(task.channelId)
                        val error = channelResult.exceptionOrNull()
                        if (error != null) {
                            AppLogger.error("Failed to get channel for task: $task", error)
                        }

                        val taskChannel = channelResult.getOrNull()
                        var userIsMember = 0
                        // A channel that fails to load has no members, so both flags stay 0 and
                        // its tasks are dropped; the failure is logged above.
                        val members = taskChannel?.getMembers()
                        if (members != null) {
                            userIsMember = if (members.any {
                                    // A null value on the right is compared as an empty string.
                                    it.id == (d_2.c ?: "")
                                }) 1 else 0
                        }

                        var contactIsMember = 0
                        if (members != null) {
                            // The contact is matched by comparing member ids with
                            // model.searchQuery.
                            contactIsMember = if (members.any { it.id == model.searchQuery }) 1 else 0
                        }

                        // Only channels shared by both users are kept.
                        val channelName: String? = if (userIsMember != 0 && contactIsMember != 0 && taskChannel != null) {
                            task.channelId
                        } else {
                            null
                        }
                        if (channelName != null) {
                            channelNames.add(channelName)
                        }
                    }

                    // Keeps tasks whose channel id was collected and that are not replies;
                    // contains tolerates duplicate ids in channelNames.
                    val matching = ArrayList<Notification2>(tasks.size)
                    for (index in tasks.indices) {
                        val task = tasks[index]
                        if (channelNames.contains(task.channelId) && task.replyToId == null) {
                            matching.add(task)
                        }
                    }

                    // Headers are emitted per run in this sorted order, so one author group gets
                    // more than one header if the sort interleaves authors.
                    val sorted = matching.sortedWith(TaskComparator(model, 12))
                    val rows = ArrayList<Any?>()
                    val settings = model.settingsStore.settings.value
                    val context = model.context
                    val contactName = ContactNames.displayName(contact, context, settings, false)
                    val size = sorted.size
                    var group: Int? = null
                    i = 0

                    // A header row starts each run of tasks with the same author group.
                    while (i < size) {
                        val task = sorted[i]
                        val author = task.author
                        // 0 when the task's author is the searched contact, 1 otherwise; a null
                        // author counts as other.
                        val authorIsOther = if (author?.id != model.searchQuery) 1 else 0
                        // Example: authors [contact, contact, other, contact] give header, two
                        // tasks, header, one task, header, one task.
                        if (group == null || group != authorIsOther) {
                            group = authorIsOther
                            // Each header gets a new random id every time this body runs.
                            val headerId = MiscUtils.randomUuidString("toString(...)")
                            val title: String
                            if (authorIsOther == 0) {
                                // Uppercasing the template also turns any %s into %S, so format
                                // uppercases the inserted contact name too.
                                val string = context.getString(2131886220)
                                val upper = string.uppercase()
                                title = upper.format(contactName)
                            } else {
                                val string = context.getString(2131886623)
                                val upper = string.uppercase()
                                title = upper.format(contactName)
                            }

                            // The header takes its timestamps from the first task of its run.
                            rows.add(
                                CompletedNotification(
                                    headerId,
                                    title,
                                    task.updatedAt,
                                    task.createdAt
                                )
                            )
                        }

                        rows.add(task)
                        ++i
                    }

                    filtered = d_2.X0(rows)
                } else if (channel != null) {
                    // The channel-only case keeps every task without a replyToId and checks no
                    // membership or author.
                    val topLevel = ArrayList<Notification2>(tasks.size)
                    for (index in tasks.indices) {
                        val task = tasks[index]
                        if (task.replyToId == null) {
                            topLevel.add(task)
                        }
                    }

                    filtered = topLevel
                } else {
                    filtered = null
                }

                // Null when neither contact nor channel was given.
                if (filtered != null) d_2.X0(filtered as Iterable<*>) else null
            }
        }
    }

    /**
     * Called from invoke for types 0 and 1; type picks which kind of new instance to build, and
     * both pass the original third and captured along.
     */
    fun invokeMove(from: IndexedTodo, to: IndexedTodo, completion: Continuation<Any?>): Any? = when (type) {
        0 -> {
            val lambda = TodoSuspendLambda(third, captured, completion, 0)
            lambda.first = from
            lambda.second = to
            lambda.invokeSuspend(Result.success(Unit))
        }

        else -> {
            val lambda = TodoSuspendLambda(third, captured, completion, 1)
            lambda.first = from
            lambda.second = to
            lambda.invokeSuspend(Result.success(Unit))
        }
    }
}
