/*
 * Passes each flow event to a collector that launches repository loads in this scope.
 */
package todocategory

import app.coroutines4.Flow2
import app.jobs.CoroutineScope
import app.channel2.ImageSource
import renreTia.TodoEvent

suspend fun CoroutineScope.collectTodoEvents(eventFlow: Flow2<TodoEvent>, repository: ImageSource) {
        eventFlow.collect(TodoEventCollector(repository, this))
    }
