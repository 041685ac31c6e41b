/*
 * Seven shared modifiers are built once from d_2.p, each with its own dp token, and seven
 * argument-free composables each pass one of them to a_2.d. Every composable opens a restart group
 * under its own key and runs its body unless the changed mask is zero and the composer can skip.
 * Each then registers a ScreenComposableCall carrying the caller's mask and a kind number distinct
 * among the seven.
 */
package app.ui5;

import app.functional.Modifier2;
import app.functional.ModifierCompanion;
import app.theme.ThemeTokens3;
import runtime.snapshot.Composer;
import runtime.snapshot.ComposerImpl;
import runtime.snapshot.ObserverRecord;

public abstract class SpacerSizes {
    public static final Modifier2 startPadding;
    public static final Modifier2 endPadding;
    public static final Modifier2 topPadding;
    public static final Modifier2 bottomPadding;
    public static final Modifier2 horizontalPadding;
    public static final Modifier2 verticalPadding;
    public static final Modifier2 sidePadding;

    static {
        // Built during class initialization, so every call reuses the same modifier instances.
        float dpPointSix = ThemeTokens3.dpPointSix;
        // The receiver here is ThemeTokens3.defaultTextStyle, typed as a ModifierCompanion, not
        // the ModifierCompanion.INSTANCE that DividerComposables uses.
        ModifierCompanion companion = ThemeTokens3.defaultTextStyle;
        startPadding = androidx.compose.foundation.layout.d_2.p(companion, ThemeTokens3.dp2);
        endPadding = androidx.compose.foundation.layout.d_2.p(companion, ThemeTokens3.dp8);
        topPadding = androidx.compose.foundation.layout.d_2.p(companion, ThemeTokens3.dp32);
        bottomPadding = androidx.compose.foundation.layout.d_2.p(companion, ThemeTokens3.dp64);
        horizontalPadding = androidx.compose.foundation.layout.d_2.p(companion, ThemeTokens3.dp128);
        verticalPadding = androidx.compose.foundation.layout.d_2.p(companion, ThemeTokens3.dp16);
        sidePadding = androidx.compose.foundation.layout.d_2.p(companion, ThemeTokens3.dp4);
    }

    /**
     * Draws from topPadding, the dp32 modifier, and registers kind 2.
     */
    public static final void SpacerTopPadding(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-589016597);
        // With no parameters, the mask holds no per-argument slots: any nonzero value forces the
        // body to run, and only zero lets the composer skip.
        if (changed == 0 && composerImpl.skipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            androidx.compose.foundation.layout.a_2.d(topPadding, composerImpl);
        }
        // The restart lambda is attached only when endRestartGroup returns a record; on null,
        // nothing is stored.
        ObserverRecord observerRecord = composerImpl.endRestartGroup();
        if (observerRecord != null) {
            // Kinds by function: top 2, horizontal 3, vertical 4, vertical gap 5, end 6, bottom 7,
            // start 8.
            observerRecord.block = new ScreenComposableCall(changed, 2);
        }
    }

    /**
     * Same structure under its own group key, drawing from verticalPadding (dp16) and registering
     * kind 4.
     */
    public static final void SpacerVerticalPadding(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-2004991423);
        if (changed == 0 && composerImpl.skipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            androidx.compose.foundation.layout.a_2.d(verticalPadding, composerImpl);
        }
        ObserverRecord observerRecord = composerImpl.endRestartGroup();
        if (observerRecord != null) {
            observerRecord.block = new ScreenComposableCall(changed, 4);
        }
    }

    /**
     * Draws from startPadding (dp2) and registers kind 8.
     */
    public static final void SpacerStartPadding(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(757879691);
        if (changed == 0 && composerImpl.skipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            androidx.compose.foundation.layout.a_2.d(startPadding, composerImpl);
        }
        ObserverRecord observerRecord = composerImpl.endRestartGroup();
        if (observerRecord != null) {
            observerRecord.block = new ScreenComposableCall(changed, 8);
        }
    }

    /**
     * Draws from horizontalPadding (dp128) and registers kind 3.
     */
    public static final void SpacerHorizontalPadding(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-923158262);
        if (changed == 0 && composerImpl.skipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            androidx.compose.foundation.layout.a_2.d(horizontalPadding, composerImpl);
        }
        ObserverRecord observerRecord = composerImpl.endRestartGroup();
        if (observerRecord != null) {
            observerRecord.block = new ScreenComposableCall(changed, 3);
        }
    }

    /**
     * Draws from endPadding (dp8) and registers kind 6.
     */
    public static final void SpacerEndPadding(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-370911305);
        if (changed == 0 && composerImpl.skipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            androidx.compose.foundation.layout.a_2.d(endPadding, composerImpl);
        }
        ObserverRecord observerRecord = composerImpl.endRestartGroup();
        if (observerRecord != null) {
            observerRecord.block = new ScreenComposableCall(changed, 6);
        }
    }

    /**
     * Draws from sidePadding, the dp4 modifier, and registers kind 5.
     */
    public static final void SpacerVerticalGapPadding(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(418028620);
        if (changed == 0 && composerImpl.skipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            androidx.compose.foundation.layout.a_2.d(sidePadding, composerImpl);
        }
        ObserverRecord observerRecord = composerImpl.endRestartGroup();
        if (observerRecord != null) {
            observerRecord.block = new ScreenComposableCall(changed, 5);
        }
    }

    /**
     * Draws from bottomPadding (dp64) and registers kind 7.
     */
    public static final void SpacerBottomPadding(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1478138027);
        if (changed == 0 && composerImpl.skipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            androidx.compose.foundation.layout.a_2.d(bottomPadding, composerImpl);
        }
        ObserverRecord observerRecord = composerImpl.endRestartGroup();
        if (observerRecord != null) {
            observerRecord.block = new ScreenComposableCall(changed, 7);
        }
    }
}
