/*
 * Immutable pair of a ProviderSwitch and an int index, exposed through IndexedKey.
 */
package app.theme;

import keys.IndexedKey;

public final class IndexedOwner implements IndexedKey {
    public final int index;
    public final ProviderSwitch owner;

    public IndexedOwner(ProviderSwitch owner, int index) {
        this.index = index;
        this.owner = owner;
    }
}
