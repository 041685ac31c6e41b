/*
 * Immutable holder of two ints and two floats with value equality. The first constructor fills
 * defaults by a bit mask and always sets overlapIndex to 0; the second takes all four values.
 */
package app.viewModel.createMeeting;

public final class EventPositionData {
    public final float horizontalEnd;
    public final float horizontalStart;
    public final int overlapCount;
    public final int overlapIndex;

    // bits of i2 pick defaults: 1 for overlapCount, 2 for horizontalStart, 4 for horizontalEnd
    public EventPositionData(int i, float f, float f2, int i2) {
        // Example: mask 15, as the slot mappers pass, gives overlapCount 1, horizontalStart 0.0
        // and horizontalEnd 1.0; mask 0 keeps i, f and f2 as given.
        f = (i2 & 2) != 0 ? 0.0f : f;
        float f3 = (i2 & 4) != 0 ? 1.0f : f2;
        i = (i2 & 1) != 0 ? 1 : i;
        this.overlapCount = i;
        this.horizontalStart = f;
        this.horizontalEnd = f3;
        this.overlapIndex = 0;
    }

    /**
     * Argument order differs from the masked constructor: the floats come first here, then
     * overlapCount and overlapIndex.
     */
    public EventPositionData(float horizontalStart, float horizontalEnd, int overlapCount, int overlapIndex) {
        this.overlapCount = overlapCount;
        this.horizontalStart = horizontalStart;
        this.horizontalEnd = horizontalEnd;
        this.overlapIndex = overlapIndex;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof EventPositionData)) {
                return false;
            }
            EventPositionData eventPositionData = (EventPositionData) obj;
            // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, unlike
            // ==.
            if (this.overlapCount != eventPositionData.overlapCount || Float.compare(this.horizontalStart, eventPositionData.horizontalStart) != 0 || Float.compare(this.horizontalEnd, eventPositionData.horizontalEnd) != 0 || this.overlapIndex != eventPositionData.overlapIndex) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes the same four fields that equals compares, starting from overlapCount times 31.
        return Integer.hashCode(this.overlapIndex) + androidx.activity.h_2.e(this.horizontalEnd, androidx.activity.h_2.e(this.horizontalStart, Integer.hashCode(this.overlapCount) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        return "EventPositionData(overlapCount=" + this.overlapCount + ", horizontalStart=" + this.horizontalStart + ", horizontalEnd=" + this.horizontalEnd + ", overlapIndex=" + this.overlapIndex + ")";
    }
}
