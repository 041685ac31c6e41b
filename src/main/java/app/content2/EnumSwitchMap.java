/*
 * Builds two static int tables, each sized to its enum's value count, that switches index to pick
 * a case; any slot left at zero selects no case.
 */
package app.content2;

/* Ordinal lookup tables for switches over the enums of this package. */
public abstract class EnumSwitchMap {
    public static final int[] $SwitchMap$app$content2$Dimensions;
    public static final int[] $SwitchMap$app$content2$OwnerHolder;

    static {
        int[] dimensionsMap = new int[Dimensions.values().length];
        // If the constant cannot be resolved, the NoSuchFieldError is swallowed and the table
        // stays all zero rather than failing the load.
        try {
            Dimensions center = Dimensions.CENTER;
            dimensionsMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$content2$Dimensions = dimensionsMap;
        int[] ownerHolderMap = new int[OwnerHolder.values().length];
        try {
            OwnerHolder leftToRight = OwnerHolder.LeftToRight;
            ownerHolderMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$content2$OwnerHolder = ownerHolderMap;
    }
}
