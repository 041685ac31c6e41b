/*
 * Draws a filled star icon in the theme's primary colour when invoked with a Composer and an
 * Integer flag value. The vector is built on the first call that finds UriConverter.cachedIcon
 * null and is reused afterwards. The tint is looked up on every call, so only the Color.Black path
 * shape is cached.
 */
package app.callbacks3;

import app.util.collections.EmptyList;
import app.uri.UriConverter;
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

public final class StarIcon implements Function2 {
    public static final StarIcon INSTANCE = new StarIcon();

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer $composer = (Composer) p1;
        ComposerImpl composerImpl;
        // Drawing is skipped when the low two bits equal 2 and the composer is skipping; any other
        // flag value, such as 0 or 3, draws.
        if ((((Number) p2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) $composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            ImageVector icon = UriConverter.cachedIcon;
            if (icon == null) {
                VectorBuilder builder = new VectorBuilder("Filled.Star", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                EmptyList emptyPath = VectorPaths.EMPTY;
                VectorFill fill = new VectorFill(Color.Black);
                // A single closed path starting at (12, 17.27) traces the ten corner points of the
                // star on a 24 by 24 viewport. For example, lineToRelative(-1.64, -7.03) from
                // (18.18, 21) lands on (16.54, 13.97).
                PathBuilder pathBuilder = RememberSaveable.createPathBuilder(0, 0, 12.0f, 17.27f);
                pathBuilder.lineTo(18.18f, 21.0f);
                pathBuilder.lineToRelative(-1.64f, -7.03f);
                pathBuilder.lineTo(22.0f, 9.24f);
                pathBuilder.lineToRelative(-7.19f, -0.61f);
                pathBuilder.lineTo(12.0f, 2.0f);
                pathBuilder.lineTo(9.19f, 8.63f);
                pathBuilder.lineTo(2.0f, 9.24f);
                pathBuilder.lineToRelative(5.46f, 4.73f);
                pathBuilder.lineTo(5.82f, 21.0f);
                pathBuilder.close();
                VectorBuilder.addPath(builder, pathBuilder.nodes, 0, fill);
                icon = builder.build();
                UriConverter.cachedIcon = icon;
            }
            Icon.showIcon(icon, null, null, LoopTheme.getLoopColors($composer).palette.primary, $composer, 48, 4);
        }
        return Unit.INSTANCE;
    }
}
