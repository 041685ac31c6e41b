/*
 * Zero-argument callback that feeds one fixed value to $callback, chosen by variant: an empty
 * string, an AuthProvider, -1, a boolean or a SettingsDestination. The value's type depends on the
 * variant, so the callback supplied with each variant must accept that type.
 */
package app.lambdas.onboarding;

import app.model2.AuthProvider;
import app.onboarding.email.EmailScreenKt;
import app.settings.account.SettingsDestination;
import app.workhours.WorkHoursKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import ui.TodoBottomSheetScreen;

public final class ValueCallbackAction implements Function0 {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    /**
     * Receives the variant's constant; invoke returns Unit whatever the callback returns.
     */
    public final Function1 $callback;

    public ValueCallbackAction(int i, Function1 function1) {
        this.variant = i;
        this.$callback = function1;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            // Variants 0, 6, 8 and 16 all pass an empty string.
            case 0:
                this.$callback.invoke("");
                return Unit.INSTANCE;
            // Variants 1 and 2 both pass AuthProvider.Email; 3, 4 and 5 pass Google, Microsoft and
            // SAML.
            case 1:
                float f = EmailScreenKt.ActionHeight;
                this.$callback.invoke(AuthProvider.Email);
                return Unit.INSTANCE;
            case 2:
                float f2 = EmailScreenKt.ActionHeight;
                this.$callback.invoke(AuthProvider.Email);
                return Unit.INSTANCE;
            case 3:
                float f3 = EmailScreenKt.ActionHeight;
                this.$callback.invoke(AuthProvider.Google);
                return Unit.INSTANCE;
            case 4:
                float f4 = EmailScreenKt.ActionHeight;
                this.$callback.invoke(AuthProvider.Microsoft);
                return Unit.INSTANCE;
            case 5:
                float f5 = EmailScreenKt.ActionHeight;
                this.$callback.invoke(AuthProvider.SAML);
                return Unit.INSTANCE;
            case 6:
                this.$callback.invoke("");
                return Unit.INSTANCE;
            // The -1 is passed boxed as an Integer.
            case 7:
                this.$callback.invoke(-1);
                return Unit.INSTANCE;
            case 8:
                this.$callback.invoke("");
                return Unit.INSTANCE;
            // Variant 9 passes true; 10, 11, 17 and 18 pass false.
            case 9:
                float f6 = WorkHoursKt.ItemWidth;
                this.$callback.invoke(true);
                return Unit.INSTANCE;
            case 10:
                float f7 = WorkHoursKt.ItemWidth;
                this.$callback.invoke(false);
                return Unit.INSTANCE;
            case 11:
                float f8 = WorkHoursKt.ItemWidth;
                this.$callback.invoke(false);
                return Unit.INSTANCE;
            // Variants 12 to 15 pass settings destinations: EditProfile, Notifications,
            // TermsOfService and PrivacyPolicy in that order.
            case 12:
                this.$callback.invoke(SettingsDestination.EditProfile);
                return Unit.INSTANCE;
            case 13:
                this.$callback.invoke(SettingsDestination.Notifications);
                return Unit.INSTANCE;
            case 14:
                this.$callback.invoke(SettingsDestination.TermsOfService);
                return Unit.INSTANCE;
            case 15:
                this.$callback.invoke(SettingsDestination.PrivacyPolicy);
                return Unit.INSTANCE;
            case 16:
                this.$callback.invoke("");
                return Unit.INSTANCE;
            case 17:
                float f9 = TodoBottomSheetScreen.sheetPadding;
                this.$callback.invoke(false);
                return Unit.INSTANCE;
            case 18:
                this.$callback.invoke(false);
                return Unit.INSTANCE;
            // Any variant not matched above, 19 and up or negative, passes true, so it behaves
            // like variant 9.
            default:
                this.$callback.invoke(true);
                return Unit.INSTANCE;
        }
    }
}
