/*
 * Replays one of three composable calls, chosen by the selector each constructor fixes:
 * TextInputScreen for 0, InviteContactsSection for 1 and LtrPhoneContainer for 2. The constructors
 * spread their arguments over two String fields, four Object slots and one Function0. invoke casts
 * the slots back to the types its chosen call expects.
 */
package app.ui.screens3;

import app.collections.LooperNameMap;
import app.compose.InviteContactsSectionKt;
import app.content.PhoneOnboardingKt;
import app.model2.PublicUserProfile;
import runtime.snapshot.ComposeUtils;
import runtime.snapshot.Composer;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ConfigurableComposableLambda implements Function2 {
    /**
     * Holds a different argument per selector: action for 0, items for 1 and updateNumber for 2.
     */
    public final Function0 action;
    public final int changedBits;
    public final Object dataA;
    public final Object dataB;
    public final Object dataC;
    public final Object dataD;
    public final String text1;
    public final String text2;
    /**
     * Set only by the constructors, to 0, 1 or 2, and final, so the default case in invoke serves
     * selector 2.
     */
    public final int selector;

    // Constructor 1 (selector 0) - TextInputScreen
    public ConfigurableComposableLambda(String text1, String text2, String text3, String text4, Function1 config, Function0 action, Function0 callback, int changedBits) {
        this.selector = 0;
        this.text1 = text1;
        this.text2 = text2;
        this.dataA = text3;
        this.dataB = text4;
        this.dataC = config;
        this.action = action;
        this.dataD = callback;
        this.changedBits = changedBits;
    }

    // Constructor 2 (selector 1) - InviteContactsSectionKt.InviteContactsSection
    public ConfigurableComposableLambda(String s1, String s2, String s3, PublicUserProfile profile, List source, LooperNameMap setState, Function0 items, int changedBits) {
        this.selector = 1;
        this.text1 = s1;
        this.text2 = s2;
        this.dataA = s3;
        this.dataB = profile;
        this.dataC = source;
        this.dataD = setState;
        this.action = items;
        this.changedBits = changedBits;
    }

    // Constructor 3 (selector 2) - LtrPhoneContainer
    public ConfigurableComposableLambda(Map config, String countryCode, String phoneNumber, Function1 codeState, Function1 updateCode, Function0 updateNumber, Function1 callback, int changedBits) {
        this.selector = 2;
        // Here dataB holds updateCode and dataC holds codeState, the reverse of the parameter
        // order. invoke passes dataC before dataB, which restores the order codeState, updateCode.
        this.dataA = config;
        this.text1 = countryCode;
        this.text2 = phoneNumber;
        this.dataC = codeState;
        this.dataB = updateCode;
        this.action = updateNumber;
        this.dataD = callback;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer composerObj = (Composer) composer;
        ((Integer) flags).intValue();

        // The mask is rebuilt once, before the switch, with its lowest bit set; for example,
        // changedBits 2 becomes updateChangedFlags(3) for whichever call runs.
        int updatedFlags = ComposeUtils.updateChangedFlags(this.changedBits | 1);

        switch (this.selector) {
            case 0:
                Function0 onActionParam = (Function0) this.dataD;
                // dataA and dataB carry the third and fourth strings and dataD the last callback,
                // matching the selector 0 constructor.
                TextInputScreens.TextInputScreen(this.text1, this.text2, (String) this.dataA, (String) this.dataB, (Function1) this.dataC, this.action, onActionParam, composerObj, updatedFlags);
                return Unit.INSTANCE;

            case 1:
                // dataB holds the PublicUserProfile and dataD the LooperNameMap; a slot filled by
                // another constructor would fail these casts.
                InviteContactsSectionKt.InviteContactsSection(this.text1, this.text2, (String) this.dataA, (PublicUserProfile) this.dataB, (List) this.dataC, (LooperNameMap) this.dataD, this.action, composerObj, updatedFlags);
                return Unit.INSTANCE;

            default:
                Function0 onActionParam3 = this.action;
                PhoneOnboardingKt.LtrPhoneContainer((Map) this.dataA, this.text1, this.text2, (Function1) this.dataC, (Function1) this.dataB, onActionParam3, (Function1) this.dataD, composerObj, updatedFlags);
                return Unit.INSTANCE;
        }
    }
}
