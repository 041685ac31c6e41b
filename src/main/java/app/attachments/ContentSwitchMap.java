/*
 * Fills, once at class load, the case numbers a switch uses for ContentState and ContentSource
 * values, writing fixed array positions rather than asking each constant for its ordinal.
 */
package app.attachments;

import model.ContentSource;
import model.ContentState;

import sources.ContentSourceCompanion;

import state.ContentStateCompanion;

// Ordinal-to-case tables for switches over ContentState and ContentSource
public abstract class ContentSwitchMap {
    public static final int[] $SwitchMap$model$ContentState;
    public static final int[] $SwitchMap$model$ContentSource;

    static {
        // ContentState positions 0, 2, 4 and 3 map to cases 1 through 4 in that order; position 1
        // and any beyond stay 0 and reach the default branch.
        int[] is = new int[ContentState.values().length];
        try {
            ContentStateCompanion companion = ContentState.Companion;
            is[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ContentStateCompanion companion = ContentState.Companion;
            is[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ContentStateCompanion companion = ContentState.Companion;
            is[4] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ContentStateCompanion companion = ContentState.Companion;
            is[3] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$model$ContentState = is;
        // ContentSource positions 0 and 1 map to cases 1 and 2.
        int[] is1 = new int[ContentSource.values().length];
        try {
            ContentSourceCompanion companion = ContentSource.Companion;
            is1[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ContentSourceCompanion companion = ContentSource.Companion;
            is1[1] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$model$ContentSource = is1;
    }
}
