package admin

import status.AdminStatus

/** The organization's admin ids as its [AdminStatus] (the upgrade dialog's view model maps them). */
class OrganizationStatusMapper : suspend (Set<String>) -> AdminStatus {
    override suspend fun invoke(adminIds: Set<String>): AdminStatus =
        if (adminIds.isEmpty()) AdminStatus.EMPTY_ADMIN else AdminStatus.HAS_ADMINS
}
