package app.state2;

/**
 * Indicates where data was loaded from.
 */
public enum CacheLocation {
    /**
     * The data was already in memory.
     */
    MEMORY,

    /**
     * The data was loaded from disk.
     */
    DISK,

    /**
     * The data was loaded from the network.
     */
    NETWORK,

    /**
     * The location of the data is unknown.
     */
    UNKNOWN,
}
