/*
 * ImageResult subtype with no fields of its own, shared as INSTANCE.
 */
package app.state2;

public final class IdleState extends ImageResult {
    public static final IdleState INSTANCE = new IdleState();
}
