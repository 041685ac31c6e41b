/*
 * Builds a table indexed by Screen ordinal that holds 1 for Screen.Organization and 0 for every
 * other constant.
 */
package app.coroutines;

public abstract class EnumSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[Screen.values().length];
        try {
            iArr[Screen.Organization.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
