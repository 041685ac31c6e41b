/*
 * BoolArgType subtype carrying one int amplitude, fixed at construction.
 */
package app.chat.messages;

public final class ProgressState extends BoolArgType {
    public final int amplitude;

    public ProgressState(int amplitude) {
        this.amplitude = amplitude;
    }
}
