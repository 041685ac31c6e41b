package realm.sync

/**
 * Represents a connection state change event.
 */
public data class ConnectionStateChange(
    /**
     * The previous connection state.
     */
    public val oldState: ConnectionState,
    /**
     * The new connection state.
     */
    public val newState: ConnectionState,
)
