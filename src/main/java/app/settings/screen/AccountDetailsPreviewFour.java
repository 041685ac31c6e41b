/*
 * Composable body shared through INSTANCE that draws MessageUiKt.DefaultIcon with a null first
 * argument. It skips to the group end when the changed mask's low bits equal 2 and the composer is
 * skipping.
 */
package app.settings.screen;

import runtime.snapshot.Composer;
import runtime.snapshot.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.chat.ui2.MessageUiKt;

public final class AccountDetailsPreviewFour implements Function2 {
    public static final AccountDetailsPreviewFour INSTANCE = new AccountDetailsPreviewFour();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ComposerImpl composerImpl;
        // For example, mask 6 & 3 gives 2, so drawing may be skipped; mask 1 & 3 gives 1, so the
        // icon is always drawn.
        if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).isSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            MessageUiKt.DefaultIcon(null, composer, 0, 1);
        }
        return Unit.INSTANCE;
    }
}
