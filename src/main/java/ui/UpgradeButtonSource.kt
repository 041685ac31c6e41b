package ui

/** Where an upgrade button was clicked, reported with the upgrade metric by its name. */
enum class UpgradeButtonSource { Todo }
