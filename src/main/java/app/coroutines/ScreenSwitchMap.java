/*
 * Fills an int array sized to Screen's value count and stores it in the static field. Ordinals 4,
 * 5, 6, 3, 2 and 7 get case numbers 1 to 6 in that order, so e.g. ordinal 3 maps to 4. Every other
 * ordinal keeps 0, which matches none of those numbers.
 */
package app.coroutines;

import app.onboarding.OnboardingStep;
import app.screens.Screen;

// Ordinal-to-case tables for switches over Screen and OnboardingStep.
public abstract class ScreenSwitchMap {
    public static final int[] $SwitchMap$app$screens$Screen;

    static {
        int[] screenMap = new int[Screen.values().length];
        // Each write sits in its own try, so a NoSuchFieldError from one constant reference leaves
        // that slot 0 and lets the rest of the table still fill.
        try {
            screenMap[4] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            Screen screen = Screen.Main;
            screenMap[5] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            Screen screen = Screen.Main;
            screenMap[6] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            Screen screen = Screen.Main;
            screenMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            Screen screen = Screen.Main;
            screenMap[2] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            Screen screen = Screen.Main;
            screenMap[7] = 6;
        } catch (NoSuchFieldError e) {}
        int[] stepMap = new int[OnboardingStep.values().length];
        try {
            stepMap[3] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            OnboardingStep step = OnboardingStep.CreateOrJoinWorkspace;
            stepMap[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            OnboardingStep step = OnboardingStep.CreateOrJoinWorkspace;
            stepMap[1] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            OnboardingStep step = OnboardingStep.CreateOrJoinWorkspace;
            stepMap[0] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$screens$Screen = screenMap;
    }
}
