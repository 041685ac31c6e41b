package repository

import app.sync.TemplateIdProperty4
import kotlin.reflect.KProperty

/** The task store as the todo view model names it: the built TaskRepository2. */
typealias TaskRepository = app.sync.TaskRepository2

/** A task's template id, as a query's property. */
object TemplateIdProperty {
    val property: KProperty<*> = TemplateIdProperty4
}
