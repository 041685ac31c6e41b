package format

import android.content.Context
import android.text.format.DateUtils
import ws.loops.app.R

/** The reminder line of a task: its title and when it is due, e.g. "Send the offer is due 3 Mar, 14:00". */
fun formatTaskReminderText(dueDate: Long, context: Context, taskTitle: String): String {
    val due = DateUtils.formatDateTime(context, dueDate, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME)
    return context.getString(R.string.task_reminder_text, taskTitle, due)
}
