/*
 * Holds one ViewModelSwitchProvider in a final field and adds no behavior.
 */
package app.theme;

public final class StateHolder {
    public final ViewModelSwitchProvider holder;

    public StateHolder(ViewModelSwitchProvider holder) {
        this.holder = holder;
    }
}
