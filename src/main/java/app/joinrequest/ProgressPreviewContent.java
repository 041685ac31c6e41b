/*
 * Shared singleton that draws a fixed padded box through PaddedSurface.drawPaddedBox, unless the
 * check below holds.
 */
package app.joinrequest;

import androidx.compose.foundation.layout.a_2;
import app.theme.ThemeTokens3;
import app.ui.components.PaddedSurface;
import H0.o_2;
import H0.s_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProgressPreviewContent implements Function2 {
    public static final ProgressPreviewContent INSTANCE = new ProgressPreviewContent();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        s_2 composerImpl;
        o_2 composer = (o_2) obj;
        // When the low two bits are 2, e.g. 10 & 3 = 2, I() decides whether only Y() runs.
        if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (s_2) composer).I()) {
            composerImpl.Y();
        } else {
            PaddedSurface.drawPaddedBox(6, 2, 0L, composer, a_2.z(T0.o_2.b, 0.0f, 0.0f, 0.0f, ThemeTokens3.dp4, 7));
        }
        return Unit.INSTANCE;
    }
}
