/*
 * Immutable value holding hue, saturation, value and alpha as floats, with field-by-field
 * equality, a matching hash and a readable string form.
 */
package app.colorpicker;

public final class HsvColor {
    public final float alpha;
    public final float hue;
    public final float saturation;
    public final float value;

    public HsvColor(float hue, float saturation, float value, float alpha) {
        this.hue = hue;
        this.saturation = saturation;
        this.value = value;
        this.alpha = alpha;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HsvColor)) {
            return false;
        }
        HsvColor hsvColor = (HsvColor) obj;
        // Float.compare is used instead of ==, so NaN equals NaN and 0.0 differs from -0.0, which
        // keeps equals consistent with a hash built on Float.hashCode.
        if (Float.compare(this.hue, hsvColor.hue) != 0) {
            return false;
        }
        if (Float.compare(this.saturation, hsvColor.saturation) != 0) {
            return false;
        }
        if (Float.compare(this.value, hsvColor.value) != 0) {
            return false;
        }
        return Float.compare(this.alpha, hsvColor.alpha) == 0;
    }

    @Override
    public final int hashCode() {
        // The hash starts from hue times 31, folds in saturation and value through a helper, and
        // adds alpha's hash last, covering the same four fields equals compares.
        int hash = Float.hashCode(this.hue) * 31;
        int hash1 = androidx.activity.h_2.e(this.saturation, hash, 31);
        int hash2 = androidx.activity.h_2.e(this.value, hash1, 31);
        return Float.hashCode(this.alpha) + hash2;
    }

    @Override
    public final String toString() {
        return "HsvColor(hue=" + this.hue + ", saturation=" + this.saturation + ", value=" + this.value + ", alpha=" + this.alpha + ")";
    }
}
