package status

/** Whether the organization has admins (from its admin ids): none yet, or some. */
enum class AdminStatus {
    EMPTY_ADMIN,
    HAS_ADMINS,
}
