/*
 * Immutable description of an oval arc. The only constructor sets start 0, sweep 360 and the
 * ItemBounds.DEFAULT offset, so every instance covers a full circle; equals, hashCode and toString
 * are value-based.
 */
package shape;

import geometry.ItemBounds;

public final class OvalProperties {
    public final float startAngle;
    public final float sweepAngle;
    /**
     * Packed long that is handled only through ItemBounds helpers for comparison and formatting.
     */
    public final long offset;

    public OvalProperties() {
        long offset = ItemBounds.DEFAULT;
        this.startAngle = 0.0f;
        this.sweepAngle = 360.0f;
        this.offset = offset;
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof OvalProperties)) {
            return false;
        }
        // Float.compare treats -0.0 and 0.0 as different and NaN as equal to itself.
        if(Float.compare(this.startAngle, ((OvalProperties)other).startAngle) != 0) {
            return false;
        }
        if(Float.compare(this.sweepAngle, ((OvalProperties)other).sweepAngle) != 0) {
            return false;
        }
        if(!ItemBounds.areEqual(this.offset, ((OvalProperties)other).offset)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int combined = androidx.activity.h_2.e(this.sweepAngle, Float.hashCode(this.startAngle) * 0x1F, 0x1F);
        int seed = ItemBounds.SEED;
        return Long.hashCode(this.offset) + combined;
    }

    @Override
    public String toString() {
        // The offset is printed through ItemBounds.format rather than as a raw long, giving
        // OvalProperties(startAngle=0.0, sweepAngle=360.0, offset=…) with the formatted offset at
        // the end.
        String offsetText = ItemBounds.format(this.offset);
        StringBuilder builder = new StringBuilder("OvalProperties(startAngle=");
        builder.append(this.startAngle);
        builder.append(", sweepAngle=");
        builder.append(this.sweepAngle);
        builder.append(", offset=");
        builder.append(offsetText);
        builder.append(")");
        return builder.toString();
    }
}
