/*
 * Shared singleton that draws the same fixed padded box as the icon preview, unless the check
 * below holds.
 */
package app.joinrequest;

import androidx.compose.foundation.layout.a_2;
import app.theme.ThemeTokens3;
import app.ui.components.PaddedSurface;
import H0.o_2;
import H0.s_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabelPreviewContent implements Function2 {
    public static final LabelPreviewContent INSTANCE = new LabelPreviewContent();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        s_2 composerImpl;
        o_2 composer = (o_2) obj;
        // With an argument of 2 or 6 the low bits are 2 and I() decides; with 0, 1 or 3 the box is
        // always drawn.
        if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (s_2) composer).I()) {
            composerImpl.Y();
        } else {
            PaddedSurface.drawPaddedBox(6, 2, 0L, composer, a_2.z(T0.o_2.b, 0.0f, 0.0f, 0.0f, ThemeTokens3.dp4, 7));
        }
        return Unit.INSTANCE;
    }
}
