/*
 * Another field-free ImageResult subtype, likewise shared through INSTANCE.
 */
package app.state2;

public final class ReadyState extends ImageResult {
    public static final ReadyState INSTANCE = new ReadyState();
}
