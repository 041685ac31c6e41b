package ui

/** Where an upgrade button was clicked (the todos' buttons, ViewModelButtonAction), reported with the upgrade metric by its name. */
enum class UpgradeButtonSource { AddFromListButton, AddSubTaskButton, SaveAsListButton }
