/*
 * Immutable float holder with value-based equals, hashCode and toString.
 */
package shape;

public final class AspectRatio {
    /**
     * A value meaning that no aspect ratio is defined.
     */
    public static final AspectRatio UNDEFINED = new AspectRatio(-1.0f);

    public final float value;

    public AspectRatio(float value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AspectRatio)) {
            return false;
        }
        AspectRatio ratio = (AspectRatio) other;
        // Float.compare makes NaN equal to NaN and 0.0 differ from -0.0, which matches
        // Float.hashCode, so equal ratios always hash alike.
        return Float.compare(this.value, ratio.value) == 0;
    }

    @Override
    public int hashCode() {
        float value = this.value;
        return Float.hashCode(value);
    }

    @Override
    public String toString() {
        float value = this.value;
        // For UNDEFINED this gives AspectRatio(value=-1.0).
        return "AspectRatio(value=" + value + ")";
    }
}
