/*
 * Two limit modes: at most one, or no limit.
 */
package limit;

public enum LimitMode {
    AT_MOST_ONE,
    NO_LIMIT
}
