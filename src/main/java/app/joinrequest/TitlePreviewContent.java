/*
 * Singleton that draws one themed text line, or calls only Y() under the same bit check as the
 * other preview contents.
 */
package app.joinrequest;

import app.theme.ThemeTokens2;
import dc.b_2;
import H0.o_2;
import H0.s_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.channel2.U3_2;

public final class TitlePreviewContent implements Function2 {
    public static final TitlePreviewContent INSTANCE = new TitlePreviewContent();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        s_2 composerImpl;
        o_2 composer = (o_2) obj;
        if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (s_2) composer).I()) {
            composerImpl.Y();
        } else {
            // The text is looked up by integer key through b_2.H. It is then drawn by U3_2.b in
            // the colour scheme's primary content colour, using the elevation tokens' text style.
            String stringResource = b_2.H(2131886345, composer);
            U3_2.b(stringResource, null, ThemeTokens2.getColorScheme(composer).contentColors.primary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ThemeTokens2.getElevationTokens(composer).getTextStyle(), composer, 0, 0, 65530);
        }
        return Unit.INSTANCE;
    }
}
