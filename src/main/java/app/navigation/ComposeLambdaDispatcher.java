/*
 * Renders one navigation destination's content for a captured NavEntryScope by dispatching on
 * variant to that destination's render method. The receiver, payload and changed mask are fixed at
 * construction. invoke supplies the composer, casts receiver to the type the variant names, and
 * passes the entry, the composer and the changed mask with its lowest bit set. Cases 0 through 28
 * each name one destination, and the default branch handles every other value.
 */
package app.navigation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import pb.NavEntryScope;

/**
 * Implements Function2, so it is invoked with a composer as its first argument and a boxed int as
 * its second.
 */
public final class ComposeLambdaDispatcher implements Function2 {

    /**
     * The runtime type of receiver must match the destination the variant names, for example
     * MyNetworkScreen for variant 2; any mismatch throws ClassCastException when invoke casts it.
     */
    public final Factory receiver;
    /**
     * Passed unchanged as the first argument of every render call.
     */
    public final NavEntryScope payload;
    /**
     * The changed mask stored at construction; invoke ORs 1 into a copy on each call without
     * altering this field, so repeated calls pass the same value.
     */
    public final int changed;

    // Selects which destination renders its content for the captured entry
    public final int variant;

    /**
     * Takes receiver, payload and changed in the order render needs them, with variant last;
     * nothing is checked here, so a wrong pairing shows only when invoke runs.
     */
    public ComposeLambdaDispatcher(Factory receiver, NavEntryScope payload, int changed, int variant) {
        this.variant = variant;
        this.receiver = receiver;
        this.payload = payload;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // The first argument must be an H0.o_2; the second is cast to Integer.
        H0.o_2 composer = (H0.o_2) p0;
        Integer i = (Integer) p1;
        // There are thirty branches in all, cases 0 to 28 plus default, and every branch performs
        // the same steps, differing only in the cast type.
        switch (variant) {
            // Variant 0 renders MissingPhoneNumbersSheetDestination; with changed 0 the mask sent
            // is H0.t_2.s(1), and with changed 4 it is H0.t_2.s(5).
            case 0: {
                NavEntryScope navEntry = payload;
                ((MissingPhoneNumbersSheetDestination) receiver).render(navEntry, composer, H0.t_2.s(changed | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                NavEntryScope navEntry = payload;
                // Reading this static field triggers initialization of
                // MissingWorkmatesSheetDestination, by Java's class initialization rules, if that
                // has not happened before render runs on receiver.
                MissingWorkmatesSheetDestination destination = MissingWorkmatesSheetDestination.instance;
                ((MissingWorkmatesSheetDestination) receiver).render(navEntry, composer, H0.t_2.s(changed | 1));
                return Unit.INSTANCE;
            }
            // Variant 2 casts receiver to MyNetworkScreen, so a receiver of any other class fails
            // here rather than rendering the wrong screen.
            case 2: {
                NavEntryScope navEntry = payload;
                ((MyNetworkScreen) receiver).render(navEntry, composer, H0.t_2.s(changed | 1));
                return Unit.INSTANCE;
            }
            case 3: {
                NavEntryScope navEntry = payload;
                NetworkReadyScreen destination = NetworkReadyScreen.INSTANCE;
                ((NetworkReadyScreen) receiver).render(navEntry, composer, H0.t_2.s(changed | 1));
                return Unit.INSTANCE;
            }
            // Like several cases below, this one reads the destination's INSTANCE field into a
            // local before casting receiver; the render call still goes through receiver, not
            // through that local.
            case 4: {
                NavEntryScope navEntry = payload;
                NewLoopScreen destination = NewLoopScreen.INSTANCE;
                ((NewLoopScreen) receiver).render(navEntry, composer, H0.t_2.s(changed | 1));
                return Unit.INSTANCE;
            }
            // Variant 5, PermissionsRequestScreen, reads no static field first; receiver alone
            // supplies the object whose render runs.
            case 5: {
                NavEntryScope navEntry = payload;
                ((PermissionsRequestScreen) receiver).render(navEntry, composer, H0.t_2.s(changed | 1));
                return Unit.INSTANCE;
            }
            case 6: {
                NavEntryScope navEntry = payload;
                PersonalWorkspaceInfoScreen destination = PersonalWorkspaceInfoScreen.INSTANCE;
                ((PersonalWorkspaceInfoScreen) receiver).render(navEntry, composer, H0.t_2.s(changed | 1));
                return Unit.INSTANCE;
            }
            case 7: {
                NavEntryScope navEntry = payload;
                PhoneOtpScreen destination = PhoneOtpScreen.INSTANCE;
                ((PhoneOtpScreen) receiver).render(navEntry, composer, H0.t_2.s(changed | 1));
                return Unit.INSTANCE;
            }
            // Variants 8 and 10 follow the same shape for PhoneScreenDestination and
            // PreparingAccountDestination.
            case 8: {
                NavEntryScope navEntry = payload;
                ((PhoneScreenDestination) receiver).render(navEntry, composer, H0.t_2.s(changed | 1));
                return Unit.INSTANCE;
            }
            case 9: {
                NavEntryScope navEntry = payload;
                PickLocationDestination destination = PickLocationDestination.instance;
                ((PickLocationDestination) receiver).render(navEntry, composer, H0.t_2.s(changed | 1));
                return Unit.INSTANCE;
            }
            case 10: {
                NavEntryScope navEntry = payload;
                ((PreparingAccountDestination) receiver).render(navEntry, composer, H0.t_2.s(changed | 1));
                return Unit.INSTANCE;
            }
            case 11: {
                NavEntryScope navEntry = payload;
                ProfilePhotoDestination destination = ProfilePhotoDestination.instance;
                ((ProfilePhotoDestination) receiver).render(navEntry, composer, H0.t_2.s(changed | 1));
                return Unit.INSTANCE;
            }
            case 12: {
                NavEntryScope navEntry = payload;
                SearchPersonDestination destination = SearchPersonDestination.instance;
                ((SearchPersonDestination) receiver).render(navEntry, composer, H0.t_2.s(changed | 1));
                return Unit.INSTANCE;
            }
            case 13: {
                NavEntryScope navEntry = payload;
                ((SearchUsersScreen) receiver).render(navEntry, composer, H0.t_2.s(changed | 1));
                return Unit.INSTANCE;
            }
            case 14: {
                NavEntryScope navEntry = payload;
                SelectEmojiScreen destination = SelectEmojiScreen.INSTANCE;
                ((SelectEmojiScreen) receiver).render(navEntry, composer, H0.t_2.s(changed | 1));
                return Unit.INSTANCE;
            }
            // Variant 15 renders SettingsScreen and variant 16 renders SettingsWorkingHoursScreen;
            // these are separate branches even though the names share a prefix.
            case 15: {
                NavEntryScope navEntry = payload;
                ((SettingsScreen) receiver).render(navEntry, composer, H0.t_2.s(changed | 1));
                return Unit.INSTANCE;
            }
            case 16: {
                NavEntryScope navEntry = payload;
                SettingsWorkingHoursScreen destination = SettingsWorkingHoursScreen.INSTANCE;
                ((SettingsWorkingHoursScreen) receiver).render(navEntry, composer, H0.t_2.s(changed | 1));
                return Unit.INSTANCE;
            }
            case 17: {
                NavEntryScope navEntry = payload;
                ShareContactsConfirmationScreen destination = ShareContactsConfirmationScreen.INSTANCE;
                ((ShareContactsConfirmationScreen) receiver).render(navEntry, composer, H0.t_2.s(changed | 1));
                return Unit.INSTANCE;
            }
            case 18: {
                NavEntryScope navEntry = payload;
                ShareContactsDestination destination = ShareContactsDestination.INSTANCE;
                ((ShareContactsDestination) receiver).render(navEntry, composer, H0.t_2.s(changed | 1));
                return Unit.INSTANCE;
            }
            case 19: {
                NavEntryScope navEntry = payload;
                SharedTextPreviewDestination destination = SharedTextPreviewDestination.INSTANCE;
                ((SharedTextPreviewDestination) receiver).render(navEntry, composer, H0.t_2.s(changed | 1));
                return Unit.INSTANCE;
            }
            // Variants 20 and 21 cast to SkipInviteBottomSheetDestination and
            // SocialProofDestination with no static read beforehand.
            case 20: {
                NavEntryScope navEntry = payload;
                ((SkipInviteBottomSheetDestination) receiver).render(navEntry, composer, H0.t_2.s(changed | 1));
                return Unit.INSTANCE;
            }
            case 21: {
                NavEntryScope navEntry = payload;
                ((SocialProofDestination) receiver).render(navEntry, composer, H0.t_2.s(changed | 1));
                return Unit.INSTANCE;
            }
            case 22: {
                NavEntryScope navEntry = payload;
                SplashDestination destination = SplashDestination.INSTANCE;
                ((SplashDestination) receiver).render(navEntry, composer, H0.t_2.s(changed | 1));
                return Unit.INSTANCE;
            }
            case 23: {
                NavEntryScope navEntry = payload;
                StaticLocationPreviewDestination destination = StaticLocationPreviewDestination.INSTANCE;
                ((StaticLocationPreviewDestination) receiver).render(navEntry, composer, H0.t_2.s(changed | 1));
                return Unit.INSTANCE;
            }
            // Variant 24 reads SyncDestination.INSTANCE and then renders through receiver cast to
            // SyncDestination.
            case 24: {
                NavEntryScope navEntry = payload;
                SyncDestination destination = SyncDestination.INSTANCE;
                ((SyncDestination) receiver).render(navEntry, composer, H0.t_2.s(changed | 1));
                return Unit.INSTANCE;
            }
            case 25: {
                NavEntryScope navEntry = payload;
                TaskDetailDestination destination = TaskDetailDestination.INSTANCE;
                ((TaskDetailDestination) receiver).render(navEntry, composer, H0.t_2.s(changed | 1));
                return Unit.INSTANCE;
            }
            case 26: {
                NavEntryScope navEntry = payload;
                TemplateDetailScreen destination = TemplateDetailScreen.INSTANCE;
                ((TemplateDetailScreen) receiver).render(navEntry, composer, H0.t_2.s(changed | 1));
                return Unit.INSTANCE;
            }
            case 27: {
                NavEntryScope navEntry = payload;
                TemplateListsSummaryScreen destination = TemplateListsSummaryScreen.INSTANCE;
                ((TemplateListsSummaryScreen) receiver).render(navEntry, composer, H0.t_2.s(changed | 1));
                return Unit.INSTANCE;
            }
            case 28: {
                NavEntryScope navEntry = payload;
                TodoCategoryScreen destination = TodoCategoryScreen.INSTANCE;
                ((TodoCategoryScreen) receiver).render(navEntry, composer, H0.t_2.s(changed | 1));
                return Unit.INSTANCE;
            }
            default: {
                NavEntryScope navEntry = payload;
                TodoSearchPersonResultScreen destination = TodoSearchPersonResultScreen.INSTANCE;
                ((TodoSearchPersonResultScreen) receiver).render(navEntry, composer, H0.t_2.s(changed | 1));
                // Each branch returns Unit.INSTANCE, as Function2 needs an Object result.
                return Unit.INSTANCE;
            }
        }
    }
}
