/*
 * Draws a circular selection indicator in two styles. SelectionIcon picks one of two painters by
 * the boolean z and tints it with the theme accent or the inactive icon colour.
 * SelectionBackground draws a filled circle with an inner dot when z is true and an outlined
 * circle otherwise. Both follow the same sequence: open a restart group, fold the caller's change
 * and default bits into a mask, and skip when nothing changed. Otherwise they resolve defaults and
 * draw. Both end by registering a restart block that holds the resolved arguments.
 */
package app.ui5;

import app.functional.Modifier2;
import app.functional.ModifierCompanion;
import app.message.MessageKinds;
import app.theme.AppTheme;
import app.theme.Dimens;
import app.theme.LoopTheme;
import app.theme.Palette;
import app.util.AppUtils;
import app.util.collections.EmptyList;
import flow.IconKt;
import runtime.snapshot.Composer;
import runtime.snapshot.ComposerEmpty;
import runtime.snapshot.ComposerImpl;
import runtime.snapshot.PathBuilder;
import runtime.snapshot.RecomposeScopeImpl;
import ui.graphics.BrushHolder;
import ui.graphics.ShapeDefaults;
import ui.graphics.VectorFill;
import ui.layout.BoxLayout;
import ui.path.PathFactory;
import ui.shape.RoundedShape;
import ui.shape.RoundedShapes;
import ui.vector.IconTheme;
import ui.vector.Painter;
import ui.vector.VectorBuilder;

public abstract class SelectionIcons {

    /**
     * Size used in both methods when the lowest bit of the defaults argument is set.
     */
    public static final float DefaultSize;

    static {
        DefaultSize = 20;
    }

    /**
     * i is the changed mask and i2 the defaults mask; bits 1, 2, 4 and 8 of i2 default size, z,
     * painter and painter2 in turn.
     */
    public static final void SelectionIcon(float size, boolean z, Painter painter, Painter painter2, Composer composer, int i, int i2) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1511325284);
        // Bit flags record which parameters changed or use their default value.
        int i8 = i2 & 1;
        int i3;
        // Each parameter owns a slot in i3: size uses mask 6, z mask 48, painter 384 and painter2
        // 3072. Within a slot the lower bit means unchanged and the higher bit changed. A
        // defaulted size or z fills its slot with both bits, and slots the caller already filled
        // are kept.
        if (i8 != 0) {
            i3 = i | 6;
        } else if ((i & 6) == 0) {
            i3 = (composerImpl.changed(size) ? 4 : 2) | i;
        } else {
            i3 = i;
        }
        if ((i2 & 2) != 0) {
            i3 |= 48;
        } else if ((i & 48) == 0) {
            i3 |= composerImpl.changed(z) ? 32 : 16;
        }
        Painter painter3;
        if ((i & 384) == 0) {
            int i4;
            // A defaulted painter counts as unchanged (128) without asking the composer.
            if ((i2 & 4) == 0) {
                painter3 = painter;
                if (composerImpl.changed(painter)) {
                    i4 = 256;
                } else {
                    i4 = 128;
                }
            } else {
                painter3 = painter;
                i4 = 128;
            }
            i3 |= i4;
        } else {
            painter3 = painter;
        }
        Painter painter4;
        if ((i & 3072) == 0) {
            int i4;
            if ((i2 & 8) == 0) {
                painter4 = painter2;
                if (composerImpl.changed(painter2)) {
                    i4 = 2048;
                } else {
                    i4 = 1024;
                }
            } else {
                painter4 = painter2;
                i4 = 1024;
            }
            i3 |= i4;
        } else {
            painter4 = painter2;
        }
        // 1171 keeps bit 1 and the lower bit of each slot. Example: all four unchanged gives
        // 2+16+128+1024 = 1170, so the body can be skipped. A changed size gives 4+16+128+1024 =
        // 1172, which masks to 1168 and forces a draw. A set bit 1 in i never matches.
        if ((i3 & 1171) == 1170 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            composerImpl.startDefaults();
            // With bit 1 of i set and defaults still valid, the defaults block is skipped. Size
            // and both painters then stay as passed in, even if their default bits are set.
            if ((i & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
            } else {
                if (i8 != 0) {
                    size = DefaultSize;
                }
                if ((i2 & 4) != 0) {
                    // Built once and cached.
                    painter3 = MessageKinds._checkCircle;
                    // The painter is cached in a static field of MessageKinds, so all calls share
                    // one instance; the first call that finds it null builds it.
                    if (painter3 == null) {
                        VectorBuilder vectorBuilder = new VectorBuilder("Rounded.CheckCircle", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        EmptyList emptyList = IconTheme.defaultNodes;
                        VectorFill vectorFill = new VectorFill(BrushHolder.black);
                        PathBuilder pathBuilder = PathFactory.newPath(0, 0, 12.0f, 2.0f);
                        pathBuilder.curveTo(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f);
                        pathBuilder.relativeReflectiveCurveTo(4.48f, 10.0f, 10.0f, 10.0f);
                        pathBuilder.relativeReflectiveCurveTo(10.0f, -4.48f, 10.0f, -10.0f);
                        pathBuilder.reflectiveCurveTo(17.52f, 2.0f, 12.0f, 2.0f);
                        pathBuilder.close();
                        pathBuilder.moveTo(9.29f, 16.29f);
                        pathBuilder.lineTo(5.7f, 12.7f);
                        pathBuilder.relativeCurveTo(-0.39f, -0.39f, -0.39f, -1.02f, 0.0f, -1.41f);
                        pathBuilder.relativeCurveTo(0.39f, -0.39f, 1.02f, -0.39f, 1.41f, 0.0f);
                        pathBuilder.lineTo(10.0f, 14.17f);
                        pathBuilder.relativeLineTo(6.88f, -6.88f);
                        pathBuilder.relativeCurveTo(0.39f, -0.39f, 1.02f, -0.39f, 1.41f, 0.0f);
                        pathBuilder.relativeCurveTo(0.39f, 0.39f, 0.39f, 1.02f, 0.0f, 1.41f);
                        pathBuilder.relativeLineTo(-7.59f, 7.59f);
                        pathBuilder.relativeCurveTo(-0.38f, 0.39f, -1.02f, 0.39f, -1.41f, 0.0f);
                        pathBuilder.close();
                        VectorBuilder.addPath(vectorBuilder, pathBuilder.nodes, 0, vectorFill);
                        painter3 = vectorBuilder.build();
                        MessageKinds._checkCircle = painter3;
                    }
                }
                if ((i2 & 8) != 0) {
                    painter4 = AppUtils.defaultFactory;
                    // The unselected painter follows the same lazy pattern, cached in
                    // AppUtils.defaultFactory.
                    if (painter4 == null) {
                        VectorBuilder vectorBuilder2 = new VectorBuilder("Rounded.RadioButtonUnchecked", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false,
                                96);
                        EmptyList emptyList2 = IconTheme.defaultNodes;
                        VectorFill vectorFill2 = new VectorFill(BrushHolder.black);
                        PathBuilder pathBuilder2 = PathFactory.newPath(0, 0, 12.0f, 2.0f);
                        pathBuilder2.curveTo(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f);
                        pathBuilder2.relativeReflectiveCurveTo(4.48f, 10.0f, 10.0f, 10.0f);
                        pathBuilder2.relativeReflectiveCurveTo(10.0f, -4.48f, 10.0f, -10.0f);
                        pathBuilder2.reflectiveCurveTo(17.52f, 2.0f, 12.0f, 2.0f);
                        pathBuilder2.close();
                        pathBuilder2.moveTo(12.0f, 20.0f);
                        pathBuilder2.relativeCurveTo(-4.42f, 0.0f, -8.0f, -3.58f, -8.0f, -8.0f);
                        pathBuilder2.relativeReflectiveCurveTo(3.58f, -8.0f, 8.0f, -8.0f);
                        pathBuilder2.relativeReflectiveCurveTo(8.0f, 3.58f, 8.0f, 8.0f);
                        pathBuilder2.relativeReflectiveCurveTo(-3.58f, 8.0f, -8.0f, 8.0f);
                        pathBuilder2.close();
                        VectorBuilder.addPath(vectorBuilder2, pathBuilder2.nodes, 0, vectorFill2);
                        painter4 = vectorBuilder2.build();
                        AppUtils.defaultFactory = painter4;
                    }
                }
            }
            composerImpl.endDefaults();
            Modifier2 modifier = androidx.compose.foundation.layout.d_2.p(ModifierCompanion.INSTANCE, size);
            Painter painter5 = z ? painter3 : painter4;
            long tint;
            if (z) {
                // Each branch opens a replaceable group with its own key, so the composer keeps
                // the accent and inactive paths apart when z flips.
                composerImpl.startReplaceableGroup(378039513);
                AppTheme.getPalette(composerImpl);
                tint = Palette.accent;
            } else {
                composerImpl.startReplaceableGroup(378040734);
                tint = AppTheme.getColors(composerImpl).iconInactive;
            }
            composerImpl.endReplaceableGroup(false);
            // The icon is drawn with a null content description.
            IconKt.Icon(painter5, null, modifier, tint, composerImpl, 48, 0);
        }
        RecomposeScopeImpl endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart block captures the resolved size and painters together with the original
            // i and i2 masks.
            endRestartGroup.block = new SelectionIconRestart(size, z, painter3, painter4, i, i2);
        }
    }

    /**
     * Uses the same mask layout as SelectionIcon for size and z, without painter slots.
     */
    public static final void SelectionBackground(float size, boolean z, Composer composer, int i, int i2) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-968087149);
        int i4 = i2 & 1;
        int i3;
        if (i4 != 0) {
            i3 = i | 6;
        } else if ((i & 6) == 0) {
            i3 = (composerImpl.changed(size) ? 4 : 2) | i;
        } else {
            i3 = i;
        }
        if ((i2 & 2) != 0) {
            i3 |= 48;
        } else if ((i & 48) == 0) {
            i3 |= composerImpl.changed(z) ? 32 : 16;
        }
        // 19 keeps bit 1 and the lower bit of the size and z slots. Example: a defaulted size
        // gives 6 and an unchanged z gives 16, so 22 & 19 = 18 and the body may be skipped.
        if ((i3 & 19) == 18 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            if (i4 != 0) {
                size = DefaultSize;
            }
            // All three colours are read from the theme on every run of the body and fed into the
            // remember check below, so a theme colour change rebuilds the modifier.
            long borderColor = LoopTheme.getLoopColors(composerImpl).container.primary;
            long fillColor = LoopTheme.getLoopColors(composerImpl).content.primary;
            long dotColor = LoopTheme.getLoopColors(composerImpl).content.onPrimary;
            composerImpl.startReplaceableGroup(1638077673);
            // The modifier is rebuilt only when size or z was reported changed (4 in mask 14, 32
            // in mask 112) or a theme colour changed. Otherwise the remembered modifier is reused.
            int changed = ((i3 & 14) == 4 ? 1 : 0) | ((i3 & 112) == 32 ? 1 : 0)
                    | (composerImpl.changed(Long.valueOf(borderColor)) ? 1 : 0)
                    | (composerImpl.changed(Long.valueOf(fillColor)) ? 1 : 0)
                    | (composerImpl.changed(Long.valueOf(dotColor)) ? 1 : 0);
            Object obj = composerImpl.rememberedValue();
            // ComposerEmpty.Empty means nothing has been remembered yet, as on the first
            // composition.
            if (changed != 0 || obj == ComposerEmpty.Empty) {
                ModifierCompanion companion = ModifierCompanion.INSTANCE;
                if (z) {
                    // Filled circle with an inset inner dot.
                    Modifier2 sized = androidx.compose.foundation.layout.d_2.p(companion, size);
                    RoundedShape circle = RoundedShapes.circle;
                    obj = androidx.compose.foundation.a_2.f(androidx.compose.foundation.layout.a_2.v(androidx.compose.foundation.a_2.f(androidx.compose.ui.draw.a_2.b(sized,
                            circle), fillColor, ShapeDefaults.rectangle), Dimens.selectionInset), dotColor, circle);
                } else {
                    // Outlined circle.
                    Modifier2 sized = androidx.compose.foundation.layout.d_2.p(companion, size);
                    RoundedShape circle = RoundedShapes.circle;
                    // The outline uses Dimens.borderWidth and the container colour, while the
                    // filled form applies Dimens.selectionInset before the dot colour.
                    obj = androidx.compose.foundation.a_2.h(androidx.compose.ui.draw.a_2.b(sized, circle), Dimens.borderWidth, borderColor, circle);
                }
                composerImpl.updateRememberedValue(obj);
            }
            Modifier2 modifier = (Modifier2) obj;
            composerImpl.endReplaceableGroup(false);
            // All the drawing rests on the remembered modifier; the Box is given no content
            // lambda.
            BoxLayout.Box(modifier, composerImpl, 0);
        }
        RecomposeScopeImpl endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            // Captures the resolved size together with the original masks.
            endRestartGroup.block = new SelectionBackgroundRestart(size, z, i, i2);
        }
    }
}
