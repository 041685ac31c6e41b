/*
 * Re-invokes SettingsContent with stored arguments whenever it is called with a composer. The
 * constructor captures the profile, title, state, six callbacks, subtitle and changed flags, and
 * invoke hands them back along with the composer it receives. The flags field picks a switch
 * branch, but both branches make the same call, so its value does not change the outcome.
 */
package app.settings.screen;

import app.model2.PublicUserProfile;
import runtime.snapshot.ComposeUtils;
import runtime.snapshot.Composer;
import sections.SettingsUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsSectionLambda implements Function2 {
    /**
     * flags comes from the last constructor argument and is never passed on to SettingsContent.
     */
    public final int flags;
    public final PublicUserProfile viewModel;
    public final String title;
    public final SettingsUiState state;
    public final Function1 onFirstClick;
    public final Function1 onSecondClick;
    public final Function0 onThirdClick;
    public final Function1 onFourthClick;
    public final Function1 onFifthClick;
    public final Function0 onSixthClick;
    public final String subtitle;
    /**
     * changedBits is the caller's changed-flags word, taken from the second-to-last constructor
     * argument.
     */
    public final int changedBits;

    /**
     * Fields are assigned by position, and the Function1 and Function0 callbacks are interleaved,
     * so this order must match the one SettingsContent expects.
     */
    public SettingsSectionLambda(PublicUserProfile publicUserProfile, String str, SettingsUiState settingsUiState, Function1 function1, Function1 function12, Function0 function0, Function1 function13, Function1 function14, Function0 function02, String str2, int i, int i2) {
        this.flags = i2;
        this.viewModel = publicUserProfile;
        this.title = str;
        this.state = settingsUiState;
        this.onFirstClick = function1;
        this.onSecondClick = function12;
        this.onThirdClick = function0;
        this.onFourthClick = function13;
        this.onFifthClick = function14;
        this.onSixthClick = function02;
        this.subtitle = str2;
        this.changedBits = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // A flags value of 0 selects the first branch; every other value takes the default branch.
        switch (this.flags) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Bit 0 is set before updateChangedFlags, so a changedBits of 0 goes in as 1.
                int updateChangedFlags = ComposeUtils.updateChangedFlags(this.changedBits | 1);
                Function1 function17 = this.onFourthClick;
                Function1 function18 = this.onFifthClick;
                // Arguments go back in constructor order, with the composer second to last and the
                // updated flags last.
                SettingsScreenKt.SettingsContent(this.viewModel, this.title, this.state, this.onFirstClick, this.onSecondClick, this.onThirdClick, function17, function18, this.onSixthClick, this.subtitle, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = ComposeUtils.updateChangedFlags(this.changedBits | 1);
                Function1 function19 = this.onFourthClick;
                Function1 function110 = this.onFifthClick;
                SettingsScreenKt.SettingsContent(this.viewModel, this.title, this.state, this.onFirstClick, this.onSecondClick, this.onThirdClick, function19, function110, this.onSixthClick, this.subtitle, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
