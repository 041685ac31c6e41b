/*
 * Value holding a tab's left offset and width as floats. Equality requires Dp.a to accept both the
 * left pair and the width pair. hashCode is Float.hashCode(left) * 31 + Float.hashCode(width), so
 * for left = 0f the hash is just Float.hashCode(width). toString formats both values with Dp.b.
 */
package app.ui.layout;

import app.unit.Dp;

import app.realm.interop.MiscUtils;

public final class TabPosition {
    public final float left;
    public final float width;

    public TabPosition(float left, float width) {
        this.left = left;
        this.width = width;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TabPosition)) {
            return false;
        }
        TabPosition other = (TabPosition) o;
        float left = other.left;
        if (!Dp.a(this.left, left)) {
            return false;
        }
        if (!Dp.a(width, other.width)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = Float.hashCode(left) * 31;
        return Float.hashCode(width) + result;
    }

    @Override
    public final String toString() {
        return MiscUtils.concatFive("TabPosition(left=", Dp.b(left), ", width=", Dp.b(width), ")");
    }
}
