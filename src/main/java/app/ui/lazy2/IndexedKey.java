/*
 * Immutable pairing of a d1_2 source with an int index, exposed as an f0_2.
 */
package app.ui.lazy2;

import k0.d1_2;

import m1.f0_2;

public final class IndexedKey implements f0_2 {
    public final int index;
    public final d1_2 source;

    public IndexedKey(d1_2 source, int index) {
        this.index = index;
        this.source = source;
    }
}
