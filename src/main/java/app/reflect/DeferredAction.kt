/*
 * Packs several unrelated deferred jobs into one function object, where the mode chooses the job
 * and the three untyped slots hold its inputs, cast to whatever that mode expects. Calling invoke
 * with modes 0 to 2 returns a value: a generic Java supertype, a lazy declaration, or a parsed
 * message. Any other mode goes through run, which performs a side effect and makes invoke return
 * Unit. Slots filled with the wrong types for the chosen mode fail at the cast.
 */
package app.reflect

import analytics.AnalyticsEvent
import analytics2.AnalyticsTracker
import android.view.View
import app.about.AboutLibrariesScreen
import app.callbacks3.ChannelMenuAction
import app.channel.ExtendedChannel
import app.coroutines.SenderMessage
import app.coroutines.UpdateTaskProgress
import app.jobs.Dispatchers
import app.lock.DeclarationSource
import app.model2.Notification2
import app.util.collections.ArrayListsKt
import bg.ViewModelScopes
import de.ClassDescriptor
import de.DeclarationOwner
import ge.DeclarationResolver
import ge.LazyDeclaration
import weldetix.KotlinType
import launcher.CoroutineLauncher
import libraries.Library
import logging2.AppLogger
import m2.ViewEffects
import app.dispatch3.X0_2
import app.dispatch3.i0_2
import parsecontext.ParseContext
import parsesettings.ParseSettings
import parsing.BaseMessageParser
import parsing.MessageParser
import runtime.snapshot.MutableState
import java.io.ByteArrayInputStream
import ws.loops.app.viewModel.TodoViewModel

/** Work selected by [mode]; modes 3 and above run through [run] and yield Unit. */
class DeferredAction(
    val mode: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
) : () -> Any? {
    /**
     * Stores the source first, the owner second and the resolver third, so that mode 1 can hand
     * them back to LazyDeclaration in the resolver, source, owner order.
     */
    constructor(context: DeclarationResolver, source: DeclarationSource, owner: DeclarationOwner) :
        this(1, source, owner, context)

    fun run() {
        when (mode) {
            3 -> {
                val view = first as Function2<Any?, Any?, Unit>
                val message = second as ExtendedChannel
                val action = third as ChannelMenuAction
                // The callback receives the channel's current value together with the chosen menu
                // action.
                view.invoke(message.channel.value(), action)
            }

            4 -> onClick()

            5 -> {
                // The view effect runs before any index check, so it happens even when no swap
                // follows.
                ViewEffects.perform(first as View, 13)
                val viewModel = second as TodoViewModel
                val task = third as Notification2
                val targetIndex = viewModel.dropIndex
                // A negative drop index means there is no target, and the branch does nothing.
                if (targetIndex >= 0) {
                    val startIndex = viewModel.dragStartIndex
                    // A swap is only tracked and launched when no start index is recorded or the
                    // target differs from it: start 2 and drop 2 does nothing, while start 2 and
                    // drop 5 launches a swap.
                    if (startIndex == null || targetIndex != startIndex) {
                        (viewModel.analytics as AnalyticsTracker).track(AnalyticsEvent.TodoSwapped, null)
                        // Cancels any pending swap first, so that swapJob only ever holds the
                        // newest launch.
                        viewModel.swapJob?.cancel(null)
                        val scope = ViewModelScopes.scopeOf(viewModel)
                        viewModel.swapJob = CoroutineLauncher.launch(
                            scope,
                            Dispatchers.a,
                            null,
                            UpdateTaskProgress(null, viewModel, task),
                            2
                        )
                    }
                }
            }

            else -> {
                // A null id skips the callback; otherwise it receives the id and the message's id.
                val id = first as String?
                if (id != null) {
                    val action = second as Function2<Any?, Any?, Unit>
                    action.invoke(id, (third as SenderMessage).messageId)
                }
            }
        }
    }

    override fun invoke(): Any? = when (mode) {
        0 -> {
            val kotlinType = first as KotlinType
            val source = second as AvatarSource
            val agenda = third as AppComponent
            val classifier = kotlinType.z0().l()
            // Only a class classifier can map to a Java class; anything else throws.
            val supertype =
                classifier as? ClassDescriptor ?: throw SyncContactsContinuation(
                    "Supertype not a class: $classifier"
                )
            val superclass = AgendaState.toJavaClass(supertype) ?: throw SyncContactsContinuation(
                "Unsupported superclass of $source: $supertype"
            )
            // Matching the direct superclass returns its generic form, which keeps the type
            // arguments.
            if (agenda.jClass.superclass == superclass) {
                agenda.jClass.genericSuperclass!!
            } else {
                // Interfaces and generic interfaces share declaration order, so the index found
                // among the raw interfaces selects the matching generic interface.
                val superInterfaceIndex =
                    ArrayListsKt.indexOf(superclass, agenda.jClass.interfaces)
                if (superInterfaceIndex >= 0) {
                    agenda.jClass.genericInterfaces[superInterfaceIndex]!!
                } else {
                    throw SyncContactsContinuation("No superclass of $source in Java reflection for $supertype")
                }
            }
        }

        1 -> LazyDeclaration(
            (third as DeclarationResolver),
            first as DeclarationSource,
            second as DeclarationOwner
        )

        2 -> {
            val parser = first as MessageParser
            val stream = second as ByteArrayInputStream
            // The extension registry comes from the parse context's settings, and the parser reads
            // the whole stream with it.
            val registry = ((third as ParseContext).components.settings as ParseSettings).extensionRegistry
            (parser as BaseMessageParser).parse(stream, registry)
        }

        else -> {
            run()
            Unit
        }
    }

    /**
     * Only the library's first license is used, and a library with no licenses does nothing.
     * Non-blank license text takes priority: content "a\nb" becomes "a<br />b", and the library is
     * stored in the state.
     */
    private fun onClick() {
        val itemRef = first as Library

        val license = itemRef.licenses.firstOrNull()

        val rawText = license
            ?.content
            ?.replace("\n", "<br />")

        if (rawText != null && !rawText.isBlank()) {
            val libRef = second as MutableState<Library>
            val excludedNames = AboutLibrariesScreen.excludedLibraryNames
            libRef.value = itemRef
        } else {
            // Falls back to opening a non-blank license URL, and any failure is logged rather than
            // rethrown.
            if (license?.url?.takeIf { it.isNotBlank() } != null) {
                license.url?.let { openUrl ->
                    val controllerRef = third as X0_2
                    try {
                        (controllerRef as i0_2).a(openUrl)
                    } catch (error: Throwable) {
                        AppLogger.instance.log("Failed to open url: $openUrl")
                    }
                }
            }
        }
    }
}
