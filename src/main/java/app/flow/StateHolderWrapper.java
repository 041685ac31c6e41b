/*
 * Holds a RealmManager as owner and implements vd.g_2, with no methods of its own.
 */
package app.flow;

public final class StateHolderWrapper implements vd.g_2 {
    public final RealmManager owner;

    public StateHolderWrapper(RealmManager realmManager) {
        this.owner = realmManager;
    }
}
