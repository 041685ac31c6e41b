package coroutines

import features.FeatureState
import linkdata.LinkDataStore
import linkdata.StoreLinkDataTask
import listmodel.Template
import listmodel.Todo
import listmodel.TodoSectionHeader
import org.joda.time.LocalDate
import realm.RealmSession
import templatelist.DateHeaderItem
import app.tasks.ui.TemplateItem
import ws.loops.app.model.LinkData
import ws.loops.app.viewModel.TodoCategoryViewModel
import ws.loops.app.viewModel.chat.ChatViewModel
import ws.loops.app.viewModel.library.LibraryViewModel
import ws.loops.app.viewModel.templates.TemplateListsViewModel
import ws.loops.app.viewModel.todo.TodoBottomSheetViewModel
import ws.loops.common.model.Channel

/** Turns a failure into a source-of-truth error response for [key]. */
fun sourceOfTruthErrorHandler(key: Any?): suspend (nf.m_2<Any?>, Throwable) -> Unit = { collector, error ->
    collector.g(x5.r_2(x5.l_2(key, error), x5.k_2.SourceOfTruth))
}

/** Runs the receive pipeline on the call's response and passes the call on. */
fun engineSendInterceptor(client: Fc.d_2): suspend (Xc.e_2<Any, *>, Any) -> Unit = { context, call ->
    if (call !is Gc.c_2) {
        // Only this call type can take the response that the receive pipeline produces, so any
        // other subject stops the pipeline here.
        throw IllegalStateException("Error: HttpClientCall expected, but found $call(${call::class}).")
    }
    val response = client.i.a(Unit, call.e())
    call.c = response
    context.e(call)
}

/** Logs a failed response read unless logging is off or already done for the call, then rethrows. */
fun responseLoggingInterceptor(logging: Mc.q_2): suspend (Xc.e_2<*, *>, Qc.d_2) -> Unit = handler@{ context, _ ->
    if (logging.b == Mc.e_2.NONE) {
        // With logging off, nothing is logged and failures pass through untouched.
        return@handler
    }
    // The pipeline subject is cast to the call type, so a different subject throws
    // ClassCastException before anything is logged.
    val attributes = (context.a as Gc.c_2).z()
    // This key on the call's attributes means the failure was already logged for this call, so it
    // is not logged twice.
    if (attributes.b().containsKey(Mc.r_2.b)) {
        return@handler
    }
    try {
        // Only a failure from the rest of the pipeline is logged; a normal read passes through.
        context.d()
    } catch (cause: Throwable) {
        val log = StringBuilder()
        val logger = (context.a as Gc.c_2).z().a(Mc.r_2.a) as Mc.d_2
        Mc.q_2.b(logging, log, (context.a as Gc.c_2).d(), cause)
        logger.e(log.toString())
        logger.b()
        // The failure is rethrown after logging, so callers still see it.
        throw cause
    }
}

/** Emits the transformed value. */
fun mapEmitter(transform: suspend (Any?) -> Any?): suspend (nf.m_2<Any?>, Any?) -> Unit = { collector, value ->
    collector.g(transform(value))
}

/** Emits the result of combining two latest values. */
fun combineEmitter2(transform: suspend (Any?, Any?) -> Any?): suspend (nf.m_2<Any?>, Array<Any?>) -> Unit = { collector, values ->
    collector.g(transform(values[0], values[1]))
}

/** Emits the result of combining three latest values. */
fun combineEmitter3(transform: suspend (Any?, Any?, Any?) -> Any?): suspend (nf.m_2<Any?>, Array<Any?>) -> Unit = { collector, values ->
    collector.g(transform(values[0], values[1], values[2]))
}

/** Emits the result of combining four latest values. */
fun combineEmitter4(transform: suspend (Any?, Any?, Any?, Any?) -> Any?): suspend (nf.m_2<Any?>, Array<Any?>) -> Unit = { collector, values ->
    collector.g(transform(values[0], values[1], values[2], values[3]))
}

/** Emits the result of combining eight latest values. */
fun combineEmitter8(
    transform: (Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Any?
): suspend (nf.m_2<Any?>, Array<Any?>) -> Unit = { collector, values ->
    collector.g(transform(values[0], values[1], values[2], values[3], values[4], values[5], values[6], values[7]))
}

/** Stores link data for [key] on a background dispatcher. */
fun linkDataSaver(store: LinkDataStore): suspend (String, LinkData) -> Unit = { key, data ->
    C.t_2.m2(app.jobs.X_2.c, StoreLinkDataTask(store, key, data, null))
}

/** Logs a message missing from the local database and emits false. */
fun missingMessageHandler(messageId: String): suspend (nf.m_2<Any?>, Throwable) -> Unit = { collector, error ->
    gg.d_2.a.c(Q4.e_2.j("message ", messageId, " not found in local DB"), error)
    collector.g(false)
}

/** Filters the todos by the display mode and, in the grouped mode, inserts a header per date section. */
fun todoListBuilder(model: TodoCategoryViewModel): suspend (List<Any?>, List<Any?>) -> ef.f_2<*> = { todos, otherTodos ->
    var items = todos
    when (model.displayMode.ordinal) {
        0 -> {
            val otherIds = ArrayList<Any?>(otherTodos.size)
            for (i in otherTodos.indices) {
                otherIds.add((otherTodos[i] as Todo).id)
            }
            val remaining = ArrayList<Any?>()
            for (item in items) {
                if (!otherIds.contains((item as Todo).id)) {
                    remaining.add(item)
                }
            }
            items = remaining
        }
        1 -> items = Dd.L_2.g0(items, otherTodos)
        // These modes keep the list unchanged.
        2, 3 -> Unit
        else -> throw Cd.m_2(0)
    }
    when (model.displayMode.ordinal) {
        // Only mode 3 adds section headers.
        0, 1, 2 -> com.bumptech.glide.d_2.X0(items)
        3 -> {
            val grouped = ArrayList<Any?>()
            var lastTitle: String? = null
            for (i in items.indices) {
                val todo = items[i] as Todo
                val context = model.context
                if (lastTitle != TodoCategoryViewModel.sectionTitle(todo.date, context)) {
                    val title = TodoCategoryViewModel.sectionTitle(todo.date, context)
                    // A null title is shown as an empty string.
                    grouped.add(TodoSectionHeader(h1.a_2.i("toString(...)"), title ?: "", todo.categoryId, todo.listId))
                    lastTitle = title
                }
                grouped.add(todo)
            }
            com.bumptech.glide.d_2.X0(grouped)
        }
        else -> throw Cd.m_2(0)
    }
}

/** Forwards the channel flow that matches the selected channel. */
fun channelFlowSwitcher(model: ChatViewModel): suspend (nf.m_2<Any?>, Channel) -> Unit = { collector, channel ->
    val provider = model.channelProvider
    val direct = channel.isDirect()
    val flow = provider.observeChannels(model.chatId, direct)
    d9.b_2.V(flow, collector)
}

/** Builds template items with their task counts while the feature is enabled. */
fun libraryTemplateItems(model: LibraryViewModel): suspend (List<Any?>, FeatureState?) -> ef.f_2<*> = { templates, state ->
    if (state != FeatureState.Enabled) {
        // Any state other than Enabled, including null, ignores the templates entirely.
        ff.h_2.c
    } else {
        val items = ArrayList<Any?>(templates.size)
        for (i in templates.indices) {
            val template = templates[i] as Template
            var tasks: Any? = model.templateRepository.tasksForTemplate(template.id)
            val error = Cd.o_2.a(tasks)
            // If one template's tasks fail to load, the error is logged and the fallback value is
            // counted instead, so the rest of the list still builds.
            if (error != null) {
                gg.d_2.a.c("Failed to get tasks for template " + template.id, error)
                tasks = Dd.N_2.a
            }
            items.add(TemplateItem(template, (tasks as Collection<*>).size))
        }
        com.bumptech.glide.d_2.X0(items)
    }
}

/** Forwards the flow of the todo's parent, or a single null when there is none. */
fun todoParentSwitcher(model: TodoBottomSheetViewModel): suspend (nf.m_2<Any?>, Todo?) -> Unit = { collector, todo ->
    val parentId = todo?.parentId
    val flow = if (parentId != null) {
        model.todoRepository.observeTodo(parentId)
    } else {
        // With no parent, a single null is emitted, so collectors still get a value.
        d9.b_2.d0(null)
    }
    d9.b_2.V(flow, collector)
}

/** Logs a failed realm close, retries it and waits for the session's job. */
fun realmCloseFailureHandler(
    session: RealmSession,
    block: (Any?) -> Any?
): suspend (nf.m_2<Any?>, Throwable) -> Unit = { _, error ->
    gg.d_2.a.c("failed to close realm", error)
    RealmSession.closeWith(session, block)
    val job = session.job
    if (job != null) {
        B4.f_2.u(job)
    }
}
