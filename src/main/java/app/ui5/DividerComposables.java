/*
 * Two composables that each draw a single filled box. Each resolves omitted arguments to defaults,
 * builds a modifier chain from the size, color and shape, and hands it to BoxMeasurePolicy.Box.
 * Both compute a change mask with three bits per parameter and skip the body when nothing changed
 * and the composer allows it. Both then register a restart lambda holding the resolved arguments
 * so the same call can run again.
 */
package app.ui5;

import app.functional.Modifier2;
import app.functional.ModifierCompanion;
import app.layout.BoxMeasurePolicy;
import app.theme.ThemeTokens2;
import app.theme.ThemeTokens3;
import graphics.BlendModes;
import graphics.Shape;
import runtime.snapshot.ComposerImpl;
import runtime.snapshot.Composer;
import runtime.snapshot.ObserverRecord;

public abstract class DividerComposables {
    /**
     * Default modifier for ColoredBox, built once from d_2.e with 1.0f and shared by every call.
     */
    public static final Modifier2 fillWidthModifier;
    /**
     * Default modifier for ColoredBoxWithShape, built once from d_2.c with 1.0f.
     */
    public static final Modifier2 fillHeightModifier;

    static {
        ModifierCompanion companion = ModifierCompanion.INSTANCE;
        fillWidthModifier = androidx.compose.foundation.layout.d_2.e(companion, 1.0f);
        fillHeightModifier = androidx.compose.foundation.layout.d_2.c(companion, 1.0f);
    }

    public static final void ColoredBox(Modifier2 modifier, float width, long color, Composer composer, int changed, int defaultBits) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1730695735);
        // Bits of defaultBits mark parameters that take their default value.
        int modifierChanged = defaultBits & 0x1;
        int changedBits;
        if (modifierChanged != 0) {
            // A defaulted modifier gets both slot bits, 0x6, so it never blocks skipping.
            changedBits = changed | 0x6;
        } else if ((changed & 0x6) == 0) {
            // Otherwise the composer is asked: the slot gets 0x4 when the modifier differs from
            // the last composition and 0x2 when it is the same.
            changedBits = (composerImpl.changed(modifier) ? 0x4 : 0x2) | changed;
        } else {
            changedBits = changed;
        }
        int widthChanged = defaultBits & 0x2;
        if (widthChanged != 0) {
            changedBits |= 0x30;
        } else if ((changed & 0x30) == 0) {
            changedBits |= composerImpl.changed(width) ? 0x20 : 0x10;
        }
        if ((changed & 0x180) == 0) {
            // Unlike the other two parameters, a defaulted color gets only 0x80, the same value an
            // unchanged color gets.
            int colorChanged = ((defaultBits & 0x4) == 0 && composerImpl.changed(color)) ? 0x100 : 0x80;
            changedBits |= colorChanged;
        }
        // Mask 0x93 tests bit 0 and the low bit of each slot: 0x2, 0x10 and 0x80. Example: a
        // changed width puts 0x20 in its slot, so 0x10 is clear, the test fails and the body runs.
        // With all three unchanged and changed equal to 0, the mask is 0x2|0x10|0x80 = 0x92, and
        // the group is skipped if the composer allows.
        if ((changedBits & 0x93) == 0x92 && composerImpl.skipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            composerImpl.startDefaults();
            // Defaults are computed on a call whose bit 0 is clear, or when the composer says the
            // stored defaults are invalid. A call with bit 0 set keeps the earlier defaults by
            // skipping to the end of the defaults group.
            if ((changed & 0x1) == 0 || composerImpl.defaultsInvalid()) {
                if (modifierChanged != 0) {
                    modifier = fillWidthModifier;
                }
                if (widthChanged != 0) {
                    width = ThemeTokens3.dpPointSix;
                }
                if ((defaultBits & 0x4) != 0) {
                    color = ThemeTokens2.getColorScheme(composerImpl).surface;
                }
            } else {
                composerImpl.skipToGroupEnd();
            }
            composerImpl.endDefaults();
            BoxMeasurePolicy.Box(androidx.compose.foundation.a_2.f(androidx.compose.foundation.layout.d_2.g(modifier, width), color, BlendModes.RectangleShape), composerImpl, 0);
        }
        ObserverRecord observerRecord = composerImpl.endRestartGroup();
        if (observerRecord != null) {
            // The lambda receives the modifier, width and color after defaults were applied, along
            // with the caller's original changed and default bits.
            observerRecord.block = new ModifiedSpacerAction(modifier, width, color, changed, defaultBits);
        }
    }

    public static final void ColoredBoxWithShape(Modifier2 modifier, float width, long color, Shape shape, Composer composer, int changed, int defaultBits) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-942067334);
        int modifierChanged = defaultBits & 0x1;
        int changedBits;
        Modifier2 modifierValue;
        if (modifierChanged != 0) {
            changedBits = changed | 0x6;
            modifierValue = modifier;
        } else if ((changed & 0x6) == 0) {
            changedBits = (composerImpl.changed(modifier) ? 0x4 : 0x2) | changed;
            modifierValue = modifier;
        } else {
            changedBits = changed;
            modifierValue = modifier;
        }
        int widthChanged = defaultBits & 0x2;
        if (widthChanged != 0) {
            changedBits |= 0x30;
        } else if ((changed & 0x30) == 0) {
            changedBits |= composerImpl.changed(width) ? 0x20 : 0x10;
        }
        if ((changed & 0x180) == 0) {
            int colorChanged;
            if ((defaultBits & 0x4) == 0 && composerImpl.changed(color)) {
                colorChanged = 0x100;
            } else {
                colorChanged = 0x80;
            }
            changedBits |= colorChanged;
        }
        int shapeChanged = defaultBits & 0x8;
        Shape shapeValue;
        if (shapeChanged != 0) {
            changedBits |= 0xc00;
            shapeValue = shape;
        } else if ((changed & 0xc00) == 0) {
            shapeValue = shape;
            changedBits |= composerImpl.changed(shape) ? 0x800 : 0x400;
        } else {
            shapeValue = shape;
        }
        // Same skip rule as ColoredBox, with the shape slot added: 0x493 also tests bit 0x400, and
        // a defaulted shape gets 0xc00.
        if ((changedBits & 0x493) == 0x492 && composerImpl.skipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            composerImpl.startDefaults();
            if ((changed & 0x1) == 0 || composerImpl.defaultsInvalid()) {
                if (modifierChanged != 0) {
                    modifierValue = fillHeightModifier;
                }
                if (widthChanged != 0) {
                    width = ThemeTokens3.dpPointSix;
                }
                if ((defaultBits & 0x4) != 0) {
                    color = ThemeTokens2.getColorScheme(composerImpl).surface;
                }
                if (shapeChanged != 0) {
                    shapeValue = BlendModes.RectangleShape;
                }
            } else {
                composerImpl.skipToGroupEnd();
            }
            composerImpl.endDefaults();
            // Differs from ColoredBox in using d_2.t for the size step, fillHeightModifier as the
            // default modifier, and a caller-chosen shape that defaults to RectangleShape.
            BoxMeasurePolicy.Box(androidx.compose.foundation.a_2.f(androidx.compose.foundation.layout.d_2.t(modifierValue, width), color, shapeValue), composerImpl, 0);
        }
        ObserverRecord observerRecord = composerImpl.endRestartGroup();
        if (observerRecord != null) {
            observerRecord.block = new BoxLambda(modifierValue, width, color, shapeValue, changed, defaultBits);
        }
    }
}
