package app.model2

/**
 * Where a request to join an organization stands (RLJoinOrganizationRequest stores it as a string).
 */
enum class JoinRequestStatus {
    Approved,
    Pending,
    Rejected
}
