/*
 * Mutable counter with value equality: two instances are equal and hash alike exactly when their
 * count fields match, so changing count also changes its hash code.
 */
package realm.metrics;

import text.RealmValueConverter;

public final class DeltaCounter {
    public int count;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeltaCounter)) {
            return false;
        }
        return this.count == ((DeltaCounter)obj).count;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.count);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("DeltaCounter(count=");
        return RealmValueConverter.concat(sb, this.count, ')');
    }
}
