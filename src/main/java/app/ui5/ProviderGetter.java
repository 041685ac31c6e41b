/*
 * A supplier that returns the captured UrlModel unchanged whatever its kind, including null if
 * null was captured.
 */
package app.ui5;

import app.functional.Modifier2;
import app.lambdas.onboarding.FormAnswerKt;
import app.media2.UrlModel;
import app.ui.grid.ListItemKt;
import kotlin.jvm.functions.Function0;

public final class ProviderGetter implements Function0 {

    public final int kind;

    public final UrlModel urlModel;

    public ProviderGetter(UrlModel urlModel, int kind) {
        this.kind = kind;
        this.urlModel = urlModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        UrlModel urlModel = this.urlModel;
        // Kinds 0 and 1 break to the shared return and any other kind returns at once. Every path
        // yields the same reference that was captured, not a copy.
        switch (kind) {
            case 0:
                break;
            case 1: {
                Modifier2 defaultModifier = ListItemKt.defaultModifier;
                break;
            }
            default: {
                float spacing = FormAnswerKt.spacing;
                return urlModel;
            }
        }
        return urlModel;
    }
}
