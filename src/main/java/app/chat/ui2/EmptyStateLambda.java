/*
 * Stateless composable body, shared through INSTANCE, that draws the close icon with a string
 * resource as its description and the theme tint color.
 */
package app.chat.ui2;

import app.channel2.Icon;
import app.theme.LoopTheme;
import app.ui.helpers.ComposeHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import resources.StringResources;
import runtime.snapshot.Composer;
import runtime.snapshot.ComposerImpl;

public final class EmptyStateLambda implements Function2 {

    public static final EmptyStateLambda INSTANCE = new EmptyStateLambda();

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        Composer composer2 = (Composer) composer;
        // Skips only when the low two flag bits are exactly 2 and the composer allows skipping;
        // flags of 3 or 0 draw.
        if ((((Number) changedFlags).intValue() & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer2;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }

        Icon.Icon(
                ComposeHelpers.getCloseIcon(),
                StringResources.stringResource(2131886309, composer2),
                null,
                LoopTheme.getLoopColors(composer2).tint.value,
                composer2,
                0,
                4);
        return Unit.INSTANCE;
    }
}
