/*
 * Draws an outlined star icon, tinted with the theme's primary colour, when invoked with a
 * Composer and an Integer flag value. The vector is built on first use and kept in the static
 * field ScreenComposables.checkIconCache rather than in this class, so later invocations reuse the
 * same ImageVector. The path consists of two closed sub-paths on a 24 by 24 viewport: an outer
 * star and a smaller star inside it.
 */
package app.callbacks3;

import app.util.collections.EmptyList;
import app.ui.screens2.ScreenComposables;
import app.channel2.Icon;
import app.theme.LoopTheme;
import runtime.snapshot.Composer;
import runtime.snapshot.ComposerImpl;
import runtime.snapshot.PathBuilder;
import runtime.saveable.RememberSaveable;
import graphics.brush.Color;
import graphics.brush.VectorFill;
import ui.vector.ImageVector;
import ui.vector.VectorBuilder;
import ui.vector.VectorPaths;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OutlinedStarIcon implements Function2 {
    public static final OutlinedStarIcon INSTANCE = new OutlinedStarIcon();

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer $composer = (Composer) p1;
        ComposerImpl composerImpl;
        // Drawing is skipped when the low two bits of the flag equal 2 and the composer reports
        // that it is skipping. For example, a flag of 6 (binary 110) has low bits 10 and may skip,
        // while 7 or 0 always draw. The cast to ComposerImpl is reached only in the first case.
        if ((((Number) p2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) $composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            ImageVector icon = ScreenComposables.checkIconCache;
            // Null means no vector has been built yet; once one is stored, none of the path steps
            // below run again.
            if (icon == null) {
                VectorBuilder builder = new VectorBuilder("Filled.StarOutline", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                EmptyList emptyPath = VectorPaths.EMPTY;
                VectorFill fill = new VectorFill(Color.Black);
                PathBuilder pathBuilder = RememberSaveable.createPathBuilder(0, 0, 22.0f, 9.24f);
                pathBuilder.lineToRelative(-7.19f, -0.62f);
                pathBuilder.lineTo(12.0f, 2.0f);
                pathBuilder.lineTo(9.19f, 8.63f);
                pathBuilder.lineTo(2.0f, 9.24f);
                pathBuilder.lineToRelative(5.46f, 4.73f);
                pathBuilder.lineTo(5.82f, 21.0f);
                pathBuilder.lineTo(12.0f, 17.27f);
                pathBuilder.lineTo(18.18f, 21.0f);
                pathBuilder.lineToRelative(-1.63f, -7.03f);
                pathBuilder.lineTo(22.0f, 9.24f);
                pathBuilder.close();
                // Starts the second sub-path at (12, 15.4), inside the outer star that was closed
                // just above, which began at (22, 9.24).
                pathBuilder.moveTo(12.0f, 15.4f);
                pathBuilder.lineToRelative(-3.76f, 2.27f);
                pathBuilder.lineToRelative(1.0f, -4.28f);
                pathBuilder.lineToRelative(-3.32f, -2.88f);
                pathBuilder.lineToRelative(4.38f, -0.38f);
                pathBuilder.lineTo(12.0f, 6.1f);
                pathBuilder.lineToRelative(1.71f, 4.04f);
                pathBuilder.lineToRelative(4.38f, 0.38f);
                pathBuilder.lineToRelative(-3.32f, 2.88f);
                pathBuilder.lineToRelative(1.0f, 4.28f);
                pathBuilder.lineTo(12.0f, 15.4f);
                pathBuilder.close();
                VectorBuilder.addPath(builder, pathBuilder.nodes, 0, fill);
                icon = builder.build();
                ScreenComposables.checkIconCache = icon;
            }
            // The tint is read from LoopTheme on every invocation, so it is not baked into the
            // cached vector, whose fill is Color.Black.
            Icon.showIcon(icon, null, null, LoopTheme.getLoopColors($composer).palette.primary, $composer, 48, 4);
        }
        return Unit.INSTANCE;
    }
}
