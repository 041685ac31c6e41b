package ui

/**
 * How often a task comes again: the options that the recurrence sheet offers (ChooseRecurrenceViewModel lists every
 * entry) and its navigation argument (ServiceKeyHolder's EnumSerializer passes it by name). None is a one-off task.
 */
enum class Recurrence {
    None,
    Daily,
    Weekly,
    Monthly,
    Yearly,
}
