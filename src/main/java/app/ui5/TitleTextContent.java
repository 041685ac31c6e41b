/*
 * Draws one title line from a string resource, colored with the scheme's primary content color and
 * styled with the elevation tokens' body style.
 */
package app.ui5;

import app.channel2.TextComponent;
import app.theme.ThemeTokens2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import resources.StringResources;
import runtime.snapshot.Composer;
import runtime.snapshot.ComposerImpl;

public final class TitleTextContent implements Function2 {

    public static final TitleTextContent INSTANCE = new TitleTextContent();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Low mask bits equal to 2, together with a skipping composer, skip the text. Any other
        // mask, such as 0 or 3, draws it again.
        if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composer).isSkipping()) {
            ((ComposerImpl) composer).skipToGroupEnd();
        } else {
            TextComponent.Text(StringResources.stringResource(2131887470, composer), null, ThemeTokens2.getColorScheme(composer).content.primary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ThemeTokens2.getElevationTokens(composer).getBodyStyle(), composer, 0, 0, 65530);
        }
        return Unit.INSTANCE;
    }
}
