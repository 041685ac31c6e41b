package todocategory

import app.coroutines4.FlowCollector
import app.jobs.CoroutineScope
import app.ui.ChannelUiHelpers.launchWithDefaults
import app.channel2.ImageSource
import renreTia.TodoEvent
import renreTia.TodoSignal

/**
 * Each signal starts its own coroutine, so emit returns at once and a slow load never holds back
 * later signals.
 */
class TodoEventCollector(private val repository: ImageSource, private val scope: CoroutineScope) : FlowCollector<TodoEvent> {
        override suspend fun emit(value: TodoEvent) {
            when (value) {
                TodoSignal.LOAD -> scope.launchWithDefaults { repository.load() }
                TodoSignal.RELOAD -> scope.launchWithDefaults { repository.reload() }
            }
        }
    }
