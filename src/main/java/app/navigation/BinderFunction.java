/*
 * Two-argument callback that re-runs one destination's f with a fixed binder and a flag derived
 * from changed. kind is set once by the constructor and picks the concrete class that entry is
 * cast to. The first argument is forwarded as the o_2, and the second is unboxed as a Number and
 * discarded. Each branch returns Unit.INSTANCE, so the effect lies entirely in the f call. One
 * class covers thirty destination types: twenty-nine through kinds 0 to 28 and one for every other
 * kind.
 */
package app.navigation;

import H0.o_2;
import H0.t_2;

import pb.b_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BinderFunction implements Function2 {
    /**
     * Switch selector read on every invoke: values 0 to 28 each name one destination class, and
     * any other value, negatives included, goes to the MessageReactionsInfoSheetDestination
     * branch.
     */
    public final int kind;
    /**
     * Typed as Factory but cast in invoke to whatever class kind selects, so a mismatched pair is
     * accepted here and only throws ClassCastException when invoked.
     */
    public final Factory entry;
    /**
     * Forwarded unchanged as the first argument of each f call.
     */
    public final b_2 binder;
    /**
     * Base flag; invoke ORs in the lowest bit before calling t_2.s, so 0 becomes 1, 6 becomes 7,
     * and odd values such as 5 stay as they are.
     */
    public final int changed;

    /**
     * Parameter order differs from field order, with kind last; nothing is validated, so the
     * caller must pair kind with an entry of the matching class.
     */
    public BinderFunction(Factory entry, b_2 binder, int changed, int kind) {
        this.kind = kind;
        this.entry = entry;
        this.binder = binder;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Cases differ only in the cast target, and an unlisted kind reaches default instead of
        // failing, so adding a destination needs a new case placed before default.
        switch (this.kind) {
            case 0: {
                // Every case repeats these steps: cast the composer, unbox and drop obj2, then
                // call f with binder, composer and the adjusted flag.
                o_2 composer = (o_2) obj;
                ((Number) obj2).intValue();
                ((DifferentWorkspaceScreen) this.entry).f(this.binder, composer, t_2.s(this.changed | 1));
                // Whatever f returns is discarded; the callback always yields Unit.INSTANCE.
                return Unit.INSTANCE;
            }
            case 1: {
                o_2 composer = (o_2) obj;
                ((Number) obj2).intValue();
                ((EditLoopTitleScreen) this.entry).f(this.binder, composer, t_2.s(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                o_2 composer = (o_2) obj;
                ((Number) obj2).intValue();
                ((EditOrganizationScreen) this.entry).f(this.binder, composer, t_2.s(this.changed | 1));
                return Unit.INSTANCE;
            }
            // Kinds 3 and 4 target different title destinations, so swapping their kind values
            // fails at this cast.
            case 3: {
                o_2 composer = (o_2) obj;
                ((Number) obj2).intValue();
                ((EditOrganizationTitleDestination) this.entry).f(this.binder, composer, t_2.s(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 4: {
                o_2 composer = (o_2) obj;
                ((Number) obj2).intValue();
                ((EditTemplateTitleDestination) this.entry).f(this.binder, composer, t_2.s(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 5: {
                o_2 composer = (o_2) obj;
                ((Number) obj2).intValue();
                ((EmailOtpDestination) this.entry).f(this.binder, composer, t_2.s(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 6: {
                o_2 composer = (o_2) obj;
                ((Number) obj2).intValue();
                ((EmailDestination) this.entry).f(this.binder, composer, t_2.s(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 7: {
                o_2 composer = (o_2) obj;
                ((Number) obj2).intValue();
                ((FilesSummaryDestination) this.entry).f(this.binder, composer, t_2.s(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 8: {
                o_2 composer = (o_2) obj;
                ((Number) obj2).intValue();
                ((GoodbyeDestination) this.entry).f(this.binder, composer, t_2.s(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 9: {
                o_2 composer = (o_2) obj;
                ((Number) obj2).intValue();
                ((HomeBottomSheetScreen) this.entry).f(this.binder, composer, t_2.s(this.changed | 1));
                return Unit.INSTANCE;
            }
            // Worked example: kind 10 with changed 4 calls the HomeScreen entry's f with binder,
            // composer and t_2.s(5); kind 9 would instead cast to HomeBottomSheetScreen.
            case 10: {
                o_2 composer = (o_2) obj;
                ((Number) obj2).intValue();
                ((HomeScreen) this.entry).f(this.binder, composer, t_2.s(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 11: {
                o_2 composer = (o_2) obj;
                ((Number) obj2).intValue();
                ((ImageCropperRoute) this.entry).f(this.binder, composer, t_2.s(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 12: {
                o_2 composer = (o_2) obj;
                ((Number) obj2).intValue();
                ((IntroScreenRoute) this.entry).f(this.binder, composer, t_2.s(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 13: {
                o_2 composer = (o_2) obj;
                ((Number) obj2).intValue();
                ((InviteBottomSheetRoute) this.entry).f(this.binder, composer, t_2.s(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 14: {
                o_2 composer = (o_2) obj;
                ((Number) obj2).intValue();
                ((InviteChooserScreen) this.entry).f(this.binder, composer, t_2.s(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 15: {
                o_2 composer = (o_2) obj;
                ((Number) obj2).intValue();
                ((InviteContactsScreen) this.entry).f(this.binder, composer, t_2.s(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 16: {
                o_2 composer = (o_2) obj;
                ((Number) obj2).intValue();
                ((InviteWorkmatesScreen) this.entry).f(this.binder, composer, t_2.s(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 17: {
                o_2 composer = (o_2) obj;
                ((Number) obj2).intValue();
                ((InvitesReadyScreen) this.entry).f(this.binder, composer, t_2.s(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 18: {
                o_2 composer = (o_2) obj;
                ((Number) obj2).intValue();
                ((JoinCompanyScreen) this.entry).f(this.binder, composer, t_2.s(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 19: {
                o_2 composer = (o_2) obj;
                ((Number) obj2).intValue();
                ((LibrariesScreen) this.entry).f(this.binder, composer, t_2.s(this.changed | 1));
                return Unit.INSTANCE;
            }
            // Kinds 19 and 20 differ: 19 expects a LibrariesScreen, 20 a LibraryScreenDestination.
            case 20: {
                o_2 composer = (o_2) obj;
                ((Number) obj2).intValue();
                ((LibraryScreenDestination) this.entry).f(this.binder, composer, t_2.s(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 21: {
                o_2 composer = (o_2) obj;
                ((Number) obj2).intValue();
                ((LoopInfoScreenDestination) this.entry).f(this.binder, composer, t_2.s(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 22: {
                o_2 composer = (o_2) obj;
                ((Number) obj2).intValue();
                ((LoopSelectionScreenDestination) this.entry).f(this.binder, composer, t_2.s(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 23: {
                o_2 composer = (o_2) obj;
                ((Number) obj2).intValue();
                ((MediaEditScreenDestination) this.entry).f(this.binder, composer, t_2.s(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 24: {
                o_2 composer = (o_2) obj;
                ((Number) obj2).intValue();
                ((MediaDetailsRoute) this.entry).f(this.binder, composer, t_2.s(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 25: {
                o_2 composer = (o_2) obj;
                ((Number) obj2).intValue();
                ((MediaPreviewRoute) this.entry).f(this.binder, composer, t_2.s(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 26: {
                o_2 composer = (o_2) obj;
                ((Number) obj2).intValue();
                ((MediaQualityRoute) this.entry).f(this.binder, composer, t_2.s(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 27: {
                o_2 composer = (o_2) obj;
                ((Number) obj2).intValue();
                ((MediaSummaryRoute) this.entry).f(this.binder, composer, t_2.s(this.changed | 1));
                return Unit.INSTANCE;
            }
            // Kind 28 is the last explicit value; 29 and above fall through to default.
            case 28: {
                o_2 composer = (o_2) obj;
                ((Number) obj2).intValue();
                ((MessageInfoRoute) this.entry).f(this.binder, composer, t_2.s(this.changed | 1));
                return Unit.INSTANCE;
            }
            // Catch-all for kind 29, -1 or any other unlisted value; if entry is not a
            // MessageReactionsInfoSheetDestination, a wrong kind shows up only as a
            // ClassCastException here.
            default: {
                o_2 composer = (o_2) obj;
                ((Number) obj2).intValue();
                ((MessageReactionsInfoSheetDestination) this.entry).f(this.binder, composer, t_2.s(this.changed | 1));
                // Like every other branch, returns Unit.INSTANCE after f, so no case produces a
                // different result.
                return Unit.INSTANCE;
            }
        }
    }
}
