/*
 * Holds the thirty arguments of a ChannelContentKt.ChannelContent call, plus three changed masks,
 * a default mask and a selector, and replays that call when invoked with a Composer. The
 * constructor copies each parameter into a final field. invoke rebuilds the masks through
 * ComposeUtils.updateChangedFlags and passes every stored value to ChannelContent in the order it
 * was captured. Both switch branches make the identical call, so the selector value does not
 * change the outcome.
 */
package app.ui.screens3;

import app.collections.ChannelSettings;
import app.collections.LooperNameMap;
import app.signin.AccountService;
import app.ui5.ChatTab;
import result.ResultRecipient;
import runtime.snapshot.ComposeUtils;
import runtime.snapshot.Composer;
import ws.loops.common.model.Channel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableForwardLambda implements Function2 {
    /**
     * Chooses the switch branch in invoke: 0 takes the first case and any other value takes the
     * default case, which makes the same call.
     */
    public final int selector;
    /**
     * The seven ResultRecipient values come first in the ChannelContent argument list, in order
     * from state1 to state7.
     */
    public final ResultRecipient state1;
    public final ResultRecipient state2;
    public final ResultRecipient state3;
    public final ResultRecipient state4;
    public final ResultRecipient state5;
    public final ResultRecipient state6;
    public final ResultRecipient state7;
    public final Channel data1;
    public final AccountService accountService;
    public final boolean field1;
    public final List membersState;
    public final boolean field2;
    public final List contactState;
    public final boolean field3;
    public final ChannelSettings data2;
    public final boolean field4;
    public final String label;
    public final ChatTab tab;
    public final LooperNameMap icon;
    public final Function0 callback1;
    public final Function0 callback2;
    public final Function0 callback3;
    public final Function0 callback4;
    public final Function1 callback5;
    public final Function0 callback6;
    public final boolean field5;
    public final Function1 callback7;
    public final Function0 callback8;
    public final Function1 callback9;
    public final Function0 callback10;
    /**
     * changedBits, changedBits2 and changedBits3 are the three masks handed to ChannelContent
     * after the Composer; only the first gets its lowest bit set in invoke.
     */
    public final int changedBits;
    public final int changedBits2;
    public final int changedBits3;
    /**
     * Passed to ChannelContent unchanged as the final argument, with no updateChangedFlags step.
     */
    public final int extraBits;

    /**
     * selector comes last in the parameter list but is the first field assigned; every other
     * parameter goes to the field of the same name as given, with no null checks.
     */
    public ComposableForwardLambda(
            ResultRecipient state1,
            ResultRecipient state2,
            ResultRecipient state3,
            ResultRecipient state4,
            ResultRecipient state5,
            ResultRecipient state6,
            ResultRecipient state7,
            Channel data1,
            AccountService accountService,
            boolean field1,
            List membersState,
            boolean field2,
            List contactState,
            boolean field3,
            ChannelSettings data2,
            boolean field4,
            String label,
            ChatTab tab,
            LooperNameMap icon,
            Function0 callback1,
            Function0 callback2,
            Function0 callback3,
            Function0 callback4,
            Function1 callback5,
            Function0 callback6,
            boolean field5,
            Function1 callback7,
            Function0 callback8,
            Function1 callback9,
            Function0 callback10,
            int changedBits,
            int changedBits2,
            int changedBits3,
            int extraBits,
            int selector) {
        this.selector = selector;
        this.state1 = state1;
        this.state2 = state2;
        this.state3 = state3;
        this.state4 = state4;
        this.state5 = state5;
        this.state6 = state6;
        this.state7 = state7;
        this.data1 = data1;
        this.accountService = accountService;
        this.field1 = field1;
        this.membersState = membersState;
        this.field2 = field2;
        this.contactState = contactState;
        this.field3 = field3;
        this.data2 = data2;
        this.field4 = field4;
        this.label = label;
        this.tab = tab;
        this.icon = icon;
        this.callback1 = callback1;
        this.callback2 = callback2;
        this.callback3 = callback3;
        this.callback4 = callback4;
        this.callback5 = callback5;
        this.callback6 = callback6;
        this.field5 = field5;
        this.callback7 = callback7;
        this.callback8 = callback8;
        this.callback9 = callback9;
        this.callback10 = callback10;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
        this.changedBits3 = changedBits3;
        this.extraBits = extraBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Reads the selector and the three masks into locals once, before the switch, so both
        // branches work from the same values.
        int selector = this.selector;
        int changedBits3 = this.changedBits3;
        int changedBits2 = this.changedBits2;
        int changedBits = this.changedBits;

        switch (selector) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // OR-ing 1 into changedBits sets its lowest bit; for example, a captured 6 becomes
                // 7 before updateChangedFlags runs. changedBits2 and changedBits3 go through
                // without that bit.
                int changedFlags = ComposeUtils.updateChangedFlags(changedBits | 1);
                int changedFlags2 = ComposeUtils.updateChangedFlags(changedBits2);
                int changedFlags3 = ComposeUtils.updateChangedFlags(changedBits3);
                // callback8 and callback9 are copied into locals and passed as the 28th and 29th
                // arguments, between callback7 and callback10.
                Function0 onCancel = this.callback8;
                Function1 onToggle = this.callback9;
                // The argument order must match ChannelContent's parameters exactly. Many
                // neighbours share a type (booleans, Function0, Lists), so a swap would still
                // compile.
                ChannelContentKt.ChannelContent(
                    this.state1, this.state2, this.state3, this.state4, this.state5, this.state6, this.state7, this.data1, this.accountService, this.field1, this.membersState, this.field2, this.contactState, this.field3, this.data2, this.field4, this.label, this.tab, this.icon, this.callback1, this.callback2, this.callback3, this.callback4, this.callback5, this.callback6, this.field5, this.callback7, onCancel, onToggle, this.callback10, composer, changedFlags, changedFlags2, changedFlags3, this.extraBits);
                // Returns Unit.INSTANCE because the Function2 contract needs an Object result.
                return Unit.INSTANCE;
            }
            default: {
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Repeats the first case's mask handling, with the lowest bit added only to
                // changedBits.
                int changedFlags = ComposeUtils.updateChangedFlags(changedBits | 1);
                int changedFlags2 = ComposeUtils.updateChangedFlags(changedBits2);
                int changedFlags3 = ComposeUtils.updateChangedFlags(changedBits3);
                Function0 onCancel2 = this.callback8;
                Function1 onToggle2 = this.callback9;
                // This is the same ChannelContent call as the selector 0 branch; keeping the two
                // argument lists identical keeps the selector without effect.
                ChannelContentKt.ChannelContent(
                        this.state1, this.state2, this.state3, this.state4, this.state5, this.state6, this.state7, this.data1, this.accountService, this.field1, this.membersState, this.field2, this.contactState, this.field3, this.data2, this.field4, this.label, this.tab, this.icon, this.callback1, this.callback2, this.callback3, this.callback4, this.callback5, this.callback6, this.field5, this.callback7, onCancel2, onToggle2, this.callback10, composer2, changedFlags, changedFlags2, changedFlags3, this.extraBits);
                return Unit.INSTANCE;
            }
        }
    }
}
