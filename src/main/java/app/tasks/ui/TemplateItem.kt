package app.tasks.ui

import app.model2.Folder

/**
 * 任务模板
 *
 * @property template 模板
 * @property tasksCount 任务数
 */
data class TemplateItem(val template: Folder, val tasksCount: Int) : ListItem()
