package app.sync

/** Whether a feature can be used, can be unlocked by an upgrade, or neither (the library screens show each). */
enum class ControlState { Disabled, Enabled, Upgradable }
