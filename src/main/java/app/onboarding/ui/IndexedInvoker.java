/*
 * A zero-argument Kotlin function whose result is picked by an index fixed at construction, so
 * each instance behaves as one of 30 fixed functions: indexes 0 to 28 plus a default. Each call
 * returns one of four things: Unit, IntProvider.of(0), ViewModelScopes.of(0.0F), or e_2.B0 applied
 * to an initial value and u1_2.a. Many branches first read a screen class's static contentPadding,
 * or previewItems, into a local that is never used.
 */
package app.onboarding.ui;

import state.IntProvider;

import H0.u1_2;

import app.lambdas.onboarding.CompanyLogoScreenKt;

import app.onboarding.email.EmailScreenKt;

import app.coroutines3.OnboardingPhotoScreens;

import com.bumptech.glide.e_2;

import app.onboarding.username.UserNameScreenKt;

import app.workhours.WorkHoursKt;
import app.workhours.ItemAlignment;

import app.ui.staticlocation.StaticLocationPreviewKt;

import scopes.ViewModelScopes;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ui.TaskDetailScreenKt;
import ui.TodoBottomSheetScreen;
import ui.ItemOperation;

public final class IndexedInvoker implements Function0 {
    /**
     * Selects the branch and never changes for the life of the instance. Values 0 to 28 hit an
     * explicit case; any other value, negatives included, falls to default.
     */
    public final int index;

    public IndexedInvoker(int index) {
        this.index = index;
    }

    /**
     * Returns the initial value selected by the index; the field reads load the owning classes.
     */
    @Override
    public final Object invoke() {
        // Read once up front, so every e_2.B0 branch receives the same u1_2.a argument. Branches
        // that do not call e_2.B0 ignore it.
        u1_2 policy = u1_2.a;

        // The cases are listed in descending order, but a switch matches by value, so the order
        // has no effect. For example, index 27 returns e_2.B0(ItemOperation.Add, u1_2.a).
        switch (index) {
            case 28:
                {
                    // This branch returns Unit after the read, as do branch 23 and branches 4, 6
                    // to 13 and 18 to 21, which read nothing first.
                    float padding = TodoBottomSheetScreen.contentPadding;
                    return Unit.INSTANCE;
                }
            case 27:
                {
                    float padding = TodoBottomSheetScreen.contentPadding;
                    return e_2.B0(ItemOperation.Add, policy);
                }
            case 26:
                {
                    float padding = TodoBottomSheetScreen.contentPadding;
                    return e_2.B0(Boolean.FALSE, policy);
                }
            case 25:
                {
                    float padding = TaskDetailScreenKt.contentPadding;
                    return e_2.B0(Boolean.FALSE, policy);
                }
            case 24:
                {
                    float padding = TaskDetailScreenKt.contentPadding;
                    // Index 24 is the only branch that passes null to e_2.B0.
                    return e_2.B0(null, policy);
                }
            case 23:
                {
                    List items = StaticLocationPreviewKt.previewItems;
                    return Unit.INSTANCE;
                }
            case 22:
                // Indexes 22 and 17 both pass an empty string; only 17 reads a padding field
                // first.
                return e_2.B0("", policy);
            case 21:
                return Unit.INSTANCE;
            case 20:
                return Unit.INSTANCE;
            case 19:
                return Unit.INSTANCE;
            case 18:
                return Unit.INSTANCE;
            case 17:
                {
                    float padding = WorkHoursKt.contentPadding;
                    return e_2.B0("", policy);
                }
            case 16:
                {
                    float padding = WorkHoursKt.contentPadding;
                    return e_2.B0(ItemAlignment.START, policy);
                }
            case 15:
                {
                    float padding = OnboardingPhotoScreens.contentPadding;
                    // Indexes 15 and 1 both return IntProvider.of(0) and differ only in which
                    // screen's padding they read.
                    return IntProvider.of(0);
                }
            case 14:
                {
                    float padding = OnboardingPhotoScreens.contentPadding;
                    return e_2.B0(Boolean.FALSE, policy);
                }
            case 13:
                return Unit.INSTANCE;
            case 12:
                return Unit.INSTANCE;
            case 11:
                return Unit.INSTANCE;
            case 10:
                return Unit.INSTANCE;
            case 9:
                return Unit.INSTANCE;
            case 8:
                return Unit.INSTANCE;
            case 7:
                return Unit.INSTANCE;
            case 6:
                return Unit.INSTANCE;
            case 5:
                {
                    float padding = UserNameScreenKt.contentPadding;
                    return e_2.B0(Boolean.FALSE, policy);
                }
            case 4:
                return Unit.INSTANCE;
            case 3:
                {
                    float padding = EmailScreenKt.contentPadding;
                    return e_2.B0(Boolean.FALSE, policy);
                }
            case 2:
                // Indexes 0 and 2 return e_2.B0(Boolean.FALSE, u1_2.a) without touching any screen
                // class. Indexes 3, 5, 14, 25 and 26 return the same value after a padding read.
                return e_2.B0(Boolean.FALSE, policy);
            case 1:
                {
                    float padding = CompanyLogoScreenKt.contentPadding;
                    return IntProvider.of(0);
                }
            case 0:
                return e_2.B0(Boolean.FALSE, policy);
            default:
                {
                    float padding = TodoBottomSheetScreen.contentPadding;
                    // Reached by any index outside 0 to 28, such as 29 or -1. It reads the bottom
                    // sheet padding and returns ViewModelScopes.of(0.0F).
                    return ViewModelScopes.of(0.0F);
                }
        }
    }
}
