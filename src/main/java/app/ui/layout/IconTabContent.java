/*
 * Stateless composable body, shared as one instance, that draws StringResources.show tinted with
 * the current theme's outline color.
 */
package app.ui.layout;

import app.resources.StringResources;
import app.theme.ThemeTokens;

import runtime.snapshot.Composer;
import runtime.snapshot.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IconTabContent implements Function2 {
    public static final IconTabContent INSTANCE = new IconTabContent();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // When the low two bits equal 2, as for 6, a skipping composer jumps to the group's end;
        // values such as 3 or 0 always draw.
        if ((((Number) obj2).intValue() & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        StringResources.show(null, ThemeTokens.current(composer).outline, 0.0f, 0.0f, composer, 0, 13);
        return Unit.INSTANCE;
    }
}
