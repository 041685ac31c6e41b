package app.model2

/**
 * Where an invitation stands (RLInvite stores it as a string).
 */
enum class InvitationStatus {
    Pending,
    Accepted,
    Revoked,
    Unknown
}
