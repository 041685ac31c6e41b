/*
 * Builds a table sized to NullabilityQualifier's constants, setting index 1 to 1 and index 2 to 2;
 * the other slots stay 0.
 */
package app.types3;

import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.NullabilityQualifier;

public abstract class FlexibilitySwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[NullabilityQualifier.values().length];
        try {
            // Reading the constant inside the try means a missing field throws NoSuchFieldError,
            // which is caught and leaves the slot 0.
            NullabilityQualifier forceFlexibility = NullabilityQualifier.FORCE_FLEXIBILITY;
            iArr[1] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            NullabilityQualifier forceFlexibility = NullabilityQualifier.FORCE_FLEXIBILITY;
            iArr[2] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
