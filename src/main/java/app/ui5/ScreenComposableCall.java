/*
 * Replays one of twenty-five argument-free rendering calls chosen by caseIndex, passing only the
 * composer and H0.t_2.s(flags | 1). Indexes 0 to 23 each map to one call, and any other value, 24
 * included, falls to AppUtils.NoticeSection. Spacers, placeholders, empty states and headers all
 * go through this one dispatcher.
 */
package app.ui5;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ui.util.AppUtils;
import app.ui.helpers.ComposeHelpers;
import app.ui.util2.AccountSetupWizardKt;
import app.ui.files.FilesScreenKt;
import app.ui.screens2.ScreenComposables;
import app.content.PhoneOnboardingKt;
import ui.TodoScreenKt;

public final class ScreenComposableCall implements Function2 {
    /**
     * An index outside 0 to 23 is not rejected; it renders NoticeSection.
     */
    public final int caseIndex;
    public final int flags;

    /**
     * Takes flags first and caseIndex second, the reverse of the field order, so swapping them
     * selects a different call. For example, new ScreenComposableCall(0, 3) renders
     * SpacerSizes.Large with H0.t_2.s(1).
     */
    public ScreenComposableCall(int flags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int caseIndex = this.caseIndex;
        int flags = this.flags;
        H0.o_2 composer = (H0.o_2) composerArg;
        ((Integer) changedArg).getClass();
        switch (caseIndex) {
            case 0:
                LoadingIndicatorKt.showLoadingIndicator(composer, H0.t_2.s(flags | 1));
                return Unit.INSTANCE;
            case 1:
                LoadingIndicatorKt.showActionButton(composer, H0.t_2.s(flags | 1));
                return Unit.INSTANCE;
            // Cases 2 to 8 all go to SpacerSizes, but their sizes are not in index order: 2
            // ExtraSmall, 4 Small, 8 Medium, 3 Large, 6 ExtraLarge, 5 DoubleExtraLarge and 7
            // TripleExtraLarge.
            case 2:
                SpacerSizes.ExtraSmall(composer, H0.t_2.s(flags | 1));
                return Unit.INSTANCE;
            case 3:
                SpacerSizes.Large(composer, H0.t_2.s(flags | 1));
                return Unit.INSTANCE;
            case 4:
                SpacerSizes.Small(composer, H0.t_2.s(flags | 1));
                return Unit.INSTANCE;
            case 5:
                SpacerSizes.DoubleExtraLarge(composer, H0.t_2.s(flags | 1));
                return Unit.INSTANCE;
            case 6:
                SpacerSizes.ExtraLarge(composer, H0.t_2.s(flags | 1));
                return Unit.INSTANCE;
            case 7:
                SpacerSizes.TripleExtraLarge(composer, H0.t_2.s(flags | 1));
                return Unit.INSTANCE;
            case 8:
                SpacerSizes.Medium(composer, H0.t_2.s(flags | 1));
                return Unit.INSTANCE;
            case 9:
                app.ui6.ComposeUtils.EmptyPlaceholder(composer, H0.t_2.s(flags | 1));
                return Unit.INSTANCE;
            case 10:
                ComposeHelpers.NoContentPlaceholder(composer, H0.t_2.s(flags | 1));
                return Unit.INSTANCE;
            case 11:
                // Cases 11, 12, 14, 15 and 16 call into com.bumptech.glide classes named by single
                // letters, each with the same composer and flags pair.
                com.bumptech.glide.c_2.f(composer, H0.t_2.s(flags | 1));
                return Unit.INSTANCE;
            case 12:
                com.bumptech.glide.d_2.r(composer, H0.t_2.s(flags | 1));
                return Unit.INSTANCE;
            case 13:
                AccountSetupWizardKt.showEmptyMessage(composer, H0.t_2.s(flags | 1));
                return Unit.INSTANCE;
            case 14:
                com.bumptech.glide.d_2.D(composer, H0.t_2.s(flags | 1));
                return Unit.INSTANCE;
            case 15:
                com.bumptech.glide.e_2.z(composer, H0.t_2.s(flags | 1));
                return Unit.INSTANCE;
            case 16:
                com.bumptech.glide.e_2.x(composer, H0.t_2.s(flags | 1));
                return Unit.INSTANCE;
            case 17:
                AccountSetupWizardKt.emptyState(composer, H0.t_2.s(flags | 1));
                return Unit.INSTANCE;
            case 18:
                AppUtils.ErrorMessage(composer, H0.t_2.s(flags | 1));
                return Unit.INSTANCE;
            case 19:
                FilesScreenKt.EmptyFilesMessage(composer, H0.t_2.s(flags | 1));
                return Unit.INSTANCE;
            case 20:
                ScreenComposables.LoadingPlaceholder(composer, H0.t_2.s(flags | 1));
                return Unit.INSTANCE;
            case 21:
                PhoneOnboardingKt.TermsAndPrivacyText(composer, H0.t_2.s(flags | 1));
                return Unit.INSTANCE;
            case 22:
                TodoScreenKt.TodoHeaderSection(composer, H0.t_2.s(flags | 1));
                return Unit.INSTANCE;
            case 23:
                ComposeHelpers.ShareTargetIcons(composer, H0.t_2.s(flags | 1));
                return Unit.INSTANCE;
            default:
                AppUtils.NoticeSection(composer, H0.t_2.s(flags | 1));
                return Unit.INSTANCE;
        }
    }
}
