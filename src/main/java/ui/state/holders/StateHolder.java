/*
 * Holds one AuthProvider, fixed at construction, as source.
 */
package ui.state.holders;

public final class StateHolder {
    public final AuthProvider source;

    public StateHolder(AuthProvider source) {
        this.source = source;
    }

}
