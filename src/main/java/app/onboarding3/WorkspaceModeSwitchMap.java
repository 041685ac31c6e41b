/*
 * Builds a lookup table from AndroidUrlSource ordinals to the case numbers 1 to 4. The table is
 * filled once, when the class initialises.
 */
package app.onboarding3;

public abstract class WorkspaceModeSwitchMap {
    public static final int[] $SwitchMap$onboarding$AndroidUrlSource;

    // Maps enum ordinals to switch case labels.
    static {
        // Slots not written below stay 0, which is not among the assigned numbers. The table runs
        // in reverse, so index 3 gets 1 and index 0 gets 4.
        int[] iArr = new int[AndroidUrlSource.values().length];
        // Each write sits in its own try, so a NoSuchFieldError skips only that slot and the rest
        // are still filled.
        try {
            AndroidUrlSource source = AndroidUrlSource.CreateOrJoinWorkspace;
            iArr[3] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            AndroidUrlSource source = AndroidUrlSource.CreateOrJoinWorkspace;
            iArr[2] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            AndroidUrlSource source = AndroidUrlSource.CreateOrJoinWorkspace;
            iArr[1] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            AndroidUrlSource source = AndroidUrlSource.CreateOrJoinWorkspace;
            iArr[0] = 4;
        } catch (NoSuchFieldError e4) {
        }
        $SwitchMap$onboarding$AndroidUrlSource = iArr;
    }
}
